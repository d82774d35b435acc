package com.lorvotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;

/**
 * A ListView with a load-more footer: when the footer scrolls into view below the rows, it shows
 * "loading" and asks its OnLoadMoreListener for the next page; finishLoading makes it ready again
 * and showNoMore ends the paging.
 */
public class CustomeListView extends ListView implements AbsListView.OnScrollListener {
	private static final int STATE_READY = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_NO_MORE = 2;

	private final TextView footer;
	private OnLoadMoreListener loadMoreListener;
	private int state = STATE_LOADING;
	private int triggeredAt = -1;

	public CustomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		footer.setPadding(0, 24, 0, 24);
		footer.setGravity(android.view.Gravity.CENTER);
		footer.setText(R.string.list_loading);
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void finishLoading() {
		state = STATE_READY;
		footer.setText(R.string.list_more);
	}

	public void showNoMore() {
		state = STATE_NO_MORE;
		footer.setText(R.string.list_end);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Once per length of the list, so a page that failed is not asked for again on every layout.
		if (totalItemCount != triggeredAt && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMore(totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The user scrolling to the end asks again.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
			loadMore(getCount());
		}
	}

	private void loadMore(int totalItemCount) {
		// Only with rows above the footer: the listener asks for the page after the last row.
		if (state == STATE_READY && loadMoreListener != null && totalItemCount > getFooterViewsCount()) {
			triggeredAt = totalItemCount;
			state = STATE_LOADING;
			footer.setText(R.string.list_loading);
			loadMoreListener.loadNextPage();
		}
	}
}
