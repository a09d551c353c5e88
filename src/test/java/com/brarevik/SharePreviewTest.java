/*
 * Drives ShareActivity under Robolectric with ACTION_SEND intents and checks what the share dialog
 * shows and what reaches the in-process server singletons. Each test builds the activity through
 * share(), acts on the latest dialog, and calls send() to press the send button and wait for the
 * queued work. The tests cover a link preview for shared text, rejection of blank text, the
 * offline case, and a file upload that is held back while the media server is down and delivered
 * once it is back. Server singletons keep their state between tests, so tests use distinct chat
 * numbers.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.server.LinkPreviewServer;
import com.brarevik.server.MediaServer;
import com.brarevik.server.MessagesServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;


@RunWith(RobolectricTestRunner.class)
public class SharePreviewTest {

    /**
     * The last test turns the media server off and the singleton outlives a test, so availability
     * is restored before every test.
     */
    @Before
    public void resetStores() {
        MediaServer.getInstance().setAvailable(true);
    }

    /**
     * The varargs become the "jids" string-array-list extra that names the target chats; the main
     * looper is idled after setup so the dialog and its first callbacks exist before the caller
     * reads ShadowDialog.getLatestDialog().
     */
    private static ShareActivity share(Intent extras, String... jids) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .setAction(Intent.ACTION_SEND).putExtras(extras)
                .putStringArrayListExtra("jids", new ArrayList<>(Arrays.asList(jids)));
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks share_send on the newest dialog, so a test must have opened the share dialog first.
     */
    private static void send() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.share_send).performClick();
        // The drain helper is called three times; the assertions after send() expect every message
        // to have reached MessagesServer by the time this returns.
        for (int i = 0; i < 3; i++) {
            CallsTabTest.drain();
        }
    }

    @Test
    public void sharedTextIsPreviewedThenSentToEachChat() throws Exception {
        LinkPreviewServer.getInstance().putPage("http://example.test/a", "Page A", "About A");
        ShareActivity activity = share(new Intent().putExtra(Intent.EXTRA_TEXT, "look http://example.test/a"),
                "4501@s.brarevik.net", "4502@s.brarevik.net");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View preview = dialog.findViewById(R.id.share_preview);
        // The preview appears only after some delay, so this polls up to 100 times at 20 ms, about
        // 2 seconds, idling the main looper after each sleep.
        for (int i = 0; i < 100 && preview.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Page A\nAbout A", ((TextView) dialog.findViewById(R.id.share_preview_text)).getText().toString());

        send();
        assertEquals("look http://example.test/a",
                MessagesServer.getInstance().getMessages("4501@s.brarevik.net").get(0).text);
        assertEquals(1, MessagesServer.getInstance().getMessages("4502@s.brarevik.net").size());
        // The sent counter lives in the "message_counts" preferences under the key "sent/"
        // followed by the chat jid.
        assertEquals(1, activity.getSharedPreferences("message_counts", 0).getInt("sent/4502@s.brarevik.net", 0));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextStaysOpenAndBackCloses() throws Exception {
        // The shared text holds only two spaces and a zero-width space, so it counts as empty and
        // send must refuse it.
        ShareActivity activity = share(new Intent().putExtra(Intent.EXTRA_TEXT, " \u200B "), "4503@s.brarevik.net");
        Dialog dialog = ShadowDialog.getLatestDialog();
        send();
        assertEquals(activity.getString(R.string.no_empty_message), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(MessagesServer.getInstance().getMessages("4503@s.brarevik.net").isEmpty());

        // BACK is sent as a single ACTION_DOWN event; closing the dialog must also finish the
        // activity.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineNothingIsSent() throws Exception {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        share(new Intent().putExtra(Intent.EXTRA_TEXT, "hello"), "4504@s.brarevik.net");
        send();
        assertTrue(MessagesServer.getInstance().getMessages("4504@s.brarevik.net").isEmpty());
    }

    /**
     * Writes size zero bytes to a file in the app cache dir, overwriting any earlier file with
     * that name.
     */
    private static File file(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void sharedFileIsUploadedAndRetriedWhileTheServerIsDown() throws Exception {
        // With the media server unavailable, the upload cannot finish, so no message should exist
        // after send().
        MediaServer.getInstance().setAvailable(false);
        share(new Intent().putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file("clip.mp4", 64))), "4505@s.brarevik.net");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.share_caption)).setText("my clip");
        // Checks the remaining-count label right after the seven-character caption "my clip" has
        // been set.
        assertEquals("1017", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.share_caption_left)).getText().toString());
        send();
        assertTrue(MessagesServer.getInstance().getMessages("4505@s.brarevik.net").isEmpty());

        MediaServer.getInstance().setAvailable(true);
        // Advances the main looper 30 seconds of virtual time so a delayed retry can fire now that
        // uploads succeed again.
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        for (int i = 0; i < 3; i++) {
            CallsTabTest.drain();
        }
        assertEquals("my clip", MessagesServer.getInstance().getMessages("4505@s.brarevik.net").get(0).text);
        // The delivered file must count toward this chat's storage use; the chat's name is read
        // from the list's second child.
        StorageUsageActivity storage = Robolectric.buildActivity(StorageUsageActivity.class).setup().get();
        CallsTabTest.drain();
        assertEquals("4505@s.brarevik.net", ((TextView) storage.listView.getChildAt(1).findViewById(R.id.storage_chat_name)).getText().toString());
    }
}
