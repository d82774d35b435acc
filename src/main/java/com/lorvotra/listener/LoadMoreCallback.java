package com.lorvotra.listener;

public interface LoadMoreCallback {

	void onResult(Object data, int result);
}
