/*
 * Cache settings for an error group: entries never expire, all groups share the reporterror
 * directory, and each group supplies its own file name.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import com.zenlanor.monetization.cyads.cache.ICacheStrategy;

final class GroupCacheStrategy implements ICacheStrategy {
	final BaseErrorGroup group;

	GroupCacheStrategy(BaseErrorGroup group) {
		this.group = group;
	}

	@Override
	public final boolean bCacheValid(long cacheTime) {
		return true;
	}

	@Override
	public final String getCacheDirName() {
		return "reporterror";
	}

	@Override
	public final String getCacheFileName() {
		return this.group.getCacheFileName();
	}
}
