package com.lorvotra.fragment;

import com.lorvotra.request.AppListRequest;

/**
 * An app list as AppListFragment shows it (a category's, named by "type"), its pages through the
 * category callbacks: the footer shows "More" again after a failed page. A just-installed app is
 * marked in it.
 */
public class CategoryListFragment extends AppListFragment {

	@Override
	void loadFirstPage() {
		if (isLoading) {
			return;
		}
		isLoading = true;
		new AppListRequest(activity).requestList(type, null, new PagedListCallback(this));
	}

	@Override
	public void loadNextPage() {
		isLoading = true;
		new AppListRequest(activity).requestList(type, lastId(), new AppendListCallback(this));
	}

	@Override
	public Runnable scanTask(String packageName) {
		return new CategoryScanTask(this, packageName);
	}
}
