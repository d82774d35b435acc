package com.lorvotra.fragment;

import android.view.View;

import com.lorvotra.listener.LayoutDataCallback;
import com.lorvotra.listener.LoadMoreCallback;

/** A page of sections and paged apps, as ScrollListFragment's, in a grid of three columns. */
public class GridFragment extends ScrollListFragment {

	@Override
	LayoutDataCallback layoutCallback() {
		return new GridDataCallback(this);
	}

	@Override
	LoadMoreCallback moreCallback() {
		return new GridLoadCallback(this);
	}

	@Override
	int columns() {
		return 3;
	}

	/** View state 2: the page has loaded; the loading and error views go. */
	void setViewState(int state) {
		if (state == 2) {
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
		}
	}
}
