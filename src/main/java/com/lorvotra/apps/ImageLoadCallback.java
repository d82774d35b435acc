/*
 * Binds an asynchronously loaded image to one ImageView. A default portrait drawable is shown when
 * loading starts. The finished bitmap is applied only if it exists, is not recycled, and the
 * view's tag still equals the task's tag.
 */
package com.lorvotra.apps;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lorvotra.R;
import com.lorvotra.cache.disk.ImageLoader;
import com.lorvotra.interfaces.LoadImageCallback;

final class ImageLoadCallback implements LoadImageCallback {
    
    private final ImageLoader owner;
    
    private final ImageView imageView;
    
    ImageLoadCallback(ImageLoader loader, ImageView view) {
        this.owner = loader;
        this.imageView = view;
    }

    @Override
    public final void onStart(Object taskTag, boolean fromCache) {
        // The placeholder is set on every start, including loads served from the cache.
        imageView.setImageResource(R.drawable.icon_navigation_portrait_defaut);
    }

    @Override
    public final void onProgress(Object taskTag, int progress) {
    }

    @Override
    public final void onFinish(Object taskTag, BitmapDrawable result) {
        if (result != null && result.getBitmap() != null && !result.getBitmap().isRecycled() && taskTag != null) {
            String tag = (String) taskTag;
            // If the view's tag has changed since the request began, the older result is dropped.
            // The view's tag must be non-null here, because equals is called on it.
            if (imageView.getTag().equals(tag)) {
                imageView.setImageDrawable(result);
            }
        }
    }
}
