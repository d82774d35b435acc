/*
 * Stores the result of a detail-page request in adapter.appListResult and adapter.appList without
 * binding any view or hiding a loading view. Only code 1 with a non-null result changes state.
 */
package com.lorvotra.apps;

import com.lorvotra.entity.ItemPage;
import com.lorvotra.request.DataCallback;

import java.util.ArrayList;

final class DetailDataCallbackSimple implements DataCallback {
	final RecommendPanel adapter;
    
    DetailDataCallbackSimple(RecommendPanel adapter) {
       this.adapter = adapter;
	}
	@Override
	public void onLoaded(Object result, int resultCode) {
		if (adapter.fragment == null || adapter.fragment.getActivity() == null) {
			return;
		}
		switch (resultCode) {
		case 1: {
			// A null result keeps the previous appListResult and appList, unlike
			// DetailDataCallback, which installs an empty page.
			if (result != null) {
                final ItemPage appListResult = (ItemPage) result;
                adapter.appListResult = appListResult;
                if (adapter.appList == null) {
                    adapter.appList = new ArrayList();
                }
                adapter.appList.clear();
				if (!appListResult.items.isEmpty()) {
                    adapter.appList.addAll(appListResult.items);
				}
			}
			break;
		}
		default:
			break;
		}
	}

}
