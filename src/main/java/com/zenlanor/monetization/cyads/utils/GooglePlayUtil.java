package com.zenlanor.monetization.cyads.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class GooglePlayUtil {

    static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    /**
     * The redirect reached Google Play, which was opened.
     */
    public static final int REDIRECT_OK = 1;

    /**
     * The ad has no url to follow.
     */
    public static final int REDIRECT_NO_URL = 2;

    /**
     * A page of the redirect chain failed to load.
     */
    public static final int REDIRECT_LOAD_ERROR = 3;

    public interface GooglePlayRedirectCallback {
        void onRedirectStatus(boolean result, int code);
    }

    public static boolean googlePlayIsInstalled(Context context) {
        return CommonUtils.isInstalled(context, GOOGLE_PLAY_PACKAGE);
    }

    /**
     * Follows the ad's click url in the web view until it reaches Google Play, opens the app's
     * page there and tells the callback, once. A chain that ends elsewhere is left to the
     * caller's timeout.
     */
    public static void trackAdsUrl(Context context, WebView webView, String url,
            GooglePlayRedirectCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onRedirectStatus(false, REDIRECT_NO_URL);
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new RedirectClient(context, callback));
        webView.loadUrl(url);
    }

    static boolean isGooglePlayUrl(String url) {
        return url != null && (url.startsWith("market://")
                || url.contains("play.google.com/store/apps/details"));
    }

    static final class RedirectClient extends WebViewClient {
        private final Context context;
        private final GooglePlayRedirectCallback callback;
        private boolean finished;

        RedirectClient(Context context, GooglePlayRedirectCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        private void finish(boolean result, int code) {
            if (!finished) {
                finished = true;
                callback.onRedirectStatus(result, code);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!isGooglePlayUrl(url)) {
                return false;
            }
            view.stopLoading();
            if (!finished) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?" + Uri.parse(url).getEncodedQuery()));
                intent.setPackage(GOOGLE_PLAY_PACKAGE);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            finish(true, REDIRECT_OK);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (!isGooglePlayUrl(failingUrl)) {
                finish(false, REDIRECT_LOAD_ERROR);
            }
        }
    }
}
