/*
 * Checks through the package manager whether a package is installed, and reports the Google Play
 * services check as 1 or 0.
 */
package com.zenlanor.monetization.cyads.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtils {

    static final String GP_SERVICE_PACKAGE = "com.google.android.gms";

    /**
     * 1 when Google Play services are installed, else 0.
     */
    public static int hasGPService(Context context) {
        return isInstalled(context, GP_SERVICE_PACKAGE) ? 1 : 0;
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            // A missing package throws NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
