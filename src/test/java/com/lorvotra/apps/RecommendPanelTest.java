/*
 * Opens the app detail for position 201, type 2, against the application's shared stub server and
 * checks the RecommendPanel adapter behind its list: which rows load data before they have views,
 * how results from the ad SDK are merged into the recommended beans, and what each load error code
 * shows. openChess runs before each test and waits until the panel's detail has arrived.
 */
package com.lorvotra.apps;

import static com.lorvotra.apps.AppDetailTest.open;
import static com.lorvotra.apps.AppDetailTest.texts;
import static com.lorvotra.apps.AppDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.TestLorvotraApplication;
import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.stubs.StubServer;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The rules of the app detail rows: preloading rows off screen, merging the SDK's ads, load errors. */
@RunWith(RobolectricTestRunner.class)
public class RecommendPanelTest {

    StubServer stub;
    AppDetailRefactorActivity activity;
    ListView list;
    RecommendPanel panel;

    @Before
    public void openChess() throws Exception {
        stub = TestLorvotraApplication.stub;
        // Points the app's hosts at the stub before the activity opens, so its first requests
        // reach it.
        StubServerRule.pointHostsAt(RuntimeEnvironment.getApplication(), stub.url());
        activity = open(new Intent().putExtra("position", 201).putExtra("type", 2));
        list = (ListView) activity.findViewById(R.id.detail_list);
        // The list's adapter is the panel itself, so its result fields and holders can be polled
        // directly.
        panel = (RecommendPanel) list.getAdapter();
        waitFor(() -> panel.detail != null);
    }

    @Test
    public void rowsOffTheFirstScreenPreloadTheirDataAndShowItWhenScrolledTo() throws Exception {
        // the small screen shows the info row only; the other rows' data come without their views
        waitFor(() -> panel.appListResult != null && panel.adListResult != null
                && panel.beanListResult != null && panel.beanListResult.beans.get(0).isAdsApp());
        // No holder for the similar row exists yet, while comments were already fetched once.
        assertNull(panel.similarHolder);
        assertEquals(1, stub.requests("/json/comments").size());
        // Scrolling to row 3 and back to row 1 shows the preloaded data: comments are still
        // fetched only once.
        list.setSelection(3);
        waitFor(() -> texts(list).contains("You may also like|2 apps|Kart Race|Kart Cup|"));
        list.setSelection(1);
        waitFor(() -> texts(list).contains("5 ratings|ann: Great game"));
        assertEquals(1, stub.requests("/json/comments").size());
        assertEquals(3, stub.requests("/json/recommend").size());
    }

    /**
     * An app wall ad whose name is its package, with the given group and position.
     */
    static NativeAppWallAdsEntity ad(String pkg, String group, int position) {
        NativeAppWallAdsEntity ad = new NativeAppWallAdsEntity();
        ad.setPackageName(pkg);
        ad.setName(pkg);
        ad.setAdGroup(group);
        ad.setPosition(position);
        return ad;
    }

    @Test
    public void sdkAdsReplaceEarlierAdsAndTheSameAppAtTheirPositionsForTheAppsCategoryOnly() throws Exception {
        waitFor(() -> panel.beanListResult != null && panel.beanListResult.beans.get(0).isAdsApp());
        NativeAdsResultEntity result = new NativeAdsResultEntity();
        result.setAppWallAdsList(Arrays.asList(ad("com.example.game3", "0", 1), ad("com.example.cars", "Racing", 0),
                ad("com.example.far", "Puzzle", 99)));
        // The asserted order puts game3 at index 1, puts far, whose position 99 is past the list's
        // end, last, and leaves cars out; the loop writes (ad) after each ad title.
        panel.onAdsRequestSucceed(result);
        waitFor(() -> !panel.beanListResult.beans.get(0).isAdsApp());
        StringBuilder names = new StringBuilder();
        for (com.lorvotra.entity.AppBean bean : panel.beanListResult.beans) {
            names.append(bean.getTitle()).append(bean.isAdsApp() ? "(ad) " : " ");
        }
        assertEquals("Block Tower com.example.game3(ad) Kart Race Kart Cup com.example.far(ad) ", names.toString());
    }

    @Test
    public void loadErrorsShowTheirMessages() throws Exception {
        View message = activity.findViewById(R.id.detail_message);
        // Code 2 keeps the message hidden, 5 shows the SD card text and 1 the details error, after
        // which the list is not visible.
        new LoadErrorCallback(panel).onError(2);
        assertEquals(View.GONE, message.getVisibility());
        new LoadErrorCallback(panel).onError(5);
        assertEquals("SD card unavailable|", texts(message));
        new LoadErrorCallback(panel).onError(1);
        assertEquals("Could not load the app's details|", texts(message));
        assertTrue(list.getVisibility() != View.VISIBLE);
    }
}
