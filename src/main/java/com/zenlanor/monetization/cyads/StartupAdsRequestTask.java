/*
 * Background job that refreshes the startup ad. It first deletes files in startup_cache other than
 * the loader's current image. It then hands any cached 9001 response to loader.onResultLoaded.
 * When online, it finally sends a fresh 9001 request, whose StartupAdsRequestListener downloads
 * the image and rewrites the cache. The running flag lets loadAds tell whether a run is in
 * progress.
 */
package com.zenlanor.monetization.cyads;

import android.text.TextUtils;

import com.zenlanor.monetization.cyads.cache.CacheManager;
import com.zenlanor.monetization.cyads.entity.NativeAdsRequestEntity;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.http.AdsHttpRequest;
import com.zenlanor.monetization.cyads.http.RequestAdsParam;
import com.zenlanor.monetization.cyads.utils.Base64Util;
import com.zenlanor.monetization.cyads.utils.JSONUtils;
import com.zenlanor.monetization.cyads.utils.LogUtils;
import com.zenlanor.monetization.cyads.utils.NetWorkUtil;
import com.zenlanor.monetization.cyads.utils.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.message.BasicNameValuePair;

final class StartupAdsRequestTask implements Runnable {

    /**
     * True from the start of run until it ends, including when run throws.
     */
    private AtomicBoolean running;
    final StartupAdsLoader loader;

    StartupAdsRequestTask(StartupAdsLoader loader) {
        this.loader = loader;
        running = new AtomicBoolean(false);
    }

    public final boolean isRunning() {
        return running.get();
    }

    @Override
    public final void run() {
        try {
            running.set(true);
            // Cleanup happens only when a saved path exists; with no saved path, all old images
            // are kept.
            if (loader.imageInfo != null)
            {
                File dir = new File(CacheManager.getInstance(loader.context).getAdsGlobalCacheDir(),
                        "startup_cache");
                if (dir.exists()) {
                    File files[] = dir.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            if (file.exists()) {
                              // Files are compared by exact absolute path string, the form
                              // downloadImage returns and the listener saves.
                              if (!file.getAbsolutePath().equals(loader.imageInfo.imagePath)) {
                                  LogUtils.LogV(StartupAdsLoader.TAG, "removeOldImageCache : " + file.getName());
                                  file.delete();
                              }  
                            }
                        }
                    }
                }
            }
            // The cache holds the reply of an earlier successful run and never expires, so the
            // result given to the loader here can be from any earlier run.
            String cachedJson = CacheManager.getInstance(loader.context).getCache(
                    loader.cacheStrategy);
            if (!TextUtils.isEmpty(cachedJson)) {
                NativeAdsResultEntity resultEntity = JSONUtils.JSON2ResultEntity(loader.context,cachedJson);
                if (resultEntity != null) {
                    loader.onResultLoaded(resultEntity);
                }
            }
            // When offline, the run ends after the cache step and nothing new is downloaded.
            if (NetWorkUtil.isOnline(loader.context))
            {
                long time = System.currentTimeMillis();
                NativeAdsRequestEntity entity = RequestAdsParam.getRequestAdsParams(loader.context,"9001",loader.moboUUID);
                String base64 = Base64Util.encode(JSONUtils.adsRequestEnity2JSON(entity));
                List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
                params.add(new BasicNameValuePair("data", base64));
                AdsHttpRequest request = new AdsHttpRequest(
                        loader.context, UrlUtils.ADS_REQUEST_DOMAIN, UrlUtils.ADS_REQUEST_URL,
                        params, new StartupAdsRequestListener(this, time, entity), true);
                request.run();
            }
        } finally {
            // running is cleared only after request.run returns, or after an exception from any
            // earlier step.
            running.set(false);
        }

    }

}
