/*
 * Handles the ad SDK's click callbacks for one AdItem by opening the app's own screens. A detail
 * click opens AppDetailRefactorActivity with the AdItem's package, type code, tracking extras and
 * ad metadata. An inner web click opens AppWebviewDetailActivity. A Play Store jump is bracketed
 * by two calls that share progressDialog: toGooglePlayBefore shows a cancelable progress dialog
 * and stores it, and toGooglePlayResult closes it.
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

final class AdClickResponse implements INativeAdsClickResponse {
        ProgressDialog progressDialog;
        final AdItem adItem;

        AdClickResponse(AdItem adItem) {
            this.adItem = adItem;
        }

        @Override
        public final void toDetailPage(NativeCommonAdsEntity bean) {
            // Every value here is read from the AdItem's app bean, not from the bean argument, and
            // the ad fields below need a non-null adItem.appBean.adsEntity.
            Intent intent = new Intent(adItem.context, AppDetailRefactorActivity.class);
            intent.putExtra("_pname", adItem.appBean.getPackageName());
            intent.putExtra("type", adItem.appBean.getMtypeCode());
            // Page-tracking keys are copied only when extras has entries, and a missing key is
            // passed as a null extra. For nextPage, a type code of 2 becomes the string "2" and
            // selects Games_Detail, and any other code selects Apps_Detail.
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
            // The listener lets a user cancel of the dialog stop the pending Play Store operation
            // through cancelable.
            AdCancelListener listener = new AdCancelListener(this, cancelable);
            // The cast needs an Activity context, and the dialog is kept so toGooglePlayResult can
            // close it.
            progressDialog = DialogHelper.showProgressDialog((Activity) adItem.context, true, null, listener);
        }

        @Override
        public final void toGooglePlayResult(NativeCommonAdsEntity bean, boolean success, int result) {
            // The dialog is closed whatever success and result say. Once the reference is cleared,
            // later calls do nothing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        public final void toInnerWebView(NativeCommonAdsEntity bean) {
            Intent intent = new Intent(adItem.context, AppWebviewDetailActivity.class);
            // The URL comes from the clicked ad entity, while the type code further down comes
            // from the AdItem's bean.
            intent.putExtra("url", bean.getUrl());
            // The name extra is added only for app-wall entities, so other entities open the page
            // without it.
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
