package com.lorvotra.request;

import android.app.Activity;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.StorageUtils;

/**
 * Asks the server for a page of an app list as AppListRequest does, for callbacks that take it
 * through onLoaded.
 */
public class AppBeanRequest {

	final Activity activity;

	public AppBeanRequest(Activity activity) {
		this.activity = activity;
	}

	/** The apps of the list after the app nextId (the first page when null), as a List of AppBean. */
	public void requestList(String type, String nextId, AppBeanCallback callback) {
		RequestQueue.enqueue(new HttpRequest(activity, StorageUtils.getApiHost(activity), "/json/apps",
				AdsUtils.buildParams(AppListRequest.listParams(type, nextId), null),
				new AppListResultHandler(this, callback), false), true);
	}

	/**
	 * The same page as an AppListResult ({apiHost}/json/applist, its "listAll"), the list's name as
	 * its keyword.
	 */
	public void requestResult(String type, String nextId, AppBeanCallback callback) {
		RequestQueue.enqueue(new HttpRequest(activity, StorageUtils.getApiHost(activity),
				"/json/applist", AdsUtils.buildParams(AppListRequest.listParams(type, nextId), null),
				new AppListPageHandler(new AppListResultHandler(this, callback), type), false), true);
	}
}
