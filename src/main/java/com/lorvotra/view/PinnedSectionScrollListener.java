/*
 * Scroll listener for PinnedSectionListView. It forwards both callbacks to the list's delegate
 * listener and then decides which section header to pin. That decision runs only while a row
 * covers the top-left of the list. A section row at the top is pinned only while it is partly
 * scrolled off. Otherwise the nearest section at or above the first visible row is pinned, and if
 * there is none the pin is cleared.
 */
package com.lorvotra.view;

import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

final class PinnedSectionScrollListener implements AbsListView.OnScrollListener {

	final PinnedSectionListView listView;

	PinnedSectionScrollListener(PinnedSectionListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (this.listView.delegateScrollListener != null) {
			this.listView.delegateScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}

		ListAdapter adapter = this.listView.getAdapter();
		if (adapter == null || visibleItemCount == 0) {
			return; // nothing to do
		}

		final int sectionPosition;
		final boolean isFirstItemSection = PinnedSectionListView.isSectionType(adapter,
				adapter.getItemViewType(firstVisibleItem));
		// pointToPosition at y 0, just inside the left padding, checks that some row covers the
		// top edge. If no row does, the pinned state is left unchanged.
		if (this.listView.pointToPosition(this.listView.getPaddingLeft() + 1, 0) != AdapterView.INVALID_POSITION) {
			if (isFirstItemSection) {
				// A section row whose top sits exactly at the top padding is fully visible, so the
				// pinned copy is cleared instead.
				if (this.listView.getChildAt(0).getTop() != this.listView
						.getPaddingTop()) {
					this.listView.pinSection(
							firstVisibleItem, firstVisibleItem,
							visibleItemCount);
				} else {
					this.listView.clearPinnedSection();
				}
			} else if ((sectionPosition = this.listView
					.findSectionPosition(
							firstVisibleItem)) > -1) {
				this.listView.pinSection(
						sectionPosition, firstVisibleItem,
						visibleItemCount);
			} else {
				this.listView.clearPinnedSection();
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listView.delegateScrollListener != null) {
			listView.delegateScrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
