/*
 * Animation that moves the refresh layout's target view from fromTop toward originalTop. Each
 * frame is applied as an offset from the view's current top, and the view is never allowed above
 * zero.
 */
package com.lorvotra.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class SwipeProgressAnimation extends Animation {
	final SwipeRefreshLayout refreshLayout;

	SwipeProgressAnimation(SwipeRefreshLayout refreshLayout){
		this.refreshLayout = refreshLayout;
	}
	
    @Override
    public final void applyTransformation(final float interpolatedTime, final Transformation t) {
        int targetTop = 0;
        if (refreshLayout.fromTop != refreshLayout.originalTop) {
            // E.g. fromTop 200, originalTop 0 and interpolatedTime 0.25 give 150; when the two
            // tops are equal the target stays 0.
            targetTop = (refreshLayout.fromTop + (int) ((refreshLayout.originalTop - refreshLayout.fromTop) * interpolatedTime));
        }
        int offset = targetTop - refreshLayout.targetView.getTop();
        final int currentTop = refreshLayout.targetView.getTop();
        // Limits the offset so the new top is at least 0; e.g. current top 10 with a requested
        // offset of -30 becomes -10.
        if (offset + currentTop < 0) {
            offset = 0 - currentTop;
        }
        refreshLayout.offsetTargetTop(offset);
    }
}
