package com.lorvotra.entity;

import org.json.JSONObject;

public final class SwitchSite {
	private String id;
	private String icon;
	private String name;
	private String url;

	/**
	 * A null object leaves every field null, so SwitchSiteBean drops the site.
	 */
	public SwitchSite(JSONObject jo) {
		if (jo != null) {
			id = jo.optString("id");
			icon = jo.optString("icon");
			name = jo.optString("name");
			url = jo.optString("url");
		}
	}

	public String getId() {
		return id;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
