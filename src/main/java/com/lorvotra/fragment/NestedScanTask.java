package com.lorvotra.fragment;

import android.text.TextUtils;

import com.lorvotra.database.PackageNameTable;
import com.lorvotra.entity.AppBean;
import com.lorvotra.util.AdsUtils;

import java.util.Map;

final class NestedScanTask implements Runnable {
	final AppGroupFragment owner;
	final String string;

	NestedScanTask(AppGroupFragment appgroupfragment, String s) {
		owner = appgroupfragment;
		string = s;
		
	}

	@Override
	public final void run() {
		Map<String, String> map = PackageNameTable.query(owner.activity.getApplicationContext(), true);
		for(int i = 0; i < owner.groupList.size(); i++) {
			for(int j = -1 + owner.groupList.get(i).apps.size(); j >= 0; j--) {
				AppBean appbean = owner.groupList.get(i).apps.get(j);
				String s = appbean.getPackageName();
				if(1 == appbean.getPackageType() && map != null
						&& map.containsKey(appbean.getPackageName()))
					s = map.get(appbean.getPackageName());
				if(!TextUtils.isEmpty(s)
						&& (TextUtils.equals(string, s) && AdsUtils
								.isInstalled(owner.activity, s, appbean.getVersionCode()) || appbean
								.isFuzzyMatch() && s.contains(string))) {
					appbean.setStatus(0);
					owner.activity.runOnUiThread(new NestedScanRefresh(this));
					// This leaves only the inner loop, so each group can mark one app and post its
					// own refresh.
					break;
				}
			}
		}
	}
}
