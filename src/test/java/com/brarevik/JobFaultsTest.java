/*
 * Runs several screens against a single chat id C, each opened through one shared intent: muting
 * from contact info, deleting stored media, previewing audio, showing a disappearing-message
 * notice and a group notification, and sharing a link. drain, imported from CallsTabTest, is
 * called after actions whose effects are asserted later. waitFor from ConversationComposerTest
 * polls for results that arrive asynchronously.
 */
package com.brarevik;

import static com.brarevik.CallsTabTest.drain;
import static com.brarevik.ConversationComposerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.content.Intent;
import android.widget.Button;

import app.payments.ParticipantListMessage;
import com.brarevik.server.MessagesServer;
import com.whatsapp.jid.UserJid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class JobFaultsTest {
    private static final String C = "459@s.brarevik.net";

    /**
     * One intent carries every extra that any of these screens reads, so the same helper can open
     * each of them.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("jid", C).putExtra("STORAGE_USAGE_CONTACT_JID", C)
                .putExtra("STORAGE_USAGE_CHAT_MEMORY_MODEL", new app.payments.ChatMemory(1, 0))
                .putExtra(Intent.EXTRA_TEXT, "http://e.co").putStringArrayListExtra("jids",
                        new java.util.ArrayList<>(java.util.Set.of(C)))).setup().get();
    }

    @Test
    public void muteStorageAudio() throws Exception {
        android.widget.Switch mute = open(ContactInfo.class).contentView.findViewById(R.id.mute_switch);
        mute.setChecked(true);
        drain();
        // The dialog that muting opens is cancelled, and the later assertion expects the switch to
        // end up unchecked.
        getLatestDialog().cancel();

        // A messages row with a media path gives the storage-detail screen some media to delete.
        app.payments.DatabasePool.getInstance().getWritableDatabase().execSQL("INSERT INTO messages"
                + " (key_remote_jid, key_id, media_path) VALUES ('" + C + "', 'M', '/x')");
        StorageUsageDetailActivity detail = open(StorageUsageDetailActivity.class);
        detail.findViewById(R.id.storage_detail_delete).performClick();
        drain();
        drain();
        assertEquals(false, mute.isChecked());
        assertEquals(false, detail.findViewById(R.id.media_card_view).isShown());

        Robolectric.setupContentProvider(AudioPickerTest.Music.class, "media");
        // Every audio source reports a 9000 ms duration to the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(9000, 0));
        android.widget.ListView list = open(AudioPickerActivity.class).findViewById(R.id.audio_list);
        // The list fills from the content provider asynchronously, so the test polls until all
        // three rows exist.
        waitFor(() -> list.getChildCount() == 3);
        Button first = list.getChildAt(0).findViewById(R.id.audio_play);
        Button second = list.getChildAt(1).findViewById(R.id.audio_play);
        first.performClick();
        // Starting the second clip switches the first button back to Play, so only one clip plays
        // at a time. The last click stops the second clip.
        second.performClick();
        assertEquals("Play Stop", first.getText() + " " + second.getText());
        second.performClick();
    }

    @Test
    public void noticesShare() throws Exception {
        app.payments.MeManager.getInstance().meJid = UserJid.fromNumber("1");
        com.brarevik.server.EphemeralServer.getInstance().setDuration(C, 86400);
        // After setDuration, the first message the server holds for C is stored locally, and the
        // chat's first row is then expected to be the one-day notice.
        app.payments.ChatStore.getInstance().storeMessage(C, MessagesServer.getInstance().getMessages(C).get(0));
        ParticipantListMessage m = new ParticipantListMessage(new app.payments.MessageKey(UserJid.get(C), false, "P"), 12);
        m.senderJid = UserJid.fromNumber("2");
        m.participants.addAll(java.util.List.of(UserJid.fromNumber("1"), UserJid.fromNumber("3")));
        // Delivering the group notice posts a notification. The participant matching meJid renders
        // as "you", and the other participants render as plus-prefixed numbers.
        MessagesServer.getInstance().deliver(C, m);
        Conversation chat = open(Conversation.class);
        assertEquals("You set disappearing messages to 1 day", chat.adapter.getItem(0));
        assertEquals("+2 added you, +3", shadowOf(shadowOf(chat.getSystemService(android.app.NotificationManager.class))
                .getAllNotifications().get(0)).getContentText());

        com.brarevik.server.LinkPreviewServer.getInstance().putPage("http://e.co", "Page", "");
        open(ShareActivity.class);
        waitFor(() -> getLatestDialog().findViewById(R.id.share_preview).isShown());
        getLatestDialog().findViewById(R.id.share_send).performClick();
        drain();
        // Index 2 is expected to be the shared message, carrying the preview title fetched for the
        // link.
        assertEquals("Page", MessagesServer.getInstance().getMessages(C).get(2).linkPreview.title);
    }
}
