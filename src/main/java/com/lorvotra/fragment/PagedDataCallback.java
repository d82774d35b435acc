/*
 * Appends paged results to the paged fragment and updates its footer. Both success and failure
 * clear the loading flag. A null or empty success page shows the no-more-data footer, and results
 * after the fragment detaches are dropped.
 */
package com.lorvotra.fragment;

import com.lorvotra.listener.PagedLoadListener;

import java.util.List;

final class PagedDataCallback implements PagedLoadListener {

	final PagedFragment fragment;

	PagedDataCallback(PagedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoaded(Object result, int state) {
		if (fragment.getActivity() == null) {
			return;
		}
		switch (state) {
		case 3:
			fragment.loading = false;
			fragment.footer.loadComplete();
			break;
		case 1:
			fragment.loading = false;
			if (result == null || ((List) result).size() <= 0) {
				fragment.footer.noMoreData();
			} else {
				fragment.items.addAll((List) result);
				fragment.adapter.notifyDataSetChanged();
				fragment.footer.loadComplete();
			}
			break;
		default:
			break;
		}
	}
}
