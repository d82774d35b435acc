/*
 * Holds the views of one ad row: two column containers, the title texts, the bound child views, a
 * loading view and a bottom divider. AdsListCallback fills and updates these.
 */
package com.lorvotra.apps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class AdRowHolder extends ViewHolderBase {
	  final RecommendPanel panel;
		LinearLayout leftContainer, rightContainer;
		TextView title, subtitle, moreText;
		List<View> views = new ArrayList<View>();
		View loadingView, bottomDivider;
		private AdRowHolder(RecommendPanel adapter) {
			super(adapter, (byte) 0);
			this.panel = adapter;
		}

		AdRowHolder(RecommendPanel adapter, byte ignored) {
			this(adapter);
		}
		
}
