package com.lorvotra.request;

/** Hands a failed request's response code to the callback, on the UI thread. */
final class AppListErrorTask implements Runnable {

	final AppListParseHandler handler;
	final int responseCode;

	AppListErrorTask(AppListParseHandler handler, int responseCode) {
		this.handler = handler;
		this.responseCode = responseCode;
	}

	@Override
	public void run() {
		handler.callback.onResult(Integer.valueOf(responseCode), 3);
	}
}
