package com.lorvotra.fragment;

import android.widget.BaseAdapter;

/** Refreshes a list's rows, on the UI thread; each scan of the rows posts one of its kind. */
class AdapterRefresh implements Runnable {
	final BaseAdapter adapter;

	AdapterRefresh(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.notifyDataSetChanged();
	}
}
