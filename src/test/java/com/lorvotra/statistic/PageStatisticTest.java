/*
 * Takes the main activity through setup and pause, then waits on the stub server for one
 * statistics request. The test checks its eventid and parses its data parameter as JSON, expecting
 * page "main" and a non-negative duration carried as a string.
 */
package com.lorvotra.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvotra.StubServerRule;
import com.lorvotra.activity.MainActivity;
import com.lorvotra.stubs.StubServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A screen shown and left sends its dwell-time record to the statistics server. */
@RunWith(RobolectricTestRunner.class)
public class PageStatisticTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void mainScreenShownAndLeftSendsItsDwellRecord() throws Exception {
        // Clears the static page before the activity starts, so the test does not depend on
        // anything an earlier test left there.
        PageStatistic.page = null;
        Robolectric.buildActivity(MainActivity.class).setup().pause();

        List<StubServer.Request> sent = stub.await("/statistics.htm", 1);
        assertEquals(1, sent.size());
        assertEquals("1000102", sent.get(0).param("eventid", null));
        // Falls back to "{}" so a missing parameter fails on getString rather than on a null.
        JSONObject record = new JSONObject(sent.get(0).param("data", "{}"));
        assertEquals("main", record.getString("page"));
        assertTrue(Long.parseLong(record.getString("duration")) >= 0);
    }
}
