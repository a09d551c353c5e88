/*
 * Tests the audio picker reached from a conversation's attach menu, using a fake media provider
 * that supplies three tracks. It checks the animated hiding and showing of the search bar, delayed
 * search filtering and row thumbnails. It also checks preview playback tied to a row's seek bar,
 * and that picking a row sends a message to the chat. The activity result is passed from the
 * picker to the conversation by hand, and waitForRows holds each step until the list reaches an
 * expected row count.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import app.payments.EmptyArt;
import com.brarevik.server.MessagesServer;
import app.payments.PlaybackState;

@RunWith(RobolectricTestRunner.class)
public class AudioPickerTest {
    /**
     * A fake audio content provider that serves TRACKS as rows of id, title and artist. Each row's
     * three values fill the caller's projection in order, so a query must ask for exactly three
     * columns.
     */
    public static class Music extends ContentProvider {
        static final Object[][] TRACKS = {{1L, "Blue Song", "Ann"}, {2L, "Red Song", "Bob"}, {3L, "Green", "Ann"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] track : TRACKS) {
                boolean match = true;
                // A track is kept only if every selection argument matches: % signs are stripped
                // and the rest must occur in the lowercased "title artist" text. Example: "%song%"
                // becomes "song", which matches "blue song ann" and "red song bob" but not "green
                // ann". That gives the two rows seen later.
                for (String arg : args) {
                    String term = arg.replace("%", "");
                    match &= (track[1] + " " + track[2]).toLowerCase().contains(term);
                }
                if (match) {
                    cursor.addRow(track);
                }
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Waits until the adapter reaches the row count and asserts it. It then lays out the items so
     * that getChildAt returns real rows.
     */
    private static ListView waitForRows(AudioPickerActivity activity, int count) throws Exception {
        ListView list = activity.findViewById(R.id.audio_list);
        ConversationComposerTest.waitFor(() -> list.getAdapter().getCount() == count);
        assertEquals(count, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void typingFiltersAndARowPlaysItsPreview() throws Exception {
        // Registers Music under the "media" authority so the picker's queries reach the fake
        // tracks.
        Robolectric.setupContentProvider(Music.class, "media");
        Conversation chat = Robolectric.buildActivity(Conversation.class, new Intent().putExtra("jid", "4509@s.brarevik.net")).setup().get();
        chat.attachButton.performClick();
        // Item 1 of the attach dialog requests the audio picker for a result. The picker is built
        // from that intent so its result can be handed back.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        AudioPickerActivity activity = Robolectric.buildActivity(AudioPickerActivity.class, pick).setup().get();
        waitForRows(activity, 3);
        View bar = activity.findViewById(R.id.audio_search_bar);
        activity.findViewById(R.id.audio_search_hide).performClick();
        // Hiding slides the bar up over about 300 ms until its top margin equals minus its own
        // height. The height check stops this from passing with a zero-height bar.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(-bar.getHeight(), ((FrameLayout.LayoutParams) bar.getLayoutParams()).topMargin);
        assertTrue(bar.getHeight() > 0);
        activity.findViewById(R.id.audio_search_show).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0, ((FrameLayout.LayoutParams) bar.getLayoutParams()).topMargin);
        ((EditText) activity.findViewById(R.id.audio_search)).setText("song");
        // After 499 ms the list is still unfiltered, and after 500 ms it shows two rows, so the
        // search runs on a 500 ms delay after typing.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertEquals(3, ((ListView) activity.findViewById(R.id.audio_list)).getAdapter().getCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        ListView list = waitForRows(activity, 2);
        View row = list.getChildAt(0);
        assertEquals("Blue Song", ((TextView) row.findViewById(R.id.audio_title)).getText().toString());

        // Lets thumbnail loading finish. A track without art gets the shared placeholder bitmap,
        // and its frame gets no background.
        CallsTabTest.drain();
        ImageView thumb = row.findViewById(R.id.audio_thumb);
        assertSame(EmptyArt.placeholder, ((BitmapDrawable) thumb.getDrawable()).getBitmap());
        assertNull(row.findViewById(R.id.audio_thumb_frame).getBackground());

        Uri track = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1);
        // Gives the track URI a duration of 180000 ms in the shadow player, which becomes the seek
        // bar maximum once play is pressed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), track),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        row.findViewById(R.id.audio_play).performClick();
        SeekBar seekBar = row.findViewById(R.id.audio_seek);
        assertEquals(180000, seekBar.getMax());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(60000, seekBar.getProgress(), 200);
        // The elapsed time is now 181 s, which passes the 180 s end. Progress returns to 0, no
        // playback is current, and the button shows the play label again.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertEquals(0, seekBar.getProgress());
        assertNull(PlaybackState.current);
        assertEquals(activity.getString(R.string.audio_play), ((TextView) row.findViewById(R.id.audio_play)).getText().toString());

        // The track gets one readable byte before the item click produces a result. That result
        // intent is handed to the conversation, which sends a message with the track title.
        shadowOf(activity.getContentResolver()).registerInputStream(track, new java.io.ByteArrayInputStream(new byte[] {7}));
        shadowOf(list).performItemClick(0);
        shadowOf(chat).receiveResult(pick, -1, shadowOf(activity).getResultIntent());
        ConversationComposerTest.waitFor(() -> MessagesServer.getInstance().getMessages("4509@s.brarevik.net").size() > 0);
        assertEquals("Blue Song", MessagesServer.getInstance().getMessages("4509@s.brarevik.net").get(0).getText());
    }
}
