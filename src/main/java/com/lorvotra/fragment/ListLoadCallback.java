/*
 * Handles the first-page result for an AppListFragment. Success replaces appList, marks it loaded,
 * stamps requestTime and queues a ListLoadTask; failure hides loading and shows an error panel
 * only when nothing is shown yet.
 */
package com.lorvotra.fragment;

import com.lorvotra.request.AdsLoadCallback;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.StorageUtils;

import java.util.List;

/** * 列表请求 */
final class ListLoadCallback implements AdsLoadCallback {
	final AppListFragment owner;

	ListLoadCallback(AppListFragment owner)
	{
		this.owner = owner;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object data, int state)
	{
		// isLoading is cleared even when the activity is gone and the result is dropped.
		owner.isLoading = false;
		if(owner.getActivity() != null)
		switch(state) {
		default:
			break;

		case 1:
				owner.isLoading = false;
				// A null or empty result keeps the current list and passes code 65538 to
				// showPanel.
				if(data == null || ((List)data).size() <= 0) {
					owner.isLoading = false;
					AppListFragment.showPanel(owner, 65538);
					break;
				}
				owner.appList.clear();
				if(data != null)
					owner.appList.addAll((List)data);
				owner.adapter.notifyDataSetChanged();
				owner.isLoaded = true;
				owner.requestTime = StorageUtils.getTimestamp(owner.activity);
				// The follow-up task is queued only after the list is filled, and it holds this
				// callback.
				RequestQueue.add(new ListLoadTask(this) , true);
				return;

		case 3:
				owner.isLoading = false;
				AppListFragment.hideLoading(owner);
				// With data already on screen, a failure keeps it and shows no panel; data here is
				// the Integer error code.
				if(owner.appList != null && !owner.appList.isEmpty())
					return;
				AppListFragment.showPanel(owner, (Integer)data);
				break;
		}
	}
}
