/*
 * Holds a horizontal list view, a "more" view and a divider for one RecommendPanel row.
 */
package com.lorvotra.apps;

import android.view.View;

import com.lorvotra.view.horizontallistview.widget.HListView;

final class HorizontalListHolder extends ViewHolderBase {
   final RecommendPanel panel;
  HListView listView;
  View moreView;
  View divider;
  private HorizontalListHolder(RecommendPanel adapter) {
	super(adapter, (byte) 0);
	this.panel = adapter;
}

  HorizontalListHolder(RecommendPanel adapter, byte ignored) {
	this(adapter);
  }
  
}
