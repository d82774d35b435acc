/*
 * Holds the top and bottom divider views of a spacer row.
 */
package com.lorvotra.apps;

import android.view.View;

final class SpacerHolder extends ViewHolderBase {
  final RecommendPanel panel;
	View topDivider, bottomDivider;
	private SpacerHolder(RecommendPanel adapter) {
		super(adapter, (byte) 0);
		this.panel = adapter;
	}

	SpacerHolder(RecommendPanel adapter, byte ignored) {
		this(adapter);
	}
	
}
