/*
 * parse builds a LayoutEntity list or, when banners is set, a PromoItem list. onResponse stores
 * the code and result and posts this handler to the activity, where run passes them on. These
 * fields hold one reply, so each request needs its own handler.
 */
package com.lorvotra.request;

import com.lorvotra.entity.LayoutEntity;
import com.lorvotra.entity.PromoItem;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.ResponseParser;
import com.lorvotra.listener.LayoutDataCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Parses layout data, {"code":200,"data":[entries]}, into a List of LayoutEntity (of PromoItem for
 * banners), and hands it (state 1) or the failed response code (state 3) to the callback on the UI
 * thread.
 */
final class LayoutResponseHandler implements ResponseParser, Runnable {
	final LayoutRequest owner;
	final LayoutDataCallback callback;
	final boolean banners;
	private int responseCode;
	private Object result;

	LayoutResponseHandler(LayoutRequest owner, LayoutDataCallback callback, boolean banners) {
		this.owner = owner;
		this.callback = callback;
		this.banners = banners;
	}

	@Override
	public final Object parse(String response) {
		if (!banners) {
			return LayoutEntity.parseList(owner.activity, response);
		}
		Object data = LayoutEntity.parseData(response);
		// Data that is not an array, including a reply that could not be parsed, gives null; if
		// the request succeeded, the callback gets that null with state 1.
		if (!(data instanceof JSONArray)) {
			return null;
		}
		JSONArray array = (JSONArray) data;
		List<PromoItem> list = new ArrayList<PromoItem>();
		for (int i = 0; i < array.length(); i++) {
			// Entries that are not objects are skipped, so the list can be shorter than the array:
			// [{...}, 5] gives one item.
			if (array.optJSONObject(i) != null) {
				list.add(new PromoItem(owner.activity, array.optJSONObject(i)));
			}
		}
		return list;
	}

	@Override
	public final void onResponse(int responseCode, Object result) {
		this.responseCode = responseCode;
		this.result = result;
		owner.activity.runOnUiThread(this);
	}

	@Override
	public final void run() {
		if (HttpRequest.isSuccess(responseCode)) {
			callback.onResult(result, 1);
		} else {
			callback.onResult(Integer.valueOf(responseCode), 3);
		}
	}
}
