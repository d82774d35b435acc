/*
 * Lets a drag stretch a scrolling child past its edge. onInterceptTouchEvent watches moves until
 * startsOverscroll finds the child cannot scroll further that way, then takes the gesture;
 * onTouchEvent translates the child by half the drag from where the overscroll began, and release
 * posts an OverscrollScroller from the last offset.
 */
package com.lorvotra.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Holds one scrolling child. A drag that pulls the child past its start or end moves it by half the
 * distance; on release an OverscrollScroller springs it back to 0.
 */
public class OverscrollContainer extends FrameLayout {
	/**
	 * Fixed to Vertical, so Y positions and canScrollVertically are what get used.
	 */
	private final Orientation orientation = Orientation.Vertical;
	private final int touchSlop;
	private float startPosition;
	private int offset;
	private boolean overscrolling;

	public OverscrollContainer(Context context) {
		this(context, null);
	}

	public OverscrollContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public final Orientation getOrientation() {
		return orientation;
	}

	public final void setOverscrollOffset(int x, int y) {
		View child = getChildAt(0);
		if (child != null) {
			child.setTranslationX(x);
			child.setTranslationY(y);
		}
	}

	private float position(MotionEvent event) {
		return orientation == Orientation.Horizontal ? event.getX() : event.getY();
	}

	// Starts an overscroll when the drag passes the slop toward an edge the child cannot scroll past.
	private boolean startsOverscroll(MotionEvent event) {
		View child = getChildAt(0);
		float delta = position(event) - startPosition;
		if (child == null || Math.abs(delta) <= touchSlop) {
			return false;
		}
		// A finger moving down (delta above 0) checks whether the child can scroll toward its
		// start; a list at its top, dragged 20 px down past an 8 px slop, starts an overscroll.
		int direction = delta > 0 ? -1 : 1;
		boolean canScroll = orientation == Orientation.Horizontal ? child.canScrollHorizontally(direction)
				: child.canScrollVertically(direction);
		if (!canScroll) {
			overscrolling = true;
			// Restarting from here makes the first offset 0, so the child does not jump by the
			// slop distance.
			startPosition = position(event);
		}
		return overscrolling;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startPosition = position(event);
			overscrolling = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			// Once overscrolling, every move is taken from the child.
			return overscrolling || startsOverscroll(event);
		default:
			return overscrolling;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startPosition = position(event);
			// Returning true on down keeps the gesture's later events coming here.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (overscrolling || startsOverscroll(event)) {
				// A finger 100 px past startPosition gives an offset of 50.
				offset = Math.round((position(event) - startPosition) / 2);
				if (orientation == Orientation.Horizontal) {
					setOverscrollOffset(offset, 0);
				} else {
					setOverscrollOffset(0, offset);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (overscrolling) {
				overscrolling = false;
				ViewCompat.postOnAnimation(this, new OverscrollScroller(this, offset,
						new DecelerateInterpolator()));
			}
			return true;
		default:
			return true;
		}
	}
}
