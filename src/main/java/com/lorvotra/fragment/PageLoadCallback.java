/*
 * Applies a page request result to a BaseFragment. Success feeds loadDataSuccess, replaces
 * appList, refreshes the adapter and records the load time; failure hides loading and shows an
 * error only for an empty list.
 */
package com.lorvotra.fragment;

import android.view.View;

import com.lorvotra.util.StorageUtils;

import java.util.List;

/**
 * 页面请求的回调
 */
final class PageLoadCallback implements com.lorvotra.listener.PageDataCallback {
	final BaseFragment owner;

	PageLoadCallback(BaseFragment basefragment) {
		super();
		
		owner = basefragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object data, int state) 
	{
		if(owner.getActivity() == null) 
		{
			return;
		}
		switch(state) {
		case 1:
			// On success, showViewState gets 2 and the loading view is hidden before the data check.
			// Null data then calls it again with 4.
			owner.isLoading = false;
			// loadDataSuccess is called before the null check, so it also receives null.
			owner.loadDataSuccess(data);
			BaseFragment.showViewState(owner, 2);
			owner.loadingView.setVisibility(View.GONE);
			if(data != null) {
				owner.appList.clear();
				owner.appList.addAll((List)data);
				owner.adapter.notifyDataSetChanged();
				owner.isLoaded = true;
				// isLoaded and requestTime are set only when data arrived, so a null result keeps
				// the earlier timestamp.
				owner.requestTime = StorageUtils.getTimestamp(owner.activity);
				return;
			} else {
				BaseFragment.showViewState(owner, 4);
				return;
			}

		case 3:
			owner.isLoading = false; // 请求完成
			BaseFragment.hideLoading(owner);
			BaseFragment.showViewState(owner, 2);
			// Existing items stay visible on failure; data is the Integer error code passed to
			// showError.
			if(owner.appList != null && !owner.appList.isEmpty()) {
				return;
			} else {
				BaseFragment.showError(owner, (Integer)data);
				return;
			}
		// State 2 and unknown states change nothing.
		case 2:
		default:
			return;
		}
	}
}
