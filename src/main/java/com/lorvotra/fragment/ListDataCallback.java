/*
 * Handles the first-page load for the simple list fragment. On success it replaces the apps and
 * queues a follow-up job through the dispatcher. On failure it shows an error only when no apps
 * are listed.
 */
package com.lorvotra.fragment;

import com.lorvotra.http.TaskDispatcher;
import com.lorvotra.listener.ListLoadListener;

import java.util.List;

final class ListDataCallback implements ListLoadListener {

	final SimpleListFragment fragment;

	ListDataCallback(SimpleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoaded(Object result, int state) {
		// Results that arrive after the fragment is detached are dropped.
		if (fragment.getActivity() == null) {
			return;
		}

		switch (state) {
		case 1:
			fragment.loading = false;
			// A null or empty success shows state 4 and keeps the existing apps.
			if (result == null || ((List) result).size() <= 0) {
				fragment.showState(4);
				break;
			}
			fragment.apps.clear();
			fragment.apps.addAll((List) result);
			fragment.adapter.notifyDataSetChanged();
			TaskDispatcher.execute(new ListPostLoadRunnable(this), true);
			break;
		case 3:
			fragment.loading = false;
			fragment.showState(2);
			if (fragment.apps == null || fragment.apps.isEmpty()) {
				// Failure results carry their error code as an Integer.
				fragment.showError((Integer) result);
			}
			break;
		default:
			break;
		}
	}
}
