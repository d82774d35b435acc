/*
 * Image-load callback that fills the fourth banner slot of a BannerHeader; only onFinish acts,
 * putting the drawable into fourthImage, zeroing the frame margins and setting the frame
 * background.
 */
package com.lorvotra.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import com.lorvotra.R;
import com.lorvotra.interfaces.LoadImageCallback;

final class CoverLoadCallback implements LoadImageCallback {
	final BannerHeader owner;

	CoverLoadCallback(BannerHeader owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onFinish(Object tag, BitmapDrawable drawable) {
		// A missing tag or a null or recycled bitmap leaves the slot unchanged, since drawing a
		// recycled bitmap fails.
		if(tag == null || drawable == null || drawable.getBitmap() == null || drawable.getBitmap()
				.isRecycled()) 
		{
			return;
		}
		owner.fourthImage.setImageDrawable(drawable);
		RelativeLayout.LayoutParams layoutparams = 
			(RelativeLayout.LayoutParams)owner.fourthFrame.getLayoutParams();
		// The margins are edited in place on the frame's existing params.
		if(layoutparams != null)
			layoutparams.setMargins(0, 0, 0, 0);
		owner.fourthFrame.setBackgroundResource(R.drawable.banner_frame_background);
	}

	@Override
	public final void onProgress(Object tag, int progress) {}

	@Override
	public final void onStart(Object tag, boolean fromCache) {}
}
