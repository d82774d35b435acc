/*
 * Shows the image that the startup ad loader downloaded as a full-screen dialog over an activity,
 * and throttles how often it appears with a time stamp in the "ads" preferences. load shows
 * nothing unless isReady finds the image file and either no earlier showing or an elapsed resume
 * interval. Each showing records the current time. A tap on the image calls destory, which closes
 * the dialog and makes every later load on this instance return at once.
 */
package com.zenlanor.monetization.cyads.interstitialads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.zenlanor.monetization.cyads.CyAds;
import com.zenlanor.monetization.cyads.IInterstitialAdsLoader;
import com.zenlanor.monetization.cyads.IStartUpAdsLoader;
import com.zenlanor.monetization.cyads.config.Config;
import com.zenlanor.monetization.cyads.utils.SharePreferenceDataManager;

import java.io.File;

/**
 * 插屏广告: the picture ad that the startup ad loader has downloaded, shown full screen over the
 * activity; a tap closes it. It is shown again only after the config's resume interval.
 */
public class CyInterstitialAdsLoader implements IInterstitialAdsLoader, View.OnClickListener {

    /**
     * Application context, used only for the preference reads and writes.
     */
    private Context mAppContext;
    private Dialog mDialog;
    private boolean mShown;
    private boolean mDestory;

    public CyInterstitialAdsLoader(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public void load(Activity activity) {
        // A destroyed loader, a missing or finishing activity, or a not-ready image ends here with
        // no dialog.
        if (mDestory || activity == null || activity.isFinishing() || !isReady()) {
            return;
        }
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(BitmapFactory.decodeFile(getImagePath()));
        image.setOnClickListener(this);
        mDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(image);
        mDialog.show();
        // Stays true after the dialog is closed.
        mShown = true;
        // This time stamp makes isReady false until the resume interval has passed.
        SharePreferenceDataManager.setLong(mAppContext, "ads", SharePreferenceDataManager.ADSXML.KEY_INTERSTITIAL_LASTSHOWTIME.key,
                System.currentTimeMillis());
    }

    @Override
    public void onClick(View v) {
        destory();
    }

    private String getImagePath() {
        IStartUpAdsLoader startUpAds = CyAds.getInstance().getStartUpAdsLoader();
        // No startup loader gives a null path, which isReady treats as not ready.
        return startUpAds == null ? null : startUpAds.getImagePath();
    }

    @Override
    public boolean isShown() {
        return mShown;
    }

    @Override
    public boolean isReady() {
        String path = getImagePath();
        if (path == null || !new File(path).exists()) {
            return false;
        }
        long lastTime = SharePreferenceDataManager.getLong(mAppContext, "ads", SharePreferenceDataManager.ADSXML.KEY_INTERSTITIAL_LASTSHOWTIME.key,
                SharePreferenceDataManager.ADSXML.KEY_INTERSTITIAL_LASTSHOWTIME.defaultValue);
        // A stored time of 0 is the default and means never shown. Example: last shown at
        // 1,000,000 ms with an interval of 60,000 makes it ready from 1,060,000 ms.
        return lastTime == 0 || lastTime + Config.getInstance().getResumeInterstitialInterver() <= System.currentTimeMillis();
    }

    @Override
    public void destory() {
        // Set even when no dialog was ever shown, so load stays blocked from then on.
        mDestory = true;
        if (mDialog != null) {
            mDialog.dismiss();
            // Cleared so that a second destory call skips the dismiss.
            mDialog = null;
        }
    }

    @Override
    public boolean isDestory() {
        return mDestory;
    }
}
