/*
 * Answers the ad library's click callbacks by reading the owning listener's adapter for its
 * context, page parameters and download label. toDetailPage and toInnerWebView each build an
 * Intent and start an activity at once. toGooglePlayBefore stores a progress dialog in
 * progressDialog, and toGooglePlayResult later dismisses it. That pair therefore shares state and
 * must arrive in that order for the dialog to close.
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

/**
 * Handles clicks on an ad shown as an app item for a GridAdsActionListener. It opens the detail page
 * or an in-app web page, or shows a progress dialog during the Google Play step.
 */
final class GridActionAdsClickHandler implements INativeAdsClickResponse {

    final GridAdsActionListener owner;
    final AppBean bean;
    /**
     * Holds the dialog opened by toGooglePlayBefore until toGooglePlayResult dismisses it and sets
     * it back to null.
     */
    ProgressDialog progressDialog;

    GridActionAdsClickHandler(final GridAdsActionListener owner, final AppBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void toDetailPage(final NativeCommonAdsEntity entity) {
        final Intent intent = new Intent(owner.adapter.context, AppDetailRefactorActivity.class);
        intent.putExtra("_pname", bean.getPackageName());
        intent.putExtra("type", bean.getMtypeCode());
        // Page-tracking extras are added only when the adapter has non-empty page parameters.
        // Otherwise the detail screen receives just the package, type, download label and ad
        // fields.
        if(owner.adapter.pageParams != null && !owner.adapter.pageParams.isEmpty()) {
            intent.putExtra("currentPage", owner.adapter.pageParams.get("currentPage"));
            intent.putExtra("searchKey", owner.adapter.pageParams.get("searchKey"));
            // The type code is compared as a string. For example, getMtypeCode() of 2 becomes "2"
            // and selects "Games_Detail"; a code of 1 selects "Apps_Detail".
            intent.putExtra("nextPage", 
                    TextUtils.equals("2", String.valueOf(bean.getMtypeCode())) ? "Games_Detail"
                            : "Apps_Detail");
            intent.putExtra("AlbumID", owner.adapter.pageParams.get("AlbumID"));
            intent.putExtra("pushId", owner.adapter.pageParams.get("pushId"));
        }
        intent.putExtra("mDownloadLabel", owner.adapter.getDownloadLabel());
        
        // Every ads_ extra below reads bean.adsEntity, so this path needs an AppBean that carries
        // an ad entity. A null entity would throw a NullPointerException here.
        intent.putExtra("isAdsApp", bean.isAdsApp());
        intent.putExtra("ads_size", bean.adsEntity.getSize());
        intent.putExtra("ads_download", bean.adsEntity.getDownload());
        intent.putExtra("ads_clickId", bean.adsEntity.getClickId());
        intent.putExtra("ads_cid", bean.adsEntity.getCid());
        intent.putExtra("ads_type", bean.adsEntity.getType());
        intent.putExtra("ads_ctype", bean.adsEntity.getCtype());
        intent.putExtra("ads_url", bean.adsEntity.getUrl());
        intent.putExtra("ads_siteUrl", bean.adsEntity.getSiteUrl());
        intent.putExtra("ads_icon", bean.adsEntity.getIcon());
        intent.putExtra("ads_name", bean.adsEntity.getName());
        owner.adapter.context.startActivity(intent);
    }

    @Override
    public final void toGooglePlayBefore(final NativeCommonAdsEntity entity,
            final ICancelable cancelable) {
        // The cancel callback is given both this handler and the library's cancelable token, so it
        // can act on both when the dialog is cancelled.
        final GridActionPlayCancelCallback callback = new GridActionPlayCancelCallback(this, cancelable);
        // The adapter's context is cast to Activity, so this handler only works for an adapter
        // created with an Activity. Any other context throws ClassCastException.
        progressDialog = DialogHelper.showProgressDialog((Activity) owner.adapter.context, true, null, callback);
    }

    @Override
    public final void toGooglePlayResult(final NativeCommonAdsEntity entity, final boolean success,
            final int errorcode) {
        // The dialog is dismissed and forgotten only while it is still showing. The success flag
        // and error code do not change what happens.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public final void toOuterWebView(final NativeCommonAdsEntity entity) {
    }

    @Override
    public final void toInnerWebView(final NativeCommonAdsEntity entity) {
        final Intent intent = new Intent(owner.adapter.context, AppWebviewDetailActivity.class);
        intent.putExtra("url", entity.getUrl());
        // The name extra is added only when the entity is a NativeAppWallAdsEntity. Any other
        // entity type opens the page with just the URL, the type flag and the category code.
        if (entity instanceof NativeAppWallAdsEntity) {
            intent.putExtra("name", ((NativeAppWallAdsEntity) entity).getName());
        }
        intent.putExtra("type", true);
        intent.putExtra("app_category_mtypecode", bean.getMtypeCode());
        owner.adapter.context.startActivity(intent);
    }
    
}
