package com.lorvotra.request;

import android.app.Activity;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.interfaces.ErrorCallback;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.StorageUtils;

import java.util.HashMap;

/**
 * Requests of the app detail screen: an app's detail (by id, or by package name for an ad app) and
 * its pages of ratings and comments. Results reach the callbacks on the UI thread.
 */
public final class AppDetailRequest {

	final Activity activity;

	public AppDetailRequest(Activity activity) {
		this.activity = activity;
	}

	/** Detail: 1 with a DetailEntity, 3 with the response code; bad or empty data go to errorCallback (1, 4). */
	public void requestDetail(int appId, String packageName, DetailCallback callback,
			ErrorCallback errorCallback) {
		HashMap<String, String> params = new HashMap<String, String>();
		if (packageName != null) {
			params.put("packageName", packageName);
		} else {
			params.put("id", String.valueOf(appId));
		}
		send("/json/detail", params, new DetailResponseHandler(activity, DetailResponseHandler.DETAIL,
				callback, errorCallback));
	}

	/** A page (from 1) of an app's comments with its rating counts: 1 with an ItemPage, 3 on failure. */
	public void requestComments(int appId, int page, DataCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(appId));
		params.put("page", String.valueOf(page));
		send("/json/comments", params, new DetailResponseHandler(activity,
				DetailResponseHandler.COMMENTS, callback, null));
	}

	void send(String path, HashMap<String, String> params, DetailResponseHandler handler) {
		if (activity != null) {
			RequestQueue.enqueue(new HttpRequest(activity.getApplicationContext(),
					StorageUtils.getApiHost(activity), path, AdsUtils.buildParams(params, null), handler,
					false), true);
		}
	}
}
