/*
 * Gets layout data on the UI thread: state 1 with the result, 3 with the response code.
 */
package com.lorvotra.listener;

public interface LayoutDataCallback {

	void onResult(Object data, int state);
}
