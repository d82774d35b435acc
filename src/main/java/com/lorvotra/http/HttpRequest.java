package com.lorvotra.http;

import android.content.Context;

import com.lorvotra.util.HostUtils;
import com.lorvotra.util.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * One request to the app's server: sends the params to host + path, hands the reply's body to the
 * parser on the thread that runs it, then the response code and the parsed result.
 */
public class HttpRequest implements Runnable {

	public static final int SUCCESS = 0;
	/** No network connection. */
	public static final int NO_NETWORK = 65537;
	/** The server answered with an error status. */
	public static final int SERVER_ERROR = 65538;
	/** The connection failed or broke off. */
	public static final int CONNECT_ERROR = 69632;

	private static final int TIMEOUT = 15000;

	final Context context;
	final String host;
	final String path;
	final List<BasicNameValuePair> params;
	final ResponseParser parser;
	final boolean post;

	/** A POST to the default host. */
	public HttpRequest(Context context, String path, List<BasicNameValuePair> params,
			ResponseParser parser) {
		this(context, HostUtils.getHost(context), path, params, parser, true);
	}

	/**
	 * @param post
	 *            true sends the params as a form POST, false as the query of a GET
	 */
	public HttpRequest(Context context, String host, String path, List<BasicNameValuePair> params,
			ResponseParser parser, boolean post) {
		this.context = context;
		this.host = host;
		this.path = path;
		this.params = params;
		this.parser = parser;
		this.post = post;
	}

	/** The last flag is taken as its callers pass it; none of them shows a use for it. */
	public HttpRequest(Context context, String host, String path, List<BasicNameValuePair> params,
			ResponseParser parser, boolean post, boolean flag) {
		this(context, host, path, params, parser, post);
	}

	public static boolean isSuccess(int responseCode) {
		return responseCode == SUCCESS;
	}

	@Override
	public void run() {
		int code;
		Object result = null;
		if (!NetworkUtils.isNetworkAvailable(context)) {
			code = NO_NETWORK;
		} else {
			try {
				String body = send();
				if (body == null) {
					code = SERVER_ERROR;
				} else {
					code = SUCCESS;
					result = parser.parse(body);
				}
			} catch (IOException e) {
				code = CONNECT_ERROR;
			}
		}
		parser.onResponse(code, result);
	}

	/** The reply's body, or null when the server answers with an error status. */
	private String send() throws IOException {
		String query = encode(params);
		String url = host + path;
		if (!post && query.length() > 0) {
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			if (post) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	static String encode(List<BasicNameValuePair> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (BasicNameValuePair pair : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
				if (pair.getValue() != null) {
					sb.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
		}
		return sb.toString();
	}
}
