/*
 * Reads and writes the shared preferences file directly to check the keys that other code reads.
 * NETWORK_SETTING and NETWORK_MODE read the same stored entry, so writing 2 under one reads back
 * as 2 under both, while DISPLAY_STATE stays separate. The host getters start on a loopback
 * address and then return whatever the api_host, host and window_host entries hold.
 */
package com.lorvotra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings the download, ad-bar and wallpaper screens read, and the host settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("LorvotraPrefsFile",
            Context.MODE_PRIVATE);

    /**
     * Reads the entry under the enum's key and falls back to the enum's default, taken as an int.
     */
    private int read(PrefKeys key) {
        return PrefsHelper.getInt(context, "LorvotraPrefsFile", key.key, key.defaultValue.intValue());
    }

    @Test
    public void wifiOnlyIsOneSettingUnderBothNamesAndOffByDefault() {
        // On fresh preferences none of the three reads 2, so the later 2s can only come from the
        // write.
        assertNotEquals(2, read(PrefKeys.NETWORK_SETTING));
        assertNotEquals(2, read(PrefKeys.NETWORK_MODE));
        assertNotEquals(2, read(PrefKeys.DISPLAY_STATE));

        prefs.edit().putInt(PrefKeys.NETWORK_SETTING.key, 2).commit();
        assertEquals(2, read(PrefKeys.NETWORK_SETTING));
        assertEquals(2, read(PrefKeys.NETWORK_MODE));
        // The write under NETWORK_SETTING leaves DISPLAY_STATE untouched.
        assertNotEquals(2, read(PrefKeys.DISPLAY_STATE));
    }

    @Test
    public void hostsDefaultToThisMachineAndFollowTheirSettings() {
        assertTrue(StorageUtils.getApiHost(context).startsWith("http://127.0.0.1:"));
        assertTrue(HostUtils.getHost(context).startsWith("http://127.0.0.1:"));

        // Three distinct ports, so each getter is shown to read its own key.
        prefs.edit().putString("api_host", "http://127.0.0.1:1").putString("host", "http://127.0.0.1:2")
                .putString("window_host", "http://127.0.0.1:3").commit();
        assertEquals("http://127.0.0.1:1", StorageUtils.getApiHost(context));
        assertEquals("http://127.0.0.1:2", HostUtils.getHost(context));
        assertEquals("http://127.0.0.1:3", StorageUtils.getWindowHost(context));
        // With the hosts set, the image prefix for an already absolute URL is empty.
        assertEquals("", StorageUtils.getImageUrlPrefix(context, "http://img/a.png"));
    }
}
