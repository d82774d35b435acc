/*
 * Drives page loading in the web view activity. While a page loads, the loading view is shown and
 * the web view hidden; this is reversed when the page finishes. After a page from the app's own
 * host finishes, five device details from DeviceInfoHelper are passed into the page via a
 * javascript: URL. Every navigation stays inside this WebView.
 */
package com.lorvotra.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvotra.request.DeviceInfoHelper;
import com.lorvotra.util.HostUtils;

final class WebViewPageClient extends WebViewClient {
    
    private final WebViewActivity activity;
    
    WebViewPageClient(WebViewActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The web view stays hidden until onPageFinished swaps the two views back.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.webView.requestFocus();
        // Only the site's own pages are handed the device details
        if (!TextUtils.equals(Uri.parse(url).getAuthority(),
                Uri.parse(HostUtils.getHost(activity)).getAuthority())) {
            // Authorities are compared as host plus port, so the same host on a different port
            // also returns here without passing details.
            return;
        }
        // Each value is looked up by key in the info map; a missing key yields null, which
        // StringBuilder writes as the text "null".
        String udid = DeviceInfoHelper.getInstance(activity).getInfoMap().get("udid");
        String mac = DeviceInfoHelper.getInstance(activity).getInfoMap().get("mac_addr");
        String versionName = DeviceInfoHelper.getInstance(activity).getInfoMap().get("versionName");
        String screenSize = DeviceInfoHelper.getInstance(activity).getInfoMap().get("scree_size");
        String pixelScale = DeviceInfoHelper.getInstance(activity).getInfoMap().get("pixel_scale");

        // Hand the device details to the page's getAndroidInfo script function
        StringBuilder sb = new StringBuilder();
        // Each argument is wrapped in single quotes, producing a call of the form
        // getAndroidInfo('a','b','c','d','e').
        sb.append("javascript:getAndroidInfo(").append("'").append(udid).append("'").append(",")
                .append("'").append(mac).append("'").append(",").append("'").append(versionName)
                .append("'").append(",").append("'").append(screenSize).append("'").append(",")
                .append("'").append(pixelScale).append("'").append(")");

        // Loading a javascript: URL runs the call in the page that just finished.
        activity.webView.loadUrl(sb.toString());
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here keeps every link in this WebView instead of
        // passing it to another app.
        view.loadUrl(url);
        return true;
    }
}
