package com.lorvotra.fragment;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.ResponseParser;
import com.lorvotra.util.ErrorLogger;

/**
 * The reply to a praise request. The row already shows the new state, so nothing is read from it; a
 * failed request is logged.
 */
final class PraiseResponseListener implements ResponseParser {

	final PraiseRequestRunnable request;

	PraiseResponseListener(PraiseRequestRunnable request) {
		this.request = request;
	}

	@Override
	public Object parse(String response) {
		return null;
	}

	@Override
	public void onResponse(int responseCode, Object result) {
		if (!HttpRequest.isSuccess(responseCode)) {
			ErrorLogger.logError();
		}
	}
}
