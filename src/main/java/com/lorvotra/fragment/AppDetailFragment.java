package com.lorvotra.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.apps.RecommendPanel;
import com.lorvotra.download.DownloadStatusListener;
import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.DetailEntity;
import com.lorvotra.request.AppealCallback;
import com.lorvotra.request.AppealRequest;
import com.lorvotra.request.AppealUseRequest;

import java.util.List;

/**
 * One app's detail page in the detail screen: its info with the ad bar, ratings and comments,
 * similar apps and ads, in one list (RecommendPanel). When someone has appealed the app, a notice
 * lets the user use it anyway.
 */
public class AppDetailFragment extends HostFragment implements AppealCallback,
		DownloadStatusListener, View.OnClickListener {

	int pageType;
	int appId;
	boolean isAdsApp;
	ListView listView;
	View loadingView;
	TextView messageView;
	View appealView;
	RecommendPanel panel;

	/**
	 * @param isAdsApp
	 *            true for the ad app the screen was opened for: it is looked up by the package name
	 *            of the screen's extras
	 */
	public static Fragment newInstance(int pageType, int appId, boolean isAdsApp) {
		AppDetailFragment fragment = new AppDetailFragment();
		Bundle args = new Bundle();
		args.putInt("pageType", pageType);
		args.putInt("appId", appId);
		args.putBoolean("isAdsApp", isAdsApp);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageType = getArguments().getInt("pageType");
		appId = getArguments().getInt("appId");
		isAdsApp = getArguments().getBoolean("isAdsApp");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.app_detail_refactor_base_fragment, container, false);
		listView = (ListView) view.findViewById(R.id.detail_list);
		loadingView = view.findViewById(R.id.detail_loading);
		messageView = (TextView) view.findViewById(R.id.detail_message);
		appealView = view.findViewById(R.id.detail_appeal);
		appealView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AppDetailRefactorActivity activity = (AppDetailRefactorActivity) getActivity();
		if (panel == null) {
			String statPage = activity.extras.get("nextPage");
			panel = new RecommendPanel(this, pageType, appId, isAdsApp ? activity.packageName : null,
					activity.extras, statPage != null ? statPage : pageType == 2 ? "Games_Detail"
							: "Apps_Detail");
			panel.load();
		} else {
			hideLoading();
		}
		listView.setAdapter(panel);
	}

	@Override
	public void onResume() {
		super.onResume();
		MulitDownloadManager.getInstance(getActivity()).addListener(this);
		panel.onVisibleChanged(true);
	}

	@Override
	public void onPause() {
		MulitDownloadManager.getInstance(getActivity()).removeListener(this);
		panel.onVisibleChanged(false);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		panel.destroy();
		super.onDestroy();
	}

	public void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	/** Shows a message in place of the list. */
	public void showMessage(int resId) {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		messageView.setText(resId);
		messageView.setVisibility(View.VISIBLE);
	}

	/** The detail is shown: asks whether someone has appealed the app. */
	public void onDetailLoaded(DetailEntity detail) {
		new AppealRequest(this).requestAppeal(Integer.parseInt(detail.getAppId()), this);
	}

	/** The detail could not be loaded: for the ad app that opened the screen, the ad SDK is told. */
	public void onDetailError() {
		if (isAdsApp) {
			((AppDetailRefactorActivity) getActivity()).reportDetailError("app detail failed to load");
		}
	}

	@Override
	public void onAppealResult(boolean appealed) {
		if (getActivity() != null) {
			appealView.setVisibility(appealed ? View.VISIBLE : View.GONE);
		}
	}

	/** The appeal notice: the user uses the app anyway; "All comments": the comments page. */
	@Override
	public void onClick(View v) {
		int id = Integer.parseInt(panel.getDetail().getAppId());
		if (v == appealView) {
			new AppealUseRequest(this).saveAppealUse(id);
			appealView.setVisibility(View.GONE);
		} else {
			getFragmentManager().beginTransaction()
					.replace(R.id.main_fragment_container, AppDetailListFragment.newInstance(id))
					.addToBackStack(null).commitAllowingStateLoss();
		}
	}

	@Override
	public void onStatusChanged(List<MulitDownloadBean> beans) {
		if (panel.adsView != null) {
			panel.adsView.updateDownloads(beans);
		}
	}

	@Override
	public boolean filter(MulitDownloadBean bean) {
		return false;
	}
}
