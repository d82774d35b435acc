/*
 * Singleton that runs the startup (page 9001) ad. loadAds restores the last saved image path from
 * preferences and starts a StartupAdsRequestTask in the background. That task passes any cached
 * response to onResultLoaded, and its listener downloads fresh images through downloadImage.
 * isReady checks the show interval and that the saved image file exists. setShown records the show
 * time and sends an impression through StartupAdsShowTask once a result is available, using the
 * shown flag to defer it until onResultLoaded when no result exists yet.
 */
package com.zenlanor.monetization.cyads;

import android.content.Context;

import com.zenlanor.monetization.cyads.cache.CacheManager;
import com.zenlanor.monetization.cyads.cache.ICacheStrategy;
import com.zenlanor.monetization.cyads.config.Config;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.entity.NativePicAdsEntity;
import com.zenlanor.monetization.cyads.thread.ThreadManager;
import com.zenlanor.monetization.cyads.utils.LogUtils;
import com.zenlanor.monetization.cyads.utils.SharePreferenceDataManager;
import com.zenlanor.monetization.cyads.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class StartupAdsLoader implements IStartUpAdsLoader {

    static final String TAG = "CyStartActivityAdsLoader";
    
    Context context;
    /**
     * Passed into the 9001 request parameters by the request task.
     */
    String moboUUID;

    /**
     * Latest result given to onResultLoaded; setShown uses it for the impression report.
     */
    private NativeAdsResultEntity result;
    /**
     * Reloaded from preferences on each loadAds. The request listener writes new paths to
     * preferences, not to this field, so a newly downloaded image is seen only after the next
     * loadAds.
     */
    StartupAdsInfo imageInfo;
    
    ICacheStrategy cacheStrategy = new StartupAdsCacheStrategy(this);

    private static StartupAdsLoader instance;
    
    /**
     * Set by loadAds from Config's page check for 9001; it stays false until loadAds runs, which
     * makes isReady return false and setShown do nothing.
     */
    private boolean enabled;
    /**
     * True while an impression is pending because setShown came before any result; onResultLoaded
     * sends it once and clears the flag.
     */
    private boolean shown;
    
    /**
     * Kept so loadAds can check whether the previous request task is still running.
     */
    private StartupAdsRequestTask requestTask;
    
    private StartupAdsLoader(Context context,String moboUUID)
    {
        this.context = context;
        this.moboUUID = moboUUID;
    }
    
    /**
     * Only the first call's context and moboUUID are kept; arguments on later calls are ignored.
     */
    public static StartupAdsLoader getInstance(Context context,String moboUUID) {
        // The class lock ensures that concurrent first calls create a single instance.
        synchronized (StartupAdsLoader.class) {
            if (instance == null) {
                instance = new StartupAdsLoader(context,moboUUID);
            }
        }
        return instance;
    }
    
    /**
     * Called by StartupAdsRequestTask with the response parsed from the cache file. Holding the
     * lock keeps the shown check and clear atomic with setShown, so a pending impression is sent
     * once.
     */
    final synchronized void onResultLoaded(NativeAdsResultEntity result) {
        this.result = result;
        if (shown) {
            shown = false;
            showStartupAds(this.result);
        }
    }

    /**
     * Downloads the entity's image to startup_cache/<hashCode>.jpg under the global ads cache
     * directory. It returns the absolute path, or null when every attempt fails. Entities with
     * equal hashCode map to the same file.
     */
    String downloadImage(NativePicAdsEntity entity) {
        File dir = new File(CacheManager.getInstance(context).getAdsGlobalCacheDir(),
                "startup_cache");

        File pic = new File(dir, String.valueOf(entity.hashCode()) + ".jpg");
        if (!pic.exists()) {
            pic.mkdirs();
        }
        boolean success = false;
        HttpURLConnection connection=null;
        InputStream is=null;
        OutputStream os=null;
        // Try the download up to three times
        for (int retry = 3; retry-- > 0;) {
            try {
                // Each attempt starts from a fresh empty file, so bytes from a failed earlier
                // attempt are not kept.
                if (pic.exists()) {
                    pic.delete();
                }

                if (!pic.exists()) {
                    try {
                        pic.createNewFile();
                    } catch (IOException e) {
                        LogUtils.LogE(TAG, "" + e);
                    }
                }

                URL url = new URL(entity.getImageUrl());
                connection = (HttpURLConnection) url
                        .openConnection();
                connection.connect();

                is = connection.getInputStream();
                os = new FileOutputStream(pic);

                Utils.copyStream(is, os);
                success = true;
                // success is set only after the whole stream is copied. With retry counting 3, 2,
                // 1 the body runs at most three times, and break skips the rest.
                break;
            } 
            catch(Exception e){
                LogUtils.LogE(TAG, "" + e);
            }
            finally {

                // os or is stays null when an attempt fails before opening it; each close is
                // wrapped separately, so that case is only logged and the connection is still
                // disconnected.
                try {
                    os.close();
                } catch (Exception e) {
                    LogUtils.LogE(TAG, "" + e);
                }
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtils.LogE(TAG, "" + e);
                }
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }
        }

        return success ? pic.getAbsolutePath() : null;

    }
    
    /**
     * Only the first picture ad is reported. A null result or an empty list sends nothing, and the
     * report runs on ThreadManager's click/show executor.
     */
    private void showStartupAds(NativeAdsResultEntity result) {
        if (result == null || result.getPicAdsList().size() == 0) {
            return;
        }
        NativePicAdsEntity entity = result.getPicAdsList().get(0);
        if (entity != null) {
            StartupAdsShowTask task =new StartupAdsShowTask(this, entity);
            ThreadManager.getInstance().executeClickShowRunnable(task);
        }
    }
    
    
    /**
     * Synchronized with setShown and onResultLoaded, so clearing shown here cannot interleave with
     * them.
     */
    public final synchronized void loadAds() {  
        enabled=Config.getInstance().isPageIdValid("9001");
        shown = false;
        imageInfo = StartupAdsInfo.fromJson(SharePreferenceDataManager.getString(context, "ads", SharePreferenceDataManager.ADSXML.KYE_STARTUPADS.key, SharePreferenceDataManager.ADSXML.KYE_STARTUPADS.defaultValue));
        LogUtils.LogV(TAG, "Old ImagePath : " + (imageInfo==null?"null":imageInfo.imagePath));
        // running is set only once the task starts on its thread, so a task that is queued but not
        // yet started counts as not running.
        if(enabled&&(requestTask == null || !requestTask.isRunning())
            ){
            requestTask=new StartupAdsRequestTask(this);
            ThreadManager.getInstance().exexuteRunnable(requestTask);
        }
    }
    
    
    @Override
    public String getImagePath() {  	    
        return imageInfo!=null?imageInfo.imagePath:null;
    }

    /**
     * Ready when enabled, nothing was shown before (lastTime 0) or the configured interval has
     * passed, and the saved image file exists. Example: lastTime 1000 and interval 500 give ready
     * from currentTimeMillis 1500 on, if the file exists.
     */
    @Override
    public boolean isReady(){
        boolean isReady=false;
        if(enabled){
            long lastTime = SharePreferenceDataManager.getLong(context, "ads", SharePreferenceDataManager.ADSXML.KEY_STARTACTIVITY_LASTSHOWTIME.key, SharePreferenceDataManager.ADSXML.KEY_STARTACTIVITY_LASTSHOWTIME.defaultValue);
            LogUtils.LogV(TAG, "lastShowTime : " + lastTime);
            LogUtils.LogV(TAG, "getStartActivityFullInterver : " + Config.getInstance().getStartActivityFullInterver());
            LogUtils.LogV(TAG, "currentTimeMillis : " + System.currentTimeMillis());
            if((lastTime==0 || lastTime+Config.getInstance().getStartActivityFullInterver() <= System.currentTimeMillis() ) && imageInfo!=null){
                File file = new File(imageInfo.imagePath);
                LogUtils.LogV(TAG, "file.exists() : " + file.exists());
                isReady = file.exists();
            }
        }
        LogUtils.LogV(TAG, "isReady : " + isReady);
        return isReady;
    }

    /**
     * Stores now as the last show time, which restarts the isReady interval. If a result is loaded
     * the impression is sent at once; otherwise shown stays true and onResultLoaded sends it
     * later.
     */
    @Override
    public synchronized void setShown() {     
        LogUtils.LogV(TAG, "setShown");
        if(enabled){
            shown = true;
            SharePreferenceDataManager.setLong(context, "ads", SharePreferenceDataManager.ADSXML.KEY_STARTACTIVITY_LASTSHOWTIME.key, System.currentTimeMillis());
            if (result != null) {
                shown = false;
                showStartupAds(result);
            }
        }
    }
    
}
