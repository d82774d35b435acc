package com.lorvotra.fragment;

import android.view.View;

import com.lorvotra.util.StorageUtils;

import java.util.List;

final class AppGridPageCallback implements com.lorvotra.listener.PageDataCallback {
	final AppGridFragment owner;

	AppGridPageCallback(AppGridFragment appgridfragment) 
	{
		super();
		owner = appgridfragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object data, int state) 
	{
		if(owner.getActivity() == null) 
		{
			return;
		}
		switch(state) {
		default:
			break;

		case 1:
			// On success, showViewState gets 2 and the loading view is hidden before the data check.
			// Null data then calls it again with 4.
			owner.isLoading = false;// 请求标识为完成
			owner.loadDataSuccess(data);
			AppGridFragment.showViewState(owner, 2);
			owner.loadingView.setVisibility(View.GONE);
			// A non-null but empty list still clears the old items.
			if(data != null) // 存在数据
			{
				owner.appList.clear();// 清除原有数据
				owner.appList.addAll((List)data);// 添加需要显示的数据
				owner.adapter.notifyDataSetChanged();// 刷新界面
				owner.isLoaded = true;
				owner.requestTime = StorageUtils.getTimestamp(owner.activity);
				return;
			} else {
				AppGridFragment.showViewState(owner, 4);
				return;
			}

		case 3:
			owner.isLoading = false;// 修改请求标识
			AppGridFragment.hideLoading(owner);
			AppGridFragment.showViewState(owner, 2);
			// The error is reported only when the list is empty. In this branch data must be an
			// Integer code.
			if(owner.appList == null || owner.appList.isEmpty())
			{
				AppGridFragment.showError(owner, (Integer)data);
			}
			break;
		}
	}
}
