package com.lorvotra.fragment;

/** Shows the app that ScanAppTask2 marked. */
final class ExpandableScanRefresh extends AdapterRefresh {

	ExpandableScanRefresh(ScanAppTask2 task) {
		super(task.owner.adapter);
	}
}
