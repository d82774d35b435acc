package com.lorvotra.entity;

import android.content.Context;

import org.json.JSONObject;

/**
 * One item of AppListResult and RecommendResult (their "listAll"). Nothing in the program reads an
 * item's fields, so it holds none; its JSON object may be null.
 */
public final class WallpaperEntity2 {

	public WallpaperEntity2(Context context, JSONObject jo) {
	}
}
