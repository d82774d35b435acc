package com.lorvotra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvotra.activity.MainActivity;

/** Opens the main screen's tab that holds a fragment of the given class, as a tap on its title would. */
public final class MainTabs {

    private MainTabs() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T show(MainActivity main, Class<T> type) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) main.pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                main.pager.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                return (T) adapter.getItem(i);
            }
        }
        throw new AssertionError("no tab holds a " + type.getSimpleName());
    }
}
