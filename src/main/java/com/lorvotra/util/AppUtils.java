/*
 * Reads this app's own version name from the package manager.
 */
package com.lorvotra.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package is logged and gives an empty string.
			ErrorLogger.log(e);
			return "";
		}
	}
}
