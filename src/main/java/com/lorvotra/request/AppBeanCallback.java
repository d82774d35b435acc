package com.lorvotra.request;

/**
 * Gets a page of an AppBeanRequest on the UI thread: state 1 with the List of AppBean (or the
 * AppListResult of requestResult), 3 with the Integer response code.
 */
public interface AppBeanCallback {

	void onLoaded(Object result, int state);
}
