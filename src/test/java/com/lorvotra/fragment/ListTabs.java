package com.lorvotra.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorvotra.MainTabs;
import com.lorvotra.R;
import com.lorvotra.TestLorvotraApplication;
import com.lorvotra.activity.MainActivity;
import com.lorvotra.entity.AppBean;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** Opens the list screens as the app shows them, and waits for their work. */
public final class ListTabs {

    /** The main screen showing its first tab of the class, started once loaded (the ad config first). */
    public static <T extends Fragment> T open(Class<T> type) throws Exception {
        TestLorvotraApplication.drainAds();
        return MainTabs.show(Robolectric.buildActivity(MainActivity.class).setup().get(), type);
    }

    /** The fragment, with newInstance's arguments, alone on a screen. */
    public static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** The list's or grid's row views after a layout, as shown. */
    public static View row(AdapterView<?> list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list's rows (or the grid's cells) and apps, for the row tests of other packages. */
    public static AdapterView<?> rowsOf(Fragment f) {
        return (AdapterView<?>) (f instanceof AppListFragment ? ((AppListFragment) f).listView
                : f.getView() instanceof AdapterView ? f.getView() : f.getView().findViewById(R.id.grid_view));
    }

    @SuppressWarnings("unchecked")
    public static List<AppBean> appsOf(Fragment f) {
        return f instanceof AppListFragment ? ((AppListFragment) f).appList : ((AppGridFragment) f).appList;
    }
}
