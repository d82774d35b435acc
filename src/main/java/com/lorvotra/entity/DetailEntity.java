package com.lorvotra.entity;

import android.content.Context;

import org.json.JSONObject;

/**
 * One app's detail page as the server gives it: the app with its version, size, downloads, update
 * date, description and score.
 */
public class DetailEntity extends AppBean {

	public String versionName;
	public String size;
	public String downloads;
	public String updateTime;
	public String description;
	public String score;

	public DetailEntity(Context context, JSONObject json) {
		super(context, json);
		versionName = json.optString("versionName");
		size = json.optString("size");
		downloads = json.optString("downloads");
		updateTime = json.optString("updateTime");
		description = json.optString("description");
		score = json.optString("score", "0");
	}
}
