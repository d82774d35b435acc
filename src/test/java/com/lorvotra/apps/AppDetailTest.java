/*
 * Drives the app detail screen against the stub server that TestLorvotraApplication started.
 * Before each test it drops the image loader singleton and points the hosts at that server.
 * Helpers wait on the main looper, open the screen from extras, and flatten the visible text views
 * into one string with a bar after each text; the tests match on that string and tap views by
 * their text. The tests cover a full detail page with comments, similar apps and an ad tile, an ad
 * tile that opens an in-app page and a link in the description, and the no-data and failed ad app
 * cases reported to the ad SDK.
 */
package com.lorvotra.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.TestLorvotraApplication;
import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.activity.AppWebviewDetailActivity;
import com.lorvotra.cache.disk.ImageLoader;
import com.lorvotra.stubs.AdsRoutes;
import com.lorvotra.stubs.StubServer;
import com.zenlanor.monetization.cyads.CyAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** The app detail screen (and the pages of its ads) as list rows and ad taps open it, on the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class AppDetailTest {

    /**
     * The application's stub server; each test reads the requests it recorded.
     */
    StubServer stub;
    AppDetailRefactorActivity activity;

    @Before
    public void pointHosts() throws Exception {
        // the image loader is a singleton: a fresh one for this test's app and its cache folder
        java.lang.reflect.Field loader = ImageLoader.class.getDeclaredField("instance");
        loader.setAccessible(true);
        loader.set(null, null);
        // Reuses the application's stub server rather than a per-test rule, and points the hosts
        // at it again for this application.
        stub = TestLorvotraApplication.stub;
        StubServerRule.pointHostsAt(RuntimeEnvironment.getApplication(), stub.url());
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls at most 500 times, idling the main looper and sleeping 10 ms between checks. A
        // final idle and assert fail the test if the condition still does not hold.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.call());
    }

    public static AppDetailRefactorActivity open(Intent extras) {
        // The given extras, such as position and type, are copied onto an explicit intent for the
        // detail screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailRefactorActivity.class)
                .putExtras(extras);
        return Robolectric.buildActivity(AppDetailRefactorActivity.class, intent).setup().get();
    }

    /** The texts the screen shows, each followed by "|". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // Hidden views are skipped together with all their children. A visible TextView adds its
        // text, then its children are walked depth first, so a visible title Space Run over a
        // visible Puzzle label gives "Space Run|Puzzle|".
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                sb.append(((TextView) view).getText()).append('|');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    String shown() {
        return texts(activity.findViewById(R.id.main_fragment_container));
    }

    /** The view showing the text, tapped. */
    public static void tap(View root, String text) {
        // Taps the first touchable view whose flattened texts start with the text and a bar, so
        // "Block" will not match a tile that starts "Block Tower|". The view need not be a
        // TextView itself, which lets a whole tile be tapped by its title.
        for (View v : root.getTouchables()) {
            if (texts(v).startsWith(text + "|")) {
                v.performClick();
                return;
            }
        }
        // A missing text fails the test instead of silently doing nothing.
        throw new AssertionError("no " + text);
    }

    @Test
    public void detailShowsInfoRatingsCommentsSimilarAppsWithAdsAndATileOpensTheNextApp() throws Exception {
        // The screen counts as ready once both tile sections show their app counts.
        activity = open(new Intent().putExtra("position", 201).putExtra("type", 2));
        waitFor(() -> shown().contains("Similar apps|5 apps|") && shown().contains("You may also like|2 apps|"));
        String shown = shown();
        assertTrue(shown, shown.startsWith("Space Run|Puzzle|3.6|Version 1.2|12.4M|10,000+ downloads|"));
        assertTrue(shown, shown.contains("|3.6|5 ratings|ann: Great game\nbob: Good but slow\ncid: Love it|All 5 comments|"));
        // the SDK's game ad at its position 0, then the same category first
        assertTrue(shown, shown.contains("5 apps|Block Puzzle|Ad|Word Hunt|Kart Cup|Block Tower|Kart Race|"));
        assertTrue(shown, shown.contains("2 apps|Kart Race|Kart Cup|"));
        // the ad's icon through the image loader
        final ImageView icon = (ImageView) ((ViewGroup) activity.findViewById(R.id.similar_left)).getChildAt(0)
                .findViewById(R.id.tile_icon);
        // The ad's icon becomes a BitmapDrawable only after the image loader has fetched and
        // decoded it.
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);

        // all comments, page after page
        activity.findViewById(R.id.reviews_more).performClick();
        waitFor(() -> shown().contains("eve · 3★ · 2024-05-06\nFine|"));
        assertTrue(shown(), shown().startsWith("Space Run · 3.6|ann · 5★ · 2024-05-02\nGreat game|"));
        // Splitting on the star leaves one more piece than there are stars, so five stars means
        // five listed comments.
        assertEquals(5, shown().split("★").length - 1);
        // Four comment requests with pages 1, 1, 2 and 3 in that order: the first page is
        // requested twice.
        waitFor(() -> stub.requests("/json/comments").size() == 4);
        StringBuilder pages = new StringBuilder();
        for (StubServer.Request r : stub.requests("/json/comments")) {
            pages.append(r.params.get("page"));
        }
        assertEquals("1123", pages.toString());
        waitFor(() -> shown().endsWith("\nFine|No more|"));
        // Back leaves the comments page and returns to the detail page with its tile sections.
        activity.onBackPressed();
        waitFor(() -> shown().contains("Similar apps|5 apps|"));

        // Tapping a tile by its title opens that app's detail on the fragment back stack, which
        // then holds exactly one entry.
        tap((View) activity.findViewById(R.id.similar_left).getParent(), "Block Tower");
        waitFor(() -> shown().startsWith("Block Tower|") && shown().contains("This app has been appealed"));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // the appeal notice: the user uses the app anyway
        activity.findViewById(R.id.detail_appeal).performClick();
        // Tapping the appeal notice sends one save request with appId 202 and hides the notice.
        waitFor(() -> stub.requests("/android/saveAppealUseInfo.htm").size() == 1);
        assertEquals("202", stub.requests("/android/saveAppealUseInfo.htm").get(0).params.get("appId"));
        assertEquals(View.GONE, activity.findViewById(R.id.detail_appeal).getVisibility());
    }

    @Test
    public void adTileOfCtype3OpensItsPageInTheAppAndALinkInTheTextOpensTheBrowser() throws Exception {
        // For this position, the Recipe Box ad tile opens AppWebviewDetailActivity on a landing
        // URL carrying cId c-103, as the asserts below check.
        activity = open(new Intent().putExtra("position", 103).putExtra("type", 1));
        waitFor(() -> shown().contains("Recipe Box|"));
        tap((View) activity.findViewById(R.id.similar_left).getParent(), "Recipe Box");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebviewDetailActivity.class.getName(), page.getComponent().getClassName());
        AppWebviewDetailActivity web = Robolectric.buildActivity(AppWebviewDetailActivity.class, page).setup().get();
        assertEquals(stub.url() + "/ads/land?cId=c-103", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Recipe Box", ((TextView) web.findViewById(R.id.webview_title)).getText().toString());

        // The description holds exactly one LinkSpan; calling its onClick directly must start an
        // ACTION_VIEW intent for the link's URL.
        TextView desc = (TextView) activity.findViewById(R.id.detail_desc);
        LinkSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), LinkSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(desc);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/planner-help", browser.getDataString());
    }

    @Test
    public void anUnknownAppShowsNoDataAndAnAdAppThatFailsIsReportedToTheAdSdk() throws Exception {
        // An unknown position ends in the No data text.
        activity = open(new Intent().putExtra("position", 999).putExtra("type", 1));
        waitFor(() -> shown().contains("No data|"));

        // Clears the recorded requests and points the app's hosts at port 1 on the loopback
        // address, so loading the ad app's details fails as the next wait expects.
        stub.received.clear();
        StubServerRule.pointHostsAt(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1");
        activity = open(new Intent().putExtra("_pname", "com.example.gone").putExtra("type", 1)
                .putExtra("isAdsApp", true).putExtra("ads_clickId", "ck-9").putExtra("ads_cid", "c-9"));
        waitFor(() -> shown().contains("Could not load the app's details|"));
        // Drains the SDK's worker threads, signals an app restart, then drains again, so the
        // queued click error report has been sent before the stub's requests are read.
        TestLorvotraApplication.drainAds();
        CyAds.getInstance().appRestarted(true);
        TestLorvotraApplication.drainAds();
        // AdsRoutes.decode turns the recorded request into JSON; the first entry of its data array
        // must carry the clickId and cId from the intent extras.
        String report = AdsRoutes.decode(stub.requests("/ads/error/click").get(0)).getJSONArray("data")
                .getJSONObject(0).toString();
        assertTrue(report, report.contains("\"clickId\":\"ck-9\"") && report.contains("\"cId\":\"c-9\""));
    }
}
