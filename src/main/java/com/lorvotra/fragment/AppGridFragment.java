package com.lorvotra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lorvotra.R;
import com.lorvotra.apps.AppGridAdapter;
import com.lorvotra.download.DownloadStatusListener;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.request.AppListRequest;

import java.util.Map;

/**
 * One page of an app list (named by "type", with the arguments of AppListFragment.newInstance) as a
 * grid: loaded once shown, then the cells, or the panel that reloads when tapped. With an "ads_page"
 * argument the ad SDK's apps of that page join the cells.
 */
public class AppGridFragment extends BaseFragment implements View.OnClickListener {

	String type;
	ListAdsLoader adsLoader;

	@Override
	@SuppressWarnings("unchecked")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.app_grid, container, false);
		type = getArguments().getString(AppListFragment.ARG_TYPE);
		loadingView = view.findViewById(R.id.loading_view);
		emptyView = view.findViewById(R.id.error_view);
		emptyView.setOnClickListener(this);
		adapter = new AppGridAdapter(activity, appList, (Map<String, String>) getArguments().getSerializable(
				AppListFragment.ARG_PARAMS), getArguments().getString(AppListFragment.ARG_DOWNLOAD_LABEL));
		((GridView) view.findViewById(R.id.grid_view)).setAdapter(adapter);
		String adsPage = getArguments().getString(AppListFragment.ARG_ADS_PAGE);
		if (adsPage != null) {
			adsLoader = new ListAdsLoader(activity, appList, adapter, adsPage);
		}
		return view;
	}

	@Override
	protected void loadFirstPage() {
		if (isLoading) {
			return;
		}
		isLoading = true;
		new AppListRequest(activity).requestList(type, null, new AppGridPageCallback(this));
	}

	/** The pager shows this page: it loads unless it has cells. */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && getView() != null && appList.isEmpty()) {
			loadFirstPage();
		}
	}

	@Override
	public void onDestroyView() {
		MulitDownloadManager.getInstance(activity).removeListener((DownloadStatusListener) adapter);
		super.onDestroyView();
	}

	/** The page arrived: the ad SDK is asked for the page's ads, which join the cells after it. */
	@Override
	public void loadDataSuccess(Object result) {
		if (adsLoader != null && result != null) {
			adsLoader.load();
		}
	}

	/** The panel tapped: the page loads again. */
	@Override
	public void onClick(View v) {
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		isLoading = true;
		new AppListRequest(activity).requestList(type, null, new PageLoadCallback(this));
	}
}
