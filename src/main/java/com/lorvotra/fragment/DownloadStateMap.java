/*
 * Lookup table that turns a DownloadState into a case number from 1 to 7, indexed by the enum
 * constant's ordinal, so a switch can branch on the table value.
 */
package com.lorvotra.fragment;

import com.lorvotra.download.DownloadState;

/**
 * 下载状态到 switch 分支序号的映射
 */
final class DownloadStateMap {
	/**
	 * Sized to the enum's constant count; any constant not listed keeps the default 0.
	 */
	static final int[] $SwitchMap$com$lorvotra$download$DownloadState = new int[DownloadState.values().length];

	static {
		// Each entry has its own try, so a constant missing at run time raises NoSuchFieldError,
		// which is caught. Only that entry then stays 0 and the rest are still filled.
		try {
			$SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_INIT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_WAITING.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_PREPARE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_DOWNING.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_PAUSE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_FAILED.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_FINISH.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
	}
}
