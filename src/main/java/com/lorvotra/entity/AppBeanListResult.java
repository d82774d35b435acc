package com.lorvotra.entity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The apps of a list reply, one AppBean per JSON object of its array.
 */
public class AppBeanListResult {

	public List<AppBean> beans = new ArrayList<AppBean>();

	public AppBeanListResult() {
	}

	public AppBeanListResult(Context context, JSONArray array, boolean related) {
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				if (array.optJSONObject(i) != null) {
					beans.add(new AppBean(context, array.optJSONObject(i)));
				}
			}
		}
	}
}
