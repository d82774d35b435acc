/*
 * Feeds hand-written JSON to each entity parser and asserts what it keeps. The promo icon URL is
 * built from the stored image host. The switch-site list drops incomplete and non-object entries,
 * while the funny-pic list keeps every array element. Recommend results are read only for code
 * 200, and the app-list parse gives null items when listAll or the whole body is missing. Parsers
 * that need a context get the Robolectric application.
 */
package com.lorvotra.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvotra.util.PrefsHelper;
import com.lorvotra.util.StorageUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The entity parsers as public calls, with the cases their formats allow. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void promoIconUrlIsImageHostPathAndSize() throws Exception {
        // The image host goes into the shared preferences file that the parser is expected to
        // read, and commit makes sure it is stored before the item is built.
        context.getSharedPreferences(PrefsHelper.PREFS_FILE, 0).edit()
                .putString(StorageUtils.KEY_IMAGE_HOST, "http://127.0.0.1:9").commit();
        PromoItem item = new PromoItem(context, new JSONObject(
                "{\"id\":\"5\",\"iconpath\":\"/img/a/\",\"dicDkey\":7,\"qdname\":\"q\",\"params\":\"p=1\"}"));
        // A relative iconpath "/img/a/" is appended to the host and then "330_90.jpg" is added. An
        // iconpath that begins with http is used without the host, as the next case shows.
        assertEquals("http://127.0.0.1:9/img/a/330_90.jpg", item.getIconUrl());
        assertEquals(7, item.getDicDkey());
        assertEquals("p=1", item.getParams());
        assertEquals("http://cdn/x/330_90.jpg",
                new PromoItem(context, new JSONObject("{\"iconpath\":\"http://cdn/x/\"}")).getIconUrl());
    }

    @Test
    public void switchSitesKeepOnlyCompleteSites() throws Exception {
        SwitchSiteBean bean = new SwitchSiteBean(new JSONObject("{\"switchSiteList\":["
                + "{\"id\":\"1\",\"icon\":\"i.png\",\"name\":\"Site\",\"url\":\"http://s\"},"
                + "{\"id\":\"2\",\"icon\":\"i.png\",\"name\":\"No url\"}, 7]}"));
        // Entry 2 has no url and 7 is not an object, so only entry 1 is kept.
        assertEquals(1, bean.switchSites.size());
        assertEquals("http://s", bean.switchSites.get(0).getUrl());
        // A missing switchSiteList key gives an empty list rather than null.
        assertTrue(new SwitchSiteBean(new JSONObject("{}")).switchSites.isEmpty());
    }

    @Test
    public void funnypicsKeepEveryElement() throws Exception {
        // The bare number 2 counts as an element too. A data value that is an object rather than
        // an array gives an empty list.
        assertEquals(2, new FunnypicList(new JSONObject("{\"data\":[{\"id\":1}, 2]}")).funnypics.size());
        assertTrue(new FunnypicList(new JSONObject("{\"data\":{}}")).funnypics.isEmpty());
    }

    @Test
    public void recommendResultReadsItemsOnlyForCode200() throws Exception {
        String list = "\"data\":{\"listAll\":[{\"id\":1},{\"id\":2}]}";
        assertEquals(2, new RecommendResult(context, new JSONObject("{\"code\":200," + list + "}")).items.size());
        // Code 500 ignores a present listAll. The next two lines show that a missing data key or a
        // missing listAll also gives an empty list.
        assertTrue(new RecommendResult(context, new JSONObject("{\"code\":500," + list + "}")).items.isEmpty());
        assertTrue(new RecommendResult(context, new JSONObject("{\"code\":200}")).items.isEmpty());
        assertTrue(new RecommendResult(context, new JSONObject("{\"code\":200,\"data\":{}}")).items.isEmpty());
    }

    @Test
    public void appListResultParsesFlagItemsAndStopsAtMissingKeys() {
        AppListResult result = AppListResult.parse(context,
                "{\"code\":200,\"data\":{\"flag\":3,\"listAll\":[{\"id\":1},{\"id\":2}]}}", "sea");
        assertEquals(2, result.getItems().size());
        assertEquals(3, result.getFlag());
        assertEquals("sea", result.getKeyword());
        // The flag is read even without listAll, but items are then null rather than empty, unlike
        // RecommendResult.
        AppListResult noList = AppListResult.parse(context, "{\"code\":200,\"data\":{\"flag\":1}}", "k");
        assertEquals(1, noList.getFlag());
        assertNull(noList.getItems());
        // An empty input string still returns a result object, with null items.
        assertNull(AppListResult.parse(context, "", "k").getItems());
    }
}
