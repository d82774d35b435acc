package com.lorvotra.statistic;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event records of a page: page, action, module and the extra values given.
 */
public final class PageEventLogger {

	static final String EVENT_PAGE_EVENT = "1000105";

	public static void log(String page, String action, String module, HashMap<String, String> extra) {
		try {
			JSONObject json = new JSONObject();
			json.put("page", page);
			json.put("action", action);
			json.put("module", module);
			if (extra != null) {
				for (Map.Entry<String, String> entry : extra.entrySet()) {
					json.put(entry.getKey(), entry.getValue());
				}
			}
			StatRequest.send(null, json, EVENT_PAGE_EVENT);
		} catch (JSONException e) {
			// a null key is never passed
		}
	}
}
