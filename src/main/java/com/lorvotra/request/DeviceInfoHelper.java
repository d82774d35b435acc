/*
 * Gathers device facts into a map once, from the application context, on the first getInstance
 * call. Later calls return the same instance whatever context they pass. The values are read only
 * at that point, so a later change of Wi-Fi or display is not seen.
 */
package com.lorvotra.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.lorvotra.util.AppUtils;
import com.lorvotra.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The device's ids and screen, gathered once: keys uuid, udid, mac_addr, versionName, scree_size
 * and pixel_scale.
 */
public final class DeviceInfoHelper {

	private static DeviceInfoHelper instance;

	private final Map<String, String> info = new HashMap<String, String>();

	private DeviceInfoHelper(Context context) {
		info.put("uuid", readUuid(context));
		info.put("udid", Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID));
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Empty when there is no Wi-Fi service or no connection info; otherwise whatever
		// getMacAddress returns.
		info.put("mac_addr", wifi == null || wifi.getConnectionInfo() == null ? ""
				: wifi.getConnectionInfo().getMacAddress());
		info.put("versionName", AppUtils.getVersionName(context));
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width by height in pixels, for example 1080x1920.
		info.put("scree_size", metrics.widthPixels + "x" + metrics.heightPixels);
		info.put("pixel_scale", String.valueOf(metrics.density));
	}

	public static synchronized DeviceInfoHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is used so that the static instance holds no activity.
			instance = new DeviceInfoHelper(context.getApplicationContext());
		}
		return instance;
	}

	/** A random id made at the first start and kept in the prefs. */
	private static String readUuid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PrefsHelper.PREFS_FILE,
				Context.MODE_PRIVATE);
		String uuid = prefs.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			// apply updates the in-memory prefs at once and writes to disk later, so later reads
			// in this process already see the id.
			prefs.edit().putString("uuid", uuid).apply();
		}
		return uuid;
	}

	public String getUuid() {
		return info.get("uuid");
	}

	/**
	 * Returns the live map, so a change made by one caller is seen by all callers.
	 */
	public Map<String, String> getInfoMap() {
		return info;
	}

	public Map<String, String> getDeviceInfo() {
		return getInfoMap();
	}
}
