/*
 * Scans the list fragment's apps from last to first for one that matches a package keyword. On the
 * first hit it sets that app's status to 0 and posts a list refresh to the UI thread. A match is
 * either an exact, installed package name or, for apps that allow fuzzy matching, a name that
 * contains the keyword.
 */
package com.lorvotra.fragment;

import android.text.TextUtils;

import com.lorvotra.data.PackageMapStore;
import com.lorvotra.entity.AppBean;
import com.lorvotra.util.AdsUtils;

import java.util.Map;

final class FindAppInListRunnable implements Runnable {

	final SimpleListFragment fragment;
	final String keyword;

	FindAppInListRunnable(SimpleListFragment fragment, String keyword) {
		this.fragment = fragment;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		Map<String, String> map = PackageMapStore.getMap(this.fragment.activity
				.getApplicationContext(), true);
		// Walking from the end means the last matching entry in the list wins.
		int i = fragment.apps.size() - 1;
		while (i >= 0) {
			AppBean app = this.fragment.apps.get(i);
			String name = app.getPackageName();
			// With mapping type 1, the package name is replaced by the store's mapped name, and
			// that mapped name is what gets compared.
			if (1 == app.getMappingType() && map != null
					&& map.containsKey(app.getPackageName())) {
				name = map.get(app.getPackageName());
			}
			if (!TextUtils.isEmpty(name)
					&& ((TextUtils.equals(keyword, name) && AdsUtils.isInstalled(
							fragment.activity, name, app.getVersionCode())) || (app.isFuzzyMatch() && name
							.contains(keyword)))) {
				app.setStatus(0);
				fragment.activity.runOnUiThread(new ListRefreshRunnable(this));
				// Stops after one match, so at most one refresh is posted.
				return;
			}
			i--;
		}
	}

}
