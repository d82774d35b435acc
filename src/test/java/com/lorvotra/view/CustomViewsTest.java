/*
 * Runs the app's custom views inside the screens that show them, against the stub server and with
 * native graphics, so drawing produces real pixels. Each test reaches a screen through the main
 * activity or an intent, then waits with waitFor, which alternates short real sleeps with
 * advancing the paused main looper. The tests then measure views, drag with synthetic touch
 * events, or draw views into bitmaps and compare pixels. Covered are the shrinking top-list title,
 * the wallpaper thumbnail's size, dragging and paging in the wallpaper detail and its indicator,
 * the download list's overscroll spring, a download row's moving shine and the rating bar's
 * progress layer bounds.
 */
package com.lorvotra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvotra.MainTabs;
import com.lorvotra.R;
import com.lorvotra.StubServerRule;
import com.lorvotra.apps.AppDetailTest;
import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.activity.DownloadManagerActivity;
import com.lorvotra.activity.MainActivity;
import com.lorvotra.activity.MusicTopListDetailActivity;
import com.lorvotra.activity.WallpaperDetailActivity;
import com.lorvotra.download.DownloadState;
import com.lorvotra.entity.AppBean;
import com.lorvotra.fragment.WallpaperFragment;
import com.lorvotra.util.AdsUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The custom views doing their work on the screens that show them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Polls up to 500 times. Each round sleeps 10 ms of real time so worker threads can deliver,
     * then advances the main looper 20 ms so posted callbacks and animations run; that is about 5
     * seconds of real time at most. The condition is checked once more after the loop, so a
     * timeout fails with a message.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.call());
    }

    /**
     * Builds a single-pointer event whose down and event times are both now, with meta state 0,
     * and dispatches it straight to the view, bypassing the window.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void topListTitleShrinksToFitOneLine() {
        // Long enough that it cannot fit on one line at the view's set text size.
        String name = "The ringtones played most often this week in every country of the world";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicTopListDetailActivity.class)
                .putExtra("topListId", 1).putExtra("topListName", name);
        Activity detail = Robolectric.buildActivity(MusicTopListDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = (TextView) detail.findViewById(R.id.music_top_title);
        // The paint's size being below the view's own text size shows that the view shrank what it
        // draws while its set size stayed the same.
        assertTrue(title.getPaint().getTextSize() < title.getTextSize());
        // At the shrunk size the whole name fits inside the content width, between the total
        // paddings.
        assertTrue(title.getPaint().measureText(name) <= title.getWidth() - title.getTotalPaddingLeft()
                - title.getTotalPaddingRight());
        // more line breaks than lines: the search still settles
        title.setMaxLines(2);
        title.setText("Top\nten\nthis week");
        // Three line breaks against two allowed lines can never fit; the assertion shows the size
        // still came down and the search ended.
        assertTrue(title.getPaint().getTextSize() < title.getTextSize());
    }

    @Test
    public void wallpaperThumbKeepsItsHeightAndTakesItsWidthFromThePicture() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final WallpaperFragment tab = MainTabs.show(main, WallpaperFragment.class);
        // More than one row means the stub's wallpaper list has loaded into the adapter.
        waitFor(() -> tab.listView.getChildCount() > 1);
        final View thumb = tab.listView.getChildAt(0).findViewById(R.id.wallpaper_thumb);
        // The thumbnail's picture arrives asynchronously; only a BitmapDrawable means it has been
        // set, and the idle that follows lets the resulting layout pass run.
        waitFor(() -> ((CustomImageView) thumb).getDrawable() instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idle();
        // the stub's thumbnails are 30 x 53 px; the row's height is 106 px at mdpi
        assertEquals(106, thumb.getHeight());
        // 60 is 106 × 30 / 53: the fixed height scaled by the picture's width-to-height ratio.
        assertEquals(60, thumb.getWidth());
    }

    @Test
    public void verticalDragMovesTheWallpaperWithinItsEdges() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final WallpaperFragment tab = MainTabs.show(main, WallpaperFragment.class);
        waitFor(() -> tab.listView.getChildCount() > 1);
        // Robolectric records the started intent instead of launching it, so the test builds the
        // detail activity from that intent itself.
        tab.listView.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.wallpaper_pager);
        // Each page is tagged with its picture URL, so the first entity's URL finds the first
        // page.
        final WallpaperDetailItemImageView page = (WallpaperDetailItemImageView) pager.findViewWithTag(
                WallpaperFragment.currentEntities().get(0).getPicUrl());
        waitFor(() -> page.getDrawable() != null);
        float[] values = new float[9];

        touch(pager, MotionEvent.ACTION_DOWN, 100, 300);
        touch(pager, MotionEvent.ACTION_MOVE, 100, 280);
        touch(pager, MotionEvent.ACTION_MOVE, 100, 240);
        touch(pager, MotionEvent.ACTION_UP, 100, 240);
        page.getImageMatrix().getValues(values);
        // The image moved 40 px, the distance between the two MOVE events; the 20 px from DOWN to
        // the first MOVE is not applied. A vertical drag leaves the pager on page 0.
        assertEquals(-40, values[Matrix.MTRANS_Y], 0.5f);
        assertEquals(0, pager.getCurrentItem());

        touch(pager, MotionEvent.ACTION_DOWN, 100, 400);
        touch(pager, MotionEvent.ACTION_MOVE, 100, 380);
        // A 380 px drag moves far past the picture, so the translation is clamped at the edge
        // instead of following the finger.
        touch(pager, MotionEvent.ACTION_MOVE, 100, 0);
        touch(pager, MotionEvent.ACTION_UP, 100, 0);
        page.getImageMatrix().getValues(values);
        // the picture's bottom edge stops at the page's bottom
        assertEquals(page.getHeight(), values[Matrix.MTRANS_Y] + 160 * values[Matrix.MSCALE_Y], 0.5f);

        // a sideways swipe still turns the page
        touch(pager, MotionEvent.ACTION_DOWN, 300, 200);
        touch(pager, MotionEvent.ACTION_MOVE, 280, 200);
        touch(pager, MotionEvent.ACTION_MOVE, 40, 200);
        touch(pager, MotionEvent.ACTION_UP, 40, 200);
        // One second of looper time lets the page-settle scroll finish before the current item is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void wallpaperIndicatorHighlightFollowsThePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final WallpaperFragment tab = MainTabs.show(main, WallpaperFragment.class);
        waitFor(() -> tab.listView.getChildCount() > 1);
        tab.listView.getChildAt(0).performClick();
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.wallpaper_pager);
        View indicator = detail.findViewById(R.id.wallpaper_indicator);
        View screen = detail.findViewById(android.R.id.content);
        // Highlight position on page 0, taken from the drawn screen before the swipe.
        int before = highlightLeft(screen, indicator);
        touch(pager, MotionEvent.ACTION_DOWN, 300, 200);
        touch(pager, MotionEvent.ACTION_MOVE, 280, 200);
        touch(pager, MotionEvent.ACTION_MOVE, 40, 200);
        touch(pager, MotionEvent.ACTION_UP, 40, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        // drawing the screen lets the pager settle; the white highlight moves one page's share of the track
        assertEquals(indicator.getWidth() / (float) pager.getAdapter().getCount(),
                highlightLeft(screen, indicator) - before, 1);
    }

    /**
     * Draws the whole screen and scans the indicator's middle row from left to right for the first
     * pixel whose red channel is at least 0xAA. If no such pixel is found it returns getRight().
     * The indicator's own left and top are used as screen-bitmap coordinates.
     */
    private static int highlightLeft(View screen, View indicator) {
        Bitmap bitmap = drawn(screen);
        int x = indicator.getLeft();
        while (x < indicator.getRight() && Color.red(bitmap.getPixel(x, indicator.getTop() + indicator.getHeight() / 2)) < 0xAA) {
            x++;
        }
        return x;
    }

    /**
     * Opens the downloads screen from the main activity's menu by building the activity from the
     * recorded intent, then idles the looper so its list is populated before it is returned.
     */
    private static DownloadManagerActivity openDownloads(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_downloads);
        Intent intent = shadowOf(main).getNextStartedActivity();
        DownloadManagerActivity screen = Robolectric.buildActivity(DownloadManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void downloadListSpringsBackAfterAPullPastItsTop() {
        DownloadManagerActivity screen = openDownloads(Robolectric.buildActivity(MainActivity.class).setup().get());
        View list = screen.findViewById(R.id.download_list);
        View container = (View) list.getParent();
        touch(container, MotionEvent.ACTION_DOWN, 100, 50);
        touch(container, MotionEvent.ACTION_MOVE, 100, 70);
        touch(container, MotionEvent.ACTION_MOVE, 100, 250);
        // 90 is half of the 180 px pulled from the first MOVE (70) to 250: the list follows half
        // the pull, counted from the first move.
        assertEquals(90, list.getTranslationY(), 0);

        touch(container, MotionEvent.ACTION_UP, 100, 250);
        // OverscrollScroller times its 300 ms by the real clock
        long end = System.nanoTime() + 5000000000L;
        while (list.getTranslationY() != 0 && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(0, list.getTranslationY(), 0);
    }

    @Test
    public void downloadRowShineSweepsOverItsBar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final DownloadManagerActivity screen = openDownloads(main);
        final AppBean app = new AppBean(main, new JSONObject("{\"packageName\":\"com.lorvotra.sample\",\"name\":\"Sample\"}"));
        // Starts a real download from the stub; waitFor then needs both the finished state and the
        // row shown for it.
        AdsUtils.openAds(main, app, true, null);
        final ListView list = (ListView) screen.findViewById(R.id.download_list);
        waitFor(() -> app.getDownloadState() == DownloadState.STATE_FINISH && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        View bar = row.findViewById(R.id.download_task_progress);
        Bitmap before = drawn(row);
        // the shine moves 1 px per 13 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(13 * 40));
        Bitmap after = drawn(row);
        // The bar's position is relative to its parent, so the parent's offset is added to get
        // row-bitmap coordinates; this handles exactly one level of nesting.
        int left = bar.getLeft() + ((View) bar.getParent()).getLeft();
        int y = bar.getTop() + ((View) bar.getParent()).getTop() + bar.getHeight() / 2;
        boolean moved = false;
        // Any single changed pixel along the bar's middle row counts as movement.
        for (int x = left; x < left + bar.getWidth(); x++) {
            moved |= before.getPixel(x, y) != after.getPixel(x, y);
        }
        assertTrue(moved);
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void ratingBarsProgressFillsTheBarsContentArea() throws Exception {
        final AppDetailRefactorActivity detail = AppDetailTest.open(
                new Intent().putExtra("position", 201).putExtra("type", 2));
        // The "|5 ratings|" text appears only once the reviews section has loaded from the stub.
        AppDetailTest.waitFor(() -> AppDetailTest.texts(detail.findViewById(R.id.main_fragment_container))
                .contains("|5 ratings|"));
        ProgressBar bar = (ProgressBar) detail.findViewById(R.id.reviews_bar5);
        // Drawing the bar once makes it lay out its progress drawable's bounds before they are
        // read.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        // the theme's layer sits as a thin line in the middle; the bar stretches it over its content
        assertEquals(new Rect(0, 0, bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight(),
                bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()),
                ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress).getBounds());
    }

    /**
     * The view must already be laid out: createBitmap throws when the width or height is zero.
     */
    private static Bitmap drawn(View row) {
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        return bitmap;
    }
}
