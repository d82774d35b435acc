/*
 * Sends one request and reports it to an HttpRequestListener. The parameters are URL-encoded into
 * a form. The server comes from the "ads_config" preferences, or the given domain when none is
 * stored. The form goes in a POST body or a GET query. On status 200 the body is read as UTF-8 and
 * passed to parse. action always runs last, once, even after an exception. The call blocks. On
 * Android's main thread the network call throws, which is caught, and action receives -1.
 */
package com.zenlanor.monetization.cyads.http;

import android.content.Context;

import com.zenlanor.monetization.cyads.utils.LogUtils;
import com.zenlanor.monetization.cyads.utils.SharePreferenceDataManager;
import com.zenlanor.monetization.cyads.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * One call to the ad server, made on the thread that calls run(): the parameters go as a form,
 * in the body of a POST or in the query of a GET.
 */
public class AdsHttpRequest implements Runnable {

    private static final String TAG = "AdsHttpRequest";

    /**
     * Milliseconds, applied to both connecting and reading.
     */
    private static final int TIMEOUT = 15000;

    private final Context mContext;
    private final String mDomain;
    private final String mUrl;
    private final List<BasicNameValuePair> mParams;
    private final HttpRequestListener mListener;
    private final boolean mPost;

    public AdsHttpRequest(Context context, String domain, String url, List<BasicNameValuePair> params,
            HttpRequestListener listener, boolean post) {
        mContext = context;
        mDomain = domain;
        mUrl = url;
        mParams = params;
        mListener = listener;
        mPost = post;
    }

    /**
     * Only 200 counts; other 2xx codes are treated as failures and their body is not read.
     */
    public static boolean isSuccess(int code) {
        return code == HttpURLConnection.HTTP_OK;
    }

    @Override
    public void run() {
        int code = -1;
        Object parsed = null;
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (BasicNameValuePair pair : mParams) {
                // Pairs (a, "x y") and (b, "1") become "a=x+y&b=1"; the first pair gets no leading
                // "&".
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            String server = SharePreferenceDataManager.getString(mContext, "ads_config",
                    SharePreferenceDataManager.ConfigXML.KEY_ADSSERVER.key, mDomain);
            // The query is appended only for a GET with a non-empty form; a POST leaves the
            // address bare.
            String address = server + mUrl + (mPost || form.length() == 0 ? "" : "?" + form);
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (mPost) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream os = connection.getOutputStream();
                os.write(form.toString().getBytes("UTF-8"));
                os.close();
            }
            // The request is actually made here. An exception after this point keeps the real
            // status in code but leaves parsed null.
            code = connection.getResponseCode();
            if (isSuccess(code)) {
                InputStream is = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                Utils.copyStream(is, body);
                is.close();
                parsed = mListener.parse(body.toString("UTF-8"));
            }
        } catch (Exception e) {
            LogUtils.LogE(TAG, mUrl + " : " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Outside the try, so a failure before any response gives action(-1, null).
        mListener.action(code, parsed);
    }
}
