package com.lorvotra.request;

import android.app.Activity;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.listener.BannerDataCallback;
import com.lorvotra.listener.LayoutDataCallback;
import com.lorvotra.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Asks the server for a page's layout data: its sections ({apiHost}/json/layout, t = the page) or
 * its top or bottom banners ({apiHost}/json/banner, t and position). The callback gets them on the
 * UI thread.
 */
public final class LayoutRequest {

	final Activity activity;

	public LayoutRequest(Activity activity) {
		this.activity = activity;
	}

	/** The page's sections, as a List of LayoutEntity. */
	public final void requestLayout(String type, LayoutDataCallback callback) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("t", type));
		RequestQueue.enqueue(new HttpRequest(activity.getApplicationContext(), StorageUtils.getApiHost(activity),
				"/json/layout", params, new LayoutResponseHandler(this, callback, false), false), true);
	}

	/** The page's banners at position "top" or "bottom", as a List of PromoItem. */
	public final void requestBanners(String type, String position, BannerDataCallback callback) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("t", type));
		params.add(new BasicNameValuePair("position", position));
		RequestQueue.enqueue(new HttpRequest(activity.getApplicationContext(), StorageUtils.getApiHost(activity),
				"/json/banner", params, new LayoutResponseHandler(this, callback, true), false), true);
	}
}
