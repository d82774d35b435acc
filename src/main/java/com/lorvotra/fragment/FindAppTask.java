/*
 * Searches an AppSearchFragment's appList from the end for a bean matching a package name, sets
 * its status to 0 and posts FindAppRefresh on the UI thread, stopping at the first match.
 */
package com.lorvotra.fragment;

import android.text.TextUtils;

import com.lorvotra.database.PackageNameTable;
import com.lorvotra.entity.AppBean;
import com.lorvotra.util.AdsUtils;

import java.util.Map;

/**
 * 执行程序查找操作
 */
final class FindAppTask implements Runnable {// 执行程序查找操作
	final AppSearchFragment owner;
	final String keyword;

	FindAppTask(AppSearchFragment owner, String keyword) {// 执行程序查找操作
		this.owner = owner;
		this.keyword = keyword;
	}

	@Override
	public final void run() {// 执行程序查找操作
		// The map != null check below lets a null result skip the renaming step.
		Map<String, String> map = PackageNameTable.query(
				owner.activity.getApplicationContext(), true);
		for (int i = owner.appList.size() - 1; i >= 0; i--) {
			AppBean appBean = owner.appList.get(i);
			String newPackageName = appBean.getPackageName();
			if (1 == appBean.getPackageType() && map != null
					&& map.containsKey(appBean.getPackageName()))
				newPackageName = map.get(appBean.getPackageName());
			// Written as a skip test: a bean is passed over when its name is empty, or when it
			// fails both the exact-and-installed test and the fuzzy-contains test. For keyword
			// a.b, a fuzzy bean named a.b.c is not skipped.
			if (TextUtils.isEmpty(newPackageName)
					|| (!TextUtils.equals(keyword, newPackageName) || !AdsUtils
							.isInstalled(owner.activity, newPackageName,
									appBean.getVersionCode()))
					&& (!appBean.isFuzzyMatch() || !newPackageName
							.contains(keyword)))
				continue;
			appBean.setStatus(0);
			owner.activity.runOnUiThread(new FindAppRefresh(this));
			break;
		}
	}
}
