/*
 * Routes clicks on native ads from the monetization library into the app's own screens. Detail
 * clicks open an app detail activity that carries the ad's click fields as extras, and inner web
 * clicks open an in-app web view. Store clicks show a cancelable progress dialog in
 * toGooglePlayBefore and close it in toGooglePlayResult, so those two calls share the
 * progressDialog field and must come in that order.
 */
package com.lorvotra.fragment;

import android.app.ProgressDialog;
import android.content.Intent;

import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;
import com.zenlanor.monetization.cyads.entity.NativeCommonAdsEntity;
import com.zenlanor.monetization.cyads.interfaces.ICancelable;
import com.zenlanor.monetization.cyads.interfaces.INativeAdsClickResponse;
import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.activity.AppWebviewDetailActivity;
import com.lorvotra.util.DialogHelper;

final class AdsClickResponse implements INativeAdsClickResponse {
	
	/**
	 * Its hostActivity is the Intent context and starts every activity opened here.
	 */
	final AdsFragment host;

	AdsClickResponse(AdsFragment host) {
		this.host = host;
	}
	
	@Override
	public void toDetailPage(NativeCommonAdsEntity entity) {
		Intent intent = new Intent(host.hostActivity, AppDetailRefactorActivity.class);
		intent.putExtra("_pname", entity.getPackageName());
		// The same fixed value 7 is passed as app_category_mtypecode in toInnerWebView.
		intent.putExtra("type", 7);
		intent.putExtra("isAdsApp", true);
		intent.putExtra("ads_clickId", entity.getClickId());
		intent.putExtra("ads_cid", entity.getCid());
		intent.putExtra("ads_type", entity.getType());
		intent.putExtra("ads_ctype", entity.getCtype());
		intent.putExtra("ads_url", entity.getUrl());
		intent.putExtra("ads_siteUrl", entity.getSiteUrl());
		host.hostActivity.startActivity(intent);
	}

	@Override
	public void toInnerWebView(NativeCommonAdsEntity entity) {
		Intent intent = new Intent(host.hostActivity, AppWebviewDetailActivity.class);
		intent.putExtra("url", entity.getUrl());
		// Only app-wall entities carry a name, so the name extra is added just for them.
		if(entity instanceof NativeAppWallAdsEntity){
			NativeAppWallAdsEntity appWall =(NativeAppWallAdsEntity) entity;
			intent.putExtra("name", appWall.getName());
		}
		intent.putExtra("type", true);
		intent.putExtra("app_category_mtypecode", 7);
		host.hostActivity.startActivity(intent);
	}

	@Override
	public void toOuterWebView(NativeCommonAdsEntity entity) {
	}


	/**
	 * Set by toGooglePlayBefore and reset to null after dismissal in toGooglePlayResult.
	 */
	ProgressDialog progressDialog;
	@Override
	public void toGooglePlayBefore(NativeCommonAdsEntity entity , final ICancelable cancelable) {
		// The cancel listener receives both this response and the library's cancelable.
		GooglePlayCancelListener onCancel = new GooglePlayCancelListener(this, cancelable);
		progressDialog = DialogHelper.showProgressDialog(host.hostActivity, true, null, onCancel);
	}

	@Override
	public void toGooglePlayResult(NativeCommonAdsEntity entity, boolean success, int errCode) {
		// Only a dialog that is still showing is dismissed, so a result with no earlier Before
		// call does nothing; success and errCode are not read.
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
