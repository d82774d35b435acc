/*
 * Returns the reply unchanged and ignores the response, so nothing follows the request whether it
 * succeeds or fails.
 */
package com.lorvotra.request;

import com.lorvotra.http.ResponseParser;

/**
 * The reply of saveAppealUseInfo, which nothing waits for.
 */
final class AppealUseResponseHandler implements ResponseParser {

	final AppealUseRequest owner;

	AppealUseResponseHandler(AppealUseRequest owner) {
		this.owner = owner;
	}

	@Override
	public Object parse(String response) {
		return response;
	}

	@Override
	public void onResponse(int responseCode, Object result) {
	}
}
