/*
 * Two Robolectric scenarios for input fields. The first is the two-factor setup screen, where a
 * six-digit PIN is masked with bullets while its raw digits are kept separately. It is followed by
 * an email step that must be entered twice before the PIN and email reach TwoFactorServer. The
 * second is the registration phone entry, where the typed calling code selects a country ISO and
 * each change is reported to a listener. Text is appended one character at a time so the fields'
 * change handling sees each keystroke.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import app.payments.MeManager;
import com.brarevik.components.PhoneNumberEntry;
import com.brarevik.registration.RegisterPhone;
import com.brarevik.server.TwoFactorServer;
import com.brarevik.twofactor.SetEmailFragment;
import com.brarevik.twofactor.TwoFactorAuthActivity;
import com.whatsapp.jid.UserJid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TwoFactorAndPhoneEntryTest {

    /**
     * Appends each character separately, so a text watcher fires once per character as with real
     * typing rather than once for a whole setText.
     */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.getText().append(String.valueOf(c));
        }
    }

    @Test
    public void pinShowsBulletsThenEmailIsConfirmedAndSaved() {
        UserJid me = UserJid.fromNumber("447700903001");
        MeManager.getInstance().meJid = me;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_two_factor);
        TwoFactorAuthActivity activity = Robolectric.buildActivity(TwoFactorAuthActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditText pin = activity.pinState.editText;
        type(pin, "12");
        // Edits made on the masked text must be mirrored in rawText: 12 minus its second char
        // leaves 1, appending 35 gives 135, deleting range 1 to 3 leaves 1 again.
        pin.getText().delete(1, 2);
        assertEquals("1", activity.pinState.rawText);
        pin.getText().append("35");
        assertEquals("135", activity.pinState.rawText);
        pin.getText().delete(1, 3);
        assertEquals("1", activity.pinState.rawText);
        type(pin, "3579");
        assertEquals("●●●●●", pin.getText().toString());
        // With only five digits no email fragment is attached yet; the sixth digit adds it.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.two_factor_email));
        type(pin, "0");
        assertEquals("●●●●●●", pin.getText().toString());
        assertEquals("135790", activity.pinState.rawText);

        SetEmailFragment email = (SetEmailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.two_factor_email);
        // The spaces typed around the address are dropped from the stored email, and Next stays
        // disabled until the address is complete.
        type(email.emailField, " ann@example");
        assertFalse(email.nextButton.isEnabled());
        type(email.emailField, ".com ");
        assertEquals("ann@example.com", email.emailState.email);
        assertTrue(email.nextButton.isEnabled());
        email.nextButton.performClick();
        // After the first Next the fragment is in mode 2 and asks for confirmation; typing the
        // second entry clears that message, and Next is enabled only once it matches in full.
        assertEquals(2, email.mode);
        assertEquals(activity.getString(R.string.two_factor_confirm_email), email.messageView.getText().toString());
        type(email.emailField, "ann@example.co");
        assertEquals("", email.messageView.getText().toString());
        assertFalse(email.nextButton.isEnabled());
        type(email.emailField, "m");
        assertTrue(email.nextButton.isEnabled());
        email.nextButton.performClick();
        // The second Next saves both the PIN and the email on the server for this user and
        // finishes the activity.
        assertTrue(TwoFactorServer.getInstance().checkPin(me.getRawString(), "135790"));
        assertEquals("ann@example.com", TwoFactorServer.getInstance().getEmail(me.getRawString()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callingCodePicksCountryAndKeepsItWhenCleared() {
        RegisterPhone screen = Robolectric.buildActivity(RegisterPhone.class).setup().get();
        PhoneNumberEntry entry = screen.findViewById(R.id.register_phone_entry);
        List<String> heard = new ArrayList<>();
        // The listener records code=iso for every change, so the list checked at the end holds
        // each intermediate state.
        entry.listener = (code, iso) -> heard.add(code + "=" + iso);
        entry.phoneField.setText("(20) 7946-0958");
        entry.countryCodeField.requestFocus();
        // Typing 4 reports no country and 44 reports GB, and by then the phone field holds only
        // digits, without brackets, space or hyphen.
        type(entry.countryCodeField, "44");
        assertEquals("GB", entry.countryIso);
        assertEquals("2079460958", entry.phoneField.getText().toString());
        // Clearing the code reports an empty code but keeps GB, and the unknown codes 9, 99 and
        // 999 report null while countryIso still stays GB.
        entry.countryCodeField.setText("");
        assertEquals("GB", entry.countryIso);
        type(entry.countryCodeField, "999");
        assertEquals("GB", entry.countryIso);
        assertEquals(List.of("4=null", "44=GB", "=GB", "9=null", "99=null", "999=null"), heard);
    }
}
