/*
 * Start-up setup: records the data folder in yo.datafolder, splits the version name into the two
 * build numbers used by the update check and the changelog, and takes a first connectivity
 * reading. checkInternet keeps the last state in internetActive and toasts only when the state
 * changes from connected to disconnected.
 */
package com.brarevik.youbasha;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.brarevik.youbasha.task.utils;
import com.brarevik.yo.yo;

public class app {

    private static boolean internetActive;

    public static void initApp(Context context) {
        // Ends with a slash so that callers can append relative paths such as files/Logs.
        yo.datafolder = context.getApplicationInfo().dataDir + "/";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            utils.versionCode = info.versionCode;
            // "8.51" gives buildNo1 "8" and buildNo2 "51", while "9" gives "9" and "0"; any parts
            // after the second are dropped.
            String[] parts = String.valueOf(info.versionName).split("\\.");
            utils.buildNo1 = parts[0];
            utils.buildNo2 = parts.length > 1 ? parts[1] : "0";
        } catch (Exception e) {
            // Only versionCode is reset here; the build numbers keep their earlier values, which
            // are "0" by default.
            utils.versionCode = -1;
        }
        checkInternet();
    }

    public static void checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) yo.getCtx().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean was = internetActive;
        internetActive = info != null && info.isConnected();
        // Toasts only on a drop in connectivity; because the first call starts from false, it
        // never toasts.
        if (was && !internetActive) {
            Toast.makeText(yo.getCtx(), yo.getString("no_internet"), Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isInternetActive() {
        return internetActive;
    }
}
