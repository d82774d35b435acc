package com.lorvotra.fragment;

import android.view.View;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.AppBean;
import com.lorvotra.entity.LayoutEntity;

import java.util.List;

/**
 * A block of a ScrollListFragment's rows: a section, its label then its apps, or (with no section)
 * the page's app list. The label's height and top on the screen are measured once it is laid out; a
 * tap on it opens the section's screen.
 */
final class ListLayoutHolder implements View.OnClickListener {

	static final class Measure {
		int height;
		int top;
	}

	final SectionListAdapter parent;
	/** The section, null for the page's app list. */
	final LayoutEntity section;
	final List<AppBean> apps;
	final Measure measure = new Measure();
	View labelView;

	ListLayoutHolder(SectionListAdapter parent, LayoutEntity section, List<AppBean> apps) {
		this.parent = parent;
		this.section = section;
		this.apps = apps;
	}

	/** Shows the section's title in a label row; one with a screen to open says so. */
	void bindLabel(TextView label) {
		label.setText(section.type == 0 ? section.title
				: label.getContext().getString(R.string.home_section_more, section.title));
		label.setOnClickListener(this);
		// At most one listener pending, on the view it measures and leaves
		if (measure.height <= 0 && labelView == null) {
			labelView = label;
			label.getViewTreeObserver().addOnPreDrawListener(new HeightMeasureListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		ScrollListFragment.open(parent.fragment, section.type, section.key);
	}
}
