/*
 * Robolectric tests cover the contact info screen reached by tapping a chat's action bar: its
 * extra phone rows, the list of shared groups, the mute switch and the encryption dialog. setUp
 * seeds ContactsManager with the user's own jid, a registered Alice linked to address-book contact
 * 5, a registered Bob, and twelve groups whose participants are Alice and the user. It also
 * installs AddressBook as the contacts provider. open() builds Alice's Conversation, follows the
 * intent it starts, and polls until background loading fills both the phone rows and the groups
 * adapter. dialog() and nextStarted() flush the main looper before reading the shown dialog
 * fragment or the next started activity.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.JabberId;
import app.payments.MeManager;
import app.payments.MuteManager;
import com.brarevik.identity.IdentityVerificationActivity;
import com.whatsapp.jid.UserJid;
import com.whatsapp.voipcalling.Voip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactInfoTest {

    /**
     * Fake contacts provider. Only a Phone.CONTENT_URI query whose first selection argument is "5"
     * (Alice's systemContact) gets rows; any other query returns null. It gives mobile, work and
     * home numbers, and the tests expect only the work and home rows on screen.
     */
    public static class AddressBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (!uri.equals(Phone.CONTENT_URI) || !"5".equals(args[0])) {
                return null;
            }
            // Each row has three values, and MatrixCursor rejects a row whose length differs from
            // the projection. The caller's projection must therefore have exactly three columns,
            // read as number, type, then a null third value.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"+1 555 000 0003", Phone.TYPE_MOBILE, null});
            cursor.addRow(new Object[] {"+1 555 000 0004", Phone.TYPE_WORK, null});
            cursor.addRow(new Object[] {"+1 555 000 0005", Phone.TYPE_HOME, null});
            return cursor;
        }

        /**
         * The remaining provider methods are stubs; only query serves the screen.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private final UserJid alice = UserJid.fromNumber("15550000003");
    private final UserJid bob = UserJid.fromNumber("15550000004");
    /**
     * Kept in creation order, so groups.get(0) is the group the first list row must open.
     */
    private final List<JabberId> groups = new ArrayList<>();
    private com.brarevik.ContactInfo screen;

    @Before
    public void setUp() {
        // Set first because every group below lists this jid as a participant.
        MeManager.getInstance().meJid = UserJid.fromNumber("15550000001");
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        ContactInfo a = ContactsManager.getInstance().getContactInfo(alice);
        a.displayName = "Alice";
        a.systemContact = 5L;
        a.registered = true;
        a.contactDetails = "At the gym";
        ContactsManager.getInstance().getContactInfo(bob).registered = true;
        for (int i = 0; i < 12; i++) {
            JabberId group = JabberId.parse("100" + i + "-1@g.us");
            ContactsManager.getInstance().getContactInfo(group).displayName = "Group " + i;
            ContactsManager.getInstance().setParticipants(group, List.of(alice, MeManager.getInstance().meJid));
            groups.add(group);
        }
    }

    private ViewGroup open() throws InterruptedException {
        // Clicking the Conversation's action bar starts the info screen. The intent it started is
        // reused to build screen.
        Conversation chat = Robolectric.buildActivity(Conversation.class, new Intent().putExtra("jid", alice.getRawString())).setup().get();
        chat.findViewById(androidx.appcompat.R.id.action_bar).performClick();
        screen = Robolectric.buildActivity(com.brarevik.ContactInfo.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ViewGroup phones = screen.contentView.findViewById(R.id.other_phones_container);
        // Polls up to 200 times at 10 ms (about 2 s), idling the main looper each time so posted
        // load results are applied. It does not fail on timeout; the callers' assertions catch an
        // empty screen.
        for (int i = 0; i < 200 && (phones.getChildCount() == 0 || screen.contactsAdapter.getCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return phones;
    }

    private AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the shown dialog fragment is the first fragment in the manager.
        return (AlertDialog) ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).getDialog();
    }

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static int vis(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void phoneRowsChatCopyDialAndCall() throws Exception {
        ViewGroup phones = open();
        // The provider returns three numbers, but only two rows are built here: work first, then
        // home.
        assertEquals(2, phones.getChildCount());
        View work = phones.getChildAt(0);
        View home = phones.getChildAt(1);
        assertEquals("Work", ((TextView) work.findViewById(R.id.subtitle_tv)).getText().toString());
        // VISIBLE is 0, so OR-ing the three visibilities equals VISIBLE only when every one of
        // them is VISIBLE.
        assertEquals(View.VISIBLE, vis(work, R.id.primary_action_btn) | vis(work, R.id.third_action_btn) | vis(work, R.id.divider));
        // The home number has no registered account, so its chat button stays INVISIBLE, keeping
        // its slot, while call and divider are GONE.
        assertEquals(View.INVISIBLE, vis(home, R.id.primary_action_btn));
        // GONE is 8 and INVISIBLE is 4, so 8 & 8 = 8 but 8 & 4 = 0. The AND equals GONE only if
        // both views are GONE.
        assertEquals(View.GONE, vis(home, R.id.third_action_btn) & vis(home, R.id.divider));
        // The work number is Bob's, so chat opens Bob with exactly new-task and clear-top as
        // flags.
        work.findViewById(R.id.primary_action_btn).performClick();
        Intent chat = nextStarted();
        assertEquals(bob.getRawString(), chat.getStringExtra("jid"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, chat.getFlags());

        // A long press copies the number as displayed, spaces included, and confirms it with a
        // toast.
        work.findViewById(R.id.primary_action_btn).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("+1 555 000 0004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(screen.getString(R.string.phone_copied), ShadowToast.getTextOfLatestToast());

        // The home row's secondary button dials the raw number, so the tel: URI keeps its spaces.
        home.findViewById(R.id.secondary_action_btn).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 555 000 0005", dial.getData().toString());

        // The call is placed asynchronously. Polls up to 200 times for Voip.currentPeer to become
        // Bob before asserting.
        work.findViewById(R.id.third_action_btn).performClick();
        for (int i = 0; i < 200 && !bob.getRawString().equals(Voip.currentPeer); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(bob.getRawString(), Voip.currentPeer);

        // checkActivities(true) makes Robolectric throw when no activity resolves an intent, so
        // the same dial tap now ends in the "unsupported" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.secondary_action_btn).performClick();
        assertEquals(screen.getString(R.string.view_contact_unsupport), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatsListOpensChatsAndExpandsAndActionOpensChat() throws Exception {
        open();
        // With twelve shared groups the adapter first reports 11 entries. Position 1 opens the
        // first group, and position 11 switches showAll on, raising the count to 12 without
        // starting any activity.
        assertEquals(11, screen.contactsAdapter.getCount());
        ListView list = screen.chatInfoLayout.listView;
        shadowOf(list).performItemClick(1);
        assertEquals(groups.get(0).getRawString(), nextStarted().getStringExtra("jid"));
        shadowOf(list).performItemClick(11);
        assertTrue(screen.contactsAdapter.showAll);
        assertEquals(12, screen.contactsAdapter.getCount());
        assertEquals(null, nextStarted());
        // The header's action button opens the chat with Alice herself.
        screen.headerView.findViewById(R.id.action_btn).performClick();
        assertEquals(alice.getRawString(), nextStarted().getStringExtra("jid"));
    }

    @Test
    public void muteSwitchAsksForDurationAndUnmutes() throws Exception {
        open();
        CompoundButton mute = screen.contentView.findViewById(R.id.mute_switch);
        // Switching mute on shows a duration dialog, and picking its third item mutes Alice.
        // Switching it off unmutes at once, with no dialog answered.
        mute.setChecked(true);
        shadowOf(dialog().getListView()).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new MuteManager(screen).isMuted(alice));
        mute.setChecked(false);
        assertFalse(new MuteManager(screen).isMuted(alice));
    }

    @Test
    public void encryptionDialogLearnMoreAndVerify() throws Exception {
        open();
        screen.contentView.findViewById(R.id.encryption_row).performClick();
        AlertDialog alert = dialog();
        // Neutral opens the help page as an ACTION_VIEW intent and dismisses the dialog. Only the
        // end of the URL path is checked.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Intent faq = nextStarted();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertTrue(faq.getData().toString().endsWith("/general/28030015"));
        assertFalse(alert.isShowing());

        screen.contentView.findViewById(R.id.encryption_row).performClick();
        // Negative opens IdentityVerificationActivity for Alice's jid.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent verify = nextStarted();
        assertEquals(IdentityVerificationActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(alice.getRawString(), verify.getStringExtra("jid"));
    }
}
