/*
 * Edits a persisted list of user ID strings kept under the private preference key calls_allowed
 * and mirrored into yo.callsList. getActiveList parses the stored text into a list. The screen
 * loads that list into jids, which also backs the list adapter. It adds an ID built from the
 * digits typed and removes one on long press, and after each change save writes the list back and
 * refreshes the mirror.
 */
package com.brarevik.youbasha.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarevik.youbasha.task.utils;
import com.brarevik.yo.shp;
import com.brarevik.yo.yo;
import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.payments.BaseActivity;

public class CallsPrivacy extends BaseActivity {

    static final String KEY = "calls_allowed";
    private final ArrayList<String> jids = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Returns an empty list when the stored text is empty; otherwise the parsed set is copied into
     * a new ArrayList, so each caller gets its own list to change.
     */
    public static ArrayList<String> getActiveList() {
        String raw = shp.getStringPriv(KEY);
        return raw.isEmpty() ? new ArrayList<>() : new ArrayList<>(new LinkedHashSet<>(utils.StringToHashSet(raw)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(yo.getString("whocancall"));
        jids.addAll(getActiveList());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText number = new EditText(this);
        number.setHint(yo.getString("msg_num"));
        Button add = new Button(this);
        add.setText(yo.getString("whocancall_add"));
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, jids);
        list.setAdapter(adapter);
        add.setOnClickListener(v -> {
            String digits = number.getText().toString().replaceAll("[^0-9]", "");
            // Non-digits are stripped first, so "+1 (555)" becomes "1555"; empty input or an ID
            // already in the list changes nothing, but the field is still cleared.
            if (!digits.isEmpty() && !jids.contains(UserJid.fromNumber(digits).getRawString())) {
                jids.add(UserJid.fromNumber(digits).getRawString());
                save();
            }
            number.setText("");
        });
        list.setOnItemLongClickListener((p, v, position, id) -> {
            // The position from the list view indexes jids directly, which holds because the
            // adapter is backed by that same list.
            jids.remove(position);
            save();
            return true;
        });
        layout.addView(number);
        layout.addView(add);
        layout.addView(list);
        setContentView(layout);
    }

    /**
     * Refreshes the view first, then persists. An empty list removes the key rather than storing
     * "[]", and a non-empty one is stored in the list's toString form, such as "[a, b]".
     * yo.callsList is then re-read from storage through getActiveList.
     */
    private void save() {
        adapter.notifyDataSetChanged();
        if (jids.isEmpty()) {
            shp.removePrivKey(KEY);
        } else {
            shp.setStringPriv(KEY, jids.toString());
        }
        yo.callsList = getActiveList();
    }
}
