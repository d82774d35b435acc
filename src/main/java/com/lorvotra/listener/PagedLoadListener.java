package com.lorvotra.listener;

public interface PagedLoadListener {

	void onLoaded(Object result, int state);
}
