/*
 * Draws a progress bar with an indicator drawable that sweeps from left to right across the filled
 * part of the bar. onLayout records the size on the first layout only, and from it works out the
 * indicator width and the sweep duration. A linear Scroller supplies the sweep offset, and
 * computeScroll copies it into scrollX on every frame. onDraw clips the indicator to the filled
 * width and starts a new sweep once the offset has passed that width; detaching or hiding the view
 * aborts the sweep.
 */
package com.lorvotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.Scroller;

import com.lorvotra.R;

public class DownProgressBar extends ProgressBar {

	private int scrollX;

	private int viewWidth;

	private float scaleRatio = 25.4f;


	private int barHeight;
	/**
	 * 滚动动画对象，这里利用Android 动画框架实现
	 */
	private Scroller scroller;

	/**
	 * 滚动持续时间
	 */
	private int scrollDuration;

	private int scaledWidth;

	final private int durationFactor = 13;

	// draw to progress bar
	private Drawable indicatorDrawable;

	public DownProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Integer.MAX_VALUE means no sweep is running; it is never less than the filled width, so
		// the first visible onDraw with progress calls restartScroll.
		scrollX = Integer.MAX_VALUE;
		scroller = new Scroller(getContext(), new LinearInterpolator());
		indicatorDrawable = getResources().getDrawable(R.drawable.download_progress_indicator);
	}

	private void restartScroll() {
		if (scroller != null) {
			scroller.abortAnimation();
			if (scrollDuration > 0 && getVisibility() == View.VISIBLE) {
				// The sweep starts fully hidden left of the view and travels the view width plus
				// the indicator width plus one pixel, so it ends past the right edge; e.g. width
				// 500 and indicator 250 run from -250 across 751 pixels.
				scroller.startScroll(-scaledWidth, 0, viewWidth + scaledWidth
						+ 1, 0, scrollDuration);
				postInvalidate();
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollX = scroller.getCurrX();
			postInvalidate();
		} else {
			scrollX = Integer.MAX_VALUE;
		}
		super.computeScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		if (scroller != null) {
			scroller.abortAnimation();
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewWidth <= 0 || getProgress() <= 0
				|| getVisibility() != View.VISIBLE) {
			scroller.abortAnimation();
			scrollX = Integer.MAX_VALUE;
			return;
		}

		// Filled width in pixels: progress 30 of max 100 on a 500-pixel view gives 150.
		final int w = (int) (viewWidth * (1F * getProgress()
				/ getMax()));
		if (scrollX < w) {
			canvas.save();
			canvas.translate(scrollX, 0);
			canvas.clipRect(0, 0, w - scrollX + 1, barHeight);
			indicatorDrawable.draw(canvas);
			canvas.restore();
		}else{
			restartScroll();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (indicatorDrawable != null && barHeight == 0) {
			barHeight = bottom - top;
			// The cast applies to scaleRatio alone, so the indicator is 25 times the bar height;
			// e.g. a 20-pixel bar gives 500.
			scaledWidth = (int) scaleRatio * barHeight;
			viewWidth = right - left;
			indicatorDrawable.setBounds(0, 0, scaledWidth, barHeight);
			// The duration is 13 ms per pixel of travel; e.g. 500 + 500 pixels gives 13000 ms.
			scrollDuration = durationFactor * (viewWidth + scaledWidth);
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			if (scroller != null) {
				scroller.abortAnimation();
			}
		} else {
			restartScroll();
		}
		super.onVisibilityChanged(changedView, visibility);
	}
	
}
