/*
 * Draws a copy of the current section's header view over the top rows of the list, shifted up as
 * the next header arrives. The constructor installs a PinnedSectionScrollListener as the list's
 * real scroll listener. setOnScrollListener stores any caller's listener in delegateScrollListener
 * and does not replace that one. findSectionPosition, pinSection and clearPinnedSection set the
 * pinnedView, pinnedPosition and pinnedOffset state. dispatchDraw reads that state after the rows
 * are drawn.
 */
package com.lorvotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that keeps the header of the section being scrolled pinned at its top. Its adapter says
 * which view types are section headers through SectionAdapter.
 */
public class PinnedSectionListView extends ListView {

	/**
	 * The list's adapter implements this, or the adapter wrapped by a HeaderViewListAdapter does;
	 * with any other adapter no row counts as a header, so findSectionPosition returns -1.
	 */
	public interface SectionAdapter extends ListAdapter {
		boolean isSectionType(int viewType);
	}

	/**
	 * The caller's listener; the list's own scroll listener slot always holds the
	 * PinnedSectionScrollListener.
	 */
	OnScrollListener delegateScrollListener;
	private View pinnedView;
	/**
	 * -1 means nothing is pinned; otherwise it is compared with the requested section so the
	 * header view is built only once per section.
	 */
	private int pinnedPosition = -1;
	private int pinnedOffset;

	public PinnedSectionListView(Context context) {
		this(context, null);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(new PinnedSectionScrollListener(this));
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		delegateScrollListener = listener;
	}

	/**
	 * Only one HeaderViewListAdapter layer is unwrapped. The view type comes from the list's
	 * adapter, so rows that are list headers or footers get the wrapper's own type.
	 */
	static boolean isSectionType(ListAdapter adapter, int viewType) {
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof SectionAdapter && ((SectionAdapter) adapter).isSectionType(viewType);
	}

	final int findSectionPosition(int fromPosition) {
		ListAdapter adapter = getAdapter();
		// Walks upward, from fromPosition down to 0, to the nearest header at or above it; rows
		// above the first header give -1.
		for (int position = fromPosition; position >= 0; position--) {
			if (isSectionType(adapter, adapter.getItemViewType(position))) {
				return position;
			}
		}
		return -1;
	}

	final void pinSection(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
		if (pinnedView == null || pinnedPosition != sectionPosition) {
			View view = getAdapter().getView(sectionPosition, null, this);
			ViewGroup.LayoutParams params = view.getLayoutParams();
			// A positive layout height is used exactly (48 gives 48); MATCH_PARENT or
			// WRAP_CONTENT, both negative, measure the header to its content. The width is the
			// list's width minus its side padding.
			int heightSpec = params != null && params.height > 0
					? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			view.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
					MeasureSpec.EXACTLY), heightSpec);
			// Laid out at the origin, because dispatchDraw moves the canvas to the padding corner.
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			pinnedView = view;
			pinnedPosition = sectionPosition;
		}
		// The next visible header pushes the pinned one up as it reaches it.
		pinnedOffset = 0;
		ListAdapter adapter = getAdapter();
		for (int position = firstVisibleItem + 1; position < firstVisibleItem + visibleItemCount; position++) {
			if (isSectionType(adapter, adapter.getItemViewType(position))) {
				// Child indexes count from the first visible row. With a pinned header 40 px tall
				// and the next header 25 px below the top padding, the offset is 25 - 40 = -15. At
				// 40 px or more it stays 0.
				int top = getChildAt(position - firstVisibleItem).getTop() - getPaddingTop();
				pinnedOffset = Math.min(0, top - pinnedView.getHeight());
				break;
			}
		}
		invalidate();
	}

	final void clearPinnedSection() {
		if (pinnedView != null) {
			pinnedView = null;
			pinnedPosition = -1;
			invalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			canvas.save();
			// The clip keeps the header from painting past its own bounds.
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
			pinnedView.draw(canvas);
			canvas.restore();
		}
	}
}
