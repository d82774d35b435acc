/*
 * Sends a request with two form parameters to a local stub server through the request queue, then
 * blocks on a latch until the parser callback reports back. A successful reply comes back with
 * code 0, after parse has run on a thread other than the main looper's. A 404, a refused
 * connection or no active network each come back as its own error constant, and parse is never
 * called for them. The stub server records each request, so the test can check the HTTP method and
 * the decoded parameters.
 */
package com.lorvotra.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lorvotra.StubServerRule;
import com.lorvotra.stubs.StubServer;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The response codes every handler tests: 0 is success; the failures that drive the error panels. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /**
     * Starts a stub server for each test; its url() is the host handed to each request.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Captures what the request hands back. parse notes its thread and prefixes the body;
     * onResponse stores the code and result, then releases the latch, so the test thread reads the
     * fields only after await returns.
     */
    static class Recorder implements ResponseParser {
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Stays null when parse is never called, which is how the failure cases prove that no
         * parsing happened.
         */
        Thread parseThread;
        /**
         * Starts at -1 so a recorder that never got a response is not mistaken for a success.
         */
        int code = -1;
        Object result;

        @Override
        public Object parse(String response) {
            parseThread = Thread.currentThread();
            return "parsed " + response;
        }

        @Override
        public void onResponse(int responseCode, Object result) {
            code = responseCode;
            this.result = result;
            done.countDown();
        }
    }

    /**
     * The data value holds a space and an ampersand, so the GET case shows them surviving URL
     * encoding. The request goes on the pooled lane (true), and the test fails if no response
     * arrives within 10 seconds.
     */
    private Recorder send(String host, String path, boolean post) throws InterruptedException {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("eventid", "7"));
        params.add(new BasicNameValuePair("data", "{\"k\":\"a b&c\"}"));
        Recorder recorder = new Recorder();
        RequestQueue.enqueue(new HttpRequest(context, host, path, params, recorder, post), true);
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        return recorder;
    }

    @Test
    public void replyIsParsedOnTheWorkerAndGivenWithCodeZero() throws Exception {
        Recorder post = send(stub.server.url(), "/statistics.htm", true);
        assertEquals(0, post.code);
        assertTrue(HttpRequest.isSuccess(post.code));
        assertEquals("parsed {\"code\":200,\"received\":1}", post.result);
        // Proves parse did not run on the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), post.parseThread);

        assertEquals(0, send(stub.server.url(), "/statistics.htm", false).code);
        // The stub lists requests in the order they arrived: the POST first, then the GET.
        List<StubServer.Request> got = stub.server.requests("/statistics.htm");
        assertEquals("POST", got.get(0).method);
        assertEquals("GET", got.get(1).method);
        // The value decodes back exactly, ampersand and space included.
        assertEquals("{\"k\":\"a b&c\"}", got.get(1).param("data", null));
    }

    @Test
    public void failuresGiveTheirCodesWithoutParsing() throws Exception {
        Recorder notFound = send(stub.server.url(), "/missing.htm", true);
        assertEquals(HttpRequest.SERVER_ERROR, notFound.code);
        assertFalse(HttpRequest.isSuccess(notFound.code));
        assertNull(notFound.parseThread);

        // Binding port 0 lets the OS pick a free port; closing it at once leaves a port nothing
        // listens on, so the connect is refused.
        ServerSocket socket = new ServerSocket(0);
        String closed = "http://127.0.0.1:" + socket.getLocalPort();
        socket.close();
        Recorder refused = send(closed, "/statistics.htm", true);
        assertEquals(HttpRequest.CONNECT_ERROR, refused.code);
        assertNull(refused.parseThread);

        // With no active network the request stops early with NO_NETWORK and no result.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Recorder offline = send(stub.server.url(), "/statistics.htm", true);
        assertEquals(HttpRequest.NO_NETWORK, offline.code);
        assertNull(offline.result);
    }
}
