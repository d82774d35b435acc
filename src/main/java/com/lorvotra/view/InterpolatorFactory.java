package com.lorvotra.view;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * The ease curve of the pull-to-refresh bar: its circles and its exit window.
 */
final class InterpolatorFactory {

	static Interpolator createInterpolator() {
		return new AccelerateDecelerateInterpolator();
	}
}
