package com.lorvotra.fragment;

/**
 * A row of app cells nested in a block of a ScrollListFragment's rows: count apps of the adapter's
 * from start. The list's last row, once shown, asks for the next page of the page's app list.
 */
final class CellRowHolder {
	final ListLayoutHolder parent;
	final int start;
	final int count;

	CellRowHolder(ListLayoutHolder parent, int start, int count) {
		this.parent = parent;
		this.start = start;
		this.count = count;
	}

	void loadMore() {
		ScrollListFragment fragment = parent.parent.fragment;
		if (!fragment.isLoadingMore) {
			fragment.isLoadingMore = true;
			fragment.requestNextPage(new NestedAppendCallback(this));
		}
	}
}
