/*
 * For an incoming message, inserts a row with the configured auto-reply text into the local
 * messages table, then logs it. logState writes log lines in the form tag/state.
 */
package id.nusantara.auto;

import android.content.ContentValues;

import com.brarevik.yo.shp;
import com.brarevik.yo.yo;
import com.whatsapp.util.Log;

import java.util.UUID;

import app.payments.DatabasePool;
import app.payments.Protocol;

public class Auto {

    public static void logState(String tag, String state) {
        Log.i(tag + "/" + state);
    }

    public static void reply(Protocol m) {
        String text = shp.getPrefString("auto_reply_text", "");
        String jid = yo.getJID_msg(m);
        // Nothing happens when no reply text is set, when no chat ID is found for the message, or
        // when the message was sent by this user.
        if (text.isEmpty() || jid == null || m.messageKey.fromMe) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("key_remote_jid", jid);
        v.put("key_from_me", 1);
        // A random UUID gives each inserted reply its own key_id; timestamp is in milliseconds.
        v.put("key_id", UUID.randomUUID().toString());
        v.put("data", text);
        v.put("timestamp", System.currentTimeMillis());
        DatabasePool.getInstance().getWritableDatabase().insert("messages", null, v);
        logState("AUTO_R", "replied");
    }
}
