package com.lorvotra.request;

import android.os.Handler;
import android.os.Message;

import com.lorvotra.entity.LayoutEntity;
import com.lorvotra.http.ResponseParser;

import org.json.JSONObject;

/**
 * Parses the show window, {"code":200,"data":{"title", "content"}}, into its JSONObject (null when
 * there is none), and sends it to the handler: message.what is the response code, message.obj the
 * window.
 */
final class ShowWindowHandler implements ResponseParser {
	final Handler handler;

	ShowWindowHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public final Object parse(String response) {
		Object data = LayoutEntity.parseData(response);
		return data instanceof JSONObject ? data : null;
	}

	@Override
	public final void onResponse(int responseCode, Object result) {
		Message message = handler.obtainMessage();
		message.what = responseCode;
		message.obj = result;
		handler.sendMessage(message);
	}
}
