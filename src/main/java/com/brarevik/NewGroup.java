package com.brarevik;

import android.content.Intent;

import app.payments.HostActivity;

import java.util.ArrayList;

/** First step of a new group: picking its participants, returned as "jids". */
public class NewGroup extends ContactPicker {

    public static void start(HostActivity activity, int requestCode, ArrayList<String> participants) {
        activity.startActivityForResult(new Intent(activity, NewGroup.class).putExtra("multi_select", true)
                .putStringArrayListExtra("participants", participants), requestCode);
    }
}
