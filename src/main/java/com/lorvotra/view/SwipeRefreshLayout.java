/*
 * Turns a downward drag on a child that is already at its top into a pull. onInterceptTouchEvent
 * takes the gesture once the finger passes the touch slop. onTouchEvent then moves the child by
 * half the drag distance and sizes the RippleEffect bar as a fraction of the trigger distance.
 * Measure and layout passes set targetView and originalTop, which SwipeProgressAnimation shares
 * through fromTop when returnToTop starts it. setRefreshing starts or ends the ripple, and only
 * when the flag actually changes.
 */
package com.lorvotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Pull-to-refresh around one child: a pull down from the child's top moves it down and grows the
 * RippleEffect bar above it; pulled past the trigger distance it starts refreshing and tells its
 * OnRefreshListener. On release a SwipeProgressAnimation moves the child back to its top.
 */
public class SwipeRefreshLayout extends ViewGroup {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * In milliseconds.
	 */
	private static final int RETURN_DURATION = 300;

	final RippleEffect ripple = new RippleEffect(this);
	private final Animation returnAnimation = new SwipeProgressAnimation(this);
	private final int touchSlop;
	private final float triggerDistance;
	private final int barHeight;
	private OnRefreshListener listener;
	private boolean refreshing;
	private boolean dragging;
	private float downY;

	View targetView;
	/** The child's top at rest. */
	int originalTop;
	/** Where the child's top was when the return animation started. */
	int fromTop;

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		float density = getResources().getDisplayMetrics().density;
		// Scaled by screen density: at density 2 the trigger is 240 px and the bar 8 px.
		triggerDistance = 120 * density;
		barHeight = (int) (4 * density);
		returnAnimation.setDuration(RETURN_DURATION);
		// ViewGroups skip draw() unless this is cleared, and the ripple is painted only in draw().
		setWillNotDraw(false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		if (this.refreshing != refreshing) {
			this.refreshing = refreshing;
			if (refreshing) {
				ripple.startRipple();
			} else {
				ripple.endRipple();
			}
		}
	}

	/** Moves the child down by offset pixels (up when negative). */
	void offsetTargetTop(int offset) {
		targetView.offsetTopAndBottom(offset);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The first child is the pulled one; with no children targetView is null and the touch
		// handlers ignore the layout. The child gets the full inner size exactly.
		targetView = getChildAt(0);
		if (targetView != null) {
			targetView.measure(
					MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		ripple.setBounds(right - left, barHeight);
		if (targetView != null) {
			originalTop = getPaddingTop();
			// a layout pass keeps the child where the pull has moved it
			int offset = targetView.getTop() > originalTop ? targetView.getTop() - originalTop : 0;
			targetView.layout(getPaddingLeft(), originalTop + offset, getPaddingLeft() + targetView.getMeasuredWidth(),
					originalTop + offset + targetView.getMeasuredHeight());
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		ripple.draw(canvas);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While the child can still scroll up, it keeps every event and downY is not updated.
		if (targetView == null || targetView.canScrollVertically(-1)) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getY() - downY > touchSlop) {
				dragging = true;
				// downY moves forward by the slop, so the pull is measured from where dragging
				// began. With slop 16, a down at 100 and a move to 120, downY becomes 116 and the
				// distance is 4.
				downY += touchSlop;
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			// Negative distances count as 0. The child's top becomes originalTop + distance/2, so
			// 100 px of drag moves it 50 px. Once the distance passes the trigger, refreshing
			// turns on and the child returns. After that, moves change nothing.
			float distance = Math.max(0, event.getY() - downY);
			if (distance > triggerDistance && !refreshing) {
				setRefreshing(true);
				if (listener != null) {
					listener.onRefresh();
				}
				returnToTop();
			} else if (!refreshing) {
				ripple.setRadius(distance / triggerDistance);
				// Subtracting the current top turns the wanted position into a relative offset.
				offsetTargetTop(originalTop + (int) (distance / 2) - targetView.getTop());
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// During a refresh the ripple is left running; otherwise it shrinks to nothing.
			if (!refreshing) {
				ripple.setRadius(0);
			}
			returnToTop();
			return true;
		default:
			return true;
		}
	}

	private void returnToTop() {
		// Captured before the animation restarts, so the return starts from where the child is
		// now.
		fromTop = targetView.getTop();
		returnAnimation.reset();
		startAnimation(returnAnimation);
	}
}
