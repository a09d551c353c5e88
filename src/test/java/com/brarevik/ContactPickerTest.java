/*
 * Robolectric tests cover the contact picker activity and its ContactPickerFragment under the
 * intent extras that change its mode: plain, multi_select, call_mode, pick with file_path,
 * selection, and the NewGroup flow. setUp makes Ann and Ben registered and Cy unregistered, then
 * blocks Ben. open() builds the activity and finds the fragment, and rowOf, tap and view turn
 * contacts into ListView positions and act on them. Asynchronous results are waited for with
 * await, which polls the main looper. Dialogs are confirmed through ok() for plain dialogs or
 * okFragmentDialog for dialog fragments.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.payments.BlockListManager;
import app.payments.ContactInfo;
import app.payments.ContactListItem;
import app.payments.ContactsManager;
import app.payments.MeManager;
import com.brarevik.server.ContactsServer;
import com.whatsapp.jid.UserJid;
import com.whatsapp.voipcalling.GroupCallParticipantPicker;
import com.whatsapp.voipcalling.Voip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ContactPickerTest {
    private final UserJid ann = UserJid.fromNumber("15550000102");
    private final UserJid ben = UserJid.fromNumber("15550000103");
    private final UserJid cy = UserJid.fromNumber("15550000104");
    /**
     * Reassigned by open() and by the new-group test, which swaps in a NewGroup activity.
     */
    private ContactPicker picker;
    private ContactPickerFragment fragment;

    @Before
    public void setUp() {
        MeManager.getInstance().meJid = UserJid.fromNumber("15550000101");
        String[] names = {"Ann", "Ben", "Cy"};
        UserJid[] jids = {ann, ben, cy};
        for (int i = 0; i < 3; i++) {
            ContactInfo c = ContactsManager.getInstance().getContactInfo(jids[i]);
            c.displayName = names[i];
            // i < 2 marks Ann and Ben registered and leaves Cy unregistered.
            c.registered = i < 2;
        }
        // Ben is blocked, so the tests expect a tap on him to raise a confirmation dialog and a
        // long press on him to be refused.
        new BlockListManager().block(ben);
    }

    private void open(Intent intent) {
        picker = Robolectric.buildActivity(ContactPicker.class, intent).setup().get();
        fragment = (ContactPickerFragment) picker.getSupportFragmentManager().findFragmentById(R.id.picker);
    }

    /**
     * Scans adapter items from 0, casting each to ContactListItem and skipping those without a
     * contact. It adds the header count to turn the item index into a ListView position; for
     * example, item 2 with one header gives position 3. The loop has no upper bound, so the jid
     * must be in the list.
     */
    private int rowOf(UserJid jid) {
        for (int i = 0; ; i++) {
            ContactInfo c = ((ContactListItem) fragment.contactAdapter.items.get(i)).getContact();
            if (c != null && c.jid.equals(jid)) {
                return i + fragment.listView.getHeaderViewsCount();
            }
        }
    }

    private void tap(int position) {
        shadowOf(fragment.listView).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int position) {
        // Builds a fresh row from the adapter rather than reading a laid-out child, so rows that
        // were never laid out can still be clicked.
        return fragment.listView.getAdapter().getView(position, null, fragment.listView);
    }

    @Test
    public void searchListsTheMatchingContactsOnceTypingPauses() {
        open(new Intent());
        ((TextView) picker.findViewById(R.id.search_entry)).setText("cy");
        // The clear button appears as soon as text is entered. The list only changes after the
        // main looper runs 500 ms of delayed work.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.search_clear).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(3, fragment.contactAdapter.items.size());
        assertEquals(cy, ((ContactListItem) fragment.contactAdapter.items.get(2)).getContact().jid);
    }

    /**
     * Polls up to 300 times at 10 ms (about 3 s), idling the main looper each time. It fails the
     * test if the condition is still false afterwards.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * index is the dialog's position among the fragment manager's fragments; callers pass 1.
     */
    private void okFragmentDialog(int index) {
        DialogFragment dialog = (DialogFragment) picker.getSupportFragmentManager().getFragments().get(index);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOpensChatAndFootersInviteAndHelp() {
        open(new Intent());
        // Positions past the last contact row are footers. The first footer starts a for-result
        // request with code 2, and the next one opens ContactPickerHelp.
        int footer = fragment.contactAdapter.getCount() + fragment.listView.getHeaderViewsCount();
        tap(footer);
        assertEquals(2, shadowOf(picker).getNextStartedActivityForResult().requestCode);
        tap(footer + 1);
        assertEquals(ContactPickerHelp.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        tap(rowOf(ann));
        assertEquals(ann.getRawString(), shadowOf(picker).getNextStartedActivity().getStringExtra("jid"));
        // Opening a chat from the picker also finishes the picker.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void blockedContactIsUnblockedOnTheServerThenOpened() throws Exception {
        open(new Intent());
        tap(rowOf(ben));
        // Confirming the dialog raised for blocked Ben removes the block on the server (awaited)
        // and locally, and then his chat opens.
        okFragmentDialog(1);
        await(() -> !new BlockListManager().isBlocked(ben));
        assertFalse(ContactsManager.getInstance().isBlocked(ben));
        assertEquals(ben.getRawString(), shadowOf(picker).getNextStartedActivity().getStringExtra("jid"));
    }

    @Test
    public void longPressSelectsOnlyRegisteredUnblocked() {
        open(new Intent().putExtra("multi_select", true));
        ListView list = fragment.listView;
        // Long press is refused for unregistered Cy and blocked Ben. It is accepted for Ann, whose
        // row becomes activated, and done returns her jid in the "jids" list.
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, rowOf(cy), 0));
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, rowOf(ben), 0));
        View row = view(rowOf(ann));
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row, rowOf(ann), 0));
        assertTrue(row.isActivated());
        picker.findViewById(R.id.done_btn).performClick();
        assertEquals(ann.getRawString(), shadowOf(picker).getResultIntent().getStringArrayListExtra("jids").get(0));
    }

    @Test
    public void callModeButtonsAndEntries() throws Exception {
        open(new Intent().putExtra("call_mode", true));
        // In call mode, row 0 opens GroupCallParticipantPicker and invite_btn uses request code 6.
        // The video button on Ann's row starts an asynchronous video call to her.
        view(0).performClick();
        assertEquals(GroupCallParticipantPicker.class.getName(),
                shadowOf(picker).getNextStartedActivityForResult().intent.getComponent().getClassName());
        picker.findViewById(R.id.invite_btn).performClick();
        assertEquals(6, shadowOf(picker).getNextStartedActivityForResult().requestCode);
        view(rowOf(ann)).findViewById(R.id.video_call_btn).performClick();
        await(() -> ann.getRawString().equals(Voip.currentPeer));
        assertTrue(Voip.currentVideo);

        // Plain mode again: row 1 opens the QR activity. Row 0 starts a for-result request and
        // finishes the picker.
        open(new Intent());
        view(1).performClick();
        assertTrue(shadowOf(picker).getNextStartedActivity().getComponent().getClassName().endsWith("ContactQrActivity"));
        view(0).performClick();
        // A request started from a fragment carries extra bits above the low 16, so masking with
        // 0xffff recovers the code. For example, (1 << 16) + 3 masks to 3.
        assertEquals(3, shadowOf(picker).getNextStartedActivityForResult().requestCode & 0xffff);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickChecksContactThenConfirmsCardOrFile() throws Exception {
        // Cy's chat attach menu, first item, produces the pick intent that is then fed into the
        // picker.
        Conversation chat = Robolectric.buildActivity(Conversation.class, new Intent().putExtra("jid", cy.getRawString())).setup().get();
        chat.attachButton.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        open(pick);
        tap(rowOf(cy));
        // Tapping Cy raises a dialog that is cancelled here. After a short real-time wait and an
        // idle, it must no longer be showing.
        ShadowDialog.getLatestDialog().cancel();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(rowOf(ann));
        picker.findViewById(R.id.done_btn).performClick();
        ok();
        assertEquals(ann.getRawString(), shadowOf(picker).getResultIntent().getStringExtra("contact"));
        shadowOf(chat).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Feeding the picker's result back into the chat adds a card row with the name and number
        // on separate lines.
        assertEquals("Ann\n15550000102", chat.adapter.getItem(0));

        open(new Intent().putExtra("pick", true).putExtra("file_path", "/sdcard/a.jpg"));
        tap(rowOf(cy));
        // A tap with pick and file_path extras starts a pending operation. The confirm dialog is
        // answered only after that operation has cleared.
        await(() -> fragment.pendingOperation == null);
        ok();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(cy.getRawString(), result.getStringArrayListExtra("jids").get(0));
        assertEquals("/sdcard/a.jpg", result.getStringExtra("file_path"));
    }

    @Test
    public void groupCallInviteIsConfirmedAndCounted() {
        open(new Intent().putExtra("selection", true));
        tap(rowOf(ann));
        picker.findViewById(R.id.done_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        okFragmentDialog(1);
        // Confirming the group-call invite dialog raises its stored count from the default 0 to 1.
        assertEquals(1, new app.payments.AppPreferences(picker).sharedPreferences
                .getInt("invite_to_group_call_confirmation_dialog_count", 0));
        assertEquals(ann.getRawString(), shadowOf(picker).getResultIntent().getStringExtra("contact"));
    }

    @Test
    public void onAppSectionOpensStatusPrivacy() {
        open(new Intent());
        // The first row after the headers holds the status privacy button, which opens
        // StatusPrivacyActivity for a result.
        view(fragment.listView.getHeaderViewsCount()).findViewById(R.id.status_privacy_btn).performClick();
        Intent privacy = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(StatusPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
    }

    @Test
    public void addressBookContactsShowOnTheAppOrToInvite() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        RoboCursor book = new RoboCursor();
        book.setColumnNames(java.util.List.of(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER));
        // Dee's "+1 555 000 0105" must match UserJid.fromNumber("15550000105"), so the plus sign
        // and spaces are dropped when numbers are matched.
        book.setResults(new Object[][] {{7L, "Dee", "+1 555 000 0105"}, {8L, "Eve", "+1 555 000 0106"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, book);
        UserJid dee = UserJid.fromNumber("15550000105");
        // Only Dee gets a server account, so her invite button is GONE while Eve's stays VISIBLE.
        // Dee's ContactInfo also takes CONTACT_ID 7 as systemContact.
        ContactsServer.getInstance().putAccount(dee.getRawString(), "D", "Hiking");
        open(new Intent());
        assertEquals(View.GONE, view(rowOf(dee)).findViewById(R.id.invite_btn).getVisibility());
        assertEquals(View.VISIBLE, view(rowOf(UserJid.fromNumber("15550000106"))).findViewById(R.id.invite_btn).getVisibility());
        assertEquals(Long.valueOf(7), ContactsManager.getInstance().findContactInfo(dee).systemContact);
    }

    @Test
    public void newGroupIsMadeOnTheServerAndItsChatOpens() throws Exception {
        open(new Intent());
        view(0).performClick();
        // Row 0 in plain mode starts NewGroup for a result. That activity hosts its own picker
        // fragment under the same id, so fragment is looked up again.
        picker = Robolectric.buildActivity(NewGroup.class, shadowOf(picker).getNextStartedActivityForResult().intent).setup().get();
        fragment = (ContactPickerFragment) picker.getSupportFragmentManager().findFragmentById(R.id.picker);
        tap(rowOf(ann));
        picker.findViewById(R.id.done_btn).performClick();
        ((TextView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText("Trip");
        ok();
        Conversation chat = Robolectric.buildActivity(Conversation.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        assertEquals("Trip", chat.getTitle().toString());
        assertTrue(chat.adapter.getItem(0).endsWith("created group Trip"));
        chat.onOptionsItemSelected(shadowOf(chat).getOptionsMenu().findItem(R.id.menuitem_invite_link));
        ShareInviteLinkActivity share = Robolectric.buildActivity(ShareInviteLinkActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // The invite code arrives asynchronously. The shown link must be exactly formatLink
        // applied to that code.
        await(() -> share.inviteCode != null);
        assertEquals(ShareInviteLinkActivity.formatLink(share.inviteCode), share.linkText.getText().toString());
    }
}
