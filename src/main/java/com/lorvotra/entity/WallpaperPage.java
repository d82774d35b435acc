/*
 * Parses a page of wallpapers from JSON in one of two layouts, chosen by key. It fills a transient
 * list of WallpaperEntity together with code and totalNum.
 */
package com.lorvotra.entity;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WallpaperPage extends SearchResultEntity implements Serializable{
	private static final long serialVersionUID = -7666275861460437889L;
	public int totalNum;
	public transient ArrayList<WallpaperEntity> wallpapers = new ArrayList<WallpaperEntity>();
	public int code;
	
	public WallpaperPage(Context context, JSONObject jo, String key) {
		// With key "data" the array is read directly, and code and totalNum stay 0. Any other key
		// reads code and totalNum first, and parses the array named by key only when code is 100.
		if (TextUtils.equals(key, "data")) {
			JSONArray ja = jo.optJSONArray(key);
			if (ja != null) {
				parseWallpapers(context, ja);
			}
		} else {
			code = jo.optInt("code");
			totalNum = jo.optInt("totalNum");
			if (code == 100) {
				JSONArray ja = jo.optJSONArray(key);
				if (ja != null) {
					parseWallpapers(context, ja);
				}
			}
		}
	}

	private void parseWallpapers(Context context, JSONArray array) {
		int length = array.length();
		for(int i=0;i<length;i++){
			WallpaperEntity wallpaper = new WallpaperEntity(context,array.optJSONObject(i));
			wallpapers.add(wallpaper);
		}
	}

	public WallpaperPage(){
		// Starts with code 100, the same value the JSON constructor requires before it parses the
		// array.
		code = 100;
	}
}
