package com.lorvotra.entity;

import android.content.Context;

import com.lorvotra.download.DownloadState;
import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ringtone of a list reply: its id (the music id, also the statistics' target value), title,
 * type and category codes, tag keywords, and its file's URL (api host + path) with the name the
 * download manager keeps it under (download type 113). The download and play states are the app's
 * own.
 */
public final class RingtoneEntity {
	private final int id;
	private final String title;
	private final int typeCode;
	private final int categoryId;
	private final String url;
	private final String fileName;
	public final List<String> tags = new ArrayList<String>();
	private volatile DownloadState downloadState = DownloadState.STATE_INIT;
	public PlayState playState = PlayState.INIT_STATE;

	public RingtoneEntity(Context context, JSONObject jo) {
		id = jo.optInt("id");
		title = jo.optString("title");
		typeCode = jo.optInt("typecode");
		categoryId = jo.optInt("categoryid");
		String path = jo.optString("path");
		url = StorageUtils.getApiHost(context) + path;
		fileName = path.substring(path.lastIndexOf('/') + 1);
		JSONArray ja = jo.optJSONArray("tags");
		for (int i = 0; ja != null && i < ja.length(); i++) {
			tags.add(ja.optString(i));
		}
	}

	public final int getId() {
		return id;
	}

	public final int getMusicId() {
		return id;
	}

	public final String getTargetValue() {
		return String.valueOf(id);
	}

	public final String getTitle() {
		return title;
	}

	public final int getTypeCode() {
		return typeCode;
	}

	public final int getCategoryId() {
		return categoryId;
	}

	public final String getUrl() {
		return url;
	}

	public final String getFileName() {
		return fileName;
	}

	public final DownloadState getDownloadState() {
		return downloadState;
	}

	public final void setDownloadState(DownloadState downloadState) {
		this.downloadState = downloadState;
	}

	/** What the download manager fetches for this ringtone. */
	public final MulitDownloadBean toDownloadBean() {
		MulitDownloadBean bean = new MulitDownloadBean();
		bean.fileName = fileName;
		bean.downloadUrl = url;
		bean.title = title;
		bean.downloadType = 113;
		return bean;
	}
}
