/*
 * Fetches the text at path "message" from the update server on a background thread and toasts it
 * once. The last text shown is kept as dev_msg in the private preferences, and a reply that is
 * null, empty or equal to it is ignored.
 */
package com.brarevik.youbasha.task;

import android.os.AsyncTask;
import android.widget.Toast;

import com.brarevik.yo.ThemeTask;
import com.brarevik.yo.shp;
import com.brarevik.yo.yo;

public class devMsg extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... voids) {
        return ThemeTask.fetch("message");
    }

    @Override
    protected void onPostExecute(String msg) {
        if (msg == null || msg.isEmpty() || msg.equals(shp.getStringPriv("dev_msg"))) {
            return;
        }
        shp.setStringPriv("dev_msg", msg);
        Toast.makeText(yo.getCtx(), msg, Toast.LENGTH_LONG).show();
    }
}
