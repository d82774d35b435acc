package com.lorvotra.apps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class AdRowHolder extends ViewHolderBase {
	  final RecommendPanel adapter3;
		LinearLayout leftContainer, rightContainer;
		TextView title, subtitle, moreText;
		/**
		 * The views list starts empty for each holder. bindAppRows receives it together with the
		 * two containers.
		 */
		List<View> views = new ArrayList<View>();
		View topDivider, bottomDivider;
		private AdRowHolder(RecommendPanel adapter) {
			super(adapter, (byte) 0);
			this.adapter3 = adapter;
		}

		AdRowHolder(RecommendPanel adapter, byte ignored) {
			this(adapter);
		}
		
}
