package com.lorvotra.request;

/**
 * Gets a page of a custom tab's list on the UI thread: state 1 with the List of AppBean (null when
 * the reply held none), 3 with the Integer response code.
 */
public interface CustomListCallback {

	void onResult(Object result, int state);
}
