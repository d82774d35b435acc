package com.lorvotra.request;

import android.app.Activity;

import com.lorvotra.entity.AppBean;
import com.lorvotra.interfaces.AdListCallback;

import java.util.HashMap;
import java.util.List;

/**
 * Asks the server for the apps recommended with an app (the ad bar, similar apps, the ad list).
 * The apps of setAppList, already shown by the caller, are left out of the answer.
 */
public final class AdsRequester {

	final AppDetailRequest request;
	List<AppBean> appList;

	public AdsRequester(Activity activity) {
		request = new AppDetailRequest(activity);
	}

	public void setAppList(List<AppBean> appList) {
		this.appList = appList;
	}

	/** 1 with a List of AppBean, 3 with the response code; related is taken as the ad bar passes it. */
	public void requestAds(String packageName, String sdkVersion, String appVersion, int mtypeCode,
			String category, String uuid, String count, String slot, boolean related,
			AdsLoadCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("packageName", packageName);
		params.put("sdk", sdkVersion);
		params.put("appVersion", appVersion);
		params.put("mtypecode", String.valueOf(mtypeCode));
		params.put("category", category);
		params.put("uuid", uuid);
		params.put("psize", count);
		params.put("slot", slot);
		params.put("exclude", excluded());
		request.send("/json/recommend", params, new DetailResponseHandler(request.activity,
				DetailResponseHandler.APP_LIST, callback, null));
	}

	/** The ad apps shown with an app: 1 with a List of AppBean, 3 with the response code. */
	public void requestAdList(String packageName, int mtypeCode, String count, AdListCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("packageName", packageName);
		params.put("mtypecode", String.valueOf(mtypeCode));
		params.put("psize", count);
		params.put("slot", "ads");
		params.put("exclude", excluded());
		request.send("/json/recommend", params, new DetailResponseHandler(request.activity,
				DetailResponseHandler.AD_LIST, callback, null));
	}

	private String excluded() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; appList != null && i < appList.size(); i++) {
			sb.append(i > 0 ? "," : "").append(appList.get(i).getPackageName());
		}
		return sb.toString();
	}
}
