/*
 * Checks a remote server for a newer build. doInBackground requests
 * latest?build=<buildNo1>.<buildNo2>, and onPostExecute stores the reply under latest_build and
 * shows a dialog when it compares higher than the running build. The static fetch is also used by
 * other tasks for plain-text GETs; a non-200 reply or any exception makes it return null.
 * showToast decides whether a failed check and the no-update case are reported to the user.
 */
package com.brarevik.yo;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brarevik.youbasha.task.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ThemeTask extends AsyncTask<Void, Void, String> {

    public static String key;

    private final boolean showToast;
    private final Activity activity;

    public ThemeTask(boolean showToast, Activity activity) {
        this.showToast = showToast;
        this.activity = activity;
    }

    public static String server() {
        // The saved update_server preference wins, and the yo.getString value is used only as the
        // fallback.
        return shp.getPrefString("update_server", yo.getString("update_server"));
    }

    public static String fetch(String path) {
        try {
            // path is concatenated directly onto server(), so any separator has to be part of one
            // of the two strings.
            HttpURLConnection con = (HttpURLConnection) new URL(server() + path).openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            // Any status other than 200, including other 2xx codes, gives null.
            if (con.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = con.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                // read returns -1 at end of stream, and the > 0 test also stops on a zero-length
                // read.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                // Trimmed so that a trailing newline from the server does not break isNewer's
                // numeric parse or the equality check against stored text.
                return out.toString("UTF-8").trim();
            }
        } catch (Exception e) {
            // Timeouts, malformed URLs and IO errors all become null, which callers treat as no
            // answer.
            return null;
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        return fetch("latest?build=" + utils.buildNo1 + "." + utils.buildNo2);
    }

    @Override
    protected void onPostExecute(String latest) {
        // A null or empty reply means the check failed; with showToast false it fails silently.
        if (latest == null || latest.isEmpty()) {
            if (showToast) {
                Toast.makeText(activity, yo.getString("update_check_failed"), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Stored even when the reply is not newer, so latest_build always holds the last
        // successful answer.
        shp.setStringPriv("latest_build", latest);
        if (isNewer(latest, utils.buildNo1 + "." + utils.buildNo2)) {
            new AlertDialog.Builder(activity).setTitle(yo.getString("update_title"))
                    .setMessage(activity.getString(yo.getID("update_available", "string"), latest))
                    .setPositiveButton(android.R.string.ok, null).show();
        } else if (showToast) {
            Toast.makeText(activity, yo.getString("update_none"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compares dot-separated versions part by part and pads the shorter one with zeros: "2.10"
     * against "2.9" gives 10 > 9, so true, while "2.0" against "2" is equal, so false. Each part
     * must parse as an int.
     */
    static boolean isNewer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }
}
