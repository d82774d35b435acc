/*
 * Posts a download record with the page, module, ctype, value and the bean's package name and stat
 * path.
 */
package com.lorvotra.util;

import android.content.Context;

import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.statistic.StatRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Download records: which package was downloaded from which page and module.
 */
public final class StatRecorder {

	static final String EVENT_DOWNLOAD = "1000106";

	public static void recordStat(Context context, MulitDownloadBean bean, String ctype,
			String value, String page, String module) {
		try {
			JSONObject json = new JSONObject();
			json.put("page", page);
			json.put("module", module);
			json.put("ctype", ctype);
			json.put("value", value);
			json.put("pkgname", bean.getPkgName());
			json.put("statpath", bean.getStatPath());
			// The context is used as given, with no fallback to StatConfig.context, so it must not
			// be null.
			new StatRequest(json, EVENT_DOWNLOAD).send(context);
		} catch (JSONException e) {
			ErrorLogger.log(e);
		}
	}
}
