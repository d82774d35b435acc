package com.lorvotra.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;

/**
 * One app's detail page in the detail screen: its info, ratings and comments, similar apps and ads,
 * in one list.
 */
public class AppDetailFragment extends Fragment {

	int pageType;
	int appId;
	boolean isAdsApp;
	ListView listView;
	View loadingView;
	TextView messageView;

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
		return view;
	}

	/** Shows a message in place of the list. */
	public void showMessage(int resId) {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		messageView.setText(resId);
		messageView.setVisibility(View.VISIBLE);
	}
}
