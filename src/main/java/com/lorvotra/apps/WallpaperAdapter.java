package com.lorvotra.apps;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.cache.disk.ImageLoader;
import com.lorvotra.entity.WallpaperEntity;
import com.lorvotra.view.CustomImageView;
import com.lorvotra.view.CustomeListView;

import java.util.List;

/**
 * Rows of the wallpaper list: the thumbnail (loaded through the ImageLoader, a placeholder until it
 * comes) and the name. A tap on a row goes to the click listener, with the row's position as the
 * row's tag.
 */
public final class WallpaperAdapter extends BaseAdapter {
	private final CustomeListView listView;
	private final Activity activity;
	private final List<WallpaperEntity> entities;
	private final ImageLoader imageLoader;
	private final View.OnClickListener clickListener;

	public WallpaperAdapter(CustomeListView listView, Activity activity, List<WallpaperEntity> entities,
			ImageLoader imageLoader, View.OnClickListener clickListener) {
		this.listView = listView;
		this.activity = activity;
		this.entities = entities;
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return entities.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.list_item_wallpaper, parent, false);
		WallpaperEntity entity = entities.get(position);
		((TextView) row.findViewById(R.id.wallpaper_name)).setText(entity.getName());
		CustomImageView thumb = (CustomImageView) row.findViewById(R.id.wallpaper_thumb);
		thumb.setTargetHeight(activity.getResources().getDimensionPixelSize(R.dimen.wallpaper_thumb_height));
		thumb.setTag(entity.getThumbUrl());
		imageLoader.loadImage(activity, entity.getThumbUrl(), new ImageLoadCallback(imageLoader, thumb));
		row.setTag(position);
		row.setOnClickListener(clickListener);
		return row;
	}

	/** Lets go of the shown thumbnails, so the cache may recycle their bitmaps. */
	public void release() {
		for (int i = 0; i < listView.getChildCount(); i++) {
			View thumb = listView.getChildAt(i).findViewById(R.id.wallpaper_thumb);
			if (thumb != null) {
				((ImageView) thumb).setImageDrawable(null);
			}
		}
	}
}
