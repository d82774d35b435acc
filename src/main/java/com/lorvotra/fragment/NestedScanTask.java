/*
 * Runnable that scans every group of an AppGroupFragment for apps matching a package name, sets
 * their status to 0 and posts NestedScanRefresh to the UI thread.
 */
package com.lorvotra.fragment;

import android.text.TextUtils;

import com.lorvotra.database.PackageNameTable;
import com.lorvotra.entity.AppBean;
import com.lorvotra.util.AdsUtils;

import java.util.Map;

final class NestedScanTask implements Runnable {
	final AppGroupFragment owner;
	final String keyword;

	NestedScanTask(AppGroupFragment owner, String keyword) {
		this.owner = owner;
		this.keyword = keyword;
		
	}

	@Override
	public final void run() {
		Map<String, String> map = PackageNameTable.query(owner.activity.getApplicationContext(), true);
		// Groups are visited in order. The break below leaves only the inner loop, so each group
		// can mark one app and post its own refresh.
		for(int i = 0; i < owner.groupList.size(); i++) {
			for(int j = -1 + owner.groupList.get(i).apps.size(); j >= 0; j--) {
				AppBean appbean = owner.groupList.get(i).apps.get(j);
				String name = appbean.getPackageName();
				// For package type 1, a mapped name from PackageNameTable replaces the bean's own
				// name.
				if(1 == appbean.getPackageType() && map != null
						&& map.containsKey(appbean.getPackageName()))
					name = map.get(appbean.getPackageName());
				// An exact match also needs isInstalled with the bean's version code, while a
				// fuzzy bean only needs its name to contain the keyword.
				if(!TextUtils.isEmpty(name)
						&& (TextUtils.equals(keyword, name) && AdsUtils
								.isInstalled(owner.activity, name, appbean.getVersionCode()) || appbean
								.isFuzzyMatch() && name.contains(keyword))) {
					appbean.setStatus(0);
					owner.activity.runOnUiThread(new NestedScanRefresh(this));
					break;
				}
			}
		}
	}
}
