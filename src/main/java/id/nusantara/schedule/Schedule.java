/*
 * Stores, per chat, the timestamp of the last message passed in, under the private key last_in_
 * plus the stripped chat ID. Messages with no chat ID are skipped, and apply writes in the
 * background.
 */
package id.nusantara.schedule;

import com.brarevik.yo.shp;
import com.brarevik.yo.yo;

import app.payments.Protocol;

public class Schedule {

    public static void getMessage(Protocol m) {
        String jid = yo.getJID_msg(m);
        if (jid != null) {
            shp.privPrefs.edit().putLong("last_in_" + yo.stripJID(jid), m.timestamp).apply();
        }
    }
}
