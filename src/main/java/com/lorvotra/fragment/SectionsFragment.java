package com.lorvotra.fragment;

/** A page of sections only, with no paged app list; an installed app is marked in every section. */
public class SectionsFragment extends ScrollListFragment {

	@Override
	boolean pages() {
		return false;
	}

	@Override
	public Runnable scanTask(String packageName) {
		return new FindAppInSectionsRunnable(this, packageName);
	}
}
