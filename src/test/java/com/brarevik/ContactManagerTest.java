/*
 * Robolectric tests cover ContactManager's unblock and delete-chat operations, each of which
 * returns a result that is waited on with get() before state is checked. The unblock test toggles
 * the block_sync flag in the feature_flags preferences. With the flag false, unblocking clears
 * only the local block; with it true, the server-side BlockListManager block is removed too.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.payments.BlockListManager;
import app.payments.ContactManager;
import app.payments.ContactsManager;
import app.payments.MeManager;
import com.whatsapp.jid.UserJid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactManagerTest {
    private final UserJid dan = UserJid.fromNumber("15550000201");

    @Test
    public void unblockIsLocalThenOnServerOnlyWithBlockSync() throws Exception {
        MeManager.getInstance().meJid = UserJid.fromNumber("15550000200");
        BlockListManager server = new BlockListManager();
        // commit() writes synchronously, so the flag is already stored when unblock reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", 0).edit().putBoolean("block_sync", false).commit();
        ContactsManager.getInstance().setBlocked(dan, true, 0);
        server.block(dan);
        // Flag off: the local block is cleared but the server block stays.
        ContactManager.getInstance().unblock(dan).get();
        assertFalse(ContactsManager.getInstance().isBlocked(dan));
        assertTrue(server.isBlocked(dan));
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", 0).edit().putBoolean("block_sync", true).commit();
        // Flag on: the local block is already clear, and this call also removes the server block.
        ContactManager.getInstance().unblock(dan).get();
        assertFalse(server.isBlocked(dan));
    }

    @Test
    public void deleteChatRemovesItFromTheStore() throws Exception {
        app.payments.ChatStore store = ContactManager.getInstance().chatStore;
        SQLiteDatabase db = store.dbPool.getWritableDatabase();
        ContentValues chat = new ContentValues();
        chat.put("jid", dan.getRawString());
        // Inserts a chat row holding only the jid straight into the database. getChatRowId must
        // return -1 once deleteChat has removed it.
        db.insert("chat", null, chat);
        ContactManager.getInstance().deleteChat(dan).get();
        assertEquals(-1, store.getChatRowId(dan));
    }
}
