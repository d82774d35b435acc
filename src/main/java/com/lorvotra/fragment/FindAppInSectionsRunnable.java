/*
 * Runs the same keyword search as the list finder, but over every section of the sections
 * fragment. The outer index moves forward through sections while the inner index walks each
 * section's apps backward. A match sets the app's status to 0 and posts a section refresh to the
 * UI thread.
 */
package com.lorvotra.fragment;

import android.text.TextUtils;

import com.lorvotra.data.PackageMapStore;
import com.lorvotra.entity.AppBean;
import com.lorvotra.util.AdsUtils;

import java.util.Map;

final class FindAppInSectionsRunnable implements Runnable {

	final SectionsFragment host;
	final String keyword;

	FindAppInSectionsRunnable(SectionsFragment host,String keyword) {
		this.host = host;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		Map<String, String> map = PackageMapStore.getMap(this.host.activity.getApplicationContext(),
				true);

		int i = 0;
		while (i < host.sections.size()) {
			int m = host.sections.get(i).apps.size() - 1;
			while (m >= 0) {
				AppBean app = host.sections.get(i).apps.get(m);

				String name = app.getPackageName();
				if(1 == app.getMappingType() && map != null && map.containsKey(app.getPackageName())){
					name = map.get(app.getPackageName());
				}
				if (!TextUtils.isEmpty(name)
						&& ((TextUtils.equals(keyword, name)
								&& AdsUtils.isInstalled(host.activity, name,
										app.getVersionCode())) || (app.isFuzzyMatch() && name
								.contains(keyword)))) {
					app.setStatus(0);
					host.activity.runOnUiThread(new SectionRefreshRunnable(this));
					// Leaves only the inner loop, so the scan goes on with the next section; if
					// the keyword matches in three sections, three apps change status and three
					// refreshes are posted.
					break;
				}
				
				m--;
			}

			i++;
		}
	}

}
