package com.lorvotra.fragment;

import com.lorvotra.entity.AppBean;

import java.util.ArrayList;
import java.util.List;

/** After the first page of ListLoadCallback's list, off the UI thread: AppListFragment.checkApps. */
final class ListLoadTask implements Runnable {
	final ListLoadCallback callback;
	final List<AppBean> apps;

	ListLoadTask(ListLoadCallback callback) {
		this.callback = callback;
		apps = new ArrayList<AppBean>(callback.owner.appList);
	}

	@Override
	public void run() {
		AppListFragment.checkApps(callback.owner, apps);
	}
}
