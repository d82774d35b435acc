package com.lorvotra.fragment;

/** Shows the app that FindAppTask marked. */
final class FindAppRefresh extends AdapterRefresh {

	FindAppRefresh(FindAppTask task) {
		super(task.owner.adapter);
	}
}
