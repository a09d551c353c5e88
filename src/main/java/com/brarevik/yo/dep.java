/*
 * Static helpers that open a chat for a typed number, turn several JID holders into raw JID
 * strings, and keep read-receipt ids per chat in the private preferences until sendHeldReads sends
 * them as one job. saveMessageIds and sendHeldReads share the key yo.stripJID(jid) + "_heldreads".
 * Its value is a bracketed, comma-joined set that utils.StringToHashSet parses back.
 */
package com.brarevik.yo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.brarevik.Conversation;
import com.brarevik.jobqueue.job.SendReadReceiptJob;
import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import app.payments.ContactInfo;
import app.payments.JabberId;
import app.payments.Protocol;

public class dep {

    public static ArrayList<String> callsList;

    public static void initBase() {
        // mkdirs creates any missing parents and does not throw if the folder already exists.
        new File(yo.datafolder + "files/Logs").mkdirs();
    }

    public static void onContactPicked(String number) {
        // Input with no digit at all, such as "+ -", is ignored; UserJid.fromNumber gets the
        // string as typed, not its digits-only form.
        if (number == null || number.replaceAll("[^0-9]", "").isEmpty()) {
            return;
        }
        Context ctx = yo.Homeac != null ? yo.Homeac : yo.getCtx();
        Intent intent = Conversation.createIntent(ctx, UserJid.fromNumber(number));
        // When yo.Homeac is null the intent is started from a context that is not an activity, and
        // that needs FLAG_ACTIVITY_NEW_TASK.
        if (yo.Homeac == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void anyNum() {
        // yo.Homeac must be non-null here, because both the field and the dialog are built on it.
        final EditText number = new EditText(yo.Homeac);
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(yo.Homeac).setTitle(yo.getString("msg_num"))
                .setView(number)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> onContactPicked(number.getText().toString()))
                .show();
    }

    public static String getJID_t(JabberId jid) {
        return jid == null ? null : jid.getRawString();
    }

    public static String getJID_t(Jid jid) {
        return jid == null ? null : jid.getRawString();
    }

    /**
     * A message without a key gives null instead of throwing.
     */
    public static String getJID_msg(Protocol message) {
        return message.messageKey == null ? null : getJID_t(message.messageKey.friendlyJid);
    }

    public static String getJID_data(ContactInfo contact) {
        return getJID_t(contact.jid);
    }

    public static void saveMessageIds(String jid, String[] ids) {
        if (ids == null) {
            return;
        }
        // The key format must stay identical to the one in sendHeldReads.
        String key = yo.stripJID(jid) + "_heldreads";
        LinkedHashSet<String> held = new LinkedHashSet<>();
        String old = shp.getStringPriv(key);
        // getStringPriv defaults to an empty string, so a chat with no held ids starts from an
        // empty set.
        if (!old.isEmpty()) {
            held.addAll(com.brarevik.youbasha.task.utils.StringToHashSet(old));
        }
        // The LinkedHashSet drops duplicates, and toString writes "[a, b]", which StringToHashSet
        // strips and splits, so an old "[a, b]" plus {b, c} saves a, b and c once each. Ids must
        // not contain commas.
        held.addAll(Arrays.asList(ids));
        shp.setStringPriv(key, held.toString());
    }

    /** Replying sends the read receipts held for the chat; the pass flag lets BlueTi send them. */
    public static void sendHeldReads(String jid) {
        String key = yo.stripJID(jid) + "_heldreads";
        // The array is built from a HashSet, so ids[0] is any member of the set, not necessarily
        // the oldest.
        String[] ids = com.brarevik.youbasha.task.utils.StringToHashSet(shp.getStringPriv(key)).toArray(new String[0]);
        if (ids.length > 0) {
            // The key is removed before the job runs, so a second call finds nothing and does not
            // send again.
            shp.removePrivKey(key);
            // The flag is keyed on the first id plus "rpass" only.
            shp.setBooleanPriv(ids[0] + "rpass", true);
            // run is called directly on the current thread rather than being queued.
            new SendReadReceiptJob(jid, null, ids).run();
        }
    }
}
