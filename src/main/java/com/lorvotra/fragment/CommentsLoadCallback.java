/*
 * Handles the result of a request that loads another page of items into AppDetailListFragment's
 * list. Code 1 appends the returned items and refreshes the adapter, or tells the list there is
 * nothing more when the page is null or empty. Code 3 only ends the list's loading state, and any
 * other code changes nothing but the loading flag.
 */
package com.lorvotra.fragment;

import com.lorvotra.entity.ItemPage;
import com.lorvotra.request.DataCallback;

final class CommentsLoadCallback implements DataCallback {
	
	final AppDetailListFragment fragment;

	CommentsLoadCallback(AppDetailListFragment fragment) {
		super();
		
		this.fragment = fragment;
	}

	@Override
	public final void onLoaded(Object data, int resultCode) {
		// A null activity means the fragment is no longer attached, so the result is dropped and
		// its views are left alone.
		if (fragment.getActivity() != null) {
			// The flag is cleared for every code that reaches here, so a later request can start
			// even when the code is neither 1 nor 3.
			fragment.loading = false;
			
			switch (resultCode) {
			case 1:
				if (data != null) {
					ItemPage appListResult = (ItemPage) data;
					if (!appListResult.items.isEmpty()) {
						fragment.items.addAll(appListResult.items);
						fragment.adapter.notifyDataSetChanged();
						fragment.listView.finishLoading();
					}
					else {
						fragment.listView.showNoMore();
					}
				} else {
					fragment.listView.showNoMore();
				}
				
				break;
			case 3:
				fragment.listView.finishLoading();
				
				break;
			}
		}
	}
	
}
