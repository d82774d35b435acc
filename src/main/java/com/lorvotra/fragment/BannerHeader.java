package com.lorvotra.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.lorvotra.R;
import com.lorvotra.cache.disk.ImageLoader;
import com.lorvotra.entity.PromoItem;
import com.lorvotra.interfaces.LoadImageCallback;
import com.lorvotra.request.LayoutRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner header of a page: its top banners in the first two of five slots, its bottom banners
 * in the other three, each image loaded into its slot's frame. A tap on a banner opens its screen
 * (the kind in dicDkey, the key in params). The header hides when either kind has fewer than two.
 */
final class BannerHeader implements View.OnClickListener {
	final Fragment hostFragment;
	final View bannerLayout;
	final List<PromoItem> topBanners = new ArrayList<PromoItem>();
	final List<PromoItem> bottomBanners = new ArrayList<PromoItem>();
	boolean isBannerLoaded;
	final View firstFrame;
	final View secondFrame;
	final View thirdFrame;
	final View fourthFrame;
	final View fifthFrame;
	final ImageView firstImage;
	final ImageView secondImage;
	final ImageView thirdImage;
	final ImageView fourthImage;
	final ImageView fifthImage;

	BannerHeader(Fragment hostFragment, View bannerLayout) {
		this.hostFragment = hostFragment;
		this.bannerLayout = bannerLayout;
		firstFrame = bannerLayout.findViewById(R.id.banner_first);
		secondFrame = bannerLayout.findViewById(R.id.banner_second);
		thirdFrame = bannerLayout.findViewById(R.id.banner_third);
		fourthFrame = bannerLayout.findViewById(R.id.banner_fourth);
		fifthFrame = bannerLayout.findViewById(R.id.banner_fifth);
		firstImage = (ImageView) firstFrame.findViewById(R.id.banner_image);
		secondImage = (ImageView) secondFrame.findViewById(R.id.banner_image);
		thirdImage = (ImageView) thirdFrame.findViewById(R.id.banner_image);
		fourthImage = (ImageView) fourthFrame.findViewById(R.id.banner_image);
		fifthImage = (ImageView) fifthFrame.findViewById(R.id.banner_image);
	}

	/** Asks for the banners; the header shows again until they fail or are too few. */
	void load(String type) {
		bannerLayout.setVisibility(View.VISIBLE);
		LayoutRequest request = new LayoutRequest(hostFragment.getActivity());
		request.requestBanners(type, "top", new TopBannerCallback(this));
		request.requestBanners(type, "bottom", new BottomBannerCallback(this));
	}

	void showTopBanners() {
		isBannerLoaded = true;
		show(topBanners, 0, firstFrame, new IconLoadCallback(this));
		show(topBanners, 1, secondFrame, new ThumbLoadCallback(this));
	}

	void showBottomBanners() {
		isBannerLoaded = true;
		show(bottomBanners, 0, thirdFrame, new PosterLoadCallback(this));
		show(bottomBanners, 1, fourthFrame, new CoverLoadCallback(this));
		show(bottomBanners, 2, fifthFrame, new BannerImageLoadCallback(this));
	}

	/** Banner i of the list in the slot, its image loading; an empty slot stays blank. */
	private void show(List<PromoItem> banners, int i, View frame, LoadImageCallback callback) {
		if (i >= banners.size()) {
			frame.setVisibility(View.INVISIBLE);
			return;
		}
		frame.setTag(banners.get(i));
		frame.setOnClickListener(this);
		ImageLoader.getInstance().loadImage(hostFragment.getActivity(), banners.get(i).getIconUrl(), callback);
	}

	@Override
	public void onClick(View v) {
		PromoItem banner = (PromoItem) v.getTag();
		ScrollListFragment.open(hostFragment, banner.getDicDkey(), banner.getParams());
	}
}
