package com.zenlanor.monetization.cyads.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class GooglePlayUtil {

    static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    /**
     * The redirect reached Google Play, which was opened.
     */
    public static final int REDIRECT_OK = 1;

    /**
     * The redirect chain ended on a page that is not Google Play.
     */
    public static final int REDIRECT_NOT_GOOGLEPLAY = 2;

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
     * page there and tells the callback, once.
     */
    public static void trackAdsUrl(Context context, WebView webView, String url,
            GooglePlayRedirectCallback callback) {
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
        public void onPageFinished(WebView view, String url) {
            if (!isGooglePlayUrl(url)) {
                finish(false, REDIRECT_NOT_GOOGLEPLAY);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (!isGooglePlayUrl(failingUrl)) {
                finish(false, REDIRECT_LOAD_ERROR);
            }
        }
    }
}
