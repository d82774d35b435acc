/*
 * Shows the wallpapers handed over by WallpaperFragment in a pager, starting at the "position"
 * extra, and fetches more when the last page is reached. The request sends the last wallpaper's id
 * as "nextid", and the loadingMore flag allows only one request at a time until hideLoadMore
 * clears it. WallpaperPagerAdapter builds its pages from the shared wallpapers list. Pictures come
 * back through the LoadImageCallback methods, which find each page's image by its URL tag.
 */
package com.lorvotra.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lorvotra.R;
import com.lorvotra.cache.disk.ImageLoader;
import com.lorvotra.entity.WallpaperEntity;
import com.lorvotra.fragment.WallpaperFragment;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.interfaces.LoadImageCallback;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.StorageUtils;
import com.lorvotra.view.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The wallpapers of the list one by one, from the tapped one, each zoomable. Paging past the last
 * one loads the next page of the list (WallpaperLoader, then WallpaperLoadTask).
 */
public class WallpaperDetailActivity extends Activity implements ViewPager.OnPageChangeListener, LoadImageCallback {
	/**
	 * The pager adapter counts and builds its pages from this list, so wallpapers appended to it
	 * become new pages.
	 */
	final List<WallpaperEntity> wallpapers = new ArrayList<WallpaperEntity>();
	WallpaperPagerAdapter adapter;
	ViewPager pager;
	private View loadMoreView;
	/**
	 * Set when a request starts and cleared only in hideLoadMore, so selecting the last page again
	 * meanwhile sends nothing.
	 */
	private boolean loadingMore;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_detail);
		// Defaults to 0 and is sent back as the "type" request parameter.
		type = getIntent().getIntExtra("type", 0);
		List<WallpaperEntity> list = WallpaperFragment.currentEntities();
		if (list != null) {
			wallpapers.addAll(list);
		}
		loadMoreView = findViewById(R.id.wallpaper_load_more);
		pager = (ViewPager) findViewById(R.id.wallpaper_pager);
		adapter = new WallpaperPagerAdapter(this);
		pager.setAdapter(adapter);
		((UnderlinePageIndicator) findViewById(R.id.wallpaper_indicator)).setViewPager(pager);
		pager.addOnPageChangeListener(this);
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	@Override
	public void onPageSelected(int position) {
		// With 20 wallpapers, only selecting index 19 loads more. With an empty list, size minus
		// one is -1 and never matches, so nothing loads.
		if (position == wallpapers.size() - 1 && !loadingMore) {
			loadingMore = true;
			loadMoreView.setVisibility(View.VISIBLE);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("st", "wallpaper");
			params.put("t", "top");
			params.put("type", String.valueOf(type));
			// Position here is always the last index, so the server is asked for items after the
			// last wallpaper shown.
			params.put("nextid", String.valueOf(wallpapers.get(position).getId()));
			RequestQueue.enqueue(new HttpRequest(getApplicationContext(), StorageUtils.getApiHost(this), "/json/list",
					AdsUtils.buildParams(params, null), new WallpaperLoader(this), true), true);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Reopens the guard so that the next time the last page is selected, another page can be
	 * requested.
	 */
	void hideLoadMore() {
		loadingMore = false;
		loadMoreView.setVisibility(View.GONE);
	}

	/** Drops the wallpapers already shown, so a page never repeats one. */
	void filterWallpapers(List<WallpaperEntity> list) {
		Set<Integer> ids = new HashSet<Integer>();
		for (WallpaperEntity wallpaper : wallpapers) {
			ids.add(wallpaper.getId());
		}
		// Walks backwards so each removal shifts only entries already checked. With shown ids {5}
		// and incoming ids [5, 7, 5], index 2 and then index 0 are removed, leaving [7].
		for (int i = list.size() - 1; i >= 0; i--) {
			if (ids.contains(list.get(i).getId())) {
				list.remove(i);
			}
		}
	}

	/** Loads the pictures; each goes into the page that shows it (tagged with its URL), if any. */
	void loadWallpaperImages(List<WallpaperEntity> list) {
		// Each picture is delivered to this activity's onFinish, which places it on its page if
		// one is built.
		for (WallpaperEntity wallpaper : list) {
			ImageLoader.getInstance().loadImage(this, wallpaper.getPicUrl(), this);
		}
	}

	@Override
	public void onStart(Object tag, boolean fromCache) {
	}

	@Override
	public void onProgress(Object tag, int progress) {
	}

	@Override
	public void onFinish(Object tag, BitmapDrawable drawable) {
		// The tag is the picture URL set on the image view, so this returns that view, or null
		// when its page is not built.
		View page = pager.findViewWithTag(tag);
		// Nothing is set for a missing page, a null drawable or a recycled bitmap.
		if (page != null && drawable != null && !drawable.getBitmap().isRecycled()) {
			((ImageView) page).setImageDrawable(drawable);
		}
	}
}
