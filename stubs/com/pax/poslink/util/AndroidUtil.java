// Stand-in for the PAX POSLink SDK class com.pax.poslink.util.AndroidUtil (not in the first
// commit): looks up installed packages through the PackageManager.
package com.pax.poslink.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class AndroidUtil {

    /**
     * Packages that declare a service for the given action.
     */
    public static List<String> lookForAppsWithAction(Context context, String action) {
        List<String> packages = new ArrayList<>();
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(action), 0);
        if (services != null) {
            for (ResolveInfo info : services) {
                if (info.serviceInfo != null && !packages.contains(info.serviceInfo.packageName)) {
                    packages.add(info.serviceInfo.packageName);
                }
            }
        }
        return packages;
    }

    /**
     * Installed packages whose name starts with the given prefix.
     */
    public static List<String> lookForApps(Context context, String packagePrefix) {
        List<String> packages = new ArrayList<>();
        List<PackageInfo> installed = context.getPackageManager().getInstalledPackages(0);
        if (installed != null) {
            for (PackageInfo info : installed) {
                if (info.packageName != null && info.packageName.startsWith(packagePrefix)) {
                    packages.add(info.packageName);
                }
            }
        }
        return packages;
    }

    public static boolean lookForApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
