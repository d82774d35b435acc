package com.lorvotra.fragment;

/** Shows the app that NestedScanTask marked. */
final class NestedScanRefresh extends AdapterRefresh {

	NestedScanRefresh(NestedScanTask task) {
		super(task.owner.adapter);
	}
}
