/*
 * Helpers for PIN locks. key maps a chat ID, or null for the whole app, to a private preference
 * key. A lock counts as set when that key holds a non-empty value, and hash turns a PIN into the
 * stored form. showAvailableLockTypes lets the user start PinLockActivity with the given options.
 */
package com.brarevik.youbasha.ui.lockV2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.brarevik.ConversationsFragment;
import com.brarevik.HomeActivity;
import com.brarevik.yo.shp;
import com.brarevik.yo.yo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class LockUtils {

    /**
     * For example null gives "lock_app" and "123@x" gives "lock_123@x"; PinLockActivity uses the
     * same mapping to save and check PINs.
     */
    static String key(String jid) {
        return "lock_" + (jid == null ? "app" : jid);
    }

    public static Class<?> getLockTypeByJID(String jid) {
        // Returns PinLockActivity.class when any value is stored for the key, else null.
        return shp.getStringPriv(key(jid)).isEmpty() ? null : PinLockActivity.class;
    }

    public static Class<?> getAppLockType() {
        return getLockTypeByJID(null);
    }

    /** Sets a lock up; while chats are selected for hiding, for result 1280, which hides them. */
    public static void showAvailableLockTypes(Activity ac, LockOptions options) {
        // The activity must be a HomeActivity or the cast throws; with request code -1,
        // startActivityForResult delivers no result to the caller.
        int request = ((HomeActivity) ac).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ConversationsFragment && !((ConversationsFragment) f).selectedJids.isEmpty()) ? 1280 : -1;
        new AlertDialog.Builder(ac).setTitle(yo.getString("lock_choose"))
                .setItems(new CharSequence[]{yo.getString("lock_pin")}, (d, which) ->
                        ac.startActivityForResult(new Intent(ac, PinLockActivity.class).putExtra("lockoptions", options.getBundle()), request))
                .show();
    }

    static String hash(String pin) {
        try {
            StringBuilder sb = new StringBuilder();
            // SHA-256 over the PIN's UTF-8 bytes, each byte written as two lowercase hex digits,
            // so the result always has 64 characters; a byte 0x0a becomes "0a".
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Java platforms are required to provide SHA-256, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
