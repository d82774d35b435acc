/*
 * Shows the ad SDK's native ads for the page named by the ads_page argument as a plain list of ad
 * names. onActivityCreated starts the SDK loader with this fragment as its listener. On success
 * the list is stored in loadedAds and this fragment is posted to the UI thread, where run copies
 * it into ads and rebuilds the adapter's rows. Row i always shows ads.get(i), so drawing and
 * tapping a row look the ad up by position. A failed request leaves the current rows as they are.
 */
package com.lorvotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenlanor.monetization.cyads.CyAds;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;
import com.zenlanor.monetization.cyads.nativeads.ICyNativeAdsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad SDK's apps of a page (the "ads_page" argument) by name; a tap goes to the SDK, which routes
 * the ad by its ctype through AdsClickResponse.
 */
public class AdsFragment extends Fragment implements ICyNativeAdsListener, AdapterView.OnItemClickListener,
		Runnable {

	Activity hostActivity;
	final List<NativeAppWallAdsEntity> ads = new ArrayList<NativeAppWallAdsEntity>();
	/**
	 * Written on the SDK's callback thread and read by run on the UI thread; volatile makes the
	 * newest list visible there.
	 */
	private volatile List<NativeAppWallAdsEntity> loadedAds;
	ArrayAdapter<String> adapter;

	public static AdsFragment newInstance(String adsPage) {
		return AppListFragment.newInstance(new AdsFragment(), null, null, adsPage);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		hostActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(hostActivity);
		adapter = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_list_item_1) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The ad is reported as shown each time its row is drawn, so scrolling a row back
				// into view reports it again.
				CyAds.getInstance().handleNativeAdsShow(ads.get(position));
				return super.getView(position, convertView, parent);
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		CyAds.getInstance().createNativeAdsLoader(getArguments().getString(AppListFragment.ARG_ADS_PAGE))
				.loadAds(this, true);
	}

	/** Called off the UI thread. */
	@Override
	public void onAdsRequestSucceed(NativeAdsResultEntity result) {
		// A null result or a null ad list is ignored, so run never copies a null list.
		if (result != null && result.getAppWallAdsList() != null) {
			loadedAds = result.getAppWallAdsList();
			hostActivity.runOnUiThread(this);
		}
	}

	@Override
	public void onAdsRequestFailed(int error) {
	}

	/** The ads arrived: the rows show them. */
	@Override
	public void run() {
		// ads is refilled before the adapter's rows so both hold the same count in the same order;
		// with 3 ads, rows 0 to 2 map to ads 0 to 2.
		ads.clear();
		ads.addAll(loadedAds);
		adapter.clear();
		for (NativeAppWallAdsEntity ad : ads) {
			adapter.add(ad.getName());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The SDK handles the click and reports back through an AdsClickResponse that holds this
		// fragment.
		CyAds.getInstance().handleNativeAdsClickEvent(ads.get(position), new AdsClickResponse(this));
	}
}
