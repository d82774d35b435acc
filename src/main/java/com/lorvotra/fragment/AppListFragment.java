package com.lorvotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.apps.AppListAdapter;
import com.lorvotra.database.PackageNameTable;
import com.lorvotra.download.DownloadStatusListener;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.AppBean;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.request.AppBeanRequest;
import com.lorvotra.request.AppListRequest;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.view.LoadMoreFooter;
import com.lorvotra.view.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen of one app list, named by the "type" argument: its first page once shown, then the rows
 * with the load-more footer, or the empty or error panel, which loads again when tapped. The rows
 * take the stat params of the "params" argument; with an "ads_page" argument the ad SDK's apps of
 * that page join them. Apps installed meanwhile are marked in the rows (PackageAddedReceiver).
 */
public class AppListFragment extends Fragment implements OnLoadMoreListener, View.OnClickListener,
		PackageAddedReceiver.Owner {

	public static final String ARG_TYPE = "type";
	public static final String ARG_PARAMS = "params";
	public static final String ARG_ADS_PAGE = "ads_page";
	public static final String ARG_DOWNLOAD_LABEL = "mDownloadLabel";

	Activity activity;
	String type;
	boolean isLoading;
	boolean isLoaded;
	long requestTime;
	final List<AppBean> appList = new ArrayList<AppBean>();
	BaseAdapter adapter;
	ListView listView;
	LoadMoreFooter footer;
	View loadingView;
	TextView errorView;
	ListAdsLoader adsLoader;
	PackageAddedReceiver packageReceiver;

	/**
	 * The fragment with its arguments: the list's name, its rows' stat params (may be null) and the
	 * ad SDK's page of ads to show among them (may be null).
	 */
	public static <T extends Fragment> T newInstance(T fragment, String type, HashMap<String, String> params,
			String adsPage) {
		Bundle args = new Bundle();
		args.putString(ARG_TYPE, type);
		args.putSerializable(ARG_PARAMS, params);
		args.putString(ARG_ADS_PAGE, adsPage);
		fragment.setArguments(args);
		return fragment;
	}

	/** Stat params of a page: currentPage and new_currentPage the page, module the module. */
	public static HashMap<String, String> pageParams(String page, String module) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("currentPage", page);
		params.put("new_currentPage", page);
		params.put("module", module);
		return params;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = getActivity();
	}

	@Override
	@SuppressWarnings("unchecked")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.app_list, container, false);
		type = getArguments().getString(ARG_TYPE);
		listView = (ListView) view.findViewById(R.id.list_view);
		loadingView = view.findViewById(R.id.loading_view);
		errorView = (TextView) view.findViewById(R.id.error_view);
		errorView.setOnClickListener(this);
		footer = new LoadMoreFooter(activity);
		footer.setOnLoadMoreListener(this);
		listView.addFooterView(footer, null, false);
		listView.setOnScrollListener(footer);
		adapter = new AppListAdapter(activity, appList, (Map<String, String>) getArguments().getSerializable(ARG_PARAMS),
				getArguments().getString(ARG_DOWNLOAD_LABEL));
		listView.setAdapter(adapter);
		if (showsPanels()) {
			// The list hides, the loading view shows, while there are no rows.
			listView.setEmptyView(loadingView);
		} else {
			loadingView.setVisibility(View.GONE);
		}
		String adsPage = getArguments().getString(ARG_ADS_PAGE);
		if (adsPage != null) {
			adsLoader = new ListAdsLoader(activity, appList, adapter, adsPage);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		packageReceiver = PackageAddedReceiver.register(activity, this);
		if (getUserVisibleHint() && appList.isEmpty()) {
			loadFirstPage();
		}
	}

	/** The pager shows this page: its first page loads unless it has rows. */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && getView() != null && appList.isEmpty()) {
			loadFirstPage();
		}
	}

	@Override
	public void onDestroyView() {
		activity.unregisterReceiver(packageReceiver);
		MulitDownloadManager.getInstance(activity).removeListener((DownloadStatusListener) adapter);
		super.onDestroyView();
	}

	/**
	 * False for a list whose first page comes as its next pages do, through the footer, with no
	 * loading view or panels.
	 */
	boolean showsPanels() {
		return true;
	}

	void loadFirstPage() {
		if (isLoading) {
			return;
		}
		isLoading = true;
		new AppListRequest(activity).requestList(type, null, new ListLoadCallback(this));
	}

	@Override
	public void loadNextPage() {
		isLoading = true;
		new AppBeanRequest(activity).requestResult(type, lastId(), new ListNextPageCallback(this));
	}

	/** The id of the last app of the list (the next page follows it), null while it is empty. */
	String lastId() {
		for (int i = appList.size() - 1; i >= 0; i--) {
			if (!appList.get(i).isAds()) {
				return appList.get(i).getId();
			}
		}
		return null;
	}

	/** The panel tapped: the first page loads again. */
	@Override
	public void onClick(View v) {
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loadFirstPage();
	}

	/** No scan of this list: its rows take the install state from the download's. */
	@Override
	public Runnable scanTask(String packageName) {
		return null;
	}

	/** A failed load: the loading view goes. */
	static void hideLoading(AppListFragment f) {
		f.loadingView.setVisibility(View.GONE);
	}

	/** The panel for a code, shown over the list: 65538 no apps, 65537 no network, else the failure. */
	static void showPanel(AppListFragment f, int code) {
		f.loadingView.setVisibility(View.GONE);
		f.errorView.setText(code == 65538 ? R.string.list_empty
				: code == HttpRequest.NO_NETWORK ? R.string.connect_to_internet : R.string.list_load_failed);
		f.errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * After a first page, off the UI thread: keeps the apps' mapped package names, marks the ones
	 * installed, asks the ad SDK for the page's ads, and refreshes the rows.
	 */
	static void checkApps(AppListFragment f, List<AppBean> apps) {
		PackageNameTable.save(f.activity, apps);
		Map<String, String> map = PackageNameTable.query(f.activity, true);
		for (AppBean app : apps) {
			String name = app.getPackageName();
			if (1 == app.getPackageType() && map.containsKey(name)) {
				name = map.get(name);
			}
			if (AdsUtils.isInstalled(f.activity, name, app.getVersionCode())) {
				app.setStatus(0);
			}
		}
		if (f.adsLoader != null) {
			f.adsLoader.load();
		}
		f.activity.runOnUiThread(new AdapterRefresh(f.adapter));
	}
}
