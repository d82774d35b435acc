package com.lorvotra.entity;

import android.content.Context;
import android.text.TextUtils;

import com.lorvotra.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An entry of the server's layout data: a section of a page (its title, the screen its label opens
 * and its apps), a subject (title and apps) or a template of a custom tab (title, key and type
 * code). From {"id", "title", "type", "key", "apps": [apps]}.
 */
public class LayoutEntity {

	public String id;
	public String title;
	/** The screen a section opens (ScrollListFragment's TARGET_*), a template's type code. */
	public int type;
	/** What that screen shows: a subject's id, a page's or a custom tab's key. */
	public String key;
	public List<AppBean> apps;

	public LayoutEntity(Context context, JSONObject json) {
		id = json.optString("id");
		title = json.optString("title");
		type = json.optInt("type");
		key = json.optString("key", null);
		apps = new AppBeanListResult(context, json.optJSONArray("apps"), false).beans;
	}

	public int getItemCount() {
		return apps.size();
	}

	/**
	 * The "data" of a reply whose "code" is 200: a JSONObject or JSONArray; null for any other
	 * reply.
	 */
	public static Object parseData(String response) {
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				if (200 == json.optInt("code")) {
					return json.opt("data");
				}
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		}
		return null;
	}

	/** The entries of a reply {"code":200,"data":[entries]}; null for any other reply. */
	public static List<LayoutEntity> parseList(Context context, String response) {
		Object data = parseData(response);
		if (!(data instanceof JSONArray)) {
			return null;
		}
		JSONArray array = (JSONArray) data;
		List<LayoutEntity> list = new ArrayList<LayoutEntity>();
		for (int i = 0; i < array.length(); i++) {
			if (array.optJSONObject(i) != null) {
				list.add(new LayoutEntity(context, array.optJSONObject(i)));
			}
		}
		return list;
	}
}
