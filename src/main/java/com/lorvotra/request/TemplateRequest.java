/*
 * Requests the templates for a tab type key from the API host's "/json/list" path with t=template.
 */
package com.lorvotra.request;

import android.app.Activity;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class TemplateRequest {

	Activity activity;
	
	public TemplateRequest(Activity activity) {
		super();
		
		// Kept as given; a null activity turns every requestTemplates call into a no-op.
		this.activity = activity;
	}

	public final void requestTemplates(int tabType, String typeKey, TemplateCallback callback) {
		if (activity != null) {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("t", "template"));
			params.add(new BasicNameValuePair("type", typeKey));
			HttpRequest request = new HttpRequest(
					activity.getApplicationContext(),
					StorageUtils.getApiHost(activity), "/json/list", params, new TemplateResponseHandler(this, callback, typeKey, tabType), false);
			RequestQueue.enqueue(request, true);
		}
	}
	
}
