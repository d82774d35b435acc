/*
 * Holds the views of one ad card: two column containers, the title texts, the child views bound
 * into it, a loading view and a bottom divider. NativeAdsCallback fills these once its data
 * arrives.
 */
package com.lorvotra.apps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class AdCardHolder extends ViewHolderBase {
   final RecommendPanel panel;
  LinearLayout leftContainer, rightContainer;
	TextView title, subtitle, moreText;
	List<View> views = new ArrayList<View>();
	View loadingView, bottomDivider;
	private AdCardHolder(RecommendPanel adapter) {
		super(adapter, (byte) 0);
		this.panel = adapter;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	AdCardHolder(RecommendPanel adapter, byte ignored) {
		this(adapter);
	}
	
}
