package com.lorvotra.listener;

public interface ChildDataCallback {

	void onResult(Object data, int result);
}
