/*
 * Carries the settings for one lock screen launch as public fields with chainable setters, and
 * converts them to and from a Bundle so they can travel as an Intent extra. getBundle and
 * fromBundle use the same keys, with justCloseAfterSuccess stored under "justClose".
 */
package com.brarevik.youbasha.ui.lockV2;

import android.content.Intent;
import android.os.Bundle;

public class LockOptions {
    /**
     * All flags start false and jid and passedIntent start null until set.
     */
    public boolean justCloseAfterSuccess, changePass, disableLock, conversation, fingerprintBlackBack;
    public String jid;
    public Intent passedIntent;

    public LockOptions setJustCloseAfterSuccess(boolean v) {
        justCloseAfterSuccess = v;
        return this;
    }

    public LockOptions setJID(String v) {
        jid = v;
        return this;
    }

    public LockOptions setChangePass(boolean v) {
        changePass = v;
        return this;
    }

    public LockOptions setDisableLock(boolean v) {
        disableLock = v;
        return this;
    }

    public LockOptions setConversation(boolean v) {
        conversation = v;
        return this;
    }

    public LockOptions setPassedIntent(Intent v) {
        passedIntent = v;
        return this;
    }

    public LockOptions setFingerprintBlackBack(boolean v) {
        fingerprintBlackBack = v;
        return this;
    }

    /**
     * Writes every field, nulls included, under the keys fromBundle reads, so a round trip gives
     * back the same values.
     */
    public Bundle getBundle() {
        Bundle b = new Bundle();
        b.putBoolean("justClose", justCloseAfterSuccess);
        b.putBoolean("changePass", changePass);
        b.putBoolean("disableLock", disableLock);
        b.putBoolean("conversation", conversation);
        b.putBoolean("fingerprintBlackBack", fingerprintBlackBack);
        b.putString("jid", jid);
        b.putParcelable("passedIntent", passedIntent);
        return b;
    }

    /**
     * A null Bundle yields options with all defaults; Bundle getters return false for a missing
     * boolean and null for a missing jid or passedIntent.
     */
    public static LockOptions fromBundle(Bundle b) {
        LockOptions o = new LockOptions();
        if (b != null) {
            o.setJustCloseAfterSuccess(b.getBoolean("justClose")).setChangePass(b.getBoolean("changePass"))
                    .setDisableLock(b.getBoolean("disableLock")).setConversation(b.getBoolean("conversation"))
                    .setFingerprintBlackBack(b.getBoolean("fingerprintBlackBack")).setJID(b.getString("jid"))
                    .setPassedIntent(b.getParcelable("passedIntent"));
        }
        return o;
    }
}
