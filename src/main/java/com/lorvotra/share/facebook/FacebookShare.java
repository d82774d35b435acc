package com.lorvotra.share.facebook;

import com.facebook.FacebookFeed;

/**
 * Publishes a status message to the user's Facebook feed and tells the listener how it went.
 */
public class FacebookShare {

    /** The outcome of one publish, on the main thread. */
    public interface OnPublishListener {
        void onThinking();

        void onException(Throwable e);

        void onFail(String reason);

        void onComplete(String postId);
    }

    public void publish(String message, final OnPublishListener listener) {
        listener.onThinking();
        try {
            FacebookFeed.post(message, new FacebookFeed.Callback() {
                @Override
                public void onPosted(String postId) {
                    listener.onComplete(postId);
                }

                @Override
                public void onRefused(String reason) {
                    listener.onFail(reason);
                }
            });
        } catch (RuntimeException e) {
            listener.onException(e);
        }
    }
}
