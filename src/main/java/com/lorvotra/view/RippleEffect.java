/*
 * Paints a pulsing ripple inside a rectangle of a host view: a cycling background tint, concentric
 * circles that grow from the centre, and a solid centre circle sized by radius. startRipple begins
 * a 2000 ms looping press cycle. endRipple switches to a 1000 ms exit, in which drawing goes into
 * a layer of alpha 0 bounded by a band that widens from the centre. While either phase runs, draw
 * requests the next frame. The host must set the bounds and call draw from its own drawing pass;
 * when neither phase runs, only a radius in (0, 1] draws a circle.
 */
package com.lorvotra.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 *         自定义的动画效果
 */

final class RippleEffect {

	/**
	 * Shared by all instances; it shapes both the growth of the circles and the widening of the
	 * exit band.
	 */
	private static final Interpolator interpolator = InterpolatorFactory.createInterpolator();


	private long animStartTime;

	private boolean active;

	private float radius;

	private final Paint paint = new Paint();

	private final RectF fadeRect = new RectF();

	private Rect bounds = new Rect();

	private long exitStartTime;

	private View view;

	private int primaryColor;

	private int secondaryColor;

	private int tertiaryColor;

	private int quaternaryColor;

	// 默认动画
	public RippleEffect(View view) {
		this.view= view;
		// 主体颜色
		primaryColor = 0xb3000000;
		// 次要颜色
		secondaryColor = 0x80000000;
		// 第三颜色
		tertiaryColor = 0x4d000000;
		// 第四颜色
		quaternaryColor = 0x1a000000;
	}

	// 画处缩放后的圆，參数分别为（画板，xy坐标，颜色，缩放级别）
	private void drawScaledCircle(Canvas canvas, float x, float y, int color,
			float scale) {
		// 设置画笔颜色，由外界传入
		paint.setColor(color);
		canvas.save();
		// 画布的移动，向下和向右的像素移动，
		canvas.translate(x, y);
		// 让传入的scale进行插补处理
		float interpolatedRadius = interpolator
				.getInterpolation(scale);
		// 画布缩放，缩放时心同样在坐标系的原点
		canvas.scale(interpolatedRadius, interpolatedRadius);
		// The radius before scaling is x, which callers pass as half the width, so a scale of 1
		// gives a circle as wide as the bounds.
		canvas.drawCircle(0, 0, x, paint);
		canvas.restore();
	}

	// 画出实心的圆
	private void drawCenterCircle(Canvas canvas, int x, int y) {
		paint.setColor(primaryColor);
		// radius is a fraction of half the width: 0.5 on bounds 200 wide gives a radius of 50.
		canvas.drawCircle(x, y, x * radius, paint);
	}

	final void startRipple() {
		if (!active) {
			radius = 0;
			// The press start time anchors the cycle phase in draw; the !active guard keeps a
			// repeated start from resetting it.
			animStartTime = AnimationUtils.currentAnimationTimeMillis();
			active = true;
			view.postInvalidate();
		}
	}

	final void setRadius(float radius) {
		this.radius = radius;
		// 设置开始时间为0
		animStartTime = 0;
		// With a start time of 0, draw measures cycles from time zero, so the first-cycle solid
		// fill no longer applies.
		ViewCompat.postInvalidateOnAnimation(view);
	}

	final void setBounds(int width, int height) {
		// The bounds always start at 0,0, so everything is centred on half of the given size.
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = width;
		bounds.bottom = height;
	}

	final void setColors(int primaryColor, int secondaryColor,
			int tertiaryColor, int quaternaryColor) {
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
		this.tertiaryColor = tertiaryColor;
		this.quaternaryColor = quaternaryColor;
	}

