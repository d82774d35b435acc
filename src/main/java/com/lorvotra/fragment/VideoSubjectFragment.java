/*
 * Shows the list of video subjects, loading page 1 of "/json/list" as a POST. loadFirstPage sends
 * the request and VideoSubjectResponseHandler returns the reply; parseJson reads it on the
 * request's thread. The `loading` flag lets only one load start while it is set. Error text, the
 * loading view and the total in the top view are updated by the methods the callback calls.
 */
package com.lorvotra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.ItemPage;
import com.lorvotra.entity.VideoSubjectItem;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.request.DeviceInfoHelper;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.ErrorLogger;
import com.lorvotra.util.StorageUtils;
import com.lorvotra.view.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The video subject list: its first page when shown, again on pull-to-refresh or a tap on the error
 * view. A row's like icon praises the video (VideoSubjectAdapter); a tap on a row opens the video's
 * YouTube page.
 */
public final class VideoSubjectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * While true, loadFirstPage returns at once, so refreshes, error taps or visibility changes
	 * start no second request.
	 */
	boolean loading;
	ItemPage<VideoSubjectItem> result;
	/** Made before the adapter, which shows this same list. */
	List<VideoSubjectItem> items = new ArrayList<VideoSubjectItem>();
	View topView;
	SwipeRefreshLayout refreshLayout;
	ListView listView;
	TextView errorView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.layout_video_sub_list, container, false);
		topView = root.findViewById(R.id.video_subject_top);
		loadingView = root.findViewById(R.id.video_subject_loading);
		errorView = (TextView) root.findViewById(R.id.video_subject_error);
		errorView.setOnClickListener(this);
		refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.video_subject_refresh);
		refreshLayout.setOnRefreshListener(this);
		listView = (ListView) root.findViewById(R.id.video_subject_list);
		adapter = new VideoSubjectAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return root;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads only when the page is visible, attached (activity set) and still empty, so
		// returning to a filled page does not reload it.
		if (isVisibleToUser && activity != null && items.isEmpty()) {
			loadFirstPage();
		}
	}

	@Override
	protected void loadFirstPage() {
		if (loading) {
			return;
		}
		loading = true;
		errorView.setVisibility(View.GONE);
		// During a pull-to-refresh the swipe spinner is already on screen, so the loading view
		// stays hidden.
		if (!refreshLayout.isRefreshing()) {
			loadingView.setVisibility(View.VISIBLE);
		}
		// Always page 1; uid is the device UUID from DeviceInfoHelper.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("st", "video");
		params.put("t", "subject");
		params.put("page", "1");
		params.put("uid", DeviceInfoHelper.getInstance(activity).getUuid());
		// The sixth HttpRequest argument, true, sends the params as a form POST to the API host
		// plus "/json/list".
		RequestQueue.enqueue(new HttpRequest(activity.getApplicationContext(), StorageUtils.getApiHost(activity),
				"/json/list", AdsUtils.buildParams(params, null), new VideoSubjectResponseHandler(this), true), true);
	}

	/** The page of a {"code":200,"total":n,"data":[...]} reply, else null. */
	@Override
	public Object parseJson(String json) {
		// Called from VideoSubjectResponseHandler.parse on the request's thread. A missing "total"
		// gives 0. A missing "data" array makes getJSONArray throw; that is logged and gives null.
		// E.g. {"code":200,"total":5,"data":[{...},{...}]} gives totalCount 5 with two items.
		try {
			JSONObject jo = new JSONObject(json);
			if (jo.optInt("code") != 200) {
				return null;
			}
			ItemPage<VideoSubjectItem> page = new ItemPage<VideoSubjectItem>();
			page.totalCount = jo.optInt("total");
			JSONArray data = jo.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				page.items.add(new VideoSubjectItem(data.getJSONObject(i)));
			}
			return page;
		} catch (Exception e) {
			ErrorLogger.log(e);
			return null;
		}
	}

	void hideLoadingView() {
		loadingView.setVisibility(View.GONE);
	}

	/** 65537: no network; any other code: the load failed. A tap loads again. */
	void showErrorView(int code) {
		// Any other code, such as SERVER_ERROR 65538 or CONNECT_ERROR 69632, shows the load-failed
		// text.
		errorView.setText(code == HttpRequest.NO_NETWORK ? R.string.connect_to_internet : R.string.video_load_failed);
		errorView.setVisibility(View.VISIBLE);
	}

	/** The top view tells how many videos the subject holds. */
	void onDataLoaded(ItemPage<VideoSubjectItem> res) {
		((TextView) topView).setText(getString(R.string.video_subject_count, res.totalCount));
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh reloads page 1, subject to the loading guard.
		loadFirstPage();
	}

	@Override
	public void onClick(View v) {
		// Only the error view has this listener, so a tap on it retries the load.
		loadFirstPage();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped item opens in a YoutubeFragment put on the back stack, so Back returns to the
		// list; commitAllowingStateLoss lets the commit run even after the state is saved.
		getFragmentManager().beginTransaction()
				.replace(R.id.main_fragment_container, YoutubeFragment.newInstance((VideoSubjectItem) parent.getItemAtPosition(position)))
				.addToBackStack(null).commitAllowingStateLoss();
	}
}
