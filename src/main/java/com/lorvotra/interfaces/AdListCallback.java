/*
 * Gets the ad apps of a request: state 1 with the apps, 3 with the response code.
 */
package com.lorvotra.interfaces;

public interface AdListCallback {

	void onAdListLoaded(Object result, int resultCode);
}
