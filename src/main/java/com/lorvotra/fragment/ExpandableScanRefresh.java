package com.lorvotra.fragment;

/** Shows the app that ExpandableScanTask marked. */
final class ExpandableScanRefresh extends AdapterRefresh {

	ExpandableScanRefresh(ExpandableScanTask task) {
		super(task.owner.adapter);
	}
}
