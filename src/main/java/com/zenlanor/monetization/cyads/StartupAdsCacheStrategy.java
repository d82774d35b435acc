/*
 * Cache settings for the startup-ad (9001) response: it is stored as 9001.json under native_ads,
 * and bCacheValid returns true for every creation time, so a cached copy never expires by age.
 */
package com.zenlanor.monetization.cyads;

import com.zenlanor.monetization.cyads.cache.ICacheStrategy;

final class StartupAdsCacheStrategy implements ICacheStrategy{

    final StartupAdsLoader loader;
    
    StartupAdsCacheStrategy(StartupAdsLoader loader)
    {
        this.loader=loader;
    }
    
    @Override
    public boolean bCacheValid(long createTime) {       
        return true;
    }

    @Override
    public String getCacheDirName() {
        return "native_ads";
    }

    @Override
    public String getCacheFileName() {
        return "9001.json";
    }

}
