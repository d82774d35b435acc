package com.lorvotra.entity;

/**
 * Where the playing of a ringtone stands: idle, preparing its file, playing, paused.
 */
public enum PlayState {
	INIT_STATE, LOADING_STATE, PLAY_STATE, PAUSE_STATE
}
