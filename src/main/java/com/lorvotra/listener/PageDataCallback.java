/*
 * An AppListCallback under its own name; onResult restates its one method.
 */
package com.lorvotra.listener;

public interface PageDataCallback extends com.lorvotra.request.AppListCallback {

	void onResult(Object data, int state);
}
