/*
 * Searches the scroll-list fragment's apps from last to first for one that matches a package
 * keyword, checking each entry and then its related apps. A hit on the entry sets its status to 0
 * and posts a refresh for that row's index. A hit on a related app sets that app's status to 0 and
 * posts a related-apps refresh. Either way the scan ends at the first match.
 */
package com.lorvotra.fragment;

import android.text.TextUtils;

import com.lorvotra.data.PackageMapStore;
import com.lorvotra.entity.AppBean;
import com.lorvotra.util.AdsUtils;

import java.util.List;
import java.util.Map;

final class FindAppRunnable implements Runnable {

	final ScrollListFragment host;
	final String keyword;


	FindAppRunnable(ScrollListFragment host,String keyword) {
		this.host = host;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		Map<String, String> map = PackageMapStore.getMap(this.host.activity.getApplicationContext(),
				true);
		int i = host.appList.size() -1 ;
		while (i >= 0) {
			AppBean app = host.appList.get(i);
			String name = app.getPackageName();
			// With mapping type 1, the store's mapped name replaces the package name when the map
			// has one.
			if(1 == app.getMappingType() && map != null && map.containsKey(app.getPackageName())){
				name = map.get(app.getPackageName());
			}
			// Entries whose resolved name is empty are passed over, and their related apps are not
			// checked.
			if (!TextUtils.isEmpty(name)
					&& ((TextUtils.equals(keyword, name)
							&& AdsUtils.isInstalled(host.activity, name,
									app.getVersionCode())) || (app.isFuzzyMatch() && name
							.contains(keyword)))) {
				app.setStatus(0);
				host.activity.runOnUiThread(new ItemRefreshRunnable(this,i));
				return;
			} else if (!TextUtils.isEmpty(name)) {
				// Look for the keyword among the related apps of this entry
				List<AppBean> relatedBeanList = app.getRelatedApps();
				boolean isbreak = false;
				if(relatedBeanList != null){
					int m = relatedBeanList.size() - 1;
					while(m >= 0){
						String relatedName = relatedBeanList.get(m).getPackageName();
						// Related apps use their own mapped package name field, not the store map.
						if(1 == relatedBeanList.get(m).getMappingType() && !TextUtils.isEmpty(relatedBeanList.get(m).getMappedPackageName()))
							relatedName = relatedBeanList.get(m).getMappedPackageName();
						// TextUtils.equals accepts a null name; the fuzzy branch checks for null
						// before calling contains.
						if((TextUtils.equals(keyword, relatedName)
								&& AdsUtils.isInstalled(host.activity, relatedName,
										relatedBeanList.get(m).getVersionCode()))
								|| (relatedBeanList.get(m).isFuzzyMatch() && relatedName != null
										&& relatedName.contains(keyword))){
							relatedBeanList.get(m).setStatus(0);
							host.activity.runOnUiThread(new RelatedRefreshRunnable(this));
							isbreak = true;
							break;
						}
						m--;
					}
					// Also leaves the outer loop, so the scan ends here just as the return above
					// ends it.
					if(isbreak)
						break;
				}
			}
			i--;
		}
	}
}
