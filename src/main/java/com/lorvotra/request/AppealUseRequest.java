/*
 * Sends an app id to "/android/saveAppealUseInfo.htm". The reply goes to AppealUseResponseHandler,
 * and the caller passes no callback.
 */
package com.lorvotra.request;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.AdsUtils;

import java.util.HashMap;

/**
 * pass Fragemnt when new the class
 */
public final class AppealUseRequest {

	private Activity activity;
	
	public AppealUseRequest(Fragment fragment) {
		super();
		
		// Captured once at construction; a fragment not yet attached leaves it null, and
		// saveAppealUse then does nothing.
		this.activity = fragment.getActivity();
	}

	public final void saveAppealUse(int appId) {
		if (activity != null) {

			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("appId",
					String.valueOf(appId));

			HttpRequest request = new HttpRequest(
					activity.getApplicationContext(),
					"/android/saveAppealUseInfo.htm",
					AdsUtils.buildParams(requestParams, null),
					new AppealUseResponseHandler(this));
			RequestQueue.enqueue(request, true);
		}
	}
}
