/*
 * Builds, at class load, an int table keyed by DownloadState ordinal for use as switch case
 * numbers. The order is WAITING 1, PREPARE 2, DOWNING 3, PAUSE 4, FAILED 5, FINISH 6.
 */
package com.lorvotra.apps;

import com.lorvotra.download.DownloadState;

// Maps download states to the case numbers of a switch over DownloadState.
final class DownloadStateSwitchMap2 {
    /**
     * STATE_INIT is never assigned here, so its slot stays 0, as does the slot of any state added
     * to the enum later.
     */
    static final int[] $SwitchMap$com$lorvotra$download$DownloadState = new int[DownloadState.values().length];

    static {
        // The separate try blocks mean one NoSuchFieldError skips only its own slot.
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_WAITING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_PREPARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_DOWNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_FINISH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
