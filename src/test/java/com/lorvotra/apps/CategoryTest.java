/*
 * Builds the full main activity, switches its pager to the category tab with a given page label
 * and taps the category grid or the Wi-Fi update list, checking the started intents, the
 * statistics click the stub server receives, the download manager's tasks and toasts. The h1000dp
 * qualifier gives a tall screen, so the grid and list lay out child views the tests tap by index.
 * The network setting and receiver state a test changes stay in effect for its later taps.
 */
package com.lorvotra.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.activity.AppGameCategoryDetailActivity;
import com.lorvotra.activity.MainActivity;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.AppBean;
import com.lorvotra.fragment.CategoryFragment;
import com.lorvotra.fragment.ListTabs;
import com.lorvotra.reciver.ConnectChangeReceiver;
import com.lorvotra.util.PrefKeys;
import com.lorvotra.util.PrefsHelper;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Opening a category and the Wi-Fi update list, through the categories tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CategoryTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by open and used afterwards for the started intent and as the download manager's
     * context.
     */
    MainActivity main;

    /** The list or grid of the categories tab with the given page label, once the tab's reply is shown. */
    AbsListView open(String pageLabel, int viewId) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) main.pager.getAdapter();
        CategoryFragment fragment = null;
        // Walks the pager items until a CategoryFragment's page_label argument matches, then shows
        // that page without smooth scrolling.
        for (int i = 0; fragment == null; i++) {
            if (tabs.getItem(i) instanceof CategoryFragment
                    && pageLabel.equals(tabs.getItem(i).getArguments().getString("page_label"))) {
                fragment = (CategoryFragment) tabs.getItem(i);
                main.pager.setCurrentItem(i, false);
            }
        }
        AbsListView view = null;
        // Polls up to 500 rounds, idling the main looper and sleeping 10 ms each, until the
        // fragment's view holds the list or grid with at least one child; after about five seconds
        // the view, or null, is returned as it is.
        for (int i = 0; i < 500 && (view == null || view.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            view = fragment.getView() == null ? null : (AbsListView) fragment.getView().findViewById(viewId);
            Thread.sleep(10);
        }
        return view;
    }

    @Test
    public void tapOnACategoryOpensItsDetail() throws Exception {
        AbsListView grid = open("app_categories", R.id.category_grid);
        // The app categories reply gives three categories; tapping the first passes main type 1,
        // type 11, its name and the tab's label.
        assertEquals(3, grid.getAdapter().getCount());
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AppGameCategoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("app_category_mtypecode", 0));
        assertEquals(11, intent.getIntExtra("app_category_typecode", 0));
        assertEquals("Tools", intent.getStringExtra("app_category_mtypename"));
        assertEquals("app_categories", intent.getStringExtra("page_label"));
        // The click reaches the statistics server as JSON in the data param; page p45 belongs to
        // the app categories tab and position is the tapped index 0.
        JSONObject click = new JSONObject(stub.await("/statistics.htm", 1).get(0).param("data", "{}"));
        assertEquals("p45", click.getString("page"));
        assertEquals("0", click.getString("position"));

        // The detail built from the same intent titles itself with the category name and sends
        // type code 11 as the t parameter of its list request.
        AppGameCategoryDetailActivity detail = Robolectric.buildActivity(AppGameCategoryDetailActivity.class, intent)
                .setup().get();
        assertEquals("Tools", detail.getTitle().toString());
        final ListView apps = (ListView) detail.findViewById(R.id.list_view);
        ListTabs.waitFor(() -> apps.getAdapter().getCount() > 1);
        assertEquals("11", stub.server.requests("/json/apps").get(0).param("t", null));
        // Row 0 is the first app of that category.
        AppBean first = (AppBean) apps.getAdapter().getItem(0);
        assertEquals("Sample Notes", first.getTitle());
        assertEquals(11, first.getTypeCode());
    }

    @Test
    public void gameCategoriesOpenUnderTheirOwnLabel() throws Exception {
        // The same fragment under the game categories label gives type 21 for its first category
        // and reports page p59.
        AbsListView grid = open("game_categories", R.id.category_grid);
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(21, intent.getIntExtra("app_category_typecode", 0));
        assertEquals("game_categories", intent.getStringExtra("page_label"));
        JSONObject click = new JSONObject(stub.await("/statistics.htm", 1).get(0).param("data", "{}"));
        assertEquals("p59", click.getString("page"));
    }

    @Test
    public void confirmPopupStartsTheDownloadAndTheListDropsTheApp() throws Exception {
        ListView list = (ListView) open("app_categories", R.id.category_update_list);
        assertEquals(2, list.getCount());
        // Tapping an update list row shows a confirmation popup rather than downloading.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        popup.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        // Declining queues no task.
        assertEquals(0, MulitDownloadManager.getInstance(main).getTaskCount());

        // Taken before confirming, because the confirmed app leaves the list and index 0 then
        // holds the next one.
        AppBean bean = (AppBean) list.getAdapter().getItem(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bean, MulitDownloadManager.getInstance(main).findTask(bean));
        // Confirming queues this bean, sets its stat path, drops it so only Tuner remains, and
        // sends one request for the stub's apk.
        assertEquals("Apps_Featured,Wi-Fi_UpdateList,,,,Apps_Featured", bean.getStatPath());
        assertEquals(1, list.getCount());
        assertEquals("Tuner", ((AppBean) list.getAdapter().getItem(0)).getTitle());
        assertEquals(1, stub.await("/download/com.lorvotra.sample.apk", 1).size());
    }

    @Test
    public void refusedOfflineAndOnMobileDataWhenSetToWiFiOnly() throws Exception {
        ListView list = (ListView) open("app_categories", R.id.category_update_list);
        Context context = main.getApplicationContext();
        // With setting 2 pushed to the receiver the popup still appears, but confirming it only
        // shows the connect toast.
        context.getSharedPreferences(PrefsHelper.PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putInt(PrefKeys.NETWORK_SETTING.key, 2).commit();
        ConnectChangeReceiver.update(context);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.connect_to_internet), ShadowToast.getTextOfLatestToast());

        ShadowAlertDialog.reset();
        ShadowToast.reset();
        // After both shadows are reset, with no active network the tap is refused before any
        // popup, showing the same toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ConnectChangeReceiver.update(context);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(context.getString(R.string.connect_to_internet), ShadowToast.getTextOfLatestToast());
        // Neither refusal queued a task, removed the app or requested the apk.
        assertEquals(0, MulitDownloadManager.getInstance(main).getTaskCount());
        assertEquals(2, list.getCount());
        assertTrue(stub.server.requests("/download/com.lorvotra.sample.apk").isEmpty());
    }
}
