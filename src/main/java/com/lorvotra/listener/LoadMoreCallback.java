/*
 * One onResult serves both AppListCallback and CustomListCallback, so either kind of request can
 * report to it.
 */
package com.lorvotra.listener;

public interface LoadMoreCallback extends com.lorvotra.request.AppListCallback, com.lorvotra.request.CustomListCallback {

	void onResult(Object data, int state);
}
