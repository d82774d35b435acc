package com.lorvotra.request;

/** Hands a failed request's response code to the callback, on the UI thread. */
final class AppBeanErrorTask implements Runnable {

	final AppListResultHandler handler;
	final int responseCode;

	AppBeanErrorTask(AppListResultHandler handler, int responseCode) {
		this.handler = handler;
		this.responseCode = responseCode;
	}

	@Override
	public void run() {
		handler.callback.onLoaded(Integer.valueOf(responseCode), 3);
	}
}
