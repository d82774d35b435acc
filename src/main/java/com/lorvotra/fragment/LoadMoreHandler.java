package com.lorvotra.fragment;

import com.lorvotra.http.ResponseParser;

/**
 * Reply to a next wallpaper page: parsed by the fragment on the request's thread, then handed to a
 * LoadResultRunnable on the UI thread.
 */
final class LoadMoreHandler implements ResponseParser {
	final WallpaperFragment fragment;

	LoadMoreHandler(WallpaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Object parse(String response) {
		return fragment.parseJson(response);
	}

	@Override
	public final void onResponse(int responseCode, Object result) {
		if (fragment.activity != null) {
			fragment.activity.runOnUiThread(new LoadResultRunnable(this, responseCode, result));
		}
	}
}
