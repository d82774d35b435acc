package com.lorvotra.entity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of search results: the total number of matches and the page's apps.
 */
public final class SearchResult extends SearchResultEntity {
	public int totalNum;
	public final List<AppBean> apps = new ArrayList<AppBean>();

	public SearchResult(Context context, JSONObject data, String listKey) {
		resultId = data.optString("resultId");
		totalNum = data.optInt("totalNum");
		JSONArray list = data.optJSONArray(listKey);
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				apps.add(new AppBean(context, list.optJSONObject(i)));
			}
		}
	}
}
