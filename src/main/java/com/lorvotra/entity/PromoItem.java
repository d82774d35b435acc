/*
 * Holds one promotional entry read from JSON: its id, icon URL, dicDkey, qdName and params. The
 * full icon URL is built once, at construction.
 */
package com.lorvotra.entity;

import android.content.Context;

import com.lorvotra.util.StorageUtils;

import java.io.Serializable;

import org.json.JSONObject;

public final class PromoItem implements Serializable {
	private static final long serialVersionUID = 4413340217977025024L;
	String id;
	String iconUrl;
	int dicDkey;
	String qdName;
	String params;

	public PromoItem(Context context, JSONObject jo) {
		// optString and optInt return "" and 0 for missing keys, so no key is required.
		id = jo.optString("id");
		iconUrl = jo.optString("iconpath");
		dicDkey = jo.optInt("dicDkey");
		qdName = jo.optString("qdname");
		params = jo.optString("params");
		StringBuilder sb = new StringBuilder();
		sb.append(StorageUtils.getImageUrlPrefix(context, iconUrl));
		sb.append(iconUrl);
		sb.append("330_90.jpg");
		// The stored URL is the prefix, then the raw iconpath, then "330_90.jpg". For example,
		// iconpath "a/b/" gives prefix + "a/b/330_90.jpg", and a missing iconpath still gives
		// prefix + "330_90.jpg".
		iconUrl = sb.toString();
	}

	public PromoItem() {
	}

	public final String getIconUrl() {
		return this.iconUrl;
	}

	public final void setDicDkey(int dicDkey) {
		this.dicDkey = dicDkey;
	}

	public final void setIconUrl(String iconUrl) {
		// Stores the given URL unchanged, with no prefix or suffix added.
		this.iconUrl = iconUrl;
	}

	public final int getDicDkey() {
		return this.dicDkey;
	}

	public final void setQdName(String qdName) {
		this.qdName = qdName;
	}

	public final String getQdName() {
		return this.qdName;
	}

	public final void setParams(String params) {
		this.params = params;
	}

	public final String getParams() {
		return this.params;
	}

}
