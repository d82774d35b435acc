/*
 * Progress bar that fits its layered progress drawable to the content area inside the padding.
 * onSizeChanged records that area. Each draw applies it to both the whole LayerDrawable and its
 * progress layer.
 */
package com.lorvotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarEnhance extends ProgressBar {

	private int contentWidth;
	private int contentHeight;

	public ProgressBarEnhance(Context context) {
		super(context);
	}

	public ProgressBarEnhance(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProgressBarEnhance(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void draw(Canvas canvas) {
		Drawable d = getProgressDrawable();
		if (d instanceof LayerDrawable) {
			LayerDrawable ld = (LayerDrawable) d;
			Drawable p = ld.findDrawableByLayerId(android.R.id.progress);
			ld.setBounds(0, 0, contentWidth, contentHeight);
			// p is used without a null check, so the LayerDrawable must contain a layer with the
			// id android.R.id.progress.
			p.setBounds(0, 0, contentWidth, contentHeight);
		}
		super.draw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// E.g. width 300 with 10 left and 20 right padding gives 270; until the first size change
		// both fields are 0.
		contentWidth = getWidth() - getPaddingRight() - getPaddingLeft();
		contentHeight = getHeight() - getPaddingBottom() - getPaddingTop();
	}
}
