package com.lorvotra.request;

/** Hands a page to the callback, on the UI thread. */
final class AppBeanSuccessTask implements Runnable {

	final AppListResultHandler handler;
	final Object result;

	AppBeanSuccessTask(AppListResultHandler handler, Object result) {
		this.handler = handler;
		this.result = result;
	}

	@Override
	public void run() {
		handler.callback.onLoaded(result, 1);
	}
}
