package com.lorvotra.listener;

public interface ListLoadListener {

	void onLoaded(Object result, int state);
}
