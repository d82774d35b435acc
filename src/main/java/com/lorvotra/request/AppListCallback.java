package com.lorvotra.request;

/**
 * Gets a page of an AppListRequest on the UI thread: state 1 with the List of AppBean (null when the
 * reply held none), 3 with the Integer response code.
 */
public interface AppListCallback {

	void onResult(Object result, int state);
}
