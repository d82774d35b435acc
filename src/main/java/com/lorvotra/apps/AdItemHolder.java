/*
 * Holds one item view for ads: a container, four spacers, five icons and four titles, plus its
 * RecommendPanel kept in panel as well as in the base class.
 */
package com.lorvotra.apps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AdItemHolder extends ViewHolderBase {
  final RecommendPanel panel;
  View container, spacer1, spacer2, spacer3, spacer4;
	ImageView icon1, icon2, icon3, icon4, icon5;
	TextView title1, title2, title3, title4;
	private AdItemHolder(RecommendPanel adapter) {
		super(adapter, (byte) 0);
		this.panel = adapter;
	}

	AdItemHolder(RecommendPanel adapter, byte ignored) {
		this(adapter);
	}
	
}
