package com.lorvotra.view.horizontallistview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A row of views that scrolls sideways (the list of apps.HorizontalListHolder).
 */
public class HListView extends HorizontalScrollView {

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
