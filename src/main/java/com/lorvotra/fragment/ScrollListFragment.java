package com.lorvotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotra.R;
import com.lorvotra.download.DownloadStatusListener;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.AppBean;
import com.lorvotra.entity.LayoutEntity;
import com.lorvotra.listener.LayoutDataCallback;
import com.lorvotra.listener.LoadMoreCallback;
import com.lorvotra.request.AppListRequest;
import com.lorvotra.request.LayoutRequest;
import com.lorvotra.view.LoadMoreFooter;
import com.lorvotra.view.OnLoadMoreListener;
import com.lorvotra.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling list of a page's sections and apps. The page's layout data (the "type" argument)
 * gives its sections: each a label, pinned at the top while its apps scroll by, that opens the
 * section's screen when tapped. The page's paged app list follows, its next page asked for when its
 * last row shows or the footer is tapped. With the "banner" argument the page's banners head the
 * list. The home tab is one; the screens its labels and banners open are its kinds. Apps installed
 * meanwhile are marked in it.
 */
public class ScrollListFragment extends Fragment implements OnLoadMoreListener, View.OnClickListener,
		PackageAddedReceiver.Owner {

	public static final String ARG_TYPE = "type";
	public static final String ARG_BANNER = "banner";

	/** The screens a section's label (LayoutEntity.type) or a banner (PromoItem.dicDkey) opens. */
	static final int TARGET_SUBJECT = 1;
	static final int TARGET_GRID = 2;
	static final int TARGET_SECTIONS = 3;
	static final int TARGET_GROUPS = 4;
	static final int TARGET_CUSTOM = 5;

	Activity activity;
	String type;
	final List<LayoutEntity> sections = new ArrayList<LayoutEntity>();
	/** The blocks of the sections, one each. */
	final List<ListLayoutHolder> sectionItems = new ArrayList<ListLayoutHolder>();
	final List<AppBean> appList = new ArrayList<AppBean>();
	boolean isLoadingMore;
	SectionListAdapter adapter;
	PinnedSectionListView listView;
	LoadMoreFooter footer;
	View loadingView;
	View errorView;
	BannerHeader banner;
	PackageAddedReceiver packageReceiver;

	/** The fragment with its arguments: the page's key, and whether its banners head it. */
	public static <T extends ScrollListFragment> T newInstance(T fragment, String type, boolean banner) {
		Bundle args = new Bundle();
		args.putString(ARG_TYPE, type);
		args.putBoolean(ARG_BANNER, banner);
		fragment.setArguments(args);
		return fragment;
	}

	/** Opens the screen of a section's label or of a banner over the main screen's tabs. */
	static void open(Fragment from, int target, String key) {
		ScrollListFragment fragment;
		switch (target) {
		case TARGET_SUBJECT:
			fragment = new ExpandableFragment();
			break;
		case TARGET_GRID:
			fragment = new GridFragment();
			break;
		case TARGET_SECTIONS:
			fragment = new SectionsFragment();
			break;
		case TARGET_GROUPS:
			fragment = new AppGroupFragment();
			break;
		case TARGET_CUSTOM:
			fragment = new CustomTabFragment();
			break;
		default:
			return;
		}
		from.getFragmentManager().beginTransaction()
				.replace(R.id.main_fragment_container, newInstance(fragment, key, false))
				.addToBackStack(null).commit();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_list, container, false);
		type = getArguments().getString(ARG_TYPE);
		listView = (PinnedSectionListView) view.findViewById(R.id.home_list);
		loadingView = view.findViewById(R.id.home_loading);
		errorView = view.findViewById(R.id.home_error);
		errorView.setOnClickListener(this);
		addHeaders(inflater);
		footer = new LoadMoreFooter(activity);
		footer.setOnLoadMoreListener(this);
		if (pages()) {
			listView.addFooterView(footer, null, false);
		}
		adapter = new SectionListAdapter(this, columns());
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		packageReceiver = PackageAddedReceiver.register(activity, this);
		if (getUserVisibleHint()) {
			load();
		}
	}

	/** The pager shows this page: it loads unless it has. */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && getView() != null && sectionItems.isEmpty()) {
			load();
		}
	}

	/** The sections and the cells' download listener go with the view: a view made again loads them again. */
	@Override
	public void onDestroyView() {
		activity.unregisterReceiver(packageReceiver);
		MulitDownloadManager.getInstance(activity).removeListener((DownloadStatusListener) adapter.cells);
		sectionItems.clear();
		super.onDestroyView();
	}

	/** The banner header, when the page shows its banners. */
	void addHeaders(LayoutInflater inflater) {
		if (getArguments().getBoolean(ARG_BANNER)) {
			View header = inflater.inflate(R.layout.home_banner, listView, false);
			banner = new BannerHeader(this, header.findViewById(R.id.banner_layout));
			listView.addHeaderView(header, null, false);
		}
	}

	void load() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		request();
	}

	/** Asks for the page's sections, and its banners when it shows them. */
	void request() {
		new LayoutRequest(activity).requestLayout(type, layoutCallback());
		if (banner != null) {
			banner.load(type);
		}
	}

	LayoutDataCallback layoutCallback() {
		return new NestedDataCallback(this);
	}

	LoadMoreCallback moreCallback() {
		return new AppendCallback(this);
	}

	/** App cells to a row. */
	int columns() {
		return 1;
	}

	/** Whether the page's app list comes in pages after its sections. */
	boolean pages() {
		return true;
	}

	/** Asks for the page of the app list after its last app. */
	void requestNextPage(LoadMoreCallback callback) {
		new AppListRequest(activity).requestList(type, lastId(), callback);
	}

	/** The footer asks for the next page, unless the last row has asked for it already. */
	@Override
	public void loadNextPage() {
		if (isLoadingMore) {
			footer.showMore();
			return;
		}
		isLoadingMore = true;
		requestNextPage(moreCallback());
	}

	/** The id of the last app of the list, null while it is empty. */
	String lastId() {
		return appList.isEmpty() ? null : appList.get(appList.size() - 1).getId();
	}

	/** The error panel tapped: the page loads again. */
	@Override
	public void onClick(View v) {
		load();
	}

	@Override
	public Runnable scanTask(String packageName) {
		return new FindAppRunnable(this, packageName);
	}

	/** The layout came: the loading view goes. */
	static void hideLoading(ScrollListFragment f) {
		f.loadingView.setVisibility(View.GONE);
	}

	/** Builds a block for each section, and the rows. */
	static void showSections(ScrollListFragment f) {
		for (LayoutEntity section : f.sections) {
			f.sectionItems.add(new ListLayoutHolder(f.adapter, section, section.apps));
		}
		f.adapter.notifyDataSetChanged();
	}

	/** The layout failed: the error panel shows while there are no sections. */
	static void showLayoutError(ScrollListFragment f) {
		f.loadingView.setVisibility(View.GONE);
		if (f.sections.isEmpty()) {
			f.errorView.setVisibility(View.VISIBLE);
		}
	}
}
