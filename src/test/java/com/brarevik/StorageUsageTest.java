/*
 * Drives the storage-usage screens under Robolectric. The @Before step writes three media files of
 * known size into the app's files dir, inserts four message rows spread over three chats plus
 * reference counts for two of the files, and names one contact. The test opens the list from the
 * home menu and checks the row order. It then opens one chat's detail screen, deletes that chat's
 * media and hands the result back so the list drops the emptied row. Each step that starts
 * background work is followed by CallsTabTest.drain, and the assertions after it rely on that work
 * having finished.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.payments.DatabasePool;
import app.payments.MediaRefStore;

@RunWith(RobolectricTestRunner.class)
public class StorageUsageTest {
    private File own;
    private File shared;

    /**
     * Writes size zero bytes to a file of the given name in the application's files dir and
     * returns it, so the length on disk matches the media_size stored for that path below; an
     * existing file of that name is overwritten.
     */
    private static File file(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Before
    public void storeMedia() throws Exception {
        // Sizes 300, 200 and 1000 match the media_size of rows M1, M2 and M3, so the 4530 chat
        // holds 500 bytes in two files and the 4531 chat 1000 bytes in one.
        own = file("a.jpg", 300);
        shared = file("b.opus", 200);
        File big = file("c.mp4", 1000);
        SQLiteDatabase db = DatabasePool.getInstance().getWritableDatabase();
        // M1 and M2 share a chat, M2 carries a 65000 ms duration that the card later shows as
        // 01:05, and M4 has no media path and size 0.
        db.execSQL("INSERT INTO messages (key_remote_jid, key_from_me, key_id, timestamp, media_path, media_size, media_duration)"
                + " VALUES ('4530@s.brarevik.net', 1, 'M1', 1000, ?, 300, 0), ('4530@s.brarevik.net', 0, 'M2', 2000, ?, 200, 65000),"
                + " ('4531@s.brarevik.net', 0, 'M3', 3000, ?, 1000, 0), ('4532@s.brarevik.net', 0, 'M4', 4000, NULL, 0, 0)",
                new Object[]{own.getPath(), shared.getPath(), big.getPath()});
        // The second value is each path's starting reference count, 1 for a.jpg and 2 for b.opus,
        // so deleting the 4530 chat's media removes a.jpg but only lowers b.opus to 1, as checked
        // later.
        db.execSQL("INSERT INTO media_refs VALUES (?, 1), (?, 2)", new Object[]{own.getPath(), shared.getPath()});
        // Only the 4531 chat gets a display name, so its row reads Ida while the 4530 row shows
        // its raw jid.
        app.payments.ContactsManager.getInstance().getContactInfo(app.payments.JabberId.fromString("4531@s.brarevik.net")).displayName = "Ida";
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void chatsBySizeThenDeletingAChatsMediaRemovesItsRow() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menuitem_storage_usage);
        StorageUsageActivity storage = Robolectric.buildActivity(StorageUsageActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        CallsTabTest.drain();
        // Index 1 is the 1000-byte chat and index 2 the 500-byte one, so the rows after the first
        // run from largest to smallest.
        assertEquals(3, storage.listView.getChildCount());
        assertEquals(View.GONE, storage.listView.getChildAt(0).findViewById(R.id.storage_progress).getVisibility());
        assertEquals("Ida", text(storage.listView.getChildAt(1), R.id.storage_chat_name));
        assertEquals("4530@s.brarevik.net", text(storage.listView.getChildAt(2), R.id.storage_chat_name));

        // The click starts the detail screen for a result; the same intent is reused at the end to
        // deliver that result back to the list.
        storage.listView.getChildAt(2).performClick();
        Intent details = shadowOf(storage).getNextStartedActivityForResult().intent;
        StorageUsageDetailActivity detail = Robolectric.buildActivity(StorageUsageDetailActivity.class, details).setup().get();
        CallsTabTest.drain();
        // 500 bytes over a.jpg and b.opus; the card names b.opus first and turns M2's 65000 ms
        // into 01:05.
        assertTrue(text(detail.rootView, R.id.storage_detail_size).endsWith("in 2 files"));
        MediaCard card = detail.findViewById(R.id.media_card_view);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("b.opus, a.jpg", card.itemsView.getText().toString());
        assertEquals("Play time 01:05", card.durationView.getText().toString());
        assertEquals(View.GONE, detail.progressBar.getVisibility());

        detail.findViewById(R.id.storage_detail_delete).performClick();
        // The delete is drained twice before the checks below.
        CallsTabTest.drain();
        CallsTabTest.drain();
        assertFalse(own.exists());
        assertTrue("a file other messages use stays", shared.exists());
        // b.opus drops from 2 references to 1, and a path never inserted reports 0.
        assertEquals(1, MediaRefStore.getInstance().getRefCount(shared.getPath()));
        assertEquals(0, MediaRefStore.getInstance().getRefCount("/no/such/file"));
        assertTrue(text(detail.rootView, R.id.storage_detail_size).endsWith("in 0 files"));

        detail.findViewById(R.id.storage_detail_back).performClick();
        assertTrue(detail.isFinishing());
        // The detail screen's result is handed to the list screen by hand with receiveResult;
        // after the drain the emptied 4530 row is gone and Ida stays at index 1.
        shadowOf(storage).receiveResult(details, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        CallsTabTest.drain();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(2, storage.listView.getChildCount());
        assertEquals("Ida", text(storage.listView.getChildAt(1), R.id.storage_chat_name));
    }
}
