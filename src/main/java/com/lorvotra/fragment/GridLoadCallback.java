/*
 * Applies a load-more result to a GridFragment: clears isLoadingMore, appends returned items to
 * appList and sets the footer to more or no-more.
 */
package com.lorvotra.fragment;

import java.util.List;

final class GridLoadCallback implements com.lorvotra.listener.LoadMoreCallback {
	final GridFragment owner;

	GridLoadCallback(GridFragment owner) 
	{
		this.owner = owner;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object data, int result) 
	{
		if(owner.getActivity() == null) {
			return;
		}
		switch(result) {
		default:
			break;

		case 1:
			owner.isLoadingMore = false;
			// Null or zero items mean no further pages, so no-more is shown and appList is
			// untouched.
			if(data != null && ((List)data).size() > 0) {
				owner.appList.addAll((List)data);
				owner.adapter.notifyDataSetChanged();
				owner.footer.showMore();
				return;
			} else {
				owner.footer.showNoMore();
				return;
			}

		// Failure appends nothing and returns the footer to more.
		case 3:
			owner.isLoadingMore = false;
			owner.footer.showMore();
			break;
		}
	}

}
