/*
 * Sends a like or unlike for a video subject to the social praise endpoint. It builds form
 * parameters from the user's identity, the target tid and site, and the user's picture and name.
 * It then runs an HTTP request with a response listener that receives this runnable.
 */
package com.lorvotra.fragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.lorvotra.http.HttpRequestTask;
import com.lorvotra.util.HostUtils;

final class PraiseRequestRunnable implements Runnable {
    final VideoSubjectAdapter host;
    final String uid;
    final String uidSecret;
    final String serviceId;
    final String tid;
    final String site;
    final String upic;
    final String uname;
    /**
     * Picks the option parameter: true sends del and false sends add.
     */
    final boolean isDelete;

    PraiseRequestRunnable(VideoSubjectAdapter host, String uid, String uidSecret, String serviceId, String tid,
            String site, String upic, String uname, boolean isDelete) {
        this.host = host;
        this.uid = uid;
        this.uidSecret = uidSecret;
        this.tid = tid;
        this.site = site;
        this.serviceId = serviceId;
        this.upic = upic;
        this.uname = uname;
        this.isDelete = isDelete;
    }

    @Override
    public final void run() {
        // Raw list; every element added is a name-value pair.
        List mParams = new ArrayList<BasicNameValuePair>();
        // String.valueOf returns a String unchanged, except that null becomes the text "null".
        mParams.add(new BasicNameValuePair("uid", String.valueOf(uid)));
        mParams.add(new BasicNameValuePair("uidsecret", uidSecret));
        // The appid value is the same for every request.
        mParams.add(new BasicNameValuePair("appid", "market"));
        mParams.add(new BasicNameValuePair("serviceid", serviceId));
        mParams.add(new BasicNameValuePair("tid", tid));
        mParams.add(new BasicNameValuePair("site", site));
        mParams.add(new BasicNameValuePair("upic", upic));
        mParams.add(new BasicNameValuePair("uname", uname));

        if (isDelete) {
            mParams.add(new BasicNameValuePair("option", "del"));
        } else {
            mParams.add(new BasicNameValuePair("option", "add"));
        }

        // Uses the application context for both the request and the host lookup, and calls run()
        // directly, so it executes on whichever thread runs this runnable.
        new HttpRequestTask(host.getContext().getApplicationContext(),
                HostUtils.getHost(host.getContext().getApplicationContext()), "/social/doPraise.htm", mParams,
                new PraiseResponseListener(this), true, true).run();
    }

}
