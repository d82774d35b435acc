/*
 * Calls the two download starters, AdsUtils.openAds and downloadApp, once each in a case that must
 * be refused. The first call is made with Wi-Fi only stored (value 2) while the starting network
 * type is mobile. The second comes after the active network is removed and
 * ConnectChangeReceiver.update re-reads it. Both calls must run the runnable instead of
 * downloading; no task may reach the download manager, and the bean must stay in its initial
 * state.
 */
package com.lorvotra.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lorvotra.download.DownloadState;
import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.reciver.ConnectChangeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download starter the rows call: no network, or mobile data with Wi-Fi only, runs the toast instead. */
@RunWith(RobolectricTestRunner.class)
public class OpenAdsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts how many times the refusal runnable ran.
     */
    private int toasts;
    private final Runnable toast = new Runnable() {
        @Override
        public void run() {
            toasts++;
        }
    };

    @Test
    public void refusesWithoutAUsableNetwork() {
        MulitDownloadBean bean = new MulitDownloadBean();
        bean.fileName = "ringtone_sample.wav";
        context.getSharedPreferences(PrefsHelper.PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putInt(PrefKeys.NETWORK_SETTING.key, 2).commit();
        AdsUtils.openAds(context, bean, true, toast);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Copies the removed network into the receiver's stored type before the second call.
        ConnectChangeReceiver.update(context);
        AdsUtils.downloadApp(context, bean, true, toast);
        // One refusal from each starter.
        assertEquals(2, toasts);
        assertEquals(0, MulitDownloadManager.getInstance(context).getTaskCount());
        assertEquals(DownloadState.STATE_INIT, bean.getDownloadState());
    }
}
