/*
 * Draws a rounded track with a white rounded highlight one page wide that follows a ViewPager's
 * scroll position. The view registers itself as the pager's page-change listener and takes the
 * position and offset from onPageScrolled and onPageSelected. Every event is then forwarded to the
 * optional listener set by setPageListener. The page count comes from the pager's adapter cast to
 * IndicatorPagerAdapter, so the adapter must be of that type. The current position is kept across
 * saved instance state.
 */
package com.lorvotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.lorvotra.R;
import com.lorvotra.apps.IndicatorPagerAdapter;

public class UnderlinePageIndicator extends View implements
		ViewPager.OnPageChangeListener {

	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private RectF backgroundRect = new RectF();
	private RectF highlightRect = new RectF();

	private int currentPosition;
	private float positionOffset;

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageListener;
	private int scrollState;

	public UnderlinePageIndicator(Context context) {
		super(context, null);
		initPaints(context);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// In the layout editor this constructor skips initPaints, so both paints keep their
		// default colour.
		if (isInEditMode())
			return;

		initPaints(context);
	}

	private void initPaints(Context context) {
		backgroundPaint.setColor(context.getResources().getColor(
				R.color.deep_grey_background_color));
		highlightPaint.setColor(Color.WHITE);
	}

	public final void resetPosition() {
		currentPosition = 0;
		invalidate();
	}

	public final void setPageListener(
			ViewPager.OnPageChangeListener onPageChangeListener) {
		pageListener = onPageChangeListener;
	}

	public final void setViewPager(ViewPager view) {
		if (viewPager == view) {
			return;
		}
		// The old pager stops calling this view before the new pager is checked; a pager with no
		// adapter is rejected because onDraw and onPageScrolled read its page count.
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(null);
		}
		if (view.getAdapter() == null) {
			throw new IllegalStateException(
					"ViewPager does not have adapter instance.");
		}
		viewPager = view;
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (viewPager == null) {
			return;
		}
		final int count = ((IndicatorPagerAdapter) viewPager.getAdapter()).getPageCount();
		if (count == 0) {
			return;
		}

		final float width = getWidth();
		final float height = getHeight();

		// draw background
		backgroundRect.left = 0;
		backgroundRect.top = 0;
		backgroundRect.right = width;
		backgroundRect.bottom = height;
		// A corner radius of half the height gives fully rounded ends.
		canvas.drawRoundRect(backgroundRect, 0.5f * height, 0.5f * height, backgroundPaint);

		// draw highlight
		final float page_width = width / (1.0f * count);
		final float offset = positionOffset;
		// E.g. width 300, count 3, position 4 and offset 0.5 give (0.5 + 1) × 100 = 150; the
		// modulo wraps positions beyond count.
		final float x = (offset + currentPosition % count) * page_width;
		
		// The highlight is inset 2 pixels on the left and right and 1 pixel at the top and bottom,
		// so the track shows around it.
		float padding = 2;
		
		highlightRect.left = padding + x;
		highlightRect.top = padding/2;
		highlightRect.right = highlightRect.left + page_width - padding*2;
		highlightRect.bottom = height - padding/2;
		canvas.drawRoundRect(highlightRect, 0.3f * height, 0.3f * height, highlightPaint);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		currentPosition = position;
		this.positionOffset = positionOffset;
		final int count = ((IndicatorPagerAdapter) viewPager.getAdapter()).getPageCount();
		if (count == 0) {
			return;
		}
		// On the last page of each round of count pages, a redraw happens only at offset 0.
		// Otherwise x would be (count - 1 + offset) page widths, e.g. 2.4 widths with count 3,
		// which runs past the right end of the track.
		if ((position + 1) % count == 0) {
			if (positionOffset == 0) {
				invalidate();
			}
		} else {
			invalidate();
		}
		if (pageListener != null) {
			pageListener
					.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// During a drag or settle, onPageScrolled already tracks the position, so the selection is
		// applied here only when the pager is idle.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			currentPosition = position;
			positionOffset = 0.0f;
			invalidate();
		}

		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());

		currentPosition = savedState.position;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.position = currentPosition;
		return savedState;
	}

	/**
	 * Carries the current position after the superclass state; writeToParcel and the Parcel
	 * constructor must read and write in the same order.
	 */
	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
		int position;

		private SavedState(Parcel in) {
			super(in);
			position = in.readInt();
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(position);
		}
	}
}
