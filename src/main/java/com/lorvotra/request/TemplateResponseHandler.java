package com.lorvotra.request;

import com.lorvotra.entity.LayoutEntity;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.ResponseParser;

/**
 * Parses a tab's templates, {"code":200,"data":[templates]}, into a List of LayoutEntity, and hands
 * it (state 1) or the failed response code (state 3) to the callback on the UI thread.
 */
final class TemplateResponseHandler implements ResponseParser, Runnable {
	final TemplateRequest owner;
	final TemplateCallback callback;
	final String typeKey;
	final int tabType;
	private int responseCode;
	private Object result;

	TemplateResponseHandler(TemplateRequest owner, TemplateCallback callback, String typeKey, int tabType) {
		this.owner = owner;
		this.callback = callback;
		this.typeKey = typeKey;
		this.tabType = tabType;
	}

	@Override
	public final Object parse(String response) {
		return LayoutEntity.parseList(owner.activity, response);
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
			callback.onResult(result, 1, typeKey, tabType);
		} else {
			callback.onResult(Integer.valueOf(responseCode), 3, typeKey, tabType);
		}
	}
}
