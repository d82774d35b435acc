/*
 * Receives the bottom banner list for a BannerHeader, copies it into bottomBanners and shows it,
 * or hides bannerLayout when there is too little data.
 */
package com.lorvotra.fragment;

import android.view.View;

import java.util.List;

final class BottomBannerCallback implements com.lorvotra.listener.BannerDataCallback {
	final BannerHeader owner;

	BottomBannerCallback(BannerHeader owner) {
		super();
		this.owner = owner;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object data, int result) 
	{
		if(owner.hostFragment == null || owner.hostFragment.getActivity() == null)
			return;
		switch(result) {
		case 1:
			// Fewer than two entries hides the layout: one banner hides it, three are copied and
			// shown.
			if(data == null || ((List)data).size() < 2) {
				owner.bannerLayout.setVisibility(View.GONE);
				return;
			} else {
				List list = (List)data;
				owner.bottomBanners.clear();
				owner.bottomBanners.addAll(list);
				if(owner.bottomBanners.size() >= 2)
					owner.showBottomBanners();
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
