package com.lorvotra.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.LayoutEntity;
import com.lorvotra.listener.LoadMoreCallback;
import com.lorvotra.request.CustomListRequest;
import com.lorvotra.request.TemplateCallback;
import com.lorvotra.request.TemplateRequest;

import java.util.List;

/**
 * A custom tab (the "type" argument is its key): its templates as tabs over the list of the one
 * chosen, whose pages, the first too, come through the footer. A tap on a tab shows its list from
 * the start.
 */
public class CustomTabFragment extends ScrollListFragment implements TemplateCallback {

	static final String PAGE_SIZE = "10";

	LinearLayout tabsView;
	/** The chosen template: its key and type code name its list. */
	LayoutEntity template;

	@Override
	void addHeaders(LayoutInflater inflater) {
		tabsView = (LinearLayout) inflater.inflate(R.layout.home_tabs, listView, false);
		listView.addHeaderView(tabsView, null, false);
	}

	@Override
	void request() {
		new TemplateRequest(activity).requestTemplates(TARGET_CUSTOM, type, this);
	}

	/** No list before a template is chosen. */
	@Override
	public void loadNextPage() {
		if (template == null) {
			footer.showMore();
			return;
		}
		super.loadNextPage();
	}

	@Override
	void requestNextPage(LoadMoreCallback callback) {
		new CustomListRequest(this).requestCustomList(appList.isEmpty() ? 1 : 2, template.key, template.type,
				lastId(), PAGE_SIZE, callback);
	}

	/** The templates: a tab each, the first chosen; none, or a failure, shows the error panel. */
	@Override
	@SuppressWarnings("unchecked")
	public void onResult(Object result, int state, String typeKey, int tabType) {
		if (getActivity() == null) {
			return;
		}
		loadingView.setVisibility(View.GONE);
		if (state != 1 || result == null || ((List<LayoutEntity>) result).isEmpty()) {
			errorView.setVisibility(View.VISIBLE);
			return;
		}
		tabsView.removeAllViews();
		for (LayoutEntity entity : (List<LayoutEntity>) result) {
			TextView tab = (TextView) LayoutInflater.from(activity).inflate(R.layout.home_tab, tabsView, false);
			tab.setText(entity.title);
			tab.setTag(entity);
			tab.setOnClickListener(this);
			tabsView.addView(tab);
		}
		onClick(tabsView.getChildAt(0));
	}

	/** A tab chosen, unless a page is on its way: its list from the start. Else the error panel's tap. */
	@Override
	public void onClick(View v) {
		if (!(v.getTag() instanceof LayoutEntity)) {
			super.onClick(v);
			return;
		}
		if (isLoadingMore) {
			return;
		}
		for (int i = 0; i < tabsView.getChildCount(); i++) {
			tabsView.getChildAt(i).setSelected(tabsView.getChildAt(i) == v);
		}
		template = (LayoutEntity) v.getTag();
		appList.clear();
		adapter.notifyDataSetChanged();
		footer.showMore();
		footer.loadMore();
	}
}
