package com.lorvotra.activity;

import android.text.TextUtils;

import com.lorvotra.entity.WallpaperPage;
import com.lorvotra.http.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a next page of the detail screen: the wallpapers under "data", handed to a
 * WallpaperLoadTask on the UI thread.
 */
final class WallpaperLoader implements ResponseParser {
	final WallpaperDetailActivity activity;

	WallpaperLoader(WallpaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object parse(String response) {
		try {
			if (!TextUtils.isEmpty(response)) {
				return new WallpaperPage(activity, new JSONObject(response), "data").wallpapers;
			}
		} catch (JSONException e) {
		}
		return null;
	}

	@Override
	public final void onResponse(int responseCode, Object result) {
		activity.runOnUiThread(new WallpaperLoadTask(this, responseCode, result));
	}
}
