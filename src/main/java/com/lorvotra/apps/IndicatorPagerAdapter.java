package com.lorvotra.apps;

import android.support.v4.view.PagerAdapter;

/**
 * A pager adapter that may loop (getCount larger than the real page count); getPageCount gives the
 * real count, which UnderlinePageIndicator divides its track by.
 */
public abstract class IndicatorPagerAdapter extends PagerAdapter {

	public abstract int getPageCount();
}
