/*
 * Requests one subject by id from the API host's "/json/map" path with t=subject. The reply goes
 * to SubjectResponseHandler with the given callback.
 */
package com.lorvotra.request;

import android.app.Activity;

import com.lorvotra.fragment.ExpandableFragment;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class SubjectRequest {
	
	Activity activity;
	
	public SubjectRequest(ExpandableFragment fragment) {
		super();
		
		// Taken once from the fragment; if it is null then, requestSubject never sends anything.
		this.activity = fragment.getActivity();
	}

	public final void requestSubject(String subjectId, SubjectCallback callback) {
		if (activity != null) {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("t", "subject"));
			// The subject id is sent exactly as given, with no check on null or empty values.
			params.add(new BasicNameValuePair("id", subjectId));
			HttpRequest request = new HttpRequest(
					activity.getApplicationContext(),
					StorageUtils.getApiHost(activity), "/json/map",
					params, new SubjectResponseHandler(this, callback), true);
			RequestQueue.enqueue(request, true);
		}
	}
	
}
