/*
 * Stand-in for Facebook's publishing service (a sign-in/social service that cannot be had here): it keeps
 * the posts published to the user's feed and answers each new post's id on the main thread, or refuses an
 * empty post or one already on the feed.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class FacebookFeed {

    /** How a post went; called on the main thread. */
    public interface Callback {
        void onPosted(String postId);

        void onRefused(String reason);
    }

    private static final List<String> posts = new ArrayList<String>();

    public static void post(final String message, final Callback callback) {
        final String postId;
        final String refusal;
        synchronized (posts) {
            if (message == null || message.trim().length() == 0) {
                postId = null;
                refusal = "empty message";
            } else if (posts.contains(message)) {
                postId = null;
                refusal = "duplicate status message";
            } else {
                posts.add(message);
                postId = "feed_" + posts.size();
                refusal = null;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (postId != null) {
                    callback.onPosted(postId);
                } else {
                    callback.onRefused(refusal);
                }
            }
        });
    }
}
