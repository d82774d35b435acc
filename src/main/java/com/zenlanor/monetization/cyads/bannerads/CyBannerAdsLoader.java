/*
 * Shows a MoPub banner inside a container supplied by the caller, for one page id that also serves
 * as the ad unit id. Whether the loader does anything is fixed when it is constructed, from
 * Config. loadAds must run before destory or onVisibleChanged have a view to act on. destory tears
 * the view down and clears it, so a second call does nothing. onBannerLoaded reveals the
 * container, and onVisibleChanged stops automatic refresh while the banner is hidden.
 */
package com.zenlanor.monetization.cyads.bannerads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.zenlanor.monetization.cyads.IBannerAdsLoader;
import com.zenlanor.monetization.cyads.config.Config;
import com.zenlanor.monetization.cyads.utils.LogUtils;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MoPubView.BannerAdListener;

public class CyBannerAdsLoader implements IBannerAdsLoader, BannerAdListener {
    private static final String TAG = "CyBannerAdsLoader";
    private String mBannerId;
    private Context mAppContext;
    private ViewGroup mBannerLayout;
    private MoPubView mMopubView;
    private boolean mEnableBanner;

    public CyBannerAdsLoader(Context context, String pageId) {
        this.mBannerId = pageId;
        this.mAppContext = context;
        // Read only once, here, so config changes made after construction never reach this loader.
        // When it is false, every other method leaves the view alone.
        this.mEnableBanner = Config.getInstance().isBannerIdValid(pageId);
    }

    @Override
    public void destory() {
        LogUtils.LogV(TAG, "destory");
        if (this.mEnableBanner && mMopubView != null) {
            mMopubView.setAutorefreshEnabled(false);
            mMopubView.destroy();
            // loadAds is the only place mMopubView is created, and it also sets mBannerLayout, so
            // mBannerLayout is non-null whenever this line runs.
            mBannerLayout.removeView(mMopubView);
            mMopubView = null;
        }
    }

    @Override
    public String getPageId() {
        return this.mBannerId;
    }

    @Override
    public boolean isBannerCanClosed() {
        return Config.getInstance().isBannerCanClose(this.mBannerId);
    }

    @Override
    public void loadAds(ViewGroup container) {
        if (!this.mEnableBanner) {
            return;
        }
        this.mBannerLayout = container;
        mMopubView = new MoPubView(container.getContext());
        LayoutParams wlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Index 0 places the banner behind any existing children of the container, and it fills
        // the container in both directions.
        container.addView(mMopubView, 0, wlp);
        mMopubView.setAdUnitId(this.mBannerId);
        mMopubView.setBannerAdListener(this);
        mMopubView.setAutorefreshEnabled(true);
        mMopubView.loadAd();
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        LogUtils.LogV(TAG, "onBannerClicked");

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        LogUtils.LogV(TAG, "onBannerCollapsed");

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        LogUtils.LogV(TAG, "onBannerExpanded");
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        LogUtils.LogV(TAG, "onBannerFailed : " + errorCode);

    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // If the banner is hidden, show it
        if (mBannerLayout != null && mBannerLayout.getVisibility() != View.VISIBLE) {
            mBannerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        LogUtils.LogV(TAG, "onVisibleChanged : " + visible);
        // Auto-refresh is switched off while hidden and back on when visible again. Before loadAds
        // or after destory the view is null, so nothing happens.
        if (this.mEnableBanner && mMopubView != null) {
            if (visible) {
                mMopubView.setAutorefreshEnabled(true);
            } else {
                mMopubView.setAutorefreshEnabled(false);
            }
        }
    }


}
