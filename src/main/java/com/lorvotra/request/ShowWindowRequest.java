/*
 * Queues a request to the window host's "/getShowWindow.htm" path carrying the site, app version,
 * OS release and device uuid. The reply is routed through ShowWindowHandler to the given Handler.
 */
package com.lorvotra.request;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.AppUtils;
import com.lorvotra.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class ShowWindowRequest {

	/**
	 * Unlike the activity-based requests, this one has no null check, so the context must be valid
	 * when it is called.
	 */
	public static void requestShowWindow(Context context, Handler handler) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		String site = StorageUtils.getSite(context);
		params.add(new BasicNameValuePair("site", site));
		params.add(new BasicNameValuePair("appVersion", AppUtils
				.getVersionName(context)));
		params.add(new BasicNameValuePair("osVersion",
				Build.VERSION.RELEASE));
		// The uuid comes from the DeviceInfoHelper instance for this context.
		params.add(new BasicNameValuePair("uuid", DeviceInfoHelper.getInstance(
				context).getUuid()));
		HttpRequest request = new HttpRequest(context,
				StorageUtils.getWindowHost(context), "/getShowWindow.htm",
				params, new ShowWindowHandler(handler), true, true);
		RequestQueue.enqueue(request, true);
	}
}
