package com.lorvotra.request;

import com.lorvotra.entity.AppBeanListResult;
import com.lorvotra.entity.LayoutEntity;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.ResponseParser;

import org.json.JSONArray;

/**
 * Parses a page of a custom list, {"code":200,"data":[apps]}, into a List of AppBean, and hands it
 * (state 1) or the failed response code (state 3) to the callback on the UI thread.
 */
final class CustomListResponseHandler implements ResponseParser, Runnable {
	final CustomListRequest owner;
	final CustomListCallback callback;
	private int responseCode;
	private Object result;

	CustomListResponseHandler(CustomListRequest owner, CustomListCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final Object parse(String response) {
		Object data = LayoutEntity.parseData(response);
		return data instanceof JSONArray ? new AppBeanListResult(owner.activity, (JSONArray) data, false).beans
				: null;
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
