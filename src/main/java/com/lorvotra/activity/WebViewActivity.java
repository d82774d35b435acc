package com.lorvotra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lorvotra.R;

/**
 * An in-app web page: loads the URL of extra "url", showing the loading view until the page is there.
 */
public class WebViewActivity extends Activity {

    public static final String EXTRA_URL = "url";

    View loadingView;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_webview);
        loadingView = findViewById(R.id.webview_loading);
        webView = (WebView) findViewById(R.id.webview);
        // the page's getAndroidInfo script is called through a javascript: URL
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewPageClient(this));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
