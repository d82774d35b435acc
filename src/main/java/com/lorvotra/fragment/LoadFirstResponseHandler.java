package com.lorvotra.fragment;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.ResponseParser;

/**
 * Reply to the first wallpaper page: parsed by the fragment on the request's thread, then on the
 * UI thread the list (loadDataSuccess) or the error panel (onLoadError).
 */
final class LoadFirstResponseHandler implements ResponseParser, Runnable {
	final WallpaperFragment fragment;
	private int responseCode;
	private Object result;

	LoadFirstResponseHandler(WallpaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Object parse(String response) {
		return fragment.parseJson(response);
	}

	@Override
	public final void onResponse(int responseCode, Object result) {
		this.responseCode = responseCode;
		this.result = result;
		if (fragment.activity != null) {
			fragment.activity.runOnUiThread(this);
		}
	}

	@Override
	public final void run() {
		if (HttpRequest.isSuccess(responseCode)) {
			fragment.loadDataSuccess(result);
		} else {
			fragment.onLoadError(responseCode);
		}
	}
}
