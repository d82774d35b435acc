/*
 * Drives ConnectChangeReceiver through connectivity broadcasts and reads back its static network
 * type after each one. Each step swaps the shadowed active network, sends the connectivity action
 * and runs the main looper, so onReceive has finished before getNetworkType is read. A connected
 * Wi-Fi or mobile network gives its own type; a disconnected network, or no network at all, gives
 * -1.
 */
package com.lorvotra.reciver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network type the Wi-Fi-only checks read: set at start, then kept by the manifest receiver. */
@RunWith(RobolectricTestRunner.class)
public class ConnectChangeReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private int afterChangeTo(NetworkInfo info) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivery of the broadcast is queued on the main looper; without idle the old value would
        // still be read.
        shadowOf(Looper.getMainLooper()).idle();
        return ConnectChangeReceiver.getNetworkType();
    }

    @Test
    public void networkTypeFollowsTheConnectivityState() {
        // This read comes before any broadcast in the test, so it shows the value set at startup.
        assertEquals(ConnectivityManager.TYPE_MOBILE, ConnectChangeReceiver.getNetworkType());
        assertEquals(ConnectivityManager.TYPE_WIFI, afterChangeTo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED)));
        // A disconnected network counts as none, even though its type is mobile.
        assertEquals(-1, afterChangeTo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED)));
        assertEquals(ConnectivityManager.TYPE_MOBILE, afterChangeTo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED)));
        // A null active network also gives -1.
        assertEquals(-1, afterChangeTo(null));
    }
}
