/*
 * Routes the ad SDK's click callbacks for one AdItem to the app's screens. It does the same work
 * as AdClickResponse, but pairs its dialog with AdWallCancelListener. toDetailPage and
 * toInnerWebView each build an Intent and start it from adItem.context. Play Store jumps use the
 * progressDialog field: toGooglePlayBefore opens the dialog, and toGooglePlayResult closes it and
 * clears the field.
 */
package com.lorvotra.view.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;
import com.zenlanor.monetization.cyads.entity.NativeCommonAdsEntity;
import com.zenlanor.monetization.cyads.interfaces.ICancelable;
import com.zenlanor.monetization.cyads.interfaces.INativeAdsClickResponse;
import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.activity.AppWebviewDetailActivity;
import com.lorvotra.util.DialogHelper;

final class AdWallClickResponse implements INativeAdsClickResponse {
    ProgressDialog progressDialog;
    final AdItem adItem;

    AdWallClickResponse(AdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public final void toDetailPage(NativeCommonAdsEntity bean) {
        // The detail screen is fed from adItem.appBean rather than the bean argument, and the ad
        // fields need a non-null adsEntity.
        Intent intent = new Intent(adItem.context, AppDetailRefactorActivity.class);
        intent.putExtra("_pname", adItem.appBean.getPackageName());
        intent.putExtra("type", adItem.appBean.getMtypeCode());
        // Tracking keys are forwarded only for a non-empty extras map. For nextPage, type code 2
        // gives "2" and Games_Detail, and anything else gives Apps_Detail.
        if (adItem.extras != null && !adItem.extras.isEmpty()) {
            intent.putExtra("currentPage", adItem.extras.get("currentPage"));
            intent.putExtra("searchKey", adItem.extras.get("searchKey"));
            // Apps_Detail or Games_Detail, depending on the type
            intent.putExtra("nextPage", TextUtils.equals("2", String.valueOf(adItem.appBean.getMtypeCode())) ? "Games_Detail"
                    : "Apps_Detail");
            intent.putExtra("AlbumID", adItem.extras.get("AlbumID"));
            intent.putExtra("pushId", adItem.extras.get("pushId"));
        }
        intent.putExtra("isAdsApp", adItem.appBean.isAdsApp());
        intent.putExtra("ads_size", adItem.appBean.adsEntity.getSize());
        intent.putExtra("ads_download", adItem.appBean.adsEntity.getDownload());
        intent.putExtra("ads_clickId", adItem.appBean.adsEntity.getClickId());
        intent.putExtra("ads_cid", adItem.appBean.adsEntity.getCid());
        intent.putExtra("ads_type", adItem.appBean.adsEntity.getType());
        intent.putExtra("ads_ctype", adItem.appBean.adsEntity.getCtype());
        intent.putExtra("ads_url", adItem.appBean.adsEntity.getUrl());
        intent.putExtra("ads_siteUrl", adItem.appBean.adsEntity.getSiteUrl());
        intent.putExtra("ads_icon", adItem.appBean.adsEntity.getIcon());
        intent.putExtra("ads_name", adItem.appBean.adsEntity.getName());
        adItem.context.startActivity(intent);
    }

    @Override
    public final void toGooglePlayBefore(NativeCommonAdsEntity bean, ICancelable cancelable) {
        // Cancelling the dialog triggers cancelable.cancel() through the listener, which stops the
        // pending Play Store step.
        AdWallCancelListener listener = new AdWallCancelListener(this, cancelable);
        // The cast needs an Activity context. Keeping the dialog lets the result callback dismiss
        // it.
        progressDialog = DialogHelper.showProgressDialog((Activity) adItem.context, true, null, listener);
    }

    @Override
    public final void toGooglePlayResult(NativeCommonAdsEntity bean, boolean success, int result) {
        // Closes the dialog regardless of the outcome. Once the field is nulled, later calls are
        // no-ops.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public final void toInnerWebView(NativeCommonAdsEntity bean) {
        Intent intent = new Intent(adItem.context, AppWebviewDetailActivity.class);
        // The page URL is taken from the clicked entity, and the type code from the AdItem's bean.
        intent.putExtra("url", bean.getUrl());
        // A name extra is added only when the entity is an app-wall entity.
        if (bean instanceof NativeAppWallAdsEntity) {
            intent.putExtra("name",
                    ((NativeAppWallAdsEntity) bean).getName());
        }
        intent.putExtra("type", true);
        intent.putExtra("app_category_mtypecode", adItem.appBean.getMtypeCode());
        adItem.context.startActivity(intent);
    }

    @Override
    public final void toOuterWebView(NativeCommonAdsEntity bean) {
    }

}
