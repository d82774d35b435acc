package com.lorvotra.request;

/** Hands a page to the callback, on the UI thread. */
final class AppListSuccessTask implements Runnable {

	final AppListParseHandler handler;
	final Object result;

	AppListSuccessTask(AppListParseHandler handler, Object result) {
		this.handler = handler;
		this.result = result;
	}

	@Override
	public void run() {
		handler.callback.onResult(result, 1);
	}
}
