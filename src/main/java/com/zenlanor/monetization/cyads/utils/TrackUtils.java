/*
 * Both tracking paths are independent. On a show event, a non-empty impression url is requested on
 * the click/show worker thread. For either event, when both the script and the chosen function
 * name are present, a new web view on the main thread runs the script and then calls that
 * function.
 */
package com.zenlanor.monetization.cyads.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zenlanor.monetization.cyads.thread.ThreadManager;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Third-party tracking of an ad's impression (event 0) or click (event 1): the impression url is
 * fetched, and the ad's script runs in a web view with its impression or click function.
 */
public class TrackUtils {

    private static final String TAG = "TrackUtils";

    public static final int EVENT_SHOW = 0;

    public static final int EVENT_CLICK = 1;

    public static void trackUrl(final Context context, String url, final String impUrl, final String jsCode,
            String impFun, String clickFun, int ttype, int ctype, int event) {
        if (event == EVENT_SHOW && !TextUtils.isEmpty(impUrl)) {
            // Requests run off the main thread on one worker, so they are sent one at a time in
            // the order they were queued.
            ThreadManager.getInstance().executeClickShowRunnable(new Runnable() {
                @Override
                public void run() {
                    fetch(impUrl);
                }
            });
        }
        // The show event uses the impression function; every other event value uses the click
        // function.
        final String fun = event == EVENT_SHOW ? impFun : clickFun;
        if (!TextUtils.isEmpty(jsCode) && !TextUtils.isEmpty(fun)) {
            // WebView must be created on the main thread, so the work is posted to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WebView webView = new WebView(context);
                    webView.getSettings().setJavaScriptEnabled(true);
                    // Example: script "var a=1;" with function "imp" loads "<script>var
                    // a=1;\nimp();</script>".
                    webView.loadDataWithBaseURL(null, "<script>" + jsCode + "\n" + fun + "();</script>",
                            "text/html", "UTF-8", null);
                }
            });
        }
    }

    static void fetch(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            // getResponseCode sends the request and waits for the status; only the status is
            // logged, and the body is never read.
            LogUtils.LogV(TAG, address + " : " + connection.getResponseCode());
        } catch (Exception e) {
            // Failures are only logged, so a tracking error never reaches the caller.
            LogUtils.LogE(TAG, "" + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
