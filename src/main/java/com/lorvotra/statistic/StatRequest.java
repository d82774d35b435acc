package com.lorvotra.statistic;

import android.content.Context;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.http.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One statistics record: its event id and JSON data, posted to the statistics endpoint.
 */
public final class StatRequest implements ResponseParser {

	private final JSONObject json;
	private final String eventId;

	public StatRequest(JSONObject json, String eventId) {
		this.json = json;
		this.eventId = eventId;
	}

	public void send(Context context) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("eventid", eventId));
		params.add(new BasicNameValuePair("data", json.toString()));
		RequestQueue.enqueue(new HttpRequest(context.getApplicationContext(), "/statistics.htm",
				params, this), true);
	}

	/**
	 * Sends the values under the keys of the same index, leaving out null values.
	 */
	static void log(Context context, String eventId, String[] keys, String... values) {
		try {
			JSONObject json = new JSONObject();
			for (int i = 0; i < keys.length; i++) {
				if (values[i] != null) {
					json.put(keys[i], values[i]);
				}
			}
			send(context, json, eventId);
		} catch (JSONException e) {
			// a null key is never passed
		}
	}

	static void send(Context context, JSONObject json, String eventId) {
		if (context == null) {
			context = StatConfig.context;
		}
		if (context != null) {
			new StatRequest(json, eventId).send(context);
		}
	}

	@Override
	public Object parse(String response) {
		return null;
	}

	@Override
	public void onResponse(int responseCode, Object result) {
	}
}
