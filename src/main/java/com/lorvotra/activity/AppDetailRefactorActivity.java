package com.lorvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zenlanor.monetization.cyads.CyAds;
import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;
import com.lorvotra.R;
import com.lorvotra.fragment.AppDetailFragment;

import java.util.HashMap;

/**
 * The app detail screen. The list rows give the app id ("position") and the app type; ad taps give
 * the package name ("_pname"), "isAdsApp" and the ad's "ads_" values. It hosts AppDetailFragment.
 */
public class AppDetailRefactorActivity extends FragmentActivity {

	public int appId;
	public int pageType;
	public String packageName;
	public boolean isAdsApp;
	public String downloadLabel;
	/** The page extras of the caller: currentPage, searchKey, nextPage, AlbumID, pushId. */
	public HashMap<String, String> extras = new HashMap<String, String>();
	/** The ad that opened this screen, null for a store app. */
	public NativeAppWallAdsEntity adsEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_detail_refactor);
		Intent intent = getIntent();
		appId = intent.getIntExtra("position", 0);
		pageType = intent.getIntExtra("type", 1);
		packageName = intent.getStringExtra("_pname");
		isAdsApp = intent.getBooleanExtra("isAdsApp", false);
		downloadLabel = intent.getStringExtra("mDownloadLabel");
		for (String key : new String[] { "currentPage", "searchKey", "nextPage", "AlbumID", "pushId" }) {
			if (intent.getStringExtra(key) != null) {
				extras.put(key, intent.getStringExtra(key));
			}
		}
		if (isAdsApp) {
			adsEntity = new NativeAppWallAdsEntity();
			adsEntity.setPackageName(packageName);
			adsEntity.setSize(intent.getStringExtra("ads_size"));
			adsEntity.setDownload(intent.getStringExtra("ads_download"));
			adsEntity.setClickId(intent.getStringExtra("ads_clickId"));
			adsEntity.setCid(intent.getStringExtra("ads_cid"));
			adsEntity.setType(intent.getIntExtra("ads_type", 0));
			adsEntity.setCtype(intent.getIntExtra("ads_ctype", 1));
			adsEntity.setUrl(intent.getStringExtra("ads_url"));
			adsEntity.setSiteUrl(intent.getStringExtra("ads_siteUrl"));
			adsEntity.setIcon(intent.getStringExtra("ads_icon"));
			adsEntity.setName(intent.getStringExtra("ads_name"));
		}
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.main_fragment_container,
							AppDetailFragment.newInstance(pageType, appId, isAdsApp),
							"detail_fragment_tag")
					.commit();
		}
	}

	/** An ad app whose detail could not be loaded: the ad SDK is told of the failed click. */
	public void reportDetailError(String msg) {
		if (adsEntity != null) {
			CyAds.getInstance().handleNativeAdsClickError(adsEntity, "AppDetail", msg);
		}
	}
}
