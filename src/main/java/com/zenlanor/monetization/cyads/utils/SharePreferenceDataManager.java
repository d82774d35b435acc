package com.zenlanor.monetization.cyads.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings, kept in two preference files: "ads_config" (ConfigXML) and "ads" (ADSXML).
 */
public class SharePreferenceDataManager {

    /**
     * A key with its default value.
     */
    public static final class Item<T> {
        public final String key;
        public final T defaultValue;

        Item(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    /**
     * "ads_config": the config the ad server sent, and the ad server's address.
     */
    public static final class ConfigXML {
        public static final Item<Integer> KEY_STARTACTIVITYFULLINTERVER = new Item<Integer>("startActivityFullInterver", -1);
        public static final Item<Integer> KEY_RESUMEINTERSTITIALINTERVER = new Item<Integer>("resumeInterstitialInterver", -1);
        public static final Item<Integer> KEY_ENABLEBANNER = new Item<Integer>("enableBanner", 0);
        public static final Item<Integer> KEY_ENABLEINTERSTIAL = new Item<Integer>("enableInterstitial", 0);
        // null until the server sends a config: every banner id and page id is allowed
        public static final Item<String> KEY_VALIDBANNERIDS = new Item<String>("bannerIds", null);
        public static final Item<String> KEY_VALIDPAGEIDS = new Item<String>("pageIds", null);
        // The ad server's base address, e.g. "http://127.0.0.1:8080"; unset means UrlUtils' domains
        public static final Item<String> KEY_ADSSERVER = new Item<String>("adsServer", null);
    }

    /**
     * "ads": the startup ad's image and the times ads were last shown.
     */
    public static final class ADSXML {
        public static final Item<String> KYE_STARTUPADS = new Item<String>("startupAds", null);
        public static final Item<Long> KEY_STARTACTIVITY_LASTSHOWTIME = new Item<Long>("startActivityLastShowTime", 0L);
        public static final Item<Long> KEY_INTERSTITIAL_LASTSHOWTIME = new Item<Long>("interstitialLastShowTime", 0L);
    }

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String file, String key, int defaultValue) {
        return prefs(context, file).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).commit();
    }

    public static long getLong(Context context, String file, String key, long defaultValue) {
        return prefs(context, file).getLong(key, defaultValue);
    }

    public static void setLong(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).commit();
    }

    public static String getString(Context context, String file, String key, String defaultValue) {
        return prefs(context, file).getString(key, defaultValue);
    }

    public static void setString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).commit();
    }
}
