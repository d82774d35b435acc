package com.lorvotra.listener;

public interface BannerDataCallback {

	void onResult(Object data, int result);
}
