/*
 * Parses an app list response for AppListRequest and hands the outcome to the callback's tasks on
 * the UI thread.
 */
package com.lorvotra.request;

import android.text.TextUtils;

import com.lorvotra.entity.AppBean;
import com.lorvotra.entity.AppBeanListResult;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.ResponseParser;
import com.lorvotra.util.ErrorLogger;

import java.util.List;

import org.json.JSONObject;

final class AppListParseHandler implements ResponseParser {
	final AppListRequest owner;
	final AppListCallback callback;

	AppListParseHandler(AppListRequest owner, AppListCallback callback) {
		super();

		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final Object parse(String response) {
		List<AppBean> appList = null;
		if (owner.activity != null && !TextUtils.isEmpty(response)) {
			AppBeanListResult appBeanList = null;
			if (null != response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (200 == jsonObject.optInt("code")) {
						appBeanList = new AppBeanListResult(owner.activity,
								jsonObject.optJSONArray("data"), false);
					}
				} catch (Exception e) {
					ErrorLogger.log(e);
				}
			}

			if (null != appBeanList) {
				appList = appBeanList.beans;
			}
		}
		return appList;
	}

	@Override
	public final void onResponse(int responseCode, final Object result) {
		// Nothing is posted once the owner has no activity, so the callback then never runs.
		if (owner.activity != null) {
			if (HttpRequest.isSuccess(responseCode)) {
				// A success task runs even when parsing returned null, so the callback must accept
				// a null list.
				owner.activity.runOnUiThread(new AppListSuccessTask(this, result));
			} else {
				owner.activity.runOnUiThread(new AppListErrorTask(this, responseCode));
			}
		}
	}
}
