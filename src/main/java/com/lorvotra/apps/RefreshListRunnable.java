/*
 * Replaces the panel's native bean list in place with the given items, lets the panel react, then
 * redraws the list.
 */
package com.lorvotra.apps;

import java.util.List;

final class RefreshListRunnable implements Runnable {
	final RecommendPanel adapter;
    final List items;

    RefreshListRunnable(RecommendPanel adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    public final void run() {
		// beanListResult and its beans must be non-null. If items is the same list object as
		// beans, clear empties it and nothing is added back.
		adapter.beanListResult.beans.clear();
		adapter.beanListResult.beans.addAll(items);
		adapter.onNativeListChanged();
		adapter.notifyDataSetChanged();
    }
}
