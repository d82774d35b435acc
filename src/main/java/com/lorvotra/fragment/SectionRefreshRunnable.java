package com.lorvotra.fragment;

/** Shows the app that FindAppInSectionsRunnable marked. */
final class SectionRefreshRunnable extends AdapterRefresh {

	SectionRefreshRunnable(FindAppInSectionsRunnable task) {
		super(task.host.adapter);
	}
}
