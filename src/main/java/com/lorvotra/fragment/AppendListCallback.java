/*
 * Applies a load-more result to a CategoryListFragment. On success (1) it appends items to appList
 * and resets the footer, and isLoading is cleared for every result while the activity is attached.
 */
package com.lorvotra.fragment;

import java.util.List;

final class AppendListCallback implements com.lorvotra.listener.CategoryDataCallback {

	final CategoryListFragment owner;

	AppendListCallback(CategoryListFragment owner) {
		this.owner = owner;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object data, int result) {
		if(owner.getActivity() != null) {
			owner.isLoading = false;
			switch(result) {
			
			case 1:
				owner.isLoading = false;
				// A null or empty page shows no-more and leaves appList as it was.
				if(data != null && ((List<?>)data).size() > 0) {
					owner.appList.addAll((List)data);
					owner.adapter.notifyDataSetChanged();
					owner.footer.showMore();
					return;
				} else {
					owner.footer.showNoMore();
					return;
				}

			case 3:
				owner.isLoading = false;
				owner.footer.showMore();
				break;
			}
		}
	}
}
