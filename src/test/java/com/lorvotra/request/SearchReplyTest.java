/*
 * Feeds raw reply strings straight to the parse methods of the app-search and wallpaper-search
 * handlers, built over search requests of type 1 and 3. A top-level code of 100, an empty body or
 * HTML all yield null. The same valid reply, with code 100 inside data, becomes a SearchResult for
 * one handler and a WallpaperPage for the other, both read from the same searchList.
 */
package com.lorvotra.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvotra.entity.SearchResult;
import com.lorvotra.entity.WallpaperPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A search reply is a result only with code 100 inside its data. */
@RunWith(RobolectricTestRunner.class)
public class SearchReplyTest {

    @Test
    public void replyIsAResultOnlyWithCode100InsideData() {
        Context context = RuntimeEnvironment.getApplication();
        Handler handler = new Handler(Looper.getMainLooper());
        SearchBeanHandler apps = new SearchBeanHandler(new SearchRequest(context, "a", 1), context, handler);
        SearchResultHandler wallpapers = new SearchResultHandler(new SearchRequest(context, "a", 3), context, handler);
        // Code 100 sits only at the top level, with 200 inside data; the null results show that
        // the inner code is the one checked.
        String top = "{\"code\":100,\"data\":{\"code\":200,\"totalNum\":1,\"searchList\":[{\"id\":1}]}}";
        assertNull(apps.parse(top));
        assertNull(wallpapers.parse(top));
        // Bodies that are not JSON give null rather than throwing.
        assertNull(apps.parse(""));
        assertNull(apps.parse("<html>"));
        String ok = "{\"data\":{\"code\":100,\"totalNum\":7,\"searchList\":[{\"id\":1,\"name\":\"x\"}]}}";
        // totalNum is taken from the reply as given (7), not counted from the one-entry list.
        assertEquals(7, ((SearchResult) apps.parse(ok)).totalNum);
        assertEquals(1, ((WallpaperPage) wallpapers.parse(ok)).wallpapers.size());
    }
}
