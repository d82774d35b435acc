/*
 * Handles a tap on a recommended app tile. Ad tiles are handed to the ad library with an
 * AdClickResponse and reported as m42. Other tiles replace the main fragment container with a
 * detail fragment and push it onto the back stack. They are then reported as m42 when sourceType
 * is 5 and as m43 otherwise. Nothing happens once the fragment is gone or detached from its
 * activity.
 */
package com.lorvotra.apps;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zenlanor.monetization.cyads.CyAds;
import com.lorvotra.R;
import com.lorvotra.entity.AppBean;
import com.lorvotra.fragment.AppDetailFragment;
import com.lorvotra.statistic.ClickStatistic;
import com.lorvotra.util.ErrorLogger;

final class AppTileClickListener implements View.OnClickListener {
	final RecommendPanel adapter;
	final AppBean app;
	/**
	 * Position and column only go into the click reports as strings; they do not affect
	 * navigation.
	 */
	final int position; 
	final int column;
	/**
	 * Only the value 5 is tested, and only on the non-ad path.
	 */
	final int sourceType;

	AppTileClickListener(RecommendPanel adapter, AppBean app, int position, int column, int sourceType) {
		this.adapter = adapter;
		this.app = app;
		this.position = position;
		this.column = column;
        this.sourceType = sourceType;
	}

	public final void onClick(View v) {
        if (adapter.fragment == null || adapter.fragment.getActivity() == null) {
            return;
        }
        // Both the flag and an entity are required; a flagged tile whose adsEntity is null takes
        // the detail-fragment path instead.
        if (app.isAdsApp() && app.adsEntity != null) {
        	// Any exception from the ad library or the report is logged and swallowed, so a failed
        	// ad click does nothing visible here.
        	try {
        		CyAds.getInstance().handleNativeAdsClickEvent(app.adsEntity, new AdClickResponse(AppTileClickListener.this));
        		String touchId = "1";
        		String eventtouchId = "";
        		// Maps ctype to the reported target and touch id. For example, ctype 1 reports the
        		// package name with "1", and ctypes 2 to 4 report the URL with the same digit. Any
        		// other ctype, such as 7, reports the URL with "1".
        		switch (app.adsEntity.getCtype()) {
        		case 1: {
        			eventtouchId = String.valueOf(app.adsEntity.getPackageName());
        			touchId = "1";
        			break;
        		}
        		case 2: {
        			eventtouchId = String.valueOf(app.adsEntity.getUrl());
        			touchId = "2";
        			break;
        		}
        		case 3: {
        			eventtouchId = String.valueOf(app.adsEntity.getUrl());
        			touchId = "3";
        			break;
        		}
        		case 4: {
        			eventtouchId = String.valueOf(app.adsEntity.getUrl());
        			touchId = "4";
        			break;
        		}
        		default: {
        			eventtouchId = String.valueOf(app.adsEntity.getUrl());
        			touchId = "1";
        			break;
        		}
        		}
                // In every report the subject is the current app: its package name when it is an
                // ad, otherwise its app id.
                ClickStatistic.report(adapter.statPage , "m42", "a7", true, adapter.currentApp.isAdsApp() ? String.valueOf(adapter.currentApp.getPackageName()):String.valueOf(adapter.currentApp.getAppId()), 
                		adapter.currentApp.isAdsApp() ? "1":"0", String.valueOf(position), String.valueOf(column), null, null, null,
                		eventtouchId, adapter.currentApp.isAdsApp() ? String.valueOf(adapter.currentApp.getPackageName()):String.valueOf(adapter.currentApp.getAppId()), null, null, touchId);
        	} catch (Exception e) {
        		ErrorLogger.log(e);
        	}
        } else {
            FragmentTransaction ft = adapter.fragment.getFragmentManager().beginTransaction();
            // A non-numeric app id makes parseInt throw NumberFormatException, which this method
            // does not catch.
            ft.replace(R.id.main_fragment_container,
                    AppDetailFragment.newInstance(adapter.pageType,
                            Integer.parseInt(app.getAppId()),false),
                    "detail_fragment_tag");
            // The back-stack entry is named after the current app's id, not the tapped app's.
            ft.addToBackStack(String.valueOf(adapter.currentApp.getAppId()));
            // Unlike commit, commitAllowingStateLoss does not throw if the activity's state has
            // already been saved.
            ft.commitAllowingStateLoss();
            // The m42 report carries the current app's type codes, while m43 carries the tapped
            // app's.
            if (sourceType == 5) {
                ClickStatistic.report(adapter.statPage , "m42", "a7", true, adapter.currentApp.isAdsApp() ? String.valueOf(adapter.currentApp.getPackageName()):String.valueOf(adapter.currentApp.getAppId()),
                        adapter.currentApp.isAdsApp() ? "1":"0", String.valueOf(position), String.valueOf(column), null, String.valueOf(adapter.currentApp.getMtypeCode()), String.valueOf(adapter.currentApp.getTypeCode()),
                        String.valueOf(app.getAppId()), adapter.currentApp.isAdsApp() ? String.valueOf(adapter.currentApp.getPackageName()):String.valueOf(adapter.currentApp.getAppId()), null, null, app.isAdsApp() ? "1":"0");
            } else {
                ClickStatistic.report(adapter.statPage , "m43", "a7", true, adapter.currentApp.isAdsApp() ? String.valueOf(adapter.currentApp.getPackageName()):String.valueOf(adapter.currentApp.getAppId()),
                        adapter.currentApp.isAdsApp() ? "1":"0", String.valueOf(position), String.valueOf(column), null, String.valueOf(app.getMtypeCode()), String.valueOf(app.getTypeCode()), String.valueOf(app.getAppId()),
                        adapter.currentApp.isAdsApp() ? String.valueOf(adapter.currentApp.getPackageName()):String.valueOf(adapter.currentApp.getAppId()), null, null, app.isAdsApp() ? "1":"0");
            }
        }
	}
}
