package com.lorvotra.request;

import com.lorvotra.entity.AppListResult;
import com.lorvotra.http.ResponseParser;

/**
 * Parses a reply into an AppListResult; the result reaches the callback as AppListResultHandler's do.
 */
final class AppListPageHandler implements ResponseParser {

	final AppListResultHandler handler;
	final String keyword;

	AppListPageHandler(AppListResultHandler handler, String keyword) {
		this.handler = handler;
		this.keyword = keyword;
	}

	@Override
	public Object parse(String response) {
		return AppListResult.parse(handler.owner.activity, response, keyword);
	}

	@Override
	public void onResponse(int responseCode, Object result) {
		handler.onResponse(responseCode, result);
	}
}
