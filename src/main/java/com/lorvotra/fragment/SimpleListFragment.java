package com.lorvotra.fragment;

import com.lorvotra.entity.AppBean;
import com.lorvotra.request.AppBeanRequest;

import java.util.List;

/**
 * An app list as AppListFragment shows it, its pages through the list-load listeners. A
 * just-installed app is marked in it.
 */
public class SimpleListFragment extends AppListFragment {

	boolean loading;
	final List<AppBean> apps = appList;

	@Override
	void loadFirstPage() {
		if (loading) {
			return;
		}
		loading = true;
		new AppBeanRequest(activity).requestList(type, null, new ListDataCallback(this));
	}

	/** The footer's state keeps one next page on its way at a time. */
	@Override
	public void loadNextPage() {
		new AppBeanRequest(activity).requestList(type, lastId(), new MoreDataCallback(this));
	}

	/** 4: the list is empty (the empty panel), 2: the load ended (the loading view goes). */
	void showState(int state) {
		if (state == 4) {
			showPanel(this, 65538);
		} else {
			hideLoading(this);
		}
	}

	void showError(int code) {
		showPanel(this, code);
	}

	@Override
	public Runnable scanTask(String packageName) {
		return new FindAppInListRunnable(this, packageName);
	}
}
