/*
 * One list screen for many settings, driven by two parallel string arrays: yo_settings_labels
 * gives the row texts and yo_settings_keys the action for each row. The key #updates opens
 * Updates, a key of the form #choices:pref opens a single-choice dialog, a key starting with priv:
 * toggles a boolean in the private preferences, and any other key toggles a boolean in the mod
 * preferences. Rows whose key starts with # act as buttons, so their check mark is cleared right
 * after a tap.
 */
package com.brarevik.youbasha.ui.YoSettings;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brarevik.yo.shp;
import com.brarevik.yo.yo;
import com.brarevik.youbasha.ui.lockV2.LockOptions;
import com.brarevik.youbasha.ui.lockV2.LockUtils;
import com.brarevik.youbasha.ui.lockV2.PinLockActivity;

import id.nusantara.utils.Tools;

import app.payments.BaseActivity;

public class AllSettings extends BaseActivity {

    /**
     * Must match the labels array in length and order, since one row position indexes both.
     */
    private String[] keys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(yo.getString("yoMods"));
        keys = getResources().getStringArray(yo.getID("yo_settings_keys", "array"));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice,
                getResources().getStringArray(yo.getID("yo_settings_labels", "array"))));
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        for (int i = 0; i < keys.length; i++) {
            // Sets each row's check mark from the value in storage.
            list.setItemChecked(i, isOn(keys[i]));
        }
        list.setOnItemClickListener((parent, view, position, id) -> onPicked(list, position));
        setContentView(list);
    }

    private static boolean isOn(String key) {
        if (key.startsWith("priv:")) {
            return shp.getBooleanPriv(key.substring(5));
        }
        // enable_ig_stories is the only key that defaults to on, and rows starting with # never
        // show as checked.
        return !key.startsWith("#") && shp.getBoolean(key, "enable_ig_stories".equals(key));
    }

    private void onPicked(ListView list, int position) {
        String key = keys[position];
        if (key.equals("#updates")) {
            list.setItemChecked(position, false);
            startActivity(new Intent(this, Updates.class));
        } else if (key.startsWith("#")) {
            list.setItemChecked(position, false);
            // Keys other than #updates that start with # must contain a colon;
            // "#colour:ModBubbleOutColor" calls pick("colour", "ModBubbleOutColor", label).
            pick(key.substring(1, key.indexOf(':')), key.substring(key.indexOf(':') + 1), String.valueOf(list.getItemAtPosition(position)));
        } else if (key.startsWith("priv:")) {
            // The list has already flipped the row's check state when the click arrives, so
            // isItemChecked gives the new value.
            shp.setBooleanPriv(key.substring(5), list.isItemChecked(position));
            // Turning applockV2 on while no lock type is set opens PinLockActivity right away to
            // create one.
            if (key.equals("priv:applockV2") && list.isItemChecked(position) && LockUtils.getAppLockType() == null) {
                startActivity(new Intent(this, PinLockActivity.class).putExtra("lockoptions",
                        new LockOptions().setChangePass(true).setJustCloseAfterSuccess(true).getBundle()));
            }
        } else {
            shp.prefs.edit().putBoolean(key, list.isItemChecked(position)).commit();
        }
    }

    /** A "#choices:pref" row offers the names of yo_choices_names and stores the matching yo_choices_codes item. */
    private void pick(String choices, String pref, String title) {
        String[] codes = getResources().getStringArray(yo.getID("yo_" + choices + "_codes", "array"));
        // The stored value is fetched untyped and compared as text, so an int 14 matches the code
        // "14"; a colour stored as an int matches only a code written as the same decimal text,
        // and otherwise nothing is preselected (-1).
        int current = java.util.Arrays.asList(codes).indexOf(String.valueOf(shp.prefs.getAll().get(pref)));
        new AlertDialog.Builder(this).setTitle(title)
                .setSingleChoiceItems(getResources().getStringArray(yo.getID("yo_" + choices + "_names", "array")), current, (d, which) -> {
                    SharedPreferences.Editor edit = shp.prefs.edit();
                    if (choices.equals("colour")) {
                        // The color is saved together with its Tools.CHECK flag, which
                        // others.getColor needs before it returns a custom color.
                        edit.putInt(pref, Color.parseColor(codes[which])).putBoolean(Tools.CHECK(pref), true);
                    } else if (choices.equals("size")) {
                        edit.putInt(pref, Integer.parseInt(codes[which]));
                    } else {
                        edit.putString(pref, codes[which]);
                    }
                    edit.commit();
                    // Reloads the static preference fields, fontName included, so the change is
                    // seen at once.
                    shp.init(this);
                    if (pref.equals("Language")) {
                        yo.setLanguage();
                    }
                    d.dismiss();
                    // The screen is rebuilt so the new value shows in the list and views.
                    recreate();
                }).show();
    }
}
