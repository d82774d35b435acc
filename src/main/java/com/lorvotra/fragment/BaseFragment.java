package com.lorvotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen that loads its first page once it is shown: the one the pager shows when attached,
 * or later through setUserVisibleHint in the subclass. Holds the loading state, the list and its
 * adapter for the page callbacks.
 */
public abstract class BaseFragment extends Fragment {
	protected Activity activity;
	boolean isLoading;
	View loadingView;
	View emptyView;
	List appList = new ArrayList();
	BaseAdapter adapter;
	boolean isLoaded;
	long requestTime;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = getActivity();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The pager marks its current page visible before attaching it, when there was no activity
		// to load with yet.
		if (getUserVisibleHint()) {
			loadFirstPage();
		}
	}

	protected abstract void loadFirstPage();

	public void loadDataSuccess(Object result) {
	}

	public Object parseJson(String json) {
		return null;
	}

	/** View state 2 shows the list (loading and empty views hidden), 4 the empty view. */
	static void showViewState(BaseFragment fragment, int viewState) {
		if (fragment.loadingView != null) {
			fragment.loadingView.setVisibility(View.GONE);
		}
		if (fragment.emptyView != null) {
			fragment.emptyView.setVisibility(viewState == 4 ? View.VISIBLE : View.GONE);
		}
	}

	/** A page failed: the loading view goes. */
	static void hideLoading(BaseFragment fragment) {
		if (fragment.loadingView != null) {
			fragment.loadingView.setVisibility(View.GONE);
		}
	}

	/** The error for an empty list: the empty view. */
	static void showError(BaseFragment fragment, int code) {
		if (fragment.emptyView != null) {
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
