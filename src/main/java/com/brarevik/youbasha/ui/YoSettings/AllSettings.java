package com.brarevik.youbasha.ui.YoSettings;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brarevik.yo.shp;
import com.brarevik.yo.yo;

import app.payments.BaseActivity;

public class AllSettings extends BaseActivity {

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
            list.setItemChecked(i, isOn(keys[i]));
        }
        list.setOnItemClickListener((parent, view, position, id) -> onPicked(list, position));
        setContentView(list);
    }

    private static boolean isOn(String key) {
        if (key.startsWith("priv:")) {
            return shp.getBooleanPriv(key.substring(5));
        }
        return !key.startsWith("#") && shp.getBoolean(key, "enable_ig_stories".equals(key));
    }

    private void onPicked(ListView list, int position) {
        String key = keys[position];
        if (key.equals("#language")) {
            list.setItemChecked(position, false);
            pickLanguage();
        } else if (key.equals("#updates")) {
            list.setItemChecked(position, false);
            startActivity(new Intent(this, Updates.class));
        } else if (key.startsWith("priv:")) {
            shp.setBooleanPriv(key.substring(5), list.isItemChecked(position));
        } else {
            shp.prefs.edit().putBoolean(key, list.isItemChecked(position)).commit();
        }
    }

    private void pickLanguage() {
        String[] codes = getResources().getStringArray(yo.getID("yo_language_codes", "array"));
        int current = java.util.Arrays.asList(codes).indexOf(shp.modPrefs.getString("Language", "0"));
        new AlertDialog.Builder(this).setTitle(yo.getString("yo_language"))
                .setSingleChoiceItems(getResources().getStringArray(yo.getID("yo_language_names", "array")), current, (d, which) -> {
                    shp.modPrefs.edit().putString("Language", codes[which]).commit();
                    yo.setLanguage();
                    d.dismiss();
                    recreate();
                }).show();
    }
}
