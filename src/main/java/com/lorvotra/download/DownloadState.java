package com.lorvotra.download;

/**
 * Where a download stands. The switch tables (DownloadStateSwitchMap*, DownloadStateMap) are indexed by
 * these ordinals.
 */
public enum DownloadState {
    STATE_INIT, STATE_WAITING, STATE_PREPARE, STATE_DOWNING, STATE_PAUSE, STATE_FAILED, STATE_FINISH
}
