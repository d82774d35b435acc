/*
 * Applies a load-more result to a ChildFragment, appending a non-empty page to appList and setting
 * the footer to more or no-more; isLoading is cleared on success and on failure.
 */
package com.lorvotra.fragment;

import java.util.List;

/** 加载更多 */
final class ListAppendCallback implements com.lorvotra.listener.ChildDataCallback {
	final ChildFragment owner;

	ListAppendCallback(ChildFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object data, int result) {
		if(owner.getActivity() == null) {
			return;
		}
		// Results other than 1 and 3 leave isLoading and the footer as they are.
		switch(result) {
		
		case 1:
			owner.isLoading = false;// 标识为否
			if(data != null && ((List)data).size() > 0) {// 数据不为空
				owner.appList.addAll((List)data);// 添加到数据源
				owner.adapter.notifyDataSetChanged();// 刷新界面
				owner.footer.showMore();// 显示更多按钮
				return;
			} else {
				owner.footer.showNoMore();// 无更多数据
				return;
			}

		// On failure nothing is appended and the footer goes back to more.
		case 3:
			owner.isLoading = false;
			owner.footer.showMore();// 显示更多按钮
			break;
		}
	}
}
