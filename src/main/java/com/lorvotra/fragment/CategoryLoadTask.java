package com.lorvotra.fragment;

import com.lorvotra.entity.AppBean;

import java.util.ArrayList;
import java.util.List;

/** After the first page of PagedListCallback's list, off the UI thread: AppListFragment.checkApps. */
final class CategoryLoadTask implements Runnable {
	final PagedListCallback callback;
	final List<AppBean> apps;

	CategoryLoadTask(PagedListCallback callback) {
		this.callback = callback;
		apps = new ArrayList<AppBean>(callback.owner.appList);
	}

	@Override
	public void run() {
		AppListFragment.checkApps(callback.owner, apps);
	}
}
