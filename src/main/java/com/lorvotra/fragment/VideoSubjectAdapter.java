/*
 * Binds each VideoSubjectItem to a recycled row and handles taps on the row's like icon itself,
 * with one listener for all rows. getView links icon to row and row to item through view tags, so
 * onClick finds the tapped item without a position. The tap changes the item's state before the
 * animation and the request start.
 */
package com.lorvotra.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.VideoSubjectItem;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.request.DeviceInfoHelper;
import com.lorvotra.util.StorageUtils;

import java.util.List;

/**
 * Rows of the video subject list, each tagged with its item. A tap on a row's like icon flips the
 * item's praised state, plays the like animation (LikeAnimationListener then shows the new icon and
 * count) and sends the praise request off the UI thread.
 */
final class VideoSubjectAdapter extends ArrayAdapter<VideoSubjectItem> implements View.OnClickListener {

	VideoSubjectAdapter(Context context, List<VideoSubjectItem> items) {
		super(context, R.layout.list_item_video_subject, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.list_item_video_subject, parent, false);
		VideoSubjectItem item = getItem(position);
		// Tags are set on every bind because rows are recycled; a stale tag would make onClick
		// change another item.
		row.setTag(item);
		((TextView) row.findViewById(R.id.tv_title_video_subject)).setText(item.title);
		((TextView) row.findViewById(R.id.tv_praise_count_video_subject)).setText(item.praiseCount);
		ImageView icon = (ImageView) row.findViewById(R.id.iv_praise_video_subject);
		// The icon is set from isPraised here, so a rebind shows the state as it is after any
		// earlier tap.
		icon.setImageResource(item.isPraised ? R.drawable.ic_liked : R.drawable.ic_like);
		icon.setTag(row);
		icon.setOnClickListener(this);
		return row;
	}

	@Override
	public void onClick(View icon) {
		View row = (View) icon.getTag();
		VideoSubjectItem item = (VideoSubjectItem) row.getTag();
		// Flipped first, so the last request argument, !item.isPraised, is the state before the
		// tap: false when this tap has just liked the item.
		item.isPraised = !item.isPraised;
		// Grows the icon to 1.4 times its size about its centre in 150 ms; the single reversed
		// repeat shrinks it back, 300 ms in all.
		Animation animation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(150);
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setAnimationListener(new LikeAnimationListener(this, row, item, icon));
		icon.startAnimation(animation);
		Context context = getContext();
		RequestQueue.add(new PraiseRequestRunnable(this, DeviceInfoHelper.getInstance(context).getUuid(), null,
				item.serviceId, item.tid, StorageUtils.getSite(context), item.upic, item.uname, !item.isPraised), true);
	}
}
