/*
 * Fills a lookup table once, when the class is first loaded, so that code can switch on a
 * DownloadState by reading a small int instead of the enum. Here the order is INIT 1, DOWNING 2,
 * WAITING 3, PREPARE 4, PAUSE 5, FINISH 6, FAILED 7.
 */
package com.lorvotra.apps;

import com.lorvotra.download.DownloadState;

// Maps download states to the case numbers of a switch over DownloadState.
final class DownloadStateSwitchMap1 {
    /**
     * The array is indexed by ordinal and sized to the enum's current value count. Any slot not
     * assigned below keeps the default 0, which matches no case.
     */
    static final int[] $SwitchMap$com$lorvotra$download$DownloadState = new int[DownloadState.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 and the rest still filled.
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_DOWNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_WAITING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_PREPARE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_PAUSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_FINISH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lorvotra$download$DownloadState[DownloadState.STATE_FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
