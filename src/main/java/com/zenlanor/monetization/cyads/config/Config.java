/*
 * Holds the ad switches and limits that decide which banners, pages and interstitials may show.
 * Values are loaded from the ads_config shared preferences and refreshed from a server. init
 * stores the context and channel, then loads the saved values; it must run first, because every
 * preference read and the config request use mAppContext. appRestarted reloads the saved values
 * and, when online, queues a ConfigRequestTask; its response reaches updateConfig on a worker
 * thread, which replaces the values and writes them back. All getters and both loaders synchronize
 * on the one instance, so a reader never sees an update half applied.
 */
package com.zenlanor.monetization.cyads.config;

import android.content.Context;
import android.os.Build;

import com.zenlanor.monetization.cyads.thread.ThreadManager;
import com.zenlanor.monetization.cyads.utils.NetWorkUtil;
import com.zenlanor.monetization.cyads.utils.SharePreferenceDataManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Config {
    private static final String TAG = "Config";
    Context mAppContext;

    private static Config sInstance;

    private int mStartActivityFullInterver = -1;

    /**
     * Starting at -1 keeps isInterstitialValid false until a value is loaded.
     */
    private int mResumeInterstitialInterver = -1;

    private int mEnableBanner = 0;

    private int mEnableInterstitial = 0;

    /**
     * -1 is neither on nor off. getEnableAds stays false until reloadParam sets this to 0 or 1
     * from the caller's switch.
     */
    private int mEnableAds = -1;

    /**
     * Maps a banner id to its close flag, where 1 means the banner may be closed. A null map means
     * no restriction, so every banner id counts as known.
     */
    private Map<String, Integer> mValidBannerIds;

    /**
     * When this is null, every page id passes isPageIdValid.
     */
    private Set<String> mValidPageIds;

    String mChannelId;

    private Config() {

    }

    public static Config getInstance() {
        synchronized (Config.class) {
            if (sInstance == null) {
                sInstance = new Config();
            }
        }
        return sInstance;
    }

    private boolean isAndroidBelow22() {
        // FROYO is API level 8, so this is true for Android 2.2 and below.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO;
    }

    /**
     * preprocess the config : 1、Android2.2以下不支持插屏广告 2、Android2.2以下不支持横幅广告
     */
    private void preProcessConfig() {
        if (isAndroidBelow22()) {
            mResumeInterstitialInterver = -1;
            mEnableBanner = 0;
            mEnableInterstitial = 0;
        }
    }

    private synchronized void reloadParam(boolean outAdsSwitch) {
        mStartActivityFullInterver = SharePreferenceDataManager.getInt(mAppContext, "ads_config", SharePreferenceDataManager.ConfigXML.KEY_STARTACTIVITYFULLINTERVER.key,
                SharePreferenceDataManager.ConfigXML.KEY_STARTACTIVITYFULLINTERVER.defaultValue);
        mResumeInterstitialInterver = SharePreferenceDataManager.getInt(mAppContext, "ads_config", SharePreferenceDataManager.ConfigXML.KEY_RESUMEINTERSTITIALINTERVER.key,
                SharePreferenceDataManager.ConfigXML.KEY_RESUMEINTERSTITIALINTERVER.defaultValue);
        mEnableBanner = SharePreferenceDataManager.getInt(mAppContext, "ads_config", SharePreferenceDataManager.ConfigXML.KEY_ENABLEBANNER.key,
                SharePreferenceDataManager.ConfigXML.KEY_ENABLEBANNER.defaultValue);
        mEnableInterstitial = SharePreferenceDataManager.getInt(mAppContext, "ads_config", SharePreferenceDataManager.ConfigXML.KEY_ENABLEINTERSTIAL.key,
                SharePreferenceDataManager.ConfigXML.KEY_ENABLEINTERSTIAL.defaultValue);

        // Runs after the ints are loaded, so a saved value can never re-enable banners or
        // interstitials on an old device.
        preProcessConfig();

        String strBannerIds = SharePreferenceDataManager.getString(mAppContext, "ads_config", SharePreferenceDataManager.ConfigXML.KEY_VALIDBANNERIDS.key,
                SharePreferenceDataManager.ConfigXML.KEY_VALIDBANNERIDS.defaultValue);
        if (strBannerIds != null) {
            mValidBannerIds = new HashMap<String, Integer>();
            // The saved text alternates id and flag, as ConfigEntity writes it. For example,
            // "home,1,feed,0" gives {home=1, feed=0}. An odd count leaves the map empty, which
            // makes every banner id invalid rather than unrestricted.
            String[] ids = strBannerIds.split(",");
            if (ids != null && (ids.length % 2 == 0)) {
                for (int i = 0; i < ids.length; i += 2) {
                    String key = ids[i];
                    int value = Integer.valueOf(ids[i + 1]);
                    mValidBannerIds.put(key, value);
                }
            }
        }

        String strPageIds = SharePreferenceDataManager.getString(mAppContext, "ads_config", SharePreferenceDataManager.ConfigXML.KEY_VALIDPAGEIDS.key,
                SharePreferenceDataManager.ConfigXML.KEY_VALIDPAGEIDS.defaultValue);
        if (strPageIds != null) {
            String[] pageIds = strPageIds.split(",");
            // Uses the same comma format, but holds plain ids with no flags.
            mValidPageIds = new HashSet<String>(Arrays.asList(pageIds));
        }

        // The master switch comes from the caller on each load and is never persisted.
        mEnableAds = outAdsSwitch ? 1 : 0;
    }

    /**
     * Called from the response listener on a worker thread. Flags are folded to 0 or 1, so an
     * enableBanner of 5 is stored as 1. preProcessConfig runs before persisting, so the saved
     * values already carry the old-device limits. mEnableAds is left unchanged.
     */
    synchronized final void updateConfig(ConfigEntity entity) {
        mStartActivityFullInterver = entity.startActivityFullInterver;
        mResumeInterstitialInterver = entity.resumeInterstitialInterver;
        mEnableBanner = (entity.enableBanner == 0) ? 0 : 1;
        mEnableInterstitial = (entity.enableInterstitial == 0) ? 0 : 1;

        mValidBannerIds = entity.bannerIds;
        mValidPageIds = entity.pageIds;

        preProcessConfig();

        SharePreferenceDataManager.setInt(mAppContext, "ads_config", SharePreferenceDataManager.ConfigXML.KEY_STARTACTIVITYFULLINTERVER.key, mStartActivityFullInterver);
        SharePreferenceDataManager.setInt(mAppContext, "ads_config", SharePreferenceDataManager.ConfigXML.KEY_RESUMEINTERSTITIALINTERVER.key, mResumeInterstitialInterver);
        SharePreferenceDataManager.setInt(mAppContext, "ads_config", SharePreferenceDataManager.ConfigXML.KEY_ENABLEBANNER.key, mEnableBanner);
        SharePreferenceDataManager.setInt(mAppContext, "ads_config", SharePreferenceDataManager.ConfigXML.KEY_ENABLEINTERSTIAL.key, mEnableInterstitial);
        // The text forms are stored instead of the maps, so reloadParam can rebuild the same map
        // and set from them.
        SharePreferenceDataManager.setString(mAppContext, "ads_config", SharePreferenceDataManager.ConfigXML.KEY_VALIDBANNERIDS.key, entity.bannerIdsText);
        SharePreferenceDataManager.setString(mAppContext, "ads_config", SharePreferenceDataManager.ConfigXML.KEY_VALIDPAGEIDS.key, entity.pageIdsText);
    }

    public void appRestarted(boolean outAdsSwitch) {
        // Saved values take effect at once; a server result may replace them later on another
        // thread. When offline, they stay in force until the next restart.
        reloadParam(outAdsSwitch);
        if (NetWorkUtil.isOnline(mAppContext)) {
            ConfigRequestTask task = new ConfigRequestTask(this);
            ThreadManager.getInstance().exexuteRunnable(task);
        }
    }

    public synchronized boolean getEnableAds() {
        return mEnableAds == 1;
    }

    /**
     * 是否支持横幅广告
     */
    public synchronized boolean getEnableBanner() {
        // Banners need both their own flag and the master switch.
        return (mEnableBanner == 1) && getEnableAds();
    }

    public synchronized int getResumeInterstitialInterver() {
        return mResumeInterstitialInterver;
    }

    public synchronized int getStartActivityFullInterver() {
        return mStartActivityFullInterver;
    }

    public void init(Context context, String channelId, boolean outAdsSwitch) {
        mAppContext = context;
        mChannelId = channelId;
        reloadParam(outAdsSwitch);
    }

    public synchronized boolean isBannerCanClose(String bannerId) {
        if (!isBannerIdValid(bannerId)) {
            return true;
        }
        // For a valid id with a null map the banner is closable. Otherwise the stored flag must
        // equal 1, so a flag of 0 keeps the banner from being closed.
        return mValidBannerIds != null ? (mValidBannerIds.get(bannerId) == 1) : true;
    }

    public synchronized boolean isBannerIdValid(String bannerId) {
        if (!getEnableAds() || !getEnableBanner()) {
            return false;
        }
        // With ads on, a null map allows any id, while a present map, even an empty one, allows
        // only its keys.
        return mValidBannerIds != null ? mValidBannerIds.containsKey(bannerId) : true;
    }

    public synchronized boolean isInterstitialValid() {
        // A negative interval disables interstitials just as a zero flag does.
        return mResumeInterstitialInterver >= 0 && mEnableInterstitial != 0;
    }

    public synchronized boolean isPageIdValid(String pageId) {
        if (!getEnableAds()) {
            return false;
        }
        return mValidPageIds != null ? mValidPageIds.contains(pageId) : true;
    }
}
