/*
 * Handles the ad library's click callbacks for an ad tile tapped through AppTileClickListener. It
 * can open the app detail activity with the ad's fields as extras, or open an in-app web page.
 * Around a Google Play jump it shows a cancelable progress dialog and dismisses it when the result
 * arrives. The dialog field is shared by the before and result callbacks. Cancelling the dialog
 * goes through GooglePlayCancelListener, which cancels the pending operation.
 */
package com.lorvotra.apps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;
import com.zenlanor.monetization.cyads.entity.NativeCommonAdsEntity;
import com.zenlanor.monetization.cyads.interfaces.ICancelable;
import com.zenlanor.monetization.cyads.interfaces.INativeAdsClickResponse;
import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.activity.AppWebviewDetailActivity;
import com.lorvotra.util.DialogHelper;

final class AdClickResponse implements INativeAdsClickResponse {
	final AppTileClickListener parent;
	/**
	 * Set by toGooglePlayBefore and cleared by toGooglePlayResult; it is null whenever no dialog
	 * from this object is open.
	 */
	ProgressDialog dialog;
    AdClickResponse(AppTileClickListener parent) {
        this.parent = parent;
    }

	@Override
	public void toDetailPage(NativeCommonAdsEntity entity) {
		// All extras come from the tapped tile's bean and its adsEntity, not from the entity
		// argument. AppTileClickListener only creates this object after checking that adsEntity is
		// non-null.
		Intent detailPageIntent = new Intent(parent.adapter.context, AppDetailRefactorActivity.class);
		detailPageIntent.putExtra("_pname", parent.app.getPackageName());
		detailPageIntent.putExtra("type", parent.app.getMtypeCode());
		detailPageIntent.putExtra("isAdsApp", parent.app.isAdsApp());
		detailPageIntent.putExtra("ads_size",parent.app.adsEntity.getSize());
		detailPageIntent.putExtra("ads_download",parent.app.adsEntity.getDownload());
		detailPageIntent.putExtra("ads_clickId",parent.app.adsEntity.getClickId());
		detailPageIntent.putExtra("ads_cid",parent.app.adsEntity.getCid());
		detailPageIntent.putExtra("ads_type",parent.app.adsEntity.getType());
		detailPageIntent.putExtra("ads_ctype",parent.app.adsEntity.getCtype());
		detailPageIntent.putExtra("ads_url",parent.app.adsEntity.getUrl());
		detailPageIntent.putExtra("ads_siteUrl",parent.app.adsEntity.getSiteUrl());
		detailPageIntent.putExtra("ads_icon", parent.app.adsEntity.getIcon());
		detailPageIntent.putExtra("ads_name", parent.app.adsEntity.getName());
		parent.adapter.context.startActivity(detailPageIntent);
	}

	@Override
	public void toGooglePlayBefore(NativeCommonAdsEntity entity, ICancelable cancelable) {
		// The adapter's context must be an Activity, or this cast throws ClassCastException.
		dialog = DialogHelper.showProgressDialog((Activity) parent.adapter.context, true, null, new GooglePlayCancelListener(this, cancelable));
	}

	@Override
	public void toGooglePlayResult(NativeCommonAdsEntity entity, boolean status, int errorCode) {
		// Dismisses whatever the status or errorCode, then nulls the field so a repeated result
		// call does nothing.
		if(dialog != null && dialog.isShowing()){ 
			dialog.dismiss(); 
			dialog = null ; 
	    }
	}

	@Override
	public void toInnerWebView(NativeCommonAdsEntity entity) {
		Intent browserIntent = new Intent(parent.adapter.context, AppWebviewDetailActivity.class);
		browserIntent.putExtra("url",entity.getUrl());
		// Only app-wall entities carry a name; other entity kinds open the page without the name
		// extra.
		if(entity instanceof NativeAppWallAdsEntity){
			browserIntent.putExtra("name",((NativeAppWallAdsEntity)entity).getName());
		}
		browserIntent.putExtra("type",true);
		browserIntent.putExtra("app_category_mtypecode",parent.app.getMtypeCode());
		parent.adapter.context.startActivity(browserIntent);
	}

	@Override
	public void toOuterWebView(NativeCommonAdsEntity entity) {

	}

}
