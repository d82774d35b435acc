/*
 * Handles taps on app list rows. On mobile data with the network preference at 2, it shows a toast
 * and stops; otherwise it reads the row position from the view's tag. When the adapter has params,
 * it writes a comma-separated stat path onto the tapped bean. Ordinary apps then log a click and
 * exposure and open the detail activity. Ad items pass the click to the ad SDK with an
 * AdsClickResponse, then log a click keyed by the ad's click type; any exception on this path is
 * logged and swallowed.
 */
package com.lorvotra.apps;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;

import com.zenlanor.monetization.cyads.CyAds;
import com.lorvotra.R;
import com.lorvotra.activity.AppDetailRefactorActivity;
import com.lorvotra.entity.AppBean;
import com.lorvotra.reciver.ConnectChangeReceiver;
import com.lorvotra.statistic.ClickStatistic;
import com.lorvotra.statistic.ExposureStatistic;
import com.lorvotra.util.DialogHelper;
import com.lorvotra.util.ErrorLogger;
import com.lorvotra.util.PrefKeys;
import com.lorvotra.util.PrefsHelper;

final class AppItemClickListener implements View.OnClickListener {
    final AppListAdapter adapter;

    AppItemClickListener(final AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {
        /** 网络设置处理 **/
        int netSetting = PrefsHelper.getInt(adapter.context, PrefsHelper.PREFS_FILE,
                PrefKeys.NETWORK_SETTING.key, PrefKeys.NETWORK_SETTING.defaultValue.intValue());
        // With a mobile connection and the setting equal to 2, the only effect of the tap is the
        // toast.
        if (ConnectChangeReceiver.getNetworkType() == ConnectivityManager.TYPE_MOBILE && netSetting == 2) {
            DialogHelper.showToast(adapter.context, R.string.no_network_to_wifi_tip);
            return;
        }

        // The clicked view must carry its row index as an Integer tag; a missing tag fails on
        // unboxing.
        final int position = (Integer) v.getTag();

        // A position at or beyond items.size() is ignored without feedback.
        if (position < adapter.items.size()) {
            final AppBean app = adapter.items.get(position);
            if (adapter.params != null && !adapter.params.isEmpty()){
            	// Joins eight fields with commas: currentPage, module, list size, 1-based
            	// position, searchKey, nextPage, AlbumID and pushId, with no comma after pushId.
            	// An empty value leaves an empty slot. For example, currentPage P, module M, 20
            	// items, index 3 and nothing else gives "P,M,20,4,,,,".
            	StringBuilder sb=new StringBuilder();
            
            	if(TextUtils.isEmpty(adapter.params.get("currentPage"))){
            		sb.append(",");
            	}else{
            		sb.append(adapter.params.get("currentPage")).append(",");
            	}
            	if(TextUtils.isEmpty(adapter.params.get("module"))){
            		sb.append(",");
            	}else{
            		sb.append(adapter.params.get("module")).append(",");
            	}
            	// The stat path stores the position 1-based, while the click statistics below pass
            	// the 0-based index.
            	sb.append(adapter.items.size()).append(",").append(position+1).append(",");
            	if(TextUtils.isEmpty(adapter.params.get("searchKey"))){
            		sb.append(",");
            	}else{
            		sb.append(adapter.params.get("searchKey")).append(",");
            	}
            	if(TextUtils.isEmpty(adapter.params.get("nextPage"))){
            		sb.append(",");
            	}else{
            		sb.append(adapter.params.get("nextPage")).append(",");
            	}
            	if(TextUtils.isEmpty(adapter.params.get("AlbumID"))){
            		sb.append(",");
            	}else{
            		sb.append(adapter.params.get("AlbumID")).append(",");
            	}
                if(!TextUtils.isEmpty(adapter.params.get("pushId"))){
                    sb.append(adapter.params.get("pushId"));
                }
            	app.setStatPath(sb.toString());
            }
            if (!app.isAds()) {
            	if(adapter.params!=null&&!adapter.params.isEmpty()){
                    // On this branch isAds() was false, so the last argument evaluates to "0".
                    ClickStatistic.recordClick(adapter.params.get("new_currentPage"), "m3", "a7", null,
                            String.valueOf(adapter.items.size()), String.valueOf(position), null,
                            String.valueOf(app.getAppType()), String.valueOf(app.getCode()),
                            String.valueOf(app.getId()), null, null, app.isAds() ? "1" : "0");
                    ExposureStatistic.recordExposure(adapter.params.get("new_currentPage"),
                            adapter.items);
            	}
            	final Intent detailIntent = new Intent(adapter.context,
            			AppDetailRefactorActivity.class);
                // The app id string must parse as an int; a non-numeric id throws
                // NumberFormatException, and this branch has no catch.
                detailIntent.putExtra("position", Integer.parseInt(app.getId()));
                detailIntent.putExtra("type", app.getAppType());
                if (adapter.params != null && !adapter.params.isEmpty()) {
                    detailIntent.putExtra("currentPage",
                            adapter.params.get("currentPage"));
                    detailIntent.putExtra("searchKey",
                            adapter.params.get("searchKey"));
                    // Uses the same games/apps rule as the ad detail path: type 2 gives
                    // Games_Detail.
                    detailIntent.putExtra("nextPage",TextUtils.equals("2", String.valueOf(app.getAppType()))?"Games_Detail":"Apps_Detail");
                    detailIntent.putExtra("AlbumID",
                            adapter.params.get("AlbumID"));
                    detailIntent.putExtra("pushId",
                            adapter.params.get("pushId"));
                }
                detailIntent.putExtra("mDownloadLabel",adapter.getDownloadLabel());
                adapter.context.startActivity(detailIntent);
            } else {
                try{
                	// An ad item without an ads entity does nothing on click.
                	if(app.adsEntity!=null){
                		// The SDK chooses where the click goes and calls back into
                		// AdsClickResponse; the statistics below are recorded after this hand-off.
                		CyAds.getInstance().handleNativeAdsClickEvent(app.adsEntity,new AdsClickResponse(this, app));
                		if (adapter.params != null && !adapter.params.isEmpty()){
                			String target="";
                			String q="1";
                			// Click type 1 reports the package name with q "1". Types 2 to 4
                			// report the URL with q equal to the type. Any other type reports the
                			// URL with q "1". For example, ctype 3 gives q "3" and the ad URL as
                			// the target.
                			switch (app.adsEntity.getCtype()) {
							case 1:
								target=String.valueOf(app.adsEntity.getPackageName());
								break;
							case 2:
								q="2";
								target=String.valueOf(app.adsEntity.getUrl());
								break;
							case 3:
								q="3";
								target=String.valueOf(app.adsEntity.getUrl());
								break;
							case 4:
								q="4";
								target=String.valueOf(app.adsEntity.getUrl());
								break;
							default:
								target=String.valueOf(app.adsEntity.getUrl());
								break;
							}
                			ClickStatistic.recordClick(adapter.params.get("new_currentPage"), "m3",
                					"a7", null, String.valueOf(adapter.items.size()),
                					String.valueOf(position), null, null, null,target , null, null, q);
                			ExposureStatistic.recordExposure(
                					adapter.params.get("new_currentPage"), adapter.items);
                		}
                	}
                }catch (Exception e) {
                	// An exception from the SDK call or the statistics is logged, and the tap ends
                	// without any message to the user.
                	ErrorLogger.logError(e);
                }
            }
        }
    }
}
