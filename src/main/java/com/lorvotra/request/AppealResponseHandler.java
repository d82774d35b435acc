/*
 * parse turns the reply into a Boolean on the worker thread. onResponse keeps that Boolean in
 * appealed and posts the handler itself to the owner's activity, where run reports it on the UI
 * thread.
 */
package com.lorvotra.request;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.ResponseParser;
import com.lorvotra.util.ErrorLogger;

import org.json.JSONObject;

/**
 * Reads the reply of isSomeoneAppeal ({"code":200,"data":{"appeal":true}}) and tells the callback on
 * the UI thread; a failed request tells it nothing.
 */
final class AppealResponseHandler implements ResponseParser, Runnable {

	final AppealRequest owner;
	final AppealCallback callback;
	boolean appealed;

	AppealResponseHandler(AppealRequest owner, AppealCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public Object parse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// Short-circuit means data is read only when code is 200; a 200 reply without a data
			// object throws here, and the catch returns null.
			return json.optInt("code") == 200 && json.getJSONObject("data").optBoolean("appeal");
		} catch (Exception e) {
			ErrorLogger.log(e);
			return null;
		}
	}

	@Override
	public void onResponse(int responseCode, Object result) {
		// Failed requests, replies that could not be read (null) and a missing callback are all
		// dropped, so the callback is never called for them.
		if (HttpRequest.isSuccess(responseCode) && result != null && callback != null) {
			appealed = (Boolean) result;
			owner.activity.runOnUiThread(this);
		}
	}

	@Override
	public void run() {
		callback.onAppealResult(appealed);
	}
}
