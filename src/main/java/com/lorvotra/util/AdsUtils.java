package com.lorvotra.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.reciver.ConnectChangeReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Helpers for requests, installed apps and views.
 */
public final class AdsUtils {

	/**
	 * The request parameters of both maps as name/value pairs; either map may be null.
	 */
	public static List<BasicNameValuePair> buildParams(Map<String, String> params,
			Map<String, String> extra) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		addAll(list, params);
		addAll(list, extra);
		return list;
	}

	private static void addAll(List<BasicNameValuePair> list, Map<String, String> params) {
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
	}

	/** "1" when the app is a debug build, else "0". */
	public static String getEnvFlag(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "1" : "0";
	}

	public static String getOpenGlVersion(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return manager == null ? "" : manager.getDeviceConfigurationInfo().getGlEsVersion();
	}

	public static String getCpuInfo() {
		return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
	}

	public static String getAppVersion(Context context) {
		return AppUtils.getVersionName(context);
	}

	public static boolean isDebugMode() {
		return Log.isLoggable("Lorvotra", Log.DEBUG);
	}

	public static void logDebug() {
		ErrorLogger.logDebug();
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		return getPackageInfo(context, packageName) != null;
	}

	/**
	 * True when the package is installed at the given version code or a later one.
	 */
	public static boolean isInstalled(Context context, String packageName, int versionCode) {
		PackageInfo info = getPackageInfo(context, packageName);
		return info != null && info.versionCode >= versionCode;
	}

	private static PackageInfo getPackageInfo(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return null;
		}
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isNumeric(CharSequence text) {
		return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
	}

	/** The key files are sorted by: the name in lower case. */
	public static String getSortKey(String name) {
		return name == null ? "" : name.toLowerCase(Locale.ROOT);
	}

	public static void postOnAnimation(View view, Runnable action) {
		ViewCompat.postOnAnimation(view, action);
	}

	/**
	 * Starts (or resumes, or installs once finished) the bean's download through MulitDownloadManager.
	 * With no network, or on mobile data when downloads are set to Wi-Fi only or the user has not
	 * confirmed mobile data, it runs noNetwork (a toast) instead.
	 */
	public static void openAds(Context context, MulitDownloadBean bean, boolean confirmed, Runnable noNetwork) {
		int type = ConnectChangeReceiver.getNetworkType();
		int setting = PrefsHelper.getInt(context, PrefsHelper.PREFS_FILE, PrefKeys.NETWORK_SETTING.key,
				PrefKeys.NETWORK_SETTING.defaultValue.intValue());
		if (type == -1 || type == ConnectivityManager.TYPE_MOBILE && (setting == 2 || !confirmed)) {
			noNetwork.run();
		} else {
			MulitDownloadManager.getInstance(context).start(bean);
		}
	}

	public static void startDownload(Context context, MulitDownloadBean bean, boolean confirmed, Runnable noNetwork) {
		openAds(context, bean, confirmed, noNetwork);
	}

	public static void downloadApp(Context context, MulitDownloadBean bean, boolean confirmed, Runnable noNetwork) {
		openAds(context, bean, confirmed, noNetwork);
	}
}
