package com.lorvotra.fragment;

/** Shows the app that FindAppInListRunnable marked. */
final class ListRefreshRunnable extends AdapterRefresh {

	ListRefreshRunnable(FindAppInListRunnable task) {
		super(task.fragment.adapter);
	}
}
