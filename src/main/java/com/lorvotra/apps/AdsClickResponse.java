/*
 * Receives the ad library's callbacks for a clicked ad item in the app list and turns each
 * callback into UI work on the list adapter's context. Requests for the detail page or the in-app
 * web view start activities, with intent extras copied from the item's AppBean and from the
 * adapter's params map. For Google Play, toGooglePlayBefore shows a cancelable progress dialog and
 * toGooglePlayResult dismisses it. The dialog reference is the only state these two share, so they
 * are expected in that order.
 */
package com.lorvotra.apps;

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
import com.lorvotra.entity.AppBean;
import com.lorvotra.util.DialogHelper;

final class AdsClickResponse implements INativeAdsClickResponse {
    /**
     * Set by toGooglePlayBefore and cleared by toGooglePlayResult; it is null while no dialog is
     * pending.
     */
    ProgressDialog progressDialog;
    final AppBean bean;
    final AppItemClickListener outerListener;

    AdsClickResponse(AppItemClickListener appItemClickListener, AppBean app) {
        outerListener = appItemClickListener;
        bean = app;
    }

    @Override
    public final void toDetailPage(NativeCommonAdsEntity nativeCommonAdsEntity) {
        // The context comes from the adapter held by the outer click listener, so that adapter
        // must still have a usable context when the ad library calls back.
        final Intent detailIntent = new Intent(outerListener.adapter.context, AppDetailRefactorActivity.class);
        detailIntent.putExtra("_pname", bean.getPackageName());
        detailIntent.putExtra("type", bean.getAppType());
        // Paging, search, album and push extras are sent only when the adapter has a non-empty
        // params map; otherwise the detail screen gets none of them.
        if (outerListener.adapter.params != null && !outerListener.adapter.params.isEmpty()) {
            detailIntent.putExtra("currentPage", outerListener.adapter.params.get("currentPage"));
            detailIntent.putExtra("searchKey", outerListener.adapter.params.get("searchKey"));
            // App type 2 gets Games_Detail and every other type gets Apps_Detail; for example,
            // type 2 becomes "2", matches "2", and so selects Games_Detail.
            detailIntent.putExtra("nextPage", TextUtils.equals("2", String.valueOf(bean.getAppType())) ? "Games_Detail" : "Apps_Detail");
            detailIntent.putExtra("AlbumID", outerListener.adapter.params.get("AlbumID"));
            detailIntent.putExtra("pushId", outerListener.adapter.params.get("pushId"));
        }
        detailIntent.putExtra("mDownloadLabel", outerListener.adapter.getDownloadLabel());
        detailIntent.putExtra("isAdsApp", bean.isAds());
        // bean.adsEntity is read without a null check; AppItemClickListener builds this response
        // only inside its adsEntity != null branch.
        detailIntent.putExtra("ads_size", bean.adsEntity.getSize());
        detailIntent.putExtra("ads_download", bean.adsEntity.getDownload());
        detailIntent.putExtra("ads_clickId", bean.adsEntity.getClickId());
        detailIntent.putExtra("ads_cid", bean.adsEntity.getCid());
        detailIntent.putExtra("ads_type", bean.adsEntity.getType());
        detailIntent.putExtra("ads_ctype", bean.adsEntity.getCtype());
        detailIntent.putExtra("ads_url", bean.adsEntity.getUrl());
        detailIntent.putExtra("ads_siteUrl", bean.adsEntity.getSiteUrl());
        detailIntent.putExtra("ads_icon", bean.adsEntity.getIcon());
        detailIntent.putExtra("ads_name", bean.adsEntity.getName());
        outerListener.adapter.context.startActivity(detailIntent);
    }

    @Override
    public final void toGooglePlayBefore(NativeCommonAdsEntity nativeCommonAdsEntity, ICancelable cancelable) {
        ProgressCancelListener cancelListener = new ProgressCancelListener(this, cancelable);
        // The context is cast to Activity, so the adapter must hold an Activity context;
        // cancelling the dialog runs ProgressCancelListener, which cancels the pending request.
        progressDialog = DialogHelper.showProgressDialog((Activity) outerListener.adapter.context, true, null, cancelListener);
    }

    @Override
    public final void toGooglePlayResult(NativeCommonAdsEntity nativeCommonAdsEntity, boolean isSuccess, int errorCode) {
        // Handles a result that arrives with no dialog, or after the dialog was already closed;
        // clearing the field lets a later click show a new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public final void toInnerWebView(NativeCommonAdsEntity nativeCommonAdsEntity) {
        Intent intent = new Intent(outerListener.adapter.context, AppWebviewDetailActivity.class);
        intent.putExtra("url", nativeCommonAdsEntity.getUrl());
        // Only app-wall entities carry a name, so other entities open the web view without a name
        // extra.
        if (nativeCommonAdsEntity instanceof NativeAppWallAdsEntity) {
            intent.putExtra("name", ((NativeAppWallAdsEntity) nativeCommonAdsEntity).getName());
        }
        intent.putExtra("type", true);
        intent.putExtra("app_category_mtypecode", bean.getAppType());
        outerListener.adapter.context.startActivity(intent);
    }

    @Override
    public final void toOuterWebView(NativeCommonAdsEntity nativeCommonAdsEntity) {
    }
}
