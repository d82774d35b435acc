/*
 * A Robolectric test that drives four helpers of this package through their public calls: the
 * installation id store, the signature builder, the properties singleton and the event log.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The com.appsflyer pieces as public calls. */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerPartsTest {

    @Test
    public void installationIdSignatureAndProperties() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String id = InstallationIdStore.getInstallationId(context);
        // The id has 36 characters, is written to AF_INSTALLATION in the files directory, and a
        // second call returns the same stored value.
        assertEquals(36, id.length());
        assertEquals(id, new String(Files.readAllBytes(new File(context.getFilesDir(), "AF_INSTALLATION").toPath())));
        assertEquals(id, InstallationIdStore.getInstallationId(context));

        Map<String, String> map = new HashMap<String, String>();
        map.put("appsflyerKey", "abcdefgXYZ");
        map.put("uid", "1234567-uid");
        map.put("af_timestamp", "1400000000123");
        // The signature is built from all three map entries and compared with a fixed 40-hex-digit
        // value.
        assertEquals("3628fb54fa1021b07a2600e302f4775b443a251b", HashUtil.buildSignature(map));

        SdkProperties properties = SdkProperties.getInstance();
        assertNull(properties.getReferrer(context));
        // The referrer comes from key "referrer" in the "appsflyer-data" preferences and is null
        // until that key is written.
        context.getSharedPreferences("appsflyer-data", 0).edit().putString("referrer", "utm_source=x").commit();
        assertEquals("utm_source=x", properties.getReferrer(context));
        properties.setProperty("debug", "TRUE");
        properties.setProperty("collect", "yes");
        // "TRUE" reads as true, "yes" reads as false even with a default of true, and an absent
        // key gives the default.
        assertTrue(properties.getBooleanProperty("debug", false));
        assertFalse(properties.getBooleanProperty("collect", true));
        assertTrue(properties.getBooleanProperty("absent", true));

        // The count is checked relative to its starting size because the singleton may already
        // hold events.
        int before = EventLog.getInstance().events.size();
        EventLog.getInstance().addEvent("start");
        assertEquals(before + 1, EventLog.getInstance().events.size());
    }
}
