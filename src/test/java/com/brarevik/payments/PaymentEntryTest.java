/*
 * Tests the two ways into the pay screen: the pay menu item of a chat, and the group participant
 * picker after a search. contact sets a display name on the contacts manager's record for a number
 * and returns the raw jid string that the tests pass as intent extras. idle is called after each
 * step that loads asynchronously, so the adapter holds the new results before the assertions run.
 */
package com.brarevik.payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SearchView;

import com.brarevik.Conversation;
import com.brarevik.R;
import com.brarevik.payments.ui.IndiaUpiPaymentActivity;
import com.brarevik.payments.ui.PaymentGroupParticipantPickerActivity;
import com.whatsapp.jid.UserJid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.payments.AsyncTaskRunner;
import app.payments.ContactInfo;
import app.payments.ContactsManager;

@RunWith(RobolectricTestRunner.class)
public class PaymentEntryTest {

    static void idle() throws Exception {
        // Blocks until an empty task submitted to the runner's executor completes. It then runs
        // everything queued on the main looper, so callbacks posted by background loads reach the
        // views.
        AsyncTaskRunner.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String contact(String number, String name) {
        ContactInfo contact = ContactsManager.getInstance().getContactInfo(UserJid.fromNumber(number));
        // The name is set on the object the manager returns. The screens opened later are expected
        // to show this name when they look the same number up again.
        contact.displayName = name;
        return contact.jid.getRawString();
    }

    @Test
    public void payMenuOfAChatOpensThePayScreen() {
        String jid = contact("919800000001", "Asha");
        Conversation chat = Robolectric.buildActivity(Conversation.class, new Intent().putExtra("jid", jid)).setup().get();
        // The started intent must name the pay activity and carry both the chat's jid and the
        // contact's display name.
        shadowOf(chat).clickMenuItem(R.id.menuitem_pay);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(IndiaUpiPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(jid, next.getStringExtra(IndiaUpiPaymentActivity.EXTRA_JID));
        assertEquals("Asha", next.getStringExtra(IndiaUpiPaymentActivity.EXTRA_NAME));
    }

    @Test
    public void searchNarrowsParticipantsAndPickOpensPayScreen() throws Exception {
        String[] jids = {contact("919800000001", "Asha Rao"), contact("919800000002", "Ravi Kumar"), contact("919800000003", "Asha Menon")};
        PaymentGroupParticipantPickerActivity picker = Robolectric.buildActivity(PaymentGroupParticipantPickerActivity.class,
                new Intent().putExtra(PaymentGroupParticipantPickerActivity.EXTRA_PARTICIPANTS, jids)).setup().get();
        idle();
        ListView list = picker.findViewById(R.id.participants);
        assertEquals(3, list.getAdapter().getCount());

        SearchView search = picker.findViewById(R.id.search);
        // The query is lowercase but still matches, so matching ignores case. Two names share the
        // first word, and only one continues with the typed text, which leaves exactly one row.
        search.setQuery("asha men", true);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Asha Menon", list.getAdapter().getItem(0));

        search.setQuery("ravi", true);
        idle();
        // The "ravi" query leaves the second contact at position 0, so clicking it must start the
        // pay screen with jids[1].
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(jids[1], next.getStringExtra(IndiaUpiPaymentActivity.EXTRA_JID));
    }
}
