package com.lorvotra.entity;

/**
 * Whether a local APK's app is on the device (LocalApkEntity.installState).
 */
public enum InstallState {
    UNINSTALL
}
