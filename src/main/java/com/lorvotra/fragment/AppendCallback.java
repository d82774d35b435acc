/*
 * Applies a load-more result to a ScrollListFragment: it clears isLoadingMore, appends returned
 * items to the shared appList and sets the footer to more or no-more.
 */
package com.lorvotra.fragment;

import java.util.List;

/** 加载更多 */
final class AppendCallback implements com.lorvotra.listener.LoadMoreCallback {

	final ScrollListFragment owner;

	AppendCallback(ScrollListFragment owner) {
		super();
		this.owner = owner;
	}

	/** 加载更多 */
	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object data, int result) {
		if(owner.getActivity() == null) {
			return;
		}
		switch(result) {
		case 1:
			owner.isLoadingMore = false;
			// An empty list counts as the end: zero items leaves appList unchanged and shows
			// no-more.
			if(data != null && ((List)data).size() > 0) {
				owner.appList.addAll((List)data); // 添加到数据源
				owner.adapter.notifyDataSetChanged();
				owner.footer.showMore(); // 显示更多按钮
				break;
			}
			owner.footer.showNoMore();
			break;
		// On failure (3) nothing is appended and the footer goes back to more.
		case 3:
			owner.isLoadingMore = false;
			owner.footer.showMore();
		case 2:
		default:
			break;

		}
	}

}
