package com.lorvotra.request;

/**
 * Gets the apps of an ad request: state 1 with a List of AppBean, 3 with the Integer response code.
 */
public interface AdsLoadCallback extends AppListCallback {

	void onResult(Object result, int state);
}
