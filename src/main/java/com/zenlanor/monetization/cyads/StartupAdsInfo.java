/*
 * Holds the local path of the downloaded startup-ad image and converts it to and from a one-key
 * JSON object with key imagePath, the form in which it is kept in shared preferences.
 */
package com.zenlanor.monetization.cyads;

import android.text.TextUtils;

import com.zenlanor.monetization.cyads.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class StartupAdsInfo {
    StartupAdsInfo() {

    }

    public String imagePath;

    public final String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("imagePath", imagePath);
        } catch (JSONException e) {
            // On failure the error is only logged and the object is serialized without the key.
            LogUtils.LogE("StartupAds", "toJson : " + e);
        }
        return obj.toString();
    }

    public static StartupAdsInfo fromJson(String json) {
        // Returns null for a null or empty string, for unparseable JSON, and for JSON without
        // imagePath, because getString throws in that last case.
        StartupAdsInfo info = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                String imagePath = object.getString("imagePath");
                info = new StartupAdsInfo();
                info.imagePath=imagePath;
            } catch (JSONException e) {
                LogUtils.LogE("StartupAds", "fromJson" + e);
            }
        }
        return info;
    }
}
