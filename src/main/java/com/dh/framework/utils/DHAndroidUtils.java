/*
 * Tells whether a package is installed by asking the package manager for its info and reading
 * NameNotFoundException as not installed.
 */
package com.dh.framework.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DHAndroidUtils {

    private DHAndroidUtils() {
    }

    public static boolean isPackegeInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
