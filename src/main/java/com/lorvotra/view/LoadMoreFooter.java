package com.lorvotra.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lorvotra.R;

/**
 * The load-more footer of the app lists: "More" while a next page can be asked for, "Loading…" while
 * it comes, "No more" at the end. A tap on it, or the list scrolled to its end, asks the
 * OnLoadMoreListener for the next page; the page's callback sets it back (showMore/loadComplete) or
 * ends it (showNoMore/noMoreData).
 */
public class LoadMoreFooter extends TextView implements View.OnClickListener, AbsListView.OnScrollListener {
	private static final int STATE_MORE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_NO_MORE = 2;

	private int state;
	private OnLoadMoreListener loadMoreListener;

	public LoadMoreFooter(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setPadding(0, 32, 0, 32);
		setOnClickListener(this);
		showMore();
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void showMore() {
		state = STATE_MORE;
		setText(R.string.list_more);
	}

	public void loadComplete() {
		showMore();
	}

	public void showNoMore() {
		state = STATE_NO_MORE;
		setText(R.string.list_no_more);
	}

	public void noMoreData() {
		showNoMore();
	}

	/** Whether the list has ended: "No more" shows. */
	public boolean isNoMore() {
		return state == STATE_NO_MORE;
	}

	/** Shows "Loading…" and asks for the next page, unless one is on its way or none is left. */
	public void loadMore() {
		if (state == STATE_MORE && loadMoreListener != null) {
			state = STATE_LOADING;
			setText(R.string.list_loading);
			loadMoreListener.loadNextPage();
		}
	}

	@Override
	public void onClick(View v) {
		loadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
