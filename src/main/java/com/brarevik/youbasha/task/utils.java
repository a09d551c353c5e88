/*
 * Static helpers: build numbers set at start-up, parsing of a set written by toString, layout
 * direction, dp conversion, permission and MIME checks, and copying the mod preferences XML file
 * to a theme file and back.
 */
package com.brarevik.youbasha.task;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.brarevik.HomeActivity;
import com.brarevik.yo.shp;
import com.brarevik.yo.yo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Locale;

public class utils {

    /**
     * app.initApp sets these from the version name; they are "0" until then.
     */
    public static String buildNo1 = "0", buildNo2 = "0";
    public static int versionCode = -1;

    public static int vs() {
        return versionCode;
    }

    public static HashSet<String> StringToHashSet(String s) {
        HashSet<String> set = new HashSet<>();
        // Accepts a Collection's toString output, so "[a, b]" gives {a, b}. The brackets are
        // optional, blank items are skipped and an empty string gives an empty set. s must not be
        // null, and items containing commas cannot round-trip.
        String body = s.trim();
        if (body.startsWith("[") && body.endsWith("]")) {
            body = body.substring(1, body.length() - 1);
        }
        for (String item : body.split(",")) {
            if (!item.trim().isEmpty()) {
                set.add(item.trim());
            }
        }
        return set;
    }

    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static int dimenInDP(int dp) {
        // Rounds to the nearest pixel, so 8 dp at density 2.75 gives 22 px.
        return Math.round(dp * yo.getCtx().getResources().getDisplayMetrics().density);
    }

    public static boolean isStorageGranted() {
        // From API 33 the broad storage read permission gives way to per-media permissions, so
        // video access is checked instead.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        return yo.getCtx().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isVideoFile(Uri uri) {
        if (uri == null) {
            return false;
        }
        String type = yo.getCtx().getContentResolver().getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        return type != null && type.startsWith("video/");
    }

    public static void saveTheme(String path) {
        // An empty commit is made before the file is copied, so earlier writes still waiting to
        // reach disk finish first.
        shp.prefs.edit().commit();
        try {
            // ".xml" is appended, so path is given without an extension; missing parent folders
            // are created.
            File out = new File(path + ".xml");
            out.getParentFile().mkdirs();
            Files.copy(getShpXML().toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void restoreTheme(HomeActivity home, String path) {
        try {
            // Overwrites the mod preferences file directly; yo.rebootYo is reached only when the
            // copy succeeds.
            Files.copy(new File(path).toPath(), getShpXML().toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        yo.rebootYo();
    }

    public static void resetMod() {
        // Removes every key in the mod file, including the color flags, and leaves the private
        // file as it is.
        shp.prefs.edit().clear().commit();
    }

    public static File getShpPrivXML() {
        return yo.getCtx().getSharedPreferencesPath(shp.PRIV);
    }

    public static File getShpXML() {
        return yo.getCtx().getSharedPreferencesPath(shp.MOD);
    }
}
