package com.lorvotra.apps;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ImageTextHolder extends ViewHolderBase {
  final RecommendPanel panel;
  TextView titleView;
  LinearLayout container;
  ImageView iconView, arrowView;
  
  /**
   * The adapter is stored twice, in the base class and in panel.
   */
  private ImageTextHolder(RecommendPanel adapter) {
	super(adapter, (byte) 0);
	this.panel = adapter;
}

  ImageTextHolder(RecommendPanel adapter, byte ignored) {
	this(adapter);
  }
  
}
