package com.lorvotra.request;

/**
 * Gets a page of data: state 1 with an ItemPage, 3 with the Integer response code.
 */
public interface DataCallback {

	void onLoaded(Object result, int state);
}
