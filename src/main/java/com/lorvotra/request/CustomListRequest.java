/*
 * Builds and queues the request for one page of a custom tab's list, sent to the API host's
 * "/json/dynlist" path. The reply goes to CustomListResponseHandler with the given callback.
 */
package com.lorvotra.request;

import android.app.Activity;

import com.lorvotra.fragment.CustomTabFragment;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class CustomListRequest {

	Activity activity;
	
	public CustomListRequest(CustomTabFragment fragment) {
		super();
		
		// Captured once; a null activity makes every later requestCustomList call a no-op.
		this.activity = fragment.getActivity();
	}
	
	public final void requestCustomList(int loadType, String typeKey, int typeCode, 
			String nextId, String pageSize, CustomListCallback callback) {
		if (activity != null) {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// The tab key is prefixed, so a typeKey of "games" is sent as t=custom_games.
			params.add(new BasicNameValuePair("t", "custom_" + typeKey));
			params.add(new BasicNameValuePair("tpl", "10"));
			// load type 2 requests the next page
			if(2 == loadType) {
				params.add(new BasicNameValuePair("nextid", nextId));
			}
			params.add(new BasicNameValuePair("mtypecode", String.valueOf(typeCode)));
			// typecode is always sent as 0, while the caller's code travels as mtypecode.
			params.add(new BasicNameValuePair("typecode", String.valueOf(0)));
			// The page size is passed through as the caller's string, unchecked.
			params.add(new BasicNameValuePair("psize", pageSize));
			// Device details (an environment flag, the OpenGL version and CPU info) are added to
			// every request, first page or next.
			params.add(new BasicNameValuePair("e", AdsUtils.getEnvFlag(activity)));
			params.add(new BasicNameValuePair("opengl", AdsUtils.getOpenGlVersion(activity)));
			params.add(new BasicNameValuePair("cpu1", AdsUtils.getCpuInfo()));
			HttpRequest request = new HttpRequest(
					activity.getApplicationContext(),
					StorageUtils.getApiHost(activity), "/json/dynlist",
					params, new CustomListResponseHandler(this, callback), true);
			RequestQueue.enqueue(request, true);
		}
	}
	
}
