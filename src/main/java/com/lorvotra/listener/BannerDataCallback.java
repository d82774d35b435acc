/*
 * Gets a page's banners, a List of PromoItem, through LayoutDataCallback's onResult.
 */
package com.lorvotra.listener;

public interface BannerDataCallback extends LayoutDataCallback {

	void onResult(Object data, int state);
}
