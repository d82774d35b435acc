package com.lorvotra.fragment;

import android.app.Activity;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.ResponseParser;

/**
 * The reply to a video subject list request: parsed by the fragment on the request's thread, then
 * handed to its VideoSubjectCallback on the UI thread, 1 with the page or 3 with the response code.
 */
final class VideoSubjectResponseHandler implements ResponseParser, Runnable {

	final VideoSubjectFragment fragment;
	final Activity activity;
	int responseCode;
	Object result;

	VideoSubjectResponseHandler(VideoSubjectFragment fragment) {
		this.fragment = fragment;
		this.activity = fragment.getActivity();
	}

	@Override
	public Object parse(String response) {
		return fragment.parseJson(response);
	}

	@Override
	public void onResponse(int responseCode, Object result) {
		this.responseCode = responseCode;
		this.result = result;
		activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		if (HttpRequest.isSuccess(responseCode)) {
			new VideoSubjectCallback(fragment).onLoaded(result, 1);
		} else {
			new VideoSubjectCallback(fragment).onLoaded(Integer.valueOf(responseCode), 3);
		}
	}
}
