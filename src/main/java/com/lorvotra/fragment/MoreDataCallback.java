/*
 * Adds the next page of results to the simple list fragment. A non-empty page or a failure ends
 * with loadComplete on the footer, and an empty page marks the end of the data.
 */
package com.lorvotra.fragment;

import com.lorvotra.listener.ListLoadListener;

import java.util.List;

final class MoreDataCallback implements ListLoadListener {

	final SimpleListFragment fragment;

	MoreDataCallback(SimpleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoaded(Object result, int state) {
		if (fragment.getActivity() == null) {
			return;
		}
		switch (state) {
		case 1:
			if (result == null || ((List) result).size() <= 0) {
				fragment.footer.noMoreData();
				return;
			}
			fragment.apps.addAll((List) result);
			fragment.adapter.notifyDataSetChanged();
			break;
		case 3:
			// Falls through to loadComplete below; unknown states return without touching the
			// footer.
			break;
		default:
			return;
		}
		fragment.footer.loadComplete();
	}
}
