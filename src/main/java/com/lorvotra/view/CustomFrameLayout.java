/*
 * Detects vertical drags on a FrameLayout and reports them to a DragListener.
 * onInterceptTouchEvent watches touches headed for children and claims the gesture once vertical
 * movement passes the touch slop. onTouchEvent does the same for touches no child took, then sends
 * onDrag deltas, a fling velocity on release, and onDragEnd. Horizontal movement past the slop
 * before a drag starts sets direction 3, and both methods then ignore events until that gesture
 * ends. lastX, lastY, activePointerId and the VelocityTracker are shared by both methods and by
 * handlePointerUp.
 */
package com.lorvotra.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout {

	private int lastY;
	private int lastX;
	/**
	 * Distance in pixels a finger must move before it counts as a drag, taken from
	 * ViewConfiguration.
	 */
	private int touchSlop;
	private boolean isDragging;
	/**
	 * Id of the pointer whose movement is measured; -1 means no gesture is under way.
	 */
	private int activePointerId;
	/**
	 * Obtained when first needed and recycled at the end of a gesture, which hands it back to the
	 * system pool.
	 */
	private VelocityTracker velocityTracker;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private DragListener dragListener;
	// 0: none, 1 / 2: vertical drag, 3: horizontal move (ignored)
	private int dragDirection;

	public CustomFrameLayout(Context context) {
		super(context);
		initTouchConfig();
	}

	public CustomFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchConfig();
	}

	public CustomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouchConfig();
	}

	private void initTouchConfig() {
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = MotionEventCompat.getActionMasked(event);
		// 移动了多少
		final int deltaY;
		final int deltaX;
		// A horizontal gesture ends here: state is reset and the event still goes to the children.
		if ((action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
				&& dragDirection == 3) {
			isDragging = false;
			dragDirection = 0;
			activePointerId = -1;
			recycleVelocityTracker();
			return false;
		} else if (dragDirection == 3) {
			return false;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			// 记录初始化的触点
			final int y = (int) MotionEventCompat.getY(event, 0);
			final int x = (int) MotionEventCompat.getX(event, 0);
			lastY = y;
			lastX = x;
			activePointerId = MotionEventCompat.getPointerId(event, 0);
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			} else {
				velocityTracker.clear();
			}
			velocityTracker.addMovement(event);
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			if (activePointerId != -1) { // 当前触点有效表示已经down了
				final int pointerIndex = event
						.findPointerIndex(activePointerId);
				if (pointerIndex != -1) {
					final int y = (int) MotionEventCompat.getY(event,
							pointerIndex);
					deltaY = y - lastY;
					final int x = (int) MotionEventCompat.getX(event,
							pointerIndex);
					deltaX = x - lastX;
					// Horizontal is checked first, so a diagonal move that passes the slop on both
					// axes counts as horizontal.
					if (!isDragging && Math.abs(deltaX) >= touchSlop) {
						dragDirection = 3;
						break;
					}
					if (Math.abs(deltaY) >= touchSlop && !isDragging) {
						isDragging = true;
						// Movement down the screen (positive deltaY) gives 2; movement up gives 1.
						dragDirection = deltaY > 0 ? 2 : 1;
						lastY = y;
						ensureVelocityTracker();
						velocityTracker.addMovement(event);
						ViewParent parent = getParent();
						if (parent != null) {
							// Stops parent views such as scroll containers from taking the gesture
							// once the drag has started.
							parent.requestDisallowInterceptTouchEvent(true);
						}
						if (dragListener != null) {
							dragListener.onDragStart();
						}
					}
				}
			}
			break;
		}
		case MotionEventCompat.ACTION_POINTER_UP: {
			handlePointerUp(event);
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			isDragging = false;
			dragDirection = 0;
			activePointerId = -1;
			recycleVelocityTracker();
			if (isDragging && dragListener != null) {
				dragListener.onDragEnd(dragDirection);
			}
		}
			break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent.
		return isDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		ensureVelocityTracker();
		velocityTracker.addMovement(event);
		final int action = MotionEventCompat.getActionMasked(event);
		if ((action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
				&& dragDirection == 3) {
			isDragging = false;
			dragDirection = 0;
			activePointerId = -1;
			recycleVelocityTracker();
			return true;
		} else if (dragDirection == 3) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			// 记录初始化的触点
			final int y = (int) MotionEventCompat.getY(event, 0);
			final int x = (int) MotionEventCompat.getX(event, 0);
			lastY = y;
			lastX = x;
			activePointerId = MotionEventCompat.getPointerId(event, 0);
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			if (activePointerId != -1) { // 当前触点有效表示已经down了
				final int pointerIndex = event
						.findPointerIndex(activePointerId);
				if (pointerIndex != -1) {
					final int y = (int) MotionEventCompat.getY(event,
							pointerIndex);
					final int x = (int) MotionEventCompat.getX(event,
							pointerIndex);
					final int absDeltaX = Math.abs(x - lastX);
					if (!isDragging && absDeltaX >= touchSlop) {
						dragDirection = 3;
						break;
					}
					// 移动了多少
					int deltaY = lastY - y;
					if (!isDragging && Math.abs(deltaY) > touchSlop) {
						isDragging = true;
						dragDirection = y - lastY > 0 ? 2 : 1;
						lastY = y;
						// Takes the slop off the first delta so the content does not jump by the
						// slop distance. Example: slop 16 and a finger 20 px higher gives deltaY
						// 20, reported as 4.
						if (deltaY > 0) {
							deltaY -= touchSlop;
						} else {
							deltaY += touchSlop;
						}
						ViewParent parent = getParent();
						if (parent != null) {
							parent.requestDisallowInterceptTouchEvent(true);
						}
						if (dragListener != null) {
							dragListener.onDragStart();
						}
					}
					// Each later move reports the change since the previous event: lastY 300 and y
					// 290 send 10.
					if (isDragging) {
						lastY = y;
						if (dragListener != null) {
							dragListener.onDrag(dragDirection, deltaY);
						}
					}
				}
			}
			break;
		}
		case MotionEventCompat.ACTION_POINTER_UP: {
			handlePointerUp(event);
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (isDragging) {
				VelocityTracker velocityTracker = this.velocityTracker;
				// Velocity is in pixels per second, capped at maxFlingVelocity.
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				// 快速移动
				final int velocityY = (int) velocityTracker
						.getYVelocity(activePointerId);
				if (Math.abs(velocityY) > minFlingVelocity
						&& dragListener != null) {
					// The sign is flipped so an upward fling is positive, the same sign as
					// onDrag's deltaY.
					dragListener.onFling(dragDirection, -velocityY);
				}
			}
		}
		// ACTION_UP has no break and falls through here, so a release also ends the drag and
		// resets state.
		case MotionEvent.ACTION_CANCEL: {
			if (isDragging && dragListener != null) {
				dragListener.onDragEnd(dragDirection);
			}
			isDragging = false;
			dragDirection = 0;
			activePointerId = -1;
			recycleVelocityTracker();
		}
			break;
		}
		return true;
	}

	private void handlePointerUp(MotionEvent ev) {
		final int pointerIndex = MotionEventCompat.getActionIndex(ev);
		final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
		if (pointerId == activePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			lastY = (int) MotionEventCompat.getY(ev, newPointerIndex);
			lastX = (int) MotionEventCompat.getX(ev, newPointerIndex);
			activePointerId = MotionEventCompat.getPointerId(ev,
					newPointerIndex);
			if (velocityTracker != null) {
				velocityTracker.clear();
			}
		}
	}

	private void ensureVelocityTracker() {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	public final void setDragListener(DragListener dragListener) {
		this.dragListener = dragListener;
	}
}
