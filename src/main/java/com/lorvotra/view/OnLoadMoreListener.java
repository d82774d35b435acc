package com.lorvotra.view;

/**
 * Told by a CustomeListView when its last row comes into view, to load the next page.
 */
public interface OnLoadMoreListener {
	void loadNextPage();
}
