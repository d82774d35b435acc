/*
 * Builds the parameter entities for the ad server calls. getRequestAdsParams combines per-call
 * values with the cached device snapshot. The per-call values are a random request id, the ad id,
 * the channel, the package, Play presence, language and network type. getConfigEntity takes only
 * the screen size from the snapshot. The click and show builders copy the ad's cid and click id.
 * getDevice is synchronized, so threads that arrive together build the snapshot once. Nothing in
 * this class clears it, so the values stay as read the first time, such as the IP address.
 */
package com.zenlanor.monetization.cyads.http;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.zenlanor.monetization.cyads.entity.CyAdsConfigEntity;
import com.zenlanor.monetization.cyads.entity.NativeAdsClickEntity;
import com.zenlanor.monetization.cyads.entity.NativeAdsImpressionEntity;
import com.zenlanor.monetization.cyads.entity.NativeAdsRequestEntity;
import com.zenlanor.monetization.cyads.entity.NativeCommonAdsEntity;
import com.zenlanor.monetization.cyads.global.GlobalField;
import com.zenlanor.monetization.cyads.utils.GooglePlayUtil;
import com.zenlanor.monetization.cyads.utils.LogUtils;
import com.zenlanor.monetization.cyads.utils.NetWorkUtil;

import java.util.Locale;
import java.util.UUID;

/**
 * Builds the parameters of the ad server calls. The device's values are read once, on the first
 * call (CyAds preloads them at start), and reused.
 */
public class RequestAdsParam {

    private static final String TAG = "RequestAdsParam";

    /**
     * Sent as ver in every ad request.
     */
    static final String VERSION = "1";

    /**
     * Null until the first getDevice call finishes building it.
     */
    private static NativeAdsRequestEntity sDevice;

    public static NativeAdsRequestEntity getRequestAdsParams(Context context, String adId, String uuid) {
        NativeAdsRequestEntity device = getDevice(context);
        NativeAdsRequestEntity entity = new NativeAdsRequestEntity();
        // A fresh random id per call, so no two requests share one.
        entity.reqId = UUID.randomUUID().toString();
        entity.ver = VERSION;
        entity.adId = adId;
        // Read at each call; still null if no channel was assigned before.
        entity.chId = GlobalField.channelID;
        entity.aId = context.getPackageName();
        entity.imei = device.imei;
        entity.deviceId = device.deviceId;
        entity.uuid = uuid;
        // Sent as 1 when Google Play is installed, else 0.
        entity.hasGP = GooglePlayUtil.googlePlayIsInstalled(context) ? 1 : 0;
        entity.lan = Locale.getDefault().getLanguage();
        entity.mac = device.mac;
        entity.ip = device.ip;
        entity.dm = Build.MODEL;
        entity.net = NetWorkUtil.getNetworkType(context);
        entity.ua = device.ua;
        entity.width = device.width;
        entity.height = device.height;
        return entity;
    }

    /**
     * Click and show parameters copy the same two fields into different entity types.
     */
    public static NativeAdsClickEntity getNativeClickParams(NativeCommonAdsEntity ads) {
        NativeAdsClickEntity entity = new NativeAdsClickEntity();
        entity.cId = ads.getCid();
        entity.clickId = ads.getClickId();
        return entity;
    }

    public static NativeAdsImpressionEntity getNativeShowParams(NativeCommonAdsEntity ads) {
        NativeAdsImpressionEntity entity = new NativeAdsImpressionEntity();
        entity.cId = ads.getCid();
        entity.clickId = ads.getClickId();
        return entity;
    }

    public static CyAdsConfigEntity getConfigEntity(Context context, String chId) {
        NativeAdsRequestEntity device = getDevice(context);
        CyAdsConfigEntity entity = new CyAdsConfigEntity();
        entity.height = device.height;
        entity.width = device.width;
        entity.chId = chId;
        return entity;
    }

    private static synchronized NativeAdsRequestEntity getDevice(Context context) {
        if (sDevice == null) {
            NativeAdsRequestEntity device = new NativeAdsRequestEntity();
            try {
                // Caught so that a refused read, such as a SecurityException without phone
                // permission, leaves imei null while the rest is still filled.
                device.imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
                LogUtils.LogE(TAG, "imei : " + e);
            }
            device.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                // Both Wi-Fi values share one try. If the connection info cannot be read, both
                // stay null. If only the IP step fails, the MAC is kept.
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                device.mac = wifi.getConnectionInfo().getMacAddress();
                int ip = wifi.getConnectionInfo().getIpAddress();
                device.ip = (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
            } catch (Exception e) {
                LogUtils.LogE(TAG, "wifi : " + e);
            }
            device.ua = System.getProperty("http.agent");
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Pixel sizes, stored as strings.
            device.width = String.valueOf(dm.widthPixels);
            device.height = String.valueOf(dm.heightPixels);
            // Assigned only after every step succeeds; an uncaught failure leaves it null, and the
            // next call builds it again.
            sDevice = device;
        }
        return sDevice;
    }
}
