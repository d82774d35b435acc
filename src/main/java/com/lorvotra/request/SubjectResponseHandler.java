package com.lorvotra.request;

import com.lorvotra.entity.LayoutEntity;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.ResponseParser;

import org.json.JSONObject;

/**
 * Parses a subject, {"code":200,"data":{subject}}, into a LayoutEntity (its title and apps), and
 * hands it (state 1) or the failed response code (state 3) to the callback on the UI thread.
 */
final class SubjectResponseHandler implements ResponseParser, Runnable {
	final SubjectRequest owner;
	final SubjectCallback callback;
	private int responseCode;
	private Object result;

	SubjectResponseHandler(SubjectRequest owner, SubjectCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final Object parse(String response) {
		Object data = LayoutEntity.parseData(response);
		return data instanceof JSONObject ? new LayoutEntity(owner.activity, (JSONObject) data) : null;
	}

	@Override
	public final void onResponse(int responseCode, Object result) {
		this.responseCode = responseCode;
		this.result = result;
		owner.activity.runOnUiThread(this);
	}

	@Override
	public final void run() {
		if (HttpRequest.isSuccess(responseCode)) {
			callback.onResult(result, 1);
		} else {
			callback.onResult(Integer.valueOf(responseCode), 3);
		}
	}
}
