/*
 * Parses the server's config JSON into the values that Config applies. It also builds the
 * comma-joined text forms that Config saves to preferences. fromJson returns null for empty input
 * or malformed JSON. Otherwise it returns an entity whose maps and sets are never null.
 */
package com.zenlanor.monetization.cyads.config;

import android.text.TextUtils;

import com.zenlanor.monetization.cyads.utils.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConfigEntity {

    public int resumeInterstitialInterver;

    public int startActivityFullInterver;

    public int enableBanner;

    public int enableInterstitial;

    public Map<String, Integer> bannerIds;

    public Set<String> pageIds;

    public String bannerIdsText;

    public String pageIdsText;

    private ConfigEntity() {
    }

    public static ConfigEntity fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        try {
            JSONObject object = new JSONObject(jsonStr);
            ConfigEntity config = new ConfigEntity();
            // optInt yields 0 for a missing key, so an absent interval or flag reads as 0.
            config.resumeInterstitialInterver = object.optInt("resumeInterstitialInterver");
            config.startActivityFullInterver = object.optInt("startActivityFullInterver");
            config.enableBanner = object.optInt("enableBanner");
            config.enableInterstitial = object.optInt("enableInterstitial");

            JSONObject banners = object.optJSONObject("bannerIds");
            if (banners != null) {
                config.bannerIds = new HashMap<String, Integer>();
                StringBuilder sb = new StringBuilder();
                Iterator<String> it = banners.keys();
                if (it != null) {
                    int count = 0;
                    while (it.hasNext()) {
                        String key = it.next();
                        // getInt throws when a value cannot be read as an int, which abandons the
                        // whole parse and returns null.
                        int value = banners.getInt(key);
                        config.bannerIds.put(key, value);
                        // Builds id,flag pairs with no trailing comma, in iterator order. For
                        // example, {"a":1,"b":0} can give "a,1,b,0", the pair format that
                        // Config.reloadParam splits.
                        if (count == 0) {
                            sb.append(key).append(",").append(value);
                        } else {
                            sb.append(",").append(key).append(",").append(value);
                        }
                        count++;
                    }
                }
                config.bannerIdsText = sb.toString();
            } else {
                // An absent bannerIds gives an empty map, not null, so Config then treats every
                // banner id as invalid.
                config.bannerIds = new HashMap<String, Integer>();
                config.bannerIdsText = "";
            }

            JSONArray pages = object.optJSONArray("pageIds");
            if (pages != null) {
                config.pageIds = new HashSet<String>();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < pages.length(); i++) {
                    String pageId = pages.getString(i);
                    config.pageIds.add(pageId);
                    // Joins the ids with commas, so ["p1","p2"] gives "p1,p2".
                    if (i == 0) {
                        sb.append(pageId);
                    } else {
                        sb.append(",").append(pageId);
                    }
                }
                config.pageIdsText = sb.toString();
            } else {
                // Likewise, an absent pageIds gives an empty set, so no page id passes.
                config.pageIds = new HashSet<String>();
                config.pageIdsText = "";
            }
            return config;
        } catch (JSONException e) {
            LogUtils.LogE("Config", "ConfigEntity fromJson exception : " + e);
        }
        return null;
    }
}
