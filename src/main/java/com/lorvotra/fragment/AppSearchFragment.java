/*
 * Shows search results in a list view built in code, with app rows backed by appList and the stat
 * params below. showApps swaps in each new result set and refreshes the rows. The package receiver
 * is registered while the view exists and unregistered when it goes. For an app installed
 * meanwhile, scanTask hands back a FindAppTask. showApps needs the adapter that onCreateView
 * creates, so it can run only once the view exists.
 */
package com.lorvotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvotra.apps.AppListAdapter;
import com.lorvotra.entity.AppBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The apps a search found, in app rows; an app installed while they show is marked in its row
 * (FindAppTask).
 */
public class AppSearchFragment extends Fragment implements PackageAddedReceiver.Owner {
	Activity activity;
	final List<AppBean> appList = new ArrayList<AppBean>();
	AppListAdapter adapter;
	/**
	 * This same map is passed to the adapter in onCreateView, and showApps adds searchKey to it.
	 */
	private final HashMap<String, String> params = AppListFragment.pageParams("Search", "SearchResult");
	private PackageAddedReceiver packageReceiver;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(activity);
		adapter = new AppListAdapter(activity, appList, params, null);
		listView.setAdapter(adapter);
		packageReceiver = PackageAddedReceiver.register(activity, this);
		return listView;
	}

	@Override
	public void onDestroyView() {
		activity.unregisterReceiver(packageReceiver);
		super.onDestroyView();
	}

	/** Shows the apps found for the key in place of those shown. */
	public void showApps(List<AppBean> apps, String key) {
		// Putting the key again overwrites the previous search's key, so the params carry only the
		// latest one.
		params.put("searchKey", key);
		appList.clear();
		appList.addAll(apps);
		adapter.notifyDataSetChanged();
	}

	@Override
	public Runnable scanTask(String packageName) {
		return new FindAppTask(this, packageName);
	}
}
