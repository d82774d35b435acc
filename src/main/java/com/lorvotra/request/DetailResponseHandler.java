/*
 * One handler serves four request kinds. kind picks how parse builds the result and which callback
 * interface run casts to. parse records problems in error; onResponse stores the code and result
 * and posts the handler itself to the UI thread, where run routes them to errorCallback or the
 * typed callback. The fields hold one reply, so each request needs a new handler.
 */
package com.lorvotra.request;

import android.app.Activity;

import com.lorvotra.entity.AppBeanListResult;
import com.lorvotra.entity.ItemPage;
import com.lorvotra.entity.DetailEntity;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.ResponseParser;
import com.lorvotra.interfaces.AdListCallback;
import com.lorvotra.interfaces.ErrorCallback;
import com.lorvotra.util.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the replies of the detail screen's requests ({"code":200,"data":...}) and hands the result
 * to its callback on the UI thread: 1 with the data, 3 with the response code when the request
 * failed.
 */
final class DetailResponseHandler implements ResponseParser, Runnable {

	/**
	 * callback must implement the interface run casts to for its kind (DetailCallback,
	 * DataCallback, AdsLoadCallback or AdListCallback), or run throws ClassCastException.
	 */
	static final int DETAIL = 1;
	static final int COMMENTS = 2;
	static final int APP_LIST = 3;
	static final int AD_LIST = 4;

	final Activity activity;
	final int kind;
	final Object callback;
	final ErrorCallback errorCallback;
	int responseCode;
	Object result;
	/** 1 = the reply could not be read, 4 = it held no data. */
	int error;

	DetailResponseHandler(Activity activity, int kind, Object callback, ErrorCallback errorCallback) {
		this.activity = activity;
		this.kind = kind;
		this.callback = callback;
		this.errorCallback = errorCallback;
	}

	@Override
	public Object parse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// A code other than 200, or data that is absent or JSON null, counts as error 4, not
			// as a reply that could not be read.
			if (json.optInt("code") != 200 || json.isNull("data")) {
				error = 4;
				return null;
			}
			switch (kind) {
			case DETAIL:
				return new DetailEntity(activity, json.getJSONObject("data"));
			case COMMENTS:
				JSONObject data = json.getJSONObject("data");
				ItemPage<JSONObject> comments = new ItemPage<JSONObject>();
				comments.totalCount = data.optInt("totalCount");
				comments.fiveStarCount = data.optInt("fiveStarCount");
				comments.fourStarCount = data.optInt("fourStarCount");
				comments.threeStarCount = data.optInt("threeStarCount");
				comments.twoStarCount = data.optInt("twoStarCount");
				comments.oneStarCount = data.optInt("oneStarCount");
				comments.commentCount = data.optInt("commentCount");
				comments.setScore(data.optString("score", "0"));
				JSONArray items = data.optJSONArray("items");
				// Without an items array, the page keeps its counts and has no items.
				for (int i = 0; items != null && i < items.length(); i++) {
					comments.items.add(items.getJSONObject(i));
				}
				return comments;
			default:
				// APP_LIST and AD_LIST both end here and need data to be an array; otherwise the
				// catch sets error 1.
				return new AppBeanListResult(activity, json.getJSONArray("data"), false).beans;
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
			error = 1;
			return null;
		}
	}

	@Override
	public void onResponse(int responseCode, Object result) {
		this.responseCode = responseCode;
		this.result = result;
		// With no activity the result is dropped and no callback runs.
		if (activity != null) {
			activity.runOnUiThread(this);
		}
	}

	@Override
	public void run() {
		boolean success = HttpRequest.isSuccess(responseCode);
		// Errors go to errorCallback only when the request succeeded and one was given. Without
		// errorCallback, the typed callback gets state 1 with a null result. For example, a
		// successful request whose JSON has code 500 gives error 4, then onError(4).
		if (success && error != 0 && errorCallback != null) {
			errorCallback.onError(error);
			return;
		}
		Object value = success ? result : Integer.valueOf(responseCode);
		int state = success ? 1 : 3;
		switch (kind) {
		case DETAIL:
			((DetailCallback) callback).onLoaded(value, state);
			break;
		case COMMENTS:
			((DataCallback) callback).onLoaded(value, state);
			break;
		case APP_LIST:
			((AdsLoadCallback) callback).onResult(value, state);
			break;
		default:
			((AdListCallback) callback).onAdListLoaded(value, state);
			break;
		}
	}
}
