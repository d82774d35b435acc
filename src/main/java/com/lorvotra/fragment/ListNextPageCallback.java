/*
 * Appends a loaded page to the app list fragment and updates its footer. State 1 is success, state
 * 3 is failure, and other states are ignored.
 */
package com.lorvotra.fragment;

import com.lorvotra.entity.AppListResult;
import com.lorvotra.listener.AppListLoadListener;

final class ListNextPageCallback implements AppListLoadListener {

	final AppListFragment fragment;

	ListNextPageCallback(AppListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoaded(Object result, int state) {
		if (fragment.getActivity() == null) {
			return;
		}
		switch (state) {
		case 3:
			// Failure clears the loading flag and resets the footer, with no error shown.
			fragment.isLoading = false;
			fragment.footer.loadComplete();
			break;
		case 1:
			fragment.isLoading = false;
			// An empty or null page marks the end of the data instead of appending.
			if (result != null && ((AppListResult) result).apps.size() > 0) {
				fragment.appList.addAll(((AppListResult) result).apps);
				fragment.adapter.notifyDataSetChanged();
				fragment.footer.loadComplete();
			} else {
				fragment.footer.noMoreData();
			}
			break;
		default:
			break;
		}
	}
}
