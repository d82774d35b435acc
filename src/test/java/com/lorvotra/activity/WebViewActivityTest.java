/*
 * Checks the web page screen that the main menu opens. The URL in the intent extra is loaded, and
 * the WebViewClient switches between the loading view and the web view. When the screen's own URL
 * finishes, it loads a javascript call that carries device details. The client's callbacks are
 * called directly rather than by loading real pages.
 */
package com.lorvotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.lorvotra.R;
import com.lorvotra.request.DeviceInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's menu opens an in-app web page (WebViewActivity). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void pageShowsLoadingThenPageWithDeviceInfo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_web_page);
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        String url = intent.getStringExtra(WebViewActivity.EXTRA_URL);
        // The screen loads exactly the URL passed in EXTRA_URL.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(web.webView).getWebViewClient();

        // While a page is starting, the loading view shows and the web view is hidden.
        client.onPageStarted(web.webView, url, null);
        assertEquals(View.VISIBLE, web.loadingView.getVisibility());
        assertEquals(View.GONE, web.webView.getVisibility());

        // an outside page the user follows a link to is not handed the device details
        client.onPageFinished(web.webView, "http://example.com/news");
        // The last loaded URL has not changed, so no javascript call was made for the other page.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());

        client.onPageFinished(web.webView, url);
        assertEquals(View.GONE, web.loadingView.getVisibility());
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        // The expected call puts udid first and pixel_scale last, both read from
        // DeviceInfoHelper's info map, with 1.0 quoted among the middle arguments.
        String udid = DeviceInfoHelper.getInstance(web).getInfoMap().get("udid");
        String scale = DeviceInfoHelper.getInstance(web).getInfoMap().get("pixel_scale");
        String call = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:getAndroidInfo('" + udid + "','"));
        assertTrue(call, call.endsWith("','" + scale + "')"));
        assertTrue(call, call.contains("','1.0','"));
    }
}
