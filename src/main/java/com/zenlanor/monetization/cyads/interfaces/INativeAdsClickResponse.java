package com.zenlanor.monetization.cyads.interfaces;

import com.zenlanor.monetization.cyads.entity.NativeCommonAdsEntity;

/**
 * The app's side of a native ad click; CyAds calls the method that matches the ad's ctype.
 */
public interface INativeAdsClickResponse {

    /**
     * ctype 1: open the app's own detail page.
     */
    public void toDetailPage(NativeCommonAdsEntity entity);

    /**
     * ctype 2: the redirect to Google Play starts; cancelable stops it.
     */
    public void toGooglePlayBefore(NativeCommonAdsEntity entity, ICancelable cancelable);

    /**
     * ctype 2: the redirect ended; code 0 means it timed out.
     */
    public void toGooglePlayResult(NativeCommonAdsEntity entity, boolean success, int code);

    /**
     * ctype 3: open the url in the app's own web page.
     */
    public void toInnerWebView(NativeCommonAdsEntity entity);

    /**
     * ctype 4: the SDK has opened the url in the browser.
     */
    public void toOuterWebView(NativeCommonAdsEntity entity);
}
