/*
 * Builds pager pages on demand from the activity's wallpapers list. Each page is a
 * WallpaperDetailItemImageView tagged with its picture URL, inside a CustomFrameLayout that passes
 * drags to the image. Each built page asks ImageLoader for its picture, and the activity's
 * onFinish finds the image again by that tag. The count follows the list, so wallpapers the
 * activity appends add pages.
 */
package com.lorvotra.activity;

import android.view.View;
import android.view.ViewGroup;

import com.lorvotra.apps.IndicatorPagerAdapter;
import com.lorvotra.cache.disk.ImageLoader;
import com.lorvotra.entity.WallpaperEntity;
import com.lorvotra.view.CustomFrameLayout;
import com.lorvotra.view.WallpaperDetailItemImageView;

/**
 * The pages of the wallpaper detail screen: a zoomable image each, tagged with its picture's URL, in a
 * frame whose vertical drags move the image.
 */
final class WallpaperPagerAdapter extends IndicatorPagerAdapter {
	private final WallpaperDetailActivity activity;

	WallpaperPagerAdapter(WallpaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.wallpapers.size();
	}

	@Override
	public int getPageCount() {
		return getCount();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The frame returned by instantiateItem is the page's key, so identity is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		WallpaperEntity wallpaper = activity.wallpapers.get(position);
		WallpaperDetailItemImageView image = new WallpaperDetailItemImageView(activity);
		// If two wallpapers share a URL, onFinish finds the first matching view.
		image.setTag(wallpaper.getPicUrl());
		CustomFrameLayout page = new CustomFrameLayout(activity);
		page.addView(image);
		page.setDragListener(image);
		container.addView(page);
		ImageLoader.getInstance().loadImage(activity, wallpaper.getPicUrl(), activity);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
