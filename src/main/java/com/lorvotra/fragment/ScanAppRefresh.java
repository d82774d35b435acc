package com.lorvotra.fragment;

/** Shows the app that ScanAppTask marked. */
final class ScanAppRefresh extends AdapterRefresh {

	ScanAppRefresh(ScanAppTask task) {
		super(task.owner.adapter);
	}
}
