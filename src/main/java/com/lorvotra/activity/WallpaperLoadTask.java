/*
 * Carries one wallpaper page response to the activity as a Runnable. The load-more indicator is
 * hidden in every case. On success with a non-empty list, the list is filtered, appended to the
 * activity's wallpapers, the adapter is notified, and image loading starts for the new items.
 */
package com.lorvotra.activity;

import com.lorvotra.http.HttpRequest;

import java.util.List;

final class WallpaperLoadTask implements Runnable {
    
    private final WallpaperLoader host;
    
    private final int responseCode;
    
    private final Object result;
    
    WallpaperLoadTask(WallpaperLoader host, int responseCode, Object result) {
        this.host = host;
        this.responseCode = responseCode;
        this.result = result;
    }

    @Override
    public final void run() {
        if (responseCode == HttpRequest.SUCCESS) {
            host.activity.hideLoadMore();
            // When non-null, the result must be a List.
            if (result != null && ((List<?>) result).size() > 0) {
                // filterWallpapers is given the same list object that is appended next, so any
                // change it makes to that list carries into wallpapers.
                host.activity.filterWallpapers((List) result);
                host.activity.wallpapers.addAll((List) result);
                host.activity.adapter.notifyDataSetChanged();
                host.activity.loadWallpaperImages((List) result);
            }
        } else {
            host.activity.hideLoadMore();
        }
    }
}
