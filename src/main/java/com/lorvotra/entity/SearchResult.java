package com.lorvotra.entity;

import android.content.Context;

import com.lorvotra.statistic.StatisticTypes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of search results: the total number of matches and the page's apps and ringtones (the
 * items whose mtypecode is that of ringtones).
 */
public final class SearchResult extends SearchResultEntity {
	public int totalNum;
	public final List<AppBean> apps = new ArrayList<AppBean>();
	public final List<RingtoneEntity> ringtones = new ArrayList<RingtoneEntity>();

	public SearchResult(Context context, JSONObject data, String listKey) {
		resultId = data.optString("resultId");
		totalNum = data.optInt("totalNum");
		JSONArray list = data.optJSONArray(listKey);
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				if (StatisticTypes.RINGTONE.equals(item.optString("mtypecode"))) {
					ringtones.add(new RingtoneEntity(context, item));
				} else {
					apps.add(new AppBean(context, item));
				}
			}
		}
	}
}
