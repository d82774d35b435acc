package com.lorvotra;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.lorvotra.stubs.StubServer;

import org.junit.rules.ExternalResource;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The test app's stub server (started once by TestLorvotraApplication), emptied for a test, with every
 * host setting of the app pointed at it:
 * {@code @Rule public StubServerRule stub = new StubServerRule();} then {@code stub.server}, and
 * {@code stub.await(path, n)} to wait for the app's requests.
 */
public class StubServerRule extends ExternalResource {

    /** The prefs keys of the hosts (in "LorvotraPrefsFile"); each area adds its own. */
    public static final String[] HOST_KEYS = { "api_host", "window_host", "host", "image_host" };

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = TestLorvotraApplication.stub;
        server.received.clear();
        pointHostsAt(RuntimeEnvironment.getApplication(), server.url());
    }

    /**
     * Waits (up to 10 s, idling the main looper) until the server has received count requests on
     * path, and returns them.
     */
    public List<StubServer.Request> await(String path, int count) throws InterruptedException {
        for (int i = 0; i < 1000 && server.requests(path).size() < count; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return server.requests(path);
    }

    public static void pointHostsAt(Context context, String url) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LorvotraPrefsFile",
                Context.MODE_PRIVATE).edit();
        for (String key : HOST_KEYS) {
            editor.putString(key, url);
        }
        editor.commit();
    }
}
