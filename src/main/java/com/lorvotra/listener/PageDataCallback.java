package com.lorvotra.listener;

public interface PageDataCallback {

	void onResult(Object data, int result);
}
