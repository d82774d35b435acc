/*
 * An ImageView that sizes itself to a fixed height and the image's aspect ratio. Each time a
 * bitmap or drawable is set, the width is the image width times targetHeight over the image
 * height. New FrameLayout layout params with that size replace the old ones, and the parent is
 * asked to lay out again. setTargetHeight must be called before the image is set, because the
 * height is read at that moment.
 */
package com.lorvotra.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CustomImageView extends ImageView {
	public int targetHeight;

	public ImageLoadCallback listener;

	float offset = 0;
	private final int duration = 500;
	int screenWidth = 0;
	Runnable updater;

	public CustomImageView(Context context) {
		super(context);

	}

	public CustomImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		this.updater = new ResizeTask(this);
	}

	public final void setTargetHeight(int targetHeight) {
		this.targetHeight = targetHeight;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// A null image returns early, so the view keeps its previous image and size.
		if (bitmap == null) {
			return;
		}
		try {
			float bitmapWidth = bitmap.getWidth();
			float bitmapHeight = bitmap.getHeight();
			// Example: a 400x200 bitmap with targetHeight 150 gives a width of 300.
			int targetWidth = (int) ((bitmapWidth * targetHeight) / bitmapHeight);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					targetWidth, targetHeight);
			this.setLayoutParams(layoutParams);
			this.setScaleType(ScaleType.CENTER_CROP);

			super.setImageBitmap(bitmap);
		} catch (Exception e) {
		}

		if (getParent() != null) {
			getParent().requestLayout();
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if (drawable == null) {
			return;
		}
		try {
			// The drawable's intrinsic size takes the place of the bitmap size in the same
			// formula.
			float bitmapWidth = drawable.getIntrinsicWidth();
			float bitmapHeight = drawable.getIntrinsicHeight();
			int targetWidth = (int) ((bitmapWidth * targetHeight) / bitmapHeight);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					targetWidth, targetHeight);
			this.setLayoutParams(layoutParams);
			this.setScaleType(ScaleType.CENTER_CROP);

			super.setImageDrawable(drawable);

		} catch (Exception e) {

		}

		if (getParent() != null) {
			getParent().requestLayout();
		}
	}
}
