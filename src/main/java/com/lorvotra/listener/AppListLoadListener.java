package com.lorvotra.listener;

public interface AppListLoadListener {

	void onLoaded(Object result, int state);
}
