/*
 * Redeclares AppBeanCallback's onLoaded, so AppBeanRequest can report pages to it.
 */
package com.lorvotra.listener;

public interface ListLoadListener extends com.lorvotra.request.AppBeanCallback {

	void onLoaded(Object result, int state);
}
