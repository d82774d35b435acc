package com.lorvotra.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * One wallpaper of the detail screen, fitted to the view's width from the top; a double tap zooms
 * it to twice that scale, and another back, animated by ImageZoomRunnable. As the DragListener of
 * its page's CustomFrameLayout, a vertical drag moves it up or down within its top and bottom edges.
 */
public class WallpaperDetailItemImageView extends ImageView implements DragListener {
	final Matrix scaleMatrix = new Matrix();
	private final float[] values = new float[9];
	private float fitScale = 1f;
	private final GestureDetector gestureDetector;

	public WallpaperDetailItemImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				float target = scale > fitScale * 1.5f ? fitScale : fitScale * 2;
				post(new ImageZoomRunnable(WallpaperDetailItemImageView.this, scale, target, e.getX()));
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitToWidth();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitToWidth();
	}

	private void fitToWidth() {
		Drawable drawable = getDrawable();
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && getWidth() > 0) {
			fitScale = (float) getWidth() / drawable.getIntrinsicWidth();
			scaleMatrix.setScale(fitScale, fitScale);
			applyScaleMatrix();
		}
	}

	void applyScaleMatrix() {
		setImageMatrix(scaleMatrix);
	}

	public float getScale() {
		scaleMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public void onDragStart() {
	}

	@Override
	public void onDrag(int direction, int deltaY) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		scaleMatrix.getValues(values);
		float top = values[Matrix.MTRANS_Y];
		float lowest = Math.min(0, getHeight()
				- drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y]);
		scaleMatrix.postTranslate(0, Math.max(lowest, Math.min(0, top - deltaY)) - top);
		applyScaleMatrix();
	}

	@Override
	public void onFling(int direction, int velocityY) {
	}

	@Override
	public void onDragEnd(int direction) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
