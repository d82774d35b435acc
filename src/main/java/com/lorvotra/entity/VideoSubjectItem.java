package com.lorvotra.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One video of the video subject list: the post (tid, its service and author), its praise count as
 * the server formats it and whether this user praised it, and the video to download.
 */
public class VideoSubjectItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private final int type;
	public String tid;
	public String serviceId;
	public String title;
	public String uname;
	public String upic;
	public String praiseCount;
	public boolean isPraised;
	public String videoId;
	public String downloadUrl;
	public int size;
	public String iconUrl;
	public String description;
	public String category;

	public VideoSubjectItem(JSONObject jo) {
		type = jo.optInt("type");
		tid = jo.optString("tid");
		serviceId = jo.optString("serviceid");
		title = jo.optString("title");
		uname = jo.optString("uname");
		upic = jo.optString("upic");
		praiseCount = jo.optString("praiseCount", null);
		isPraised = jo.optBoolean("praised");
		videoId = jo.optString("videoId");
		downloadUrl = jo.optString("url");
		size = jo.optInt("size");
		iconUrl = jo.optString("icon");
		description = jo.optString("description");
		category = jo.optString("category");
	}

	/** The post's kind; a first post of type 1 hides the list's top view. */
	public int getType() {
		return type;
	}
}
