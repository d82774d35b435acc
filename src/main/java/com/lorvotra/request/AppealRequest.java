/*
 * Asks the server about an app by sending its id to "/android/isSomeoneAppeal.htm". The reply goes
 * to AppealResponseHandler together with the given callback.
 */
package com.lorvotra.request;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.AdsUtils;

import java.util.HashMap;

/**
 * pass Fragemnt when new the class, and prepare a callback for loading complete
 */
public final class AppealRequest {
	
	Activity activity;
	private Fragment fragment;
	
	public AppealRequest(Fragment fragment) {
		super();
		
		// The activity is taken once, here; if the fragment is not attached at construction it is
		// null, and every later request is skipped.
		this.activity = fragment.getActivity();
		this.fragment = fragment;
	}

	public final void requestAppeal(int appId, AppealCallback callback) {
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams
				.put("appId", String.valueOf(appId));
		// Without an activity no request is built and the callback is never called.
		if (activity != null) {
			HttpRequest request = new HttpRequest(
					activity.getApplicationContext(),
					"/android/isSomeoneAppeal.htm",
					AdsUtils.buildParams(requestParams, null),
					new AppealResponseHandler(this, callback));
			RequestQueue.enqueue(request, true);
		}
	}
	
}
