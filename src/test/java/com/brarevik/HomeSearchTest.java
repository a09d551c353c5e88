/*
 * Checks that the home screen's search box filters the chats list and how typing interacts with
 * search tokens. chat registers a named contact and a chat row so the list has two groups. After a
 * query narrows the list, the test sets a token type and a contact in the view model and calls
 * refreshTokens to show two chips. It then checks that each chip is first focused and then removed
 * by the next keystroke.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.widget.ListView;

import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.DatabasePool;
import app.payments.JabberId;
import com.brarevik.search.views.TokenizedSearchInput;
import com.whatsapp.jid.UserJid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    /**
     * The contact supplies the display name shown in the list, and the chat row makes the chat
     * appear at all.
     */
    private static void chat(JabberId jid, String name) {
        ContactInfo info = new ContactInfo(jid);
        info.displayName = name;
        ContactsManager.getInstance().addContact(info);
        ContentValues v = new ContentValues();
        v.put("jid", jid.getRawString());
        DatabasePool.getInstance().getWritableDatabase().insert("chat", null, v);
    }

    @Test
    public void searchQueryFiltersChatsAndEditsClearFocusedTokens() {
        chat(JabberId.parse("g21@g.us"), "Climbing");
        chat(JabberId.parse("g22@g.us"), "Cooking");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.openSearch("");
        TokenizedSearchInput input = home.searchInput;
        input.entry.getText().append("coo");
        // The query reaches the view model only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("coo", home.searchViewModel.query.getValue());
        ListView chats = ((ConversationsFragment) home.getSupportFragmentManager().findFragmentByTag("chats")).getListView();
        assertEquals(1, chats.getCount());
        assertEquals("Cooking", chats.getItemAtPosition(0));

        UserJid fay = UserJid.fromNumber("447700904001");
        home.searchViewModel.tokenType.setValue(3);
        home.searchViewModel.contactJid.setValue(fay);
        // Setting the token type and contact and refreshing gives two chips in the container.
        input.refreshTokens();
        assertEquals(2, input.tokenContainer.getChildCount());
        // The first keystroke after the chips appear focuses the last chip (index 2) instead of
        // removing it. The text still begins with two U+FFFC object-replacement characters
        // standing in for the chips.
        input.entry.getText().append("k");
        assertEquals(2, input.focusedToken);
        assertEquals("cook", home.searchViewModel.query.getValue());
        assertTrue(input.entry.getText().toString().startsWith("\uFFFC\uFFFC"));
        // The next keystroke removes the focused contact chip and clears contactJid, leaving one
        // chip.
        input.entry.getText().append("i");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, home.searchViewModel.contactJid.getValue());
        assertEquals(1, input.tokenContainer.getChildCount());
        assertEquals("cooki", home.searchViewModel.query.getValue());
        // The same two-step pattern repeats: one keystroke focuses the remaining chip, and the
        // next removes it and resets the token type to 0.
        input.entry.getText().append("n");
        assertEquals(1, input.focusedToken);
        input.entry.getText().append("g");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.searchViewModel.tokenType.getValue());
        assertEquals(0, input.tokenContainer.getChildCount());
        assertEquals("cooking", home.searchViewModel.query.getValue());
    }
}
