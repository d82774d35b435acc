/*
 * Told by DetailResponseHandler of a reply that could not be read (1) or held no data (4).
 */
package com.lorvotra.interfaces;

public interface ErrorCallback {

	void onError(int errorCode);
}