	final void draw(Canvas canvas) {
		final int width = bounds.width();
		final int height = bounds.height();
		final int halfWidth = width / 2;
		final int halfHeight = height / 2;
		// The saved count lets every exit path undo both the clip and any exit layer with one
		// call.
		final int count = canvas.save();
		canvas.clipRect(bounds);

		if (active || exitStartTime > 0) {
			// 当前动画的时间
			final long currentTime = AnimationUtils.currentAnimationTimeMillis();
			// 一个动画周期的时长
			final long durationMilis = 2000;
			// 当前周期内经过的时间
			final long progress = (currentTime - animStartTime) % durationMilis;
			// 已经完成的周期数
			final long index = (currentTime - animStartTime) / durationMilis;
			// 当前周期内的进度，范围0-100
			final float stateAnimationTime = progress / 20.0f;
			boolean layerSaved = false;
			if (!active) {
				// 松开后经过的时间
				long finishTime = currentTime - exitStartTime;
				// 松开后的退出动画持续1000ms，结束后不再绘制
				if (finishTime >= 1000) {
					// Clearing exitStartTime ends the exit phase, so later draws take the idle
					// branch and stop requesting frames.
					exitStartTime = 0;
					canvas.restoreToCount(count);
					return;
				}
				finishTime %= 1000;
				// 退出动画的进度，范围0-1
				final float normalized = finishTime/ 10.0f / 100;
				// 退出时从中间向两边展开的区域的半宽
				final float insetX = interpolator.getInterpolation(normalized)
						* halfWidth;
				// The band spans the full height and is centred on halfWidth; its half width is
				// the interpolated exit progress times halfWidth, e.g. 400 ms after release gives
				// an input of 0.4.
				fadeRect.set(halfWidth - insetX, 0, halfWidth + insetX, height);
				// 在该区域内保存一个全透明的图层
				canvas.saveLayerAlpha(fadeRect, 0, 0);
				layerSaved = true;
			}
			// E.g. 3300 ms after start: index 1, progress 1300, state 65, so the fill is
			// secondaryColor, and the tertiary circle (scale 0.8) and the quaternary circle (scale
			// 0.3) are drawn.
			if (index == 0) {
				// 第一个周期画主体颜色
				canvas.drawColor(primaryColor);
			} else if (stateAnimationTime >= 0 && stateAnimationTime < 25) {
				// 2000个ms中的0-500ms画第四颜色
				canvas.drawColor(quaternaryColor);

			} else if (stateAnimationTime >= 25 && stateAnimationTime < 50) {
				// 2000个ms中的500-1000ms画主体颜色
				canvas.drawColor(primaryColor);

			} else if (stateAnimationTime >= 50 && stateAnimationTime < 75) {
				// 2000个ms中的1000-1500ms画次要颜色
				canvas.drawColor(secondaryColor);

			} else {
				// 2000个ms中的1500-2000ms画第三颜色
				canvas.drawColor(tertiaryColor);
			}
			// 每个圆在50个进度单位内从0放大到1，各圆依次错开25个单位；
			// 主体颜色的圆跨越周期的首尾，所以分两段来画
			if (stateAnimationTime >= 0 && stateAnimationTime <= 25) {
				drawScaledCircle(canvas, halfWidth, halfHeight, primaryColor,
						((stateAnimationTime + 25) * 2) / 100);
			}
			if (stateAnimationTime >= 0 && stateAnimationTime <= 50) {
				drawScaledCircle(canvas, halfWidth, halfHeight, secondaryColor,
						(stateAnimationTime * 2) / 100);
			}
			if (stateAnimationTime >= 25 && stateAnimationTime <= 75) {
				drawScaledCircle(canvas, halfWidth, halfHeight, tertiaryColor,
						((stateAnimationTime - 25) * 2) / 100);
			}
			if (stateAnimationTime >= 50 && stateAnimationTime <= 100) {
				drawScaledCircle(canvas, halfWidth, halfHeight, quaternaryColor,
						((stateAnimationTime - 50) * 2) / 100);
			}
			if (stateAnimationTime >= 75 && stateAnimationTime <= 100) {
				drawScaledCircle(canvas, halfWidth, halfHeight, primaryColor,
						((stateAnimationTime - 75) * 2) / 100);
			}
			// Restoring to the saved count drops the alpha 0 exit layer, so the centre circle is
			// drawn on the normal canvas, clipped to the bounds again.
			if (radius > 0 && layerSaved) {
				canvas.restoreToCount(count);
				canvas.save();
				canvas.clipRect(bounds);

				drawCenterCircle(canvas, halfWidth, halfHeight);
			}
			// Keeps frames coming for the whole press or exit; only the return after the exit ends
			// stops the chain.
			ViewCompat.postInvalidateOnAnimation(view);
		} else if (radius > 0 && radius <= 1.0) {
			// 0-1.0的圆只画中心的一个圆
			drawCenterCircle(canvas, halfWidth, halfHeight);
		}
		canvas.restoreToCount(count);
	}

	final void endRipple() {
		if (active) {
			radius = 0;
			// active false together with a non-zero exitStartTime selects the exit branch in draw;
			// radius is cleared so no centre circle is drawn.
			exitStartTime = AnimationUtils.currentAnimationTimeMillis();
			active = false;
			view.postInvalidate();
		}
	}
}
