/*
 * Lists an app's comments page by page under a header with the app's name and score.
 * onActivityCreated builds an ArrayAdapter over items, starts the detail request, whose
 * DetailLoadCallback feeds showDetail, and asks for the first page of comments. loadNextPage runs
 * then and again whenever the list's load-more listener fires; CommentsLoadCallback receives each
 * page. The loading flag blocks further requests until it is cleared.
 */
package com.lorvotra.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.DetailEntity;
import com.lorvotra.request.AppDetailRequest;
import com.lorvotra.view.CustomeListView;
import com.lorvotra.view.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * All comments of an app, page after page as the list reaches its end, under the app's name and
 * score.
 */
public class AppDetailListFragment extends Fragment implements OnLoadMoreListener {

	int appId;
	/**
	 * The last page asked for; it starts at 0, so the first request asks for page 1.
	 */
	int page;
	boolean loading;
	/**
	 * Raw list shared with the adapter; getView casts each item to JSONObject, so only comment
	 * objects may be added.
	 */
	List items = new ArrayList();
	BaseAdapter adapter;
	CustomeListView listView;
	View loadingView;
	TextView headerView;
	AppDetailRequest request;

	public static AppDetailListFragment newInstance(int appId) {
		AppDetailListFragment fragment = new AppDetailListFragment();
		Bundle args = new Bundle();
		args.putInt("appId", appId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_appdetail_comments, container, false);
		listView = (CustomeListView) view.findViewById(R.id.comments_list);
		loadingView = view.findViewById(R.id.comments_loading);
		headerView = (TextView) view.findViewById(R.id.comments_header);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		appId = getArguments().getInt("appId");
		adapter = new ArrayAdapter<Object>(getActivity(), R.layout.app_list_item_detail_comment, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				JSONObject comment = (JSONObject) getItem(position);
				// A missing user, date or content shows as an empty string and missing stars as 0,
				// since optString and optInt fall back to those.
				view.setText(getString(R.string.detail_comment, comment.optString("user"),
						comment.optInt("stars"), comment.optString("date"), comment.optString("content")));
				return view;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(this);
		request = new AppDetailRequest(getActivity());
		request.requestDetail(appId, null, new DetailLoadCallback(this), null);
		// The first page is requested without waiting for the detail reply.
		loadNextPage();
	}

	@Override
	public void loadNextPage() {
		// Example: with page 0, the first call sets loading, moves page to 1 and requests it; a
		// second call before loading is cleared returns without changing anything.
		if (!loading) {
			loading = true;
			page++;
			request.requestComments(appId, page, new CommentsLoadCallback(this));
		}
	}

	void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	/** The app's name and score above its comments; null when the detail could not be had. */
	void showDetail(DetailEntity detail) {
		// A null detail shows the empty-data text in place of the name and score.
		if (detail == null) {
			headerView.setText(R.string.txt_data_empty);
		} else {
			headerView.setText(getString(R.string.detail_comments_header, detail.getTitle(), detail.score));
		}
	}
}
