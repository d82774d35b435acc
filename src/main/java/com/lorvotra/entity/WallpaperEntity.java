package com.lorvotra.entity;

import android.content.Context;

import com.lorvotra.util.StorageUtils;

import org.json.JSONObject;

/**
 * One wallpaper of a list reply: its id (the paging key), name, and the full URLs of its thumbnail
 * and picture (image host prefix + path).
 */
public final class WallpaperEntity {
	private final int id;
	private final String name;
	private final String thumbUrl;
	private final String picUrl;

	public WallpaperEntity(Context context, JSONObject jo) {
		id = jo.optInt("id");
		name = jo.optString("name");
		String thumbPath = jo.optString("thumbpath");
		String picPath = jo.optString("picpath");
		thumbUrl = StorageUtils.getImageUrlPrefix(context, thumbPath) + thumbPath;
		picUrl = StorageUtils.getImageUrlPrefix(context, picPath) + picPath;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getThumbUrl() {
		return thumbUrl;
	}

	public final String getPicUrl() {
		return picUrl;
	}
}
