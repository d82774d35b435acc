/*
 * A Robolectric test that launches MainActivity with its hosts pointed at the local stub server.
 * It checks that the pager has an adapter and that the fragment container exists, prints the
 * visible texts, and saves a PNG of the window to target/main-screen.png.
 */
package com.lorvotra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotra.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The launcher activity starts and shows the main screen; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Before each test, the rule clears the stub's recorded requests and points every host
     * preference at the stub, so startup requests stay local.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void launcherShowsMainScreen() throws Exception {
        // setup runs the activity through create, start and resume, so its views exist and are
        // laid out.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_pager);
        assertNotNull(pager.getAdapter());
        assertNotNull(activity.findViewById(R.id.main_fragment_container));
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Main screen shows:" + texts);
        View root = activity.getWindow().getDecorView();
        // Native graphics mode lets draw render real pixels into this bitmap at the laid-out
        // window size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File shot = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + shot.getAbsolutePath());
        // A non-empty file shows that the PNG was written.
        assertTrue(shot.length() > 0);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with non-empty text are recorded; buttons count too, since Button extends
        // TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        // Children are visited depth-first in child order, so texts print in layout-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
