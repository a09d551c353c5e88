/*
 * Contact picker subclass used for choosing call participants.
 */
package com.whatsapp.voipcalling;

import android.content.Intent;

import app.payments.HostActivity;
import com.brarevik.ContactPicker;

import java.util.ArrayList;

public class GroupCallParticipantPicker extends ContactPicker {

    /**
     * Only the multi_select flag set to true and the participants list are put into the intent as
     * extras.
     */
    public static Intent createIntent(HostActivity activity, ArrayList<String> participants, String group, int callType, int origin) {
        return new Intent(activity, GroupCallParticipantPicker.class).putExtra("multi_select", true)
                .putStringArrayListExtra("participants", participants);
    }
}
