/*
 * Maps each PlayState constant's ordinal to a case number from 1 to 4 for switching on play state,
 * and constants not listed stay 0. Each entry is guarded, so a constant missing at runtime throws
 * NoSuchFieldError and only leaves its own slot at 0.
 */
package com.lorvotra.fragment;

import com.lorvotra.entity.PlayState;

final class StateSwitchMap {
	static final int[] STATE_MAP;
	static {
		STATE_MAP = new int[PlayState.values().length];
		try {
			STATE_MAP[PlayState.PLAY_STATE.ordinal()] = 1;
		} catch (NoSuchFieldError e4) {
		}
		try {
			STATE_MAP[PlayState.LOADING_STATE.ordinal()] = 2;
		} catch (NoSuchFieldError e3) {
		}
		try {
			STATE_MAP[PlayState.INIT_STATE.ordinal()] = 3;
		} catch (NoSuchFieldError e2) {
		}
		try {
			STATE_MAP[PlayState.PAUSE_STATE.ordinal()] = 4;
		} catch (NoSuchFieldError e1) {
		}
	}
}
