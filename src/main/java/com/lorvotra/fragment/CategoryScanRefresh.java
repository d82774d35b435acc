package com.lorvotra.fragment;

/** Shows the app that CategoryScanTask marked. */
final class CategoryScanRefresh extends AdapterRefresh {

	CategoryScanRefresh(CategoryScanTask task) {
		super(task.owner.adapter);
	}
}
