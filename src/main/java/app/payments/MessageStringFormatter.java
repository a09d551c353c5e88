/*
 * Builds localized payment strings through LocalizedResources and reads pending setup entries from
 * preferences. One instance is created lazily with double-checked locking. Plain and plural
 * formatting pass straight through to the resources. formatPaymentTransaction adds a sender name
 * lookup and keeps only type 1 transactions addressed to the current user.
 */
package app.payments;

import android.content.SharedPreferences;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.brarevik.App;
import com.brarevik.R;

public class MessageStringFormatter {
    private static volatile MessageStringFormatter instance;
    private final LocalizedResources resources;

    MessageStringFormatter(LocalizedResources resources) {
        this.resources = resources;
    }

    public static MessageStringFormatter getInstance() {
        if (instance == null) {
            synchronized (MessageStringFormatter.class) {
                if (instance == null) {
                    instance = new MessageStringFormatter(LocalizedResources.getInstance());
                }
            }
        }
        return instance;
    }

    public String formatMessage(JabberId jid, int resId, Object... args) {
        return resources.getFormattedString(resId, args);
    }

    public String formatPluralMessage(JabberId jid, int resId, long quantity, Object... args) {
        return resources.getQuantityString(resId, quantity, args);
    }

    public String formatPaymentTransaction(String address, String senderRaw, String receiverRaw,
            Integer type, Integer status, long senderTimestamp, long timestamp, String amountText,
            int count) {
        JabberId receiver = JabberId.parse(receiverRaw);
        JabberId sender = JabberId.parse(senderRaw);
        // Returns null unless type is 1, the sender parses and the receiver is the current user.
        if (type != 1 || sender == null || !MeManager.getInstance().isMe(receiver)) {
            return null;
        }
        String name = ContactNameFormatter.getInstance().getFullName(
                ContactsManager.getInstance().getContactInfo(sender));
        // count selects the plural form. The last format argument is passed as an empty string.
        return resources.getQuantityString(R.plurals.payments_transaction_message_to_me, count,
                resources.formatArgument(name), amountText, "");
    }

    public Pair<Integer, String> getPendingSetupInfo(String pendingId) {
        SharedPreferences prefs = App.instance.getSharedPreferences("payments_pending_setup",
                Context.MODE_PRIVATE);
        String value = pendingId == null ? null : prefs.getString(pendingId, null);
        // A null id, a missing or empty entry, or an entry without ';' yields null.
        if (TextUtils.isEmpty(value) || value.indexOf(';') < 0) {
            return null;
        }
        int split = value.indexOf(';');
        // Splits at the first ';'. "2;upi" passes "2" to LongParser.parseInt and keeps "upi" as
        // the string; "a;b;c" keeps "b;c" whole.
        return Pair.create(LongParser.parseInt(value.substring(0, split), 1), value.substring(split + 1));
    }
}
