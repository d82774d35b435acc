package com.lorvotra.fragment;

import android.content.Intent;
import android.view.View;

import com.lorvotra.activity.WallpaperDetailActivity;

/**
 * Opens the tapped wallpaper (the row's tag is its position) in the detail screen, which reads the
 * list through WallpaperFragment.currentEntities().
 */
final class WallpaperItemClickListener implements View.OnClickListener {
	final WallpaperFragment fragment;

	WallpaperItemClickListener(WallpaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.getActivity() != null && v.getTag() instanceof Integer) {
			Intent intent = new Intent(fragment.getActivity(), WallpaperDetailActivity.class);
			intent.putExtra("position", (Integer) v.getTag());
			intent.putExtra("type", fragment.type);
			fragment.startActivity(intent);
		}
	}
}
