package com.lorvotra.request;

/**
 * Gets an app's detail: state 1 with a DetailEntity (or null), 3 on failure.
 */
public interface DetailCallback {

	void onLoaded(Object result, int state);
}
