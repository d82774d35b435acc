package com.lorvotra.activity;

import java.util.List;

final class WallpaperLoadTask implements Runnable {
    
    private final WallpaperLoader host;
    
    private final int mode;
    
    private final Object result;
    
    WallpaperLoadTask(WallpaperLoader host, int mode, Object result) {
        this.host = host;
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final void run() {
        boolean succ = (mode == 0 ? true : false);
        if (succ) {
            host.activity.hideLoadMore();
            if (result != null && ((List<?>) result).size() > 0) {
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
