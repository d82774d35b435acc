/*
 * Main-looper handler for CyAds delayed messages. When the Google Play redirect timeout fires, it
 * tells the click response that the redirect failed with code 0 and reports an abnormal click with
 * reason "2". Messages with the destroy-native id are accepted and ignored.
 */
package com.zenlanor.monetization.cyads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlanor.monetization.cyads.abnormalmanager.AbnormalManager;
import com.zenlanor.monetization.cyads.entity.NativeCommonAdsEntity;

final class GooglePlayTimeoutHandler extends Handler {
	final CyAds cyAds;

	GooglePlayTimeoutHandler(CyAds ads, Looper looper) {
		super(looper);
		this.cyAds = ads;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case CyAds.ID_DELAY_TRACKGOOGLEPLAY:
			// CyAds attaches a NativeAdsClickHolder to every message with this id.
			NativeAdsClickHolder holder = (NativeAdsClickHolder) msg.obj;
			NativeCommonAdsEntity entity = holder.entity;
			holder.callback.toGooglePlayResult(entity, false, 0);
			AbnormalManager.getInstance().reportAdsClickAbnormal(
					entity.getClickId(), entity.getCid(), "2",
					entity.getPackageName());
			break;

		case CyAds.ID_DELAY_DESTORYNATIVE:
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
