/*
 * Turns Facebook publish outcomes into feedback for the share activity. On an exception or a
 * failure, it dismisses the progress display, shows the failure toast and logs a share statistic
 * whose last field is "0". On completion, it logs the same statistic ending in "1", then dismisses
 * progress, finishes the activity and shows the success toast.
 */
package com.lorvotra.activity;

import android.widget.Toast;

import com.lorvotra.R;
import com.lorvotra.share.facebook.FacebookShare.OnPublishListener;
import com.lorvotra.statistic.ShareStatistics;
import com.lorvotra.util.ErrorLogger;

final class FacebookShareListener implements OnPublishListener {
    
    private final ShareManagerActivity activity;
    
    FacebookShareListener(ShareManagerActivity shareActivity) {
        this.activity = shareActivity;
    }

    /**
     * Intentionally a no-op; nothing is shown while the publish is in progress.
     */
    @Override
    public final void onThinking() {
    }

    @Override
    public final void onException(Throwable e) {
        activity.dismissProgress();

        Toast.makeText(activity, R.string.publish_fb_fail, Toast.LENGTH_SHORT).show();
        ShareStatistics.log("p42", "m22",
                "a49", activity.sourcePage, activity.sourceModule,
                activity.shareItemId, "3", "0");
    }

    @Override
    public final void onFail(String reason) {
        activity.dismissProgress();
        
        Toast.makeText(activity, R.string.publish_fb_fail, Toast.LENGTH_SHORT).show();
        ShareStatistics.log("p42", "m22",
                "a49", activity.sourcePage, activity.sourceModule, activity.shareItemId,
                "3", "0");
    }

    @Override
    public final void onComplete(String postId) {
        // Logged before the try block, so the success statistic is recorded even if a later UI
        // step throws.
        ShareStatistics.log("p42", "m22",
                "a49", activity.sourcePage, activity.sourceModule, activity.shareItemId,
                "3", "1");
        // Any exception from dismissing, finishing or toasting is logged here rather than thrown
        // back into the publish callback.
        try {
            activity.dismissProgress();
            activity.finish();
            Toast.makeText(activity, R.string.publish_fb_success, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }
}
