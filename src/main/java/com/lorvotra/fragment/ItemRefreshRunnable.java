package com.lorvotra.fragment;

/** Shows the app that FindAppRunnable marked at an index of the app list: the rows refresh. */
final class ItemRefreshRunnable extends AdapterRefresh {

	ItemRefreshRunnable(FindAppRunnable task, int index) {
		super(task.host.adapter);
	}
}
