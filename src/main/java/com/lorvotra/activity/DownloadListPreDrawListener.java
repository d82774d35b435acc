/*
 * Measures the download list's anchor view once layout gives it a size, and stores its height and
 * on-screen top in the activity's anchor info. The listener removes itself once a height is known
 * or there are no download tasks.
 */
package com.lorvotra.activity;

import android.view.ViewTreeObserver;

final class DownloadListPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    
    private final DownloadManagerActivity activity;
    
    DownloadListPreDrawListener(DownloadManagerActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public final boolean onPreDraw() {
        if (activity.anchorInfo.height <= 0) {
            activity.anchorInfo.height = activity.anchorView.getHeight();
            int[] position = new int[2];
            activity.anchorView.getLocationOnScreen(position);
            activity.anchorInfo.top = position[1];
        }

        if (activity.anchorInfo.height > 0 || activity.downloadData.getTaskCount() <= 0) {
            activity.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        
        // Returning false cancels the current draw pass, so frames are skipped until the listener
        // has been removed.
        return false;
    }
}
