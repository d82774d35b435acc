package com.lorvotra.fragment;

/** Shows the app that ScanAppsTask marked. */
final class ScanAppsRefresh extends AdapterRefresh {

	ScanAppsRefresh(ScanAppsTask task) {
		super(task.owner.adapter);
	}
}
