/*
 * Parses search responses into a SearchResult and forwards each outcome to an Android Handler as a
 * Message.
 */
package com.lorvotra.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvotra.entity.SearchResult;
import com.lorvotra.http.ResponseParser;
import com.lorvotra.util.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

final class SearchBeanHandler implements ResponseParser {
	final SearchRequest owner;
	final Context context;
	final Handler handler;

	SearchBeanHandler(SearchRequest owner, Context context, Handler handler) {
		super();

		this.owner = owner;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final Object parse(String response) {
		try {
			SearchResult result = null;
			if (!TextUtils.isEmpty(response)) {
				JSONObject jsonObject = new JSONObject(response);
				JSONObject dataJson = jsonObject.optJSONObject("data");
				if (dataJson != null) {
					int code = dataJson.optInt("code");
					if (code == 100) {
						result = new SearchResult(context, dataJson, "searchList");
					}
				}
			}
			return result;
		} catch (JSONException e) {
			ErrorLogger.log(e);
		}
		return null;
	}

	/**
	 * The response code becomes message.what and the parsed result, possibly null, becomes
	 * message.obj; the request's keyword goes under "key" in its data.
	 */
	@Override
	public final void onResponse(int responseCode, Object result) {
		// obtainMessage ties the message to this handler, so it is delivered on that handler's
		// looper thread, not the thread that called onResponse.
		Message message = handler.obtainMessage();
		message.what = responseCode;
		message.obj = result;
		// owner.key is read when the response arrives, not when the request was made.
		message.getData().putString("key", owner.key);
		handler.sendMessage(message);
	}

}
