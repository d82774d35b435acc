package com.lorvotra.apps;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

final class AppItemHolder extends ViewHolderBase {
   final RecommendPanel panel;
	/**
	 * DetailDataCallback hides this loading view after any result that passes its fragment check. The
	 * divider toggles with the result.
	 */
	View loadingView;
	
	  TextView titleView, versionView, categoryView, downloadsView, sizeText,
				dateView, descView, ratingText;
		ProgressBar fiveStarBar, fourStarBar, threeStarBar, twoStarBar, oneStarBar;
		View topSpacer, bottomSpacer, moreSpacer, divider;
		TextView moreText;
		RatingBar ratingBar;
		private AppItemHolder(RecommendPanel adapter) {
			super(adapter, (byte) 0);
			this.panel = adapter;
		}

		AppItemHolder(RecommendPanel adapter, byte ignored) {
			this(adapter);
		}
		
}
