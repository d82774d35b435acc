package com.lorvotra.fragment;

import com.lorvotra.entity.LayoutEntity;

import java.util.List;

/** A page of app groups (its sections) with no paged app list; an installed app is marked in each group. */
public class AppGroupFragment extends ScrollListFragment {

	final List<LayoutEntity> groupList = sections;

	@Override
	boolean pages() {
		return false;
	}

	@Override
	public Runnable scanTask(String packageName) {
		return new NestedScanTask(this, packageName);
	}
}
