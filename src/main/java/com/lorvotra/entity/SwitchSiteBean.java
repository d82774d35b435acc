/*
 * Reads the "switchSiteList" array of a JSON object into a list of SwitchSite objects, passing
 * each element through the filter in parseSites.
 */
package com.lorvotra.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SwitchSiteBean {
	public List<SwitchSite> switchSites = new ArrayList<SwitchSite>();

	public SwitchSiteBean(JSONObject jo) {
		// A missing or non-array switchSiteList leaves switchSites empty, as does the no-argument
		// constructor.
		JSONArray ja = jo.optJSONArray("switchSiteList");
		if (ja != null) {
			parseSites(ja);
		}
	}

	// 只保留四项信息都不为空的站点
	private void parseSites(JSONArray array) {
		int length = array.length();
		for (int i = 0; i < length; i++) {
			SwitchSite site = new SwitchSite(array.optJSONObject(i));
			if (!TextUtils.isEmpty(site.getId()) && !TextUtils.isEmpty(site.getIcon())
					&& !TextUtils.isEmpty(site.getName())
					&& !TextUtils.isEmpty(site.getUrl())) {
				switchSites.add(site);
			}
		}
	}

	public SwitchSiteBean() {
	}
}
