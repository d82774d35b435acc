/*
 * Callback that receives a package name; MulitDownloadConfirmListener calls it after a confirmed
 * download.
 */
package com.lorvotra.apps;

public interface StringCallback {
    void onResult(String packageName);
}
