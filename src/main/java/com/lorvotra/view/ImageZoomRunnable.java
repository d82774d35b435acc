/*
 * Zooms the view's scale matrix one step per animation frame about a pivot on the top edge. Each
 * step multiplies the scale by 1.1 or 0.9 and reposts until the target is reached or passed.
 */
package com.lorvotra.view;

import com.lorvotra.util.AdsUtils;

/**
 * 每帧按固定比例缩放，直到到达目标缩放比例
 */
final class ImageZoomRunnable implements Runnable {
	final WallpaperDetailItemImageView view;
	private final float targetScale;
	private final float pivotX;
	private final float pivotY;
	private final float scaleStep;

	public ImageZoomRunnable(
			WallpaperDetailItemImageView view,
			float currentScale,
			float targetScale,
			float matrixX) {
		this.view = view;
		this.targetScale = targetScale;
		this.pivotX = matrixX;
		this.pivotY = 0;
		if (currentScale < targetScale) {
			this.scaleStep = 1.1f;
		} else {
			this.scaleStep = 0.9f;
		}
	}

	@Override
	public final void run() {
		if (view != null) {
			view.scaleMatrix.postScale(
					scaleStep, scaleStep,
					pivotX, pivotY);
			view.applyScaleMatrix();
			final float currentScale = view.getScale();
			if ((scaleStep > 1f && currentScale < targetScale)
					|| (scaleStep < 1f && targetScale < currentScale)) {
				AdsUtils.postOnAnimation(view, this);
			} else {
				// The last step overshoots, so this factor brings the scale back to the target
				// exactly; e.g. target 2.0 reached at 2.2 gives 2.0 / 2.2.
				final float correction = targetScale
						/ currentScale;
				view.scaleMatrix.postScale(
						correction, correction, pivotX, pivotY);
				view.applyScaleMatrix();
			}
		}
	}
}
