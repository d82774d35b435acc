package com.zenlanor.monetization.cyads.cache;

/**
 * Names one cache file and judges its freshness from the file's last-modified time.
 */
public interface ICacheStrategy {

    /**
     * cache dir, please make sure there wouldn't be the same dir name
     */
    public String getCacheDirName();

    /**
     * cache file name info
     */
    public String getCacheFileName();

    /**
     * check the cache is valid or not
     */
    public boolean bCacheValid(long lastModifyTime);
}
