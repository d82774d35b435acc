/*
 * Runnable that scans a ChildFragment's appList backwards for one bean matching the keyword, sets
 * its status to 0 and posts ChildScanRefresh through runOnUiThread so the view update runs on the
 * UI thread.
 */
package com.lorvotra.fragment;

import android.text.TextUtils;

import com.lorvotra.database.PackageNameTable;
import com.lorvotra.entity.AppBean;
import com.lorvotra.util.AdsUtils;

import java.util.Map;

final class ChildScanTask implements Runnable {
	final ChildFragment owner;
	final String keyword;

	ChildScanTask(ChildFragment owner, String keyword) 
	{
		this.owner = owner;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		// The table lookup replaces the name only for package type 1 beans with an entry in the
		// map.
		Map<String, String> map = PackageNameTable.query(owner.activity.getApplicationContext(), true);
		for(int i = -1 + owner.appList.size(); i >= 0; i--) 
		{
			AppBean appbean = owner.appList.get(i);
			String name = appbean.getPackageName();
			if(1 == appbean.getPackageType() && map != null && map.containsKey(appbean.getPackageName()))
				name = map.get(appbean.getPackageName());
			// Matches when the name equals the keyword and that version is installed, or when the
			// bean is fuzzy and its name contains the keyword; the first hit stops the loop.
			if(!TextUtils.isEmpty(name) && (TextUtils.equals(keyword, name) && AdsUtils
										.isInstalled(owner.activity, name, appbean.getVersionCode()) || appbean.isFuzzyMatch() && name.contains(keyword))) 
			{
				appbean.setStatus(0);
				owner.activity.runOnUiThread(new ChildScanRefresh(this));
				break;
			}
		}
	}
}
