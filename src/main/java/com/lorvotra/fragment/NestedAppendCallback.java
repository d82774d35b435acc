/*
 * Load-more callback for a CellRowHolder that reaches its fragment through parent.parent.fragment
 * and appends returned items to that fragment's appList.
 */
package com.lorvotra.fragment;

import java.util.List;

/** 加载更多  对嵌套列表的回调 */
final class NestedAppendCallback implements com.lorvotra.listener.LoadMoreCallback 
{

	final CellRowHolder owner;

	NestedAppendCallback(CellRowHolder holder) {
		super();
		owner = holder;
		
	}

	/** 加载更多 */
	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object data, int result) {
		if(owner.parent.parent.fragment.getActivity() == null) {
			return;
		}
		switch(result) {
		case 1:
			owner.parent.parent.fragment.isLoadingMore = false;
			// No footer is updated here, and empty or null data only clears the flag.
			if(data != null && ((List)data).size() > 0) {
				owner.parent.parent.fragment.appList.addAll((List)data);
				owner.parent.parent.fragment.adapter.notifyDataSetChanged();
			}
			return;

		case 2:
		default:
			return;

		case 3:
			// Failure appends nothing and only sets isLoadingMore back to false.
			owner.parent.parent.fragment.isLoadingMore = false;
			break;
		}
	}
}
