package com.lorvotra.download;

public enum DownloadState {
	STATE_INIT, STATE_WAITING, STATE_PREPARE, STATE_DOWNING, STATE_PAUSE, STATE_FAILED, STATE_FINISH
}
