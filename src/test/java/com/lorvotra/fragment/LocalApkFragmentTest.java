/*
 * Places two .apk files and one text file in the external Download directory, opens the local APK
 * tab of the main screen, and waits for its adapter to list them. Only the .apk files are
 * expected, and the one that cannot be parsed comes first with parseFailed set. In the dialog that
 * a tap opens, the negative button deletes the broken file and drops its row. The positive button
 * on the remaining APK starts an ACTION_VIEW intent of the package-archive type and leaves the
 * file in place.
 */
package com.lorvotra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.lorvotra.MainTabs;
import com.lorvotra.R;
import com.lorvotra.activity.MainActivity;
import com.lorvotra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** The local APK manager tab lists the APKs on storage; a tap opens the dialog that installs or deletes. */
@RunWith(RobolectricTestRunner.class)
public class LocalApkFragmentTest {

    @Test
    public void listsApksAndInstallsOrDeletesTheTappedOne() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File sample = new File(dir, "sample.apk");
        // A real APK is copied from the stub data so that its package name and version can be
        // parsed.
        Files.copy(StubServer.dataFile("downloads/com.lorvotra.sample.apk").toPath(), sample.toPath());
        File broken = new File(dir, "Broken.apk");
        // Three bytes do not make a valid archive. The notes.txt written next checks that files
        // with other extensions are not listed.
        Files.write(broken.toPath(), new byte[] {1, 2, 3});
        Files.write(new File(dir, "notes.txt").toPath(), new byte[] {1});

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalApkFragment fragment = MainTabs.show(main, LocalApkFragment.class);
        ListView list = (ListView) main.findViewById(R.id.local_apk_list);
        // Polls for up to about five seconds, idling the main looper, until both APKs are listed.
        for (int i = 0; i < 500 && list.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, list.getAdapter().getCount());
        // The broken file is listed first, and its label is its file name.
        assertEquals("Broken.apk", fragment.apks.get(0).labelName);
        assertTrue(fragment.apks.get(0).parseFailed);

        shadowOf(list).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Broken.apk", shadowOf(dialog).getTitle().toString());
        // The negative button deletes the file and removes its row from the list.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(broken.exists());
        assertEquals(1, list.getAdapter().getCount());
        // The remaining row is the parsed APK, with package name com.lorvotra.sample and version
        // 1.2.
        assertEquals("com.lorvotra.sample 1.2", fragment.apks.get(0).packageName + " " + fragment.apks.get(0).versionName);

        shadowOf(list).performItemClick(0);
        // After a second tap on the same row, the positive button of the dialog held above starts
        // the install.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Starting the install does not remove the file.
        assertTrue(sample.exists());
    }
}
