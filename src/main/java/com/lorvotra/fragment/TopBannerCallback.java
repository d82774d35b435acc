/*
 * Receives the top banner list for a BannerHeader, copies it into topBanners and shows it, or
 * hides bannerLayout when there is too little data.
 */
package com.lorvotra.fragment;

import android.view.View;

import java.util.List;

/** 布局请求回调 */
final class TopBannerCallback implements com.lorvotra.listener.BannerDataCallback {
	final BannerHeader owner;

	TopBannerCallback(BannerHeader owner) 
	{
		super();
		this.owner = owner;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object data, int result) 
	{
		if(owner.hostFragment == null || owner.hostFragment.getActivity() == null) {
			return;
		}
		switch(result) {
		case 1:
			// Fewer than two entries hides the layout: a single banner hides it, while two or more
			// are copied and shown.
			if(data == null || ((List)data).size() < 2) {
				owner.bannerLayout.setVisibility(View.GONE);
				return;
			} else {
				List list = (List)data;
				owner.topBanners.clear();
				owner.topBanners.addAll(list);
				if(owner.topBanners.size() >= 2)
					owner.showTopBanners();
				return;
			}

		case 2:
		case 3:
			// On states 2 and 3 the layout is hidden only if no banner was loaded before.
			if(!owner.isBannerLoaded) {
				owner.bannerLayout.setVisibility(View.GONE);
				return;
			}
			break;
		}
	}
}
