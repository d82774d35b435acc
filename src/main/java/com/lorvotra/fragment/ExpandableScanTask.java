package com.lorvotra.fragment;

import android.text.TextUtils;

import com.lorvotra.database.PackageNameTable;
import com.lorvotra.entity.AppBean;
import com.lorvotra.util.AdsUtils;

import java.util.Map;

final class ExpandableScanTask implements Runnable {
	final ExpandableFragment owner;
	final String string;

	ExpandableScanTask(ExpandableFragment expandablefragment, String s) {
		owner = expandablefragment;
		string = s;
		
	}

	@Override
	public final void run() {
		Map<String, String> map = PackageNameTable.query(owner.activity.getApplicationContext(), true);
		for(int i = -1 + owner.appList.size(); i >= 0; i--) 
		{
			AppBean appbean = owner.appList.get(i);
			String s = appbean.getPackageName();
			// Type 1 packages are matched by their mapped name when the table has one.
			if(1 == appbean.getPackageType() && map != null
					&& map.containsKey(appbean.getPackageName()))
				s = map.get(appbean.getPackageName());
			// A match is an installed exact name at this version code, or a fuzzy-match bean whose
			// name contains the target, checked before any install lookup.
			if(!TextUtils.isEmpty(s)
					&& (TextUtils.equals(string, s) && AdsUtils.isInstalled(
							owner.activity, s, appbean.getVersionCode()) || appbean
							.isFuzzyMatch() && s.contains(string))) {
				appbean.setStatus(0);
				owner.activity.runOnUiThread(new ExpandableScanRefresh(this));
				break;
			}
		}
	}
}
