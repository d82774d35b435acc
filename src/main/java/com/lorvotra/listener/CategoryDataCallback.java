package com.lorvotra.listener;

public interface CategoryDataCallback {

	void onResult(Object data, int result);
}
