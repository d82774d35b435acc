/*
 * Holds the views of an app-info block: two containers and text views for the title, version,
 * category, downloads, size, date, description and rating text.
 */
package com.lorvotra.apps;

import android.widget.LinearLayout;
import android.widget.TextView;

final class AppInfoHolder extends ViewHolderBase {
   final RecommendPanel panel;
	  LinearLayout leftContainer, rightContainer;
	  TextView titleView, versionView, categoryView, downloadsView, sizeView,
			dateView, descView, ratingText;
	  private AppInfoHolder(RecommendPanel adapter) {
		  super(adapter, (byte) 0);
		  this.panel = adapter;
	}

	  AppInfoHolder(RecommendPanel adapter, byte ignored) {
		  this(adapter);
	  }
	  
}
