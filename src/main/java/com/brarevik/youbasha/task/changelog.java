/*
 * Building an instance shows a changelog dialog right away, with the changelog_title format filled
 * with buildNo1.buildNo2 and the changelog_text as its message; the object keeps no state.
 */
package com.brarevik.youbasha.task;

import android.app.Activity;
import android.app.AlertDialog;

import com.brarevik.yo.yo;

public class changelog {

    public changelog(Activity ac) {
        new AlertDialog.Builder(ac)
                .setTitle(ac.getString(yo.getID("changelog_title", "string"), utils.buildNo1 + "." + utils.buildNo2))
                .setMessage(yo.getString("changelog_text"))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
