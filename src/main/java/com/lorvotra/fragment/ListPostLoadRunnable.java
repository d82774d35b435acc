package com.lorvotra.fragment;

import com.lorvotra.entity.AppBean;

import java.util.ArrayList;
import java.util.List;

/** After the first page of ListDataCallback's list, off the UI thread: AppListFragment.checkApps. */
final class ListPostLoadRunnable implements Runnable {
	final ListDataCallback callback;
	final List<AppBean> apps;

	ListPostLoadRunnable(ListDataCallback callback) {
		this.callback = callback;
		apps = new ArrayList<AppBean>(callback.fragment.apps);
	}

	@Override
	public void run() {
		AppListFragment.checkApps(callback.fragment, apps);
	}
}
