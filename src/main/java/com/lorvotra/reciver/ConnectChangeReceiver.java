package com.lorvotra.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the type of the current network as connectivity changes: -1 none,
 * ConnectivityManager.TYPE_MOBILE (0), TYPE_WIFI (1), ...
 */
public class ConnectChangeReceiver extends BroadcastReceiver {

	private static volatile int networkType = -1;

	@Override
	public void onReceive(Context context, Intent intent) {
		update(context);
	}

	/** Reads the network type from the connectivity state. */
	public static void update(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		networkType = info != null && info.isConnected() ? info.getType() : -1;
	}

	public static int getNetworkType() {
		return networkType;
	}
}
