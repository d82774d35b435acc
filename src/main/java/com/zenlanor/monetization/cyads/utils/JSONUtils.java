/*
 * Turns SDK entities into JSON request bodies by reflecting over their public fields, and parses
 * the ad server's reply into a result entity. All four entity-to-JSON methods share fields2JSON,
 * so each JSON key is a Java field name, and a new public field on an entity goes into its
 * request. JSON2ResultEntity reads the request id and the invalid time, then fills the four ad
 * lists in order, passing each element to the matching entity constructor.
 */
package com.zenlanor.monetization.cyads.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenlanor.monetization.cyads.entity.CyAdsConfigEntity;
import com.zenlanor.monetization.cyads.entity.NativeAdsClickEntity;
import com.zenlanor.monetization.cyads.entity.NativeAdsImpressionEntity;
import com.zenlanor.monetization.cyads.entity.NativeAdsRequestEntity;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.entity.NativeAppBannerAdsEntity;
import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;
import com.zenlanor.monetization.cyads.entity.NativeLinkAdsEntity;
import com.zenlanor.monetization.cyads.entity.NativePicAdsEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests go out as JSON objects keyed by the entities' field names; the ad server answers with
 * {"reqId", "invalidTime", "appWallAdsList", "appBannerAdsList", "picAdsList", "linkAdsList"}.
 */
public class JSONUtils {

    private static final String TAG = "JSONUtils";

    public static String adsRequestEnity2JSON(NativeAdsRequestEntity entity) {
        return fields2JSON(entity);
    }

    public static String clickEnity2JSON(NativeAdsClickEntity entity) {
        return fields2JSON(entity);
    }

    public static String impressionEnity2JSON(NativeAdsImpressionEntity entity) {
        return fields2JSON(entity);
    }

    public static String configEntity2JSON(CyAdsConfigEntity entity) {
        return fields2JSON(entity);
    }

    /**
     * The public fields of the entity; null fields are left out.
     */
    private static String fields2JSON(Object entity) {
        JSONObject object = new JSONObject();
        try {
            // getFields returns public fields, inherited ones included; static fields are skipped
            // so constants stay out of the request.
            for (Field field : entity.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    // JSONObject.put with a null value removes the key, so null fields are left
                    // out.
                    object.put(field.getName(), field.get(entity));
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, but the fields already put are still returned as JSON.
            LogUtils.LogE(TAG, "" + e);
        }
        return object.toString();
    }

    /**
     * Returns null for empty or malformed text.
     */
    public static NativeAdsResultEntity JSON2ResultEntity(Context context, String json) {
        // Null or empty text returns null without touching the parser.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            NativeAdsResultEntity result = new NativeAdsResultEntity();
            // A missing reqId becomes "" and a missing invalidTime becomes 0.
            result.setReqId(object.optString("reqId"));
            result.setInvalidTime(object.optInt("invalidTime"));
            JSONArray array = object.optJSONArray("appWallAdsList");
            // A missing list gives a null array and the loop is skipped; an empty list runs zero
            // times.
            for (int i = 0; array != null && i < array.length(); i++) {
                // getJSONObject throws on an element that is not an object, which discards the
                // whole result and returns null.
                result.getAppWallAdsList().add(new NativeAppWallAdsEntity(array.getJSONObject(i)));
            }
            array = object.optJSONArray("appBannerAdsList");
            for (int i = 0; array != null && i < array.length(); i++) {
                result.getAppBannerAdsList().add(new NativeAppBannerAdsEntity(array.getJSONObject(i)));
            }
            array = object.optJSONArray("picAdsList");
            for (int i = 0; array != null && i < array.length(); i++) {
                result.getPicAdsList().add(new NativePicAdsEntity(array.getJSONObject(i)));
            }
            array = object.optJSONArray("linkAdsList");
            for (int i = 0; array != null && i < array.length(); i++) {
                result.getLinkAdsList().add(new NativeLinkAdsEntity(array.getJSONObject(i)));
            }
            return result;
        } catch (JSONException e) {
            LogUtils.LogE(TAG, "JSON2ResultEntity : " + e);
        }
        return null;
    }
}
