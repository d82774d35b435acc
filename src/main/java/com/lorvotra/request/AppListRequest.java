package com.lorvotra.request;

import android.app.Activity;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.StorageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a page of an app list ({apiHost}/json/apps, t = the list, nextid = the last app
 * shown); the callback gets the apps on the UI thread.
 */
public class AppListRequest {

	final Activity activity;

	public AppListRequest(Activity activity) {
		this.activity = activity;
	}

	/** The page of the list after the app nextId, the first page when nextId is null. */
	public void requestList(String type, String nextId, AppListCallback callback) {
		RequestQueue.enqueue(new HttpRequest(activity, StorageUtils.getApiHost(activity), "/json/apps",
				AdsUtils.buildParams(listParams(type, nextId), null), new AppListParseHandler(this,
						callback), false), true);
	}

	static Map<String, String> listParams(String type, String nextId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("t", type);
		if (nextId != null) {
			params.put("nextid", nextId);
		}
		return params;
	}
}
