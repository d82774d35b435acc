package com.lorvotra.entity;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A ringtone special of a list reply: its id, title and ringtones (the group its download fetches).
 */
public final class RingtoneSpecialEntity extends RingtoneGroup {
	private final int id;
	private final String title;

	public RingtoneSpecialEntity(Context context, JSONObject jo) {
		id = jo.optInt("id");
		title = jo.optString("title");
		JSONArray ja = jo.optJSONArray("ringtones");
		for (int i = 0; ja != null && i < ja.length(); i++) {
			items.add(new RingtoneEntity(context, ja.optJSONObject(i)));
		}
	}

	public final int getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}
}
