/*
 * Animates an overscroll container from a start offset back to zero over 300 ms and reposts itself
 * on each animation frame. The first run only records the start time in milliseconds. Each later
 * run maps elapsed time to the range 0..1000, eases it through the interpolator, and sets the
 * offset on the container's current axis.
 */
package com.lorvotra.view;

import android.support.v4.view.ViewCompat;
import android.view.animation.Interpolator;

final class OverscrollScroller implements Runnable {
	final OverscrollContainer container;
	/**
	 * 动画持续时间，单位毫秒
	 */
	private final long durationMillis;
	private final Interpolator interpolator;
	/**
	 * 滚动起始位置值
	 */
	private final int startValue;
	private final int endValue;
	/**
	 * 动画开始时间
	 */
	private long startTime;
	private boolean running;
	private int currentPosition;

	public OverscrollScroller(OverscrollContainer container, int startPosition,
			Interpolator interpolator) {
		this.container = container;
		this.running = true;
		this.startTime = -1;
		this.currentPosition = -1;
		this.startValue = startPosition;
		this.endValue = 0;
		this.interpolator = interpolator;
		this.durationMillis = 300;
	}

	@Override
	public final void run() {
		if (this.startTime == -1) {
			this.startTime = System.nanoTime() / 1000 / 1000;
		} else {
			// Elapsed time in thousandths of the duration, clamped on the next line; e.g. 150 ms
			// into 300 gives 500, which is fed to the interpolator as 0.5.
			final long normalizedTime = 1000
					* (System.nanoTime() / 1000 / 1000 - this.startTime)
					/ this.durationMillis;
			final long t = Math.max(Math.min(normalizedTime, 1000), 0);
			final int deltaY = Math.round((this.startValue - this.endValue)
					* this.interpolator.getInterpolation(
							t / 1000.0f));
			this.currentPosition = this.startValue - deltaY;

			if (container.getOrientation() == Orientation.Horizontal) {
				container.setOverscrollOffset(
						this.currentPosition,
						0);
			} else if ( container.getOrientation() == Orientation.Vertical) {
				container.setOverscrollOffset(0,
						this.currentPosition);
			}

		}
		// currentPosition is still -1 after the first run, which differs from endValue 0, so that
		// run always reposts. The animation stops on the first frame whose rounded position equals
		// zero.
		if (this.running && this.endValue != this.currentPosition) {
			ViewCompat.postOnAnimation(container, this);
		}
	}
}
