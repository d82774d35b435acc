package com.lorvotra.fragment;

/** Shows the app that ChildScanTask marked. */
final class ChildScanRefresh extends AdapterRefresh {

	ChildScanRefresh(ChildScanTask task) {
		super(task.owner.adapter);
	}
}
