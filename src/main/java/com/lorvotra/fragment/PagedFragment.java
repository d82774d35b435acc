package com.lorvotra.fragment;

import com.lorvotra.entity.AppBean;
import com.lorvotra.request.AppBeanRequest;

import java.util.List;

/**
 * An app list whose pages, the first too, come through its footer: "Loading…", then "More" (again
 * after a failure, to retry) or "No more".
 */
public class PagedFragment extends AppListFragment {

	boolean loading;
	final List<AppBean> items = appList;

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
		loading = true;
		new AppBeanRequest(activity).requestList(type, lastId(), new PagedDataCallback(this));
	}
}
