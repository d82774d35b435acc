/*
 * Serves a fixed list of fragments as pager pages, with each page's title taken from the titles
 * array at the same index. The two collections are index-aligned, so titles must be at least as
 * long as the fragment list.
 */
package com.lorvotra.apps;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments = null;
    
    private CharSequence[] titles = null;
    
	public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, CharSequence[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
    
    @Override
    public final int getCount() {
        // The page count follows the fragment list alone.
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }
    
    @Override
    public final CharSequence getPageTitle(int position) {
        // An index beyond the titles array throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
    
    @Override
	public final Object instantiateItem(ViewGroup container, int position) {
    	// This delegates to FragmentPagerAdapter, which reuses a fragment already attached for
    	// this position and calls getItem only when there is none.
    	return super.instantiateItem(container, position);
	}
}
