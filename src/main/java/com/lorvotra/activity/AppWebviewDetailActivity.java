package com.lorvotra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorvotra.R;

/**
 * An app's or an ad's web page inside the app: loads the "url" extra in a WebView under the
 * "name" extra.
 */
public class AppWebviewDetailActivity extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_app_webview_detail);
		String name = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.webview_title)).setText(name != null ? name : "");
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			webView.loadUrl(url);
		}
	}
}
