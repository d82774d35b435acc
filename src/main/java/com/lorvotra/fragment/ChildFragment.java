package com.lorvotra.fragment;

import com.lorvotra.request.AppListRequest;

/**
 * An app list whose pages, the first too, come through its footer: "Loading…", then "More" (again
 * after a failure, to retry) or "No more". A just-installed app is marked in it.
 */
public class ChildFragment extends AppListFragment {

	@Override
	boolean showsPanels() {
		return false;
	}

	@Override
	void loadFirstPage() {
		footer.loadMore();
	}

	@Override
	public void loadNextPage() {
		isLoading = true;
		new AppListRequest(activity).requestList(type, lastId(), new ListAppendCallback(this));
	}

	@Override
	public Runnable scanTask(String packageName) {
		return new ChildScanTask(this, packageName);
	}
}
