package com.lorvotra.fragment;

/** Shows the related app that FindAppRunnable marked. */
final class RelatedRefreshRunnable extends AdapterRefresh {

	RelatedRefreshRunnable(FindAppRunnable task) {
		super(task.host.adapter);
	}
}
