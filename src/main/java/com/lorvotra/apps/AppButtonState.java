/*
 * Names the states that an app item's action button can be in.
 */
package com.lorvotra.apps;

public enum AppButtonState {
    DOWNLOAD, WAITING, PREPARE, DOWNING, PAUSE, FAILED, OPEN, INSTALL, UPDATE
}
