package com.lorvotra.http;

/**
 * Turns a reply of an HttpRequest into a result (on the request's worker thread), then receives the
 * response code (0 = success) with that result.
 */
public interface ResponseParser {

	Object parse(String response);

	void onResponse(int responseCode, Object result);
}
