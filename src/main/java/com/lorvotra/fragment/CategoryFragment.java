/*
 * Builds an update list and a category grid, then enqueues one request to the api host's
 * /json/category path with the tab's mtypecode. parse turns the reply body into a JSONObject, or
 * null when it is not valid JSON. onResponse keeps that object only for a success code and posts
 * this fragment's run to the UI thread, which refills both lists from the reply. The update
 * adapter calls onResult when a download starts from a row, and that package's rows are dropped.
 * onDestroyView clears updateList so that a reply arriving later is ignored.
 */
package com.lorvotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.lorvotra.R;
import com.lorvotra.apps.CategoryGridAdapter;
import com.lorvotra.apps.CategoryListAdapter;
import com.lorvotra.apps.StringCallback;
import com.lorvotra.entity.AppBean;
import com.lorvotra.entity.CategoryInfo;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.http.ResponseParser;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A categories tab: the Wi-Fi update list of its main type (apps 1, games 2) over the grid of its
 * categories, both from one request to the api host. A tap on a cell opens the category; a download
 * that starts from the update list takes its app off the list.
 */
public final class CategoryFragment extends Fragment implements ResponseParser, Runnable, StringCallback {

	Activity hostActivity;
	ListView updateList;
	GridView categoryGrid;
	final List<AppBean> updates = new ArrayList<AppBean>();
	final List<CategoryInfo> categories = new ArrayList<CategoryInfo>();
	CategoryListAdapter updateAdapter;
	CategoryGridAdapter gridAdapter;
	/**
	 * Written by onResponse, off the UI thread, and read by run on the UI thread after the post.
	 */
	private JSONObject result;

	/**
	 * page_label goes to the grid adapter, and mtypecode is sent as the request's mtypecode
	 * parameter.
	 */
	public static CategoryFragment newInstance(String pageLabel, int mainTypeCode) {
		CategoryFragment fragment = new CategoryFragment();
		Bundle bundle = new Bundle();
		bundle.putString("page_label", pageLabel);
		bundle.putInt("mtypecode", mainTypeCode);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		hostActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.category_list, container, false);
		updateList = (ListView) root.findViewById(R.id.category_update_list);
		categoryGrid = (GridView) root.findViewById(R.id.category_grid);
		updateAdapter = new CategoryListAdapter(hostActivity, updates, this);
		updateList.setAdapter(updateAdapter);
		updateList.setOnItemClickListener(updateAdapter);
		gridAdapter = new CategoryGridAdapter(hostActivity, categories, getArguments().getString("page_label"));
		categoryGrid.setAdapter(gridAdapter);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mtypecode", String.valueOf(getArguments().getInt("mtypecode")));
		// Each time the view is created, the request goes out again and the lists are rebuilt from
		// its reply.
		RequestQueue.enqueue(new HttpRequest(hostActivity.getApplicationContext(),
				StorageUtils.getApiHost(hostActivity), "/json/category", AdsUtils.buildParams(params, null), this,
				false), true);
		return root;
	}

	@Override
	public Object parse(String response) {
		try {
			return new JSONObject(response);
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public void onResponse(int responseCode, Object result) {
		// A failed code stores null, as a parse failure does, so run leaves the lists as they are.
		this.result = HttpRequest.isSuccess(responseCode) ? (JSONObject) result : null;
		hostActivity.runOnUiThread(this);
	}

	/** Shows the reply's update list and categories. */
	@Override
	public void run() {
		// updateList is null once onDestroyView has run, so a reply that comes after the view is
		// gone changes nothing.
		if (updateList == null || result == null) {
			return;
		}
		// Both lists are cleared before refilling, so a second reply replaces the rows and does
		// not add to them.
		categories.clear();
		updates.clear();
		JSONArray data = result.optJSONArray("data");
		// When the data or updates array is missing, that list just stays empty.
		for (int i = 0; data != null && i < data.length(); i++) {
			categories.add(new CategoryInfo(data.optJSONObject(i)));
		}
		JSONArray apps = result.optJSONArray("updates");
		for (int i = 0; apps != null && i < apps.length(); i++) {
			updates.add(new AppBean(hostActivity, apps.optJSONObject(i)));
		}
		updateAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();
	}

	/** A download started from the update list: its app leaves the list. */
	@Override
	public void onResult(String packageName) {
		// Walking backwards lets remove(i) drop every row with the package without skipping any;
		// with [a, b, a], index 2 and then index 0 go, leaving [b].
		for (int i = updates.size() - 1; i >= 0; i--) {
			if (TextUtils.equals(updates.get(i).getPkgName(), packageName)) {
				updates.remove(i);
			}
		}
		updateAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		updateList = null;
	}
}
