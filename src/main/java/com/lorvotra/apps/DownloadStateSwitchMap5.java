/*
 * Precomputes, during class loading, case numbers for a switch over DownloadState, keyed by
 * ordinal. This table starts with DOWNING: DOWNING 1, WAITING 2, PREPARE 3, INIT 4, PAUSE 5,
 * FAILED 6, FINISH 7.
 */
package com.lorvotra.apps;

import com.lorvotra.download.DownloadState;

// Maps download states to the case numbers of a switch over DownloadState.
final class DownloadStateSwitchMap5 {
    /**
     * The table is sized from the enum's value count and read by ordinal. Any state without an
     * assignment reads as 0, which selects no case.
     */
    static final int[] $SwitchMap$com$lorvotra$download$DownloadState = new int[DownloadState.values().length];

    static {
        // Each store is guarded on its own, so a NoSuchFieldError leaves just that one slot empty.
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_DOWNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_WAITING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_PREPARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_INIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_PAUSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_FINISH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
