/*
 * Stores one string per cache strategy as a file under an ads_cache folder. The folder sits in the
 * app's external cache directory, or in the internal one when no external directory is available.
 * A strategy supplies the subfolder and file name, and it decides from the file's last-modified
 * time whether the entry is still fresh. addCache rewrites the file and stamps the time,
 * bCacheValid consults the strategy, and getCache reads the whole file back. The single instance
 * is built on the first getInstance call and keeps the context passed then.
 */
package com.zenlanor.monetization.cyads.cache;

import android.content.Context;

import com.zenlanor.monetization.cyads.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class CacheManager {

    private static final String TAG = "CacheManager";

    private static final String ADSCACHEDIR = "ads_cache";
    private static CacheManager sInstance;

    private String mCacheDir;

    private Context mAppContext;

    private CacheManager(Context appContext) {
        mAppContext = appContext;
        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // fallback to the internal cache directory.
        if (mAppContext.getExternalCacheDir() == null) {
            mCacheDir = mAppContext.getCacheDir().getAbsolutePath();
        } else {
            mCacheDir = mAppContext.getExternalCacheDir().getAbsolutePath();
        }
        File dir = new File(mCacheDir, ADSCACHEDIR);
        // The ads_cache folder is not created here. getCacheAbsolutePath creates it later,
        // together with the strategy's subfolder, through mkdirs.
        mCacheDir = dir.getAbsolutePath();
    }

    private String getCacheAbsolutePath(ICacheStrategy strategy) {
        File sdir = new File(mCacheDir, strategy.getCacheDirName());
        File f = new File(sdir.getAbsolutePath(), strategy.getCacheFileName());
        // Folders are created only when the file is missing, so a caller can write to the returned
        // path. When the file is present, its folders already exist.
        if (!f.exists()) {
            sdir.mkdirs();
        }
        return f.getAbsolutePath();
    }

    public static CacheManager getInstance(Context context) {
        synchronized (CacheManager.class) {
            if (sInstance == null) {
                // Only the first context is kept. Later calls get the same instance, whatever
                // context they pass.
                sInstance = new CacheManager(context);
            }
        }
        return sInstance;
    }

    public void addCache(ICacheStrategy strategy, String cache) {
        if (strategy == null) {
            return;
        }

        File f = new File(getCacheAbsolutePath(strategy));
        // Deleting first makes the file freshly created. If createNewFile fails it is only logged,
        // and FileWriter then tries to create the file itself.
        if (f.exists()) {
            f.delete();
        }
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                LogUtils.LogE(TAG, e.toString());
            }
        }
        FileWriter pw = null;
        try {
            pw = new FileWriter(f);
            // FileWriter uses the platform default charset, and getCache uses the same charset
            // when it converts the bytes back.
            pw.write(cache);
            pw.flush();
            // This explicit timestamp is the value bCacheValid later hands to the strategy.
            f.setLastModified(System.currentTimeMillis());
        } catch (IOException e) {
            LogUtils.LogE(TAG, e.toString());
        } finally {
            if (pw != null) {
                try {
                    pw.close();
                } catch (IOException e) {
                    LogUtils.LogE(TAG, e.toString());
                }
            }
        }
    }

    public boolean bCacheValid(ICacheStrategy strategy) {
        if (strategy == null) {
            return false;
        }
        File f = new File(getCacheAbsolutePath(strategy));
        // A missing file counts as invalid, whatever the strategy would say.
        if (f.exists() && strategy.bCacheValid(f.lastModified())) {
            return true;
        }
        return false;
    }

    public String getAdsGlobalCacheDir() {
        return mCacheDir;
    }

    public String getCache(ICacheStrategy strategy) {
        if (strategy == null) {
            return null;
        }
        File f = new File(getCacheAbsolutePath(strategy));
        if (!f.exists()) {
            return null;
        }

        String result = null;
        InputStream is = null;
        try {
            is = new FileInputStream(f);
            byte[] buf = new byte[1024];
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                sb.write(buf, 0, len);
            }
            // If reading fails part way, result stays null, so a failed read looks the same to
            // callers as a missing file.
            result = sb.toString();
        } catch (FileNotFoundException e) {
            LogUtils.LogE(TAG, e.toString());
        } catch (IOException e) {
            LogUtils.LogE(TAG, e.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.LogE(TAG, e.toString());
                }
            }
        }

        return result;
    }
}
