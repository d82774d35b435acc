/*
 * Handles the first-page result for a CategoryListFragment. A non-empty list replaces appList,
 * sets isLoaded and requestTime and queues a CategoryLoadTask; other outcomes keep the list and
 * show a panel. isLoading is cleared for every result once the activity check passes.
 */
package com.lorvotra.fragment;

import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.StorageUtils;

import java.util.List;

final class PagedListCallback implements com.lorvotra.listener.CategoryDataCallback {

	final CategoryListFragment owner;

	PagedListCallback(CategoryListFragment owner) {
		super();
		this.owner = owner;
		
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object data, int result) {
		if(owner.getActivity() == null) {
			return;
		}
		owner.isLoading = false;
		switch(result) {

		case 1:
			owner.isLoading = false;// 请求成功，标识为否
			// The footer is set to more before the data check, so both success branches leave it
			// in that state.
			owner.footer.showMore(); // 显示更多按钮
			// A null or empty result keeps the old list and passes code 65538 to showPanel.
			if(data != null && ((List<?>)data).size() > 0) {
				owner.appList.clear(); // 清除原有数据源
				if(data != null)// 添加到数据源
					owner.appList.addAll((List)data);
				owner.adapter.notifyDataSetChanged();// 刷新界面
				owner.isLoaded = true;
				owner.requestTime = StorageUtils.getTimestamp(owner.activity);
				// The follow-up task is queued after appList is filled and is given this callback.
				RequestQueue.add(new CategoryLoadTask(this), true);
				return;
			} else {
				owner.isLoading = false;
				owner.footer.showMore();
				CategoryListFragment.showPanel(owner, 65538);
				return;
			}

		case 2:
		default:
			return;

		case 3:
			owner.isLoading = false;
			owner.footer.showMore();
			CategoryListFragment.hideLoading(owner);
			// A failure shows the panel, with data as its Integer code, only if the list is null
			// or empty; items already shown stay.
			if(owner.appList == null || owner.appList.isEmpty()) {
				CategoryListFragment.showPanel(owner, (Integer)data);
			}
			break;
		}
	}
}
