package com.lorvotra.http;

import android.content.Context;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * An HttpRequest that its caller runs on its own thread.
 */
public class HttpRequestTask extends HttpRequest {

	public HttpRequestTask(Context context, String host, String path,
			List<BasicNameValuePair> params, ResponseParser parser, boolean post, boolean flag) {
		super(context, host, path, params, parser, post, flag);
	}
}
