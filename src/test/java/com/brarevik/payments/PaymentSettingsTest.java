/*
 * Tests the card details screen and the payment settings screen against a test server holding a
 * verified bank account and an unverified card that has a verify URL. syncedDevice marks the terms
 * as accepted, sets how long ago methods were last synced, and copies the server's methods into
 * the local database, so screens start from a cached list. Card actions (set default, remove,
 * verify) go to the server and must then show up in the local database and on screen. The settings
 * tests cover row rendering, the hourly sync limit, the terms check, polling after leaving, and
 * copying and reloading the payment address.
 */
package com.brarevik.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.payments.PaymentCardDetailsActivity;
import app.payments.PaymentContact;
import app.payments.PaymentDataCache;
import app.payments.PaymentDatabase;
import com.brarevik.R;
import com.brarevik.payments.ui.IndiaUpiPaymentSettingsActivity;
import com.brarevik.payments.ui.widget.PaymentMethodRow;
import com.brarevik.server.PaymentsServer;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentSettingsTest {
    PaymentsServer server;

    @Before
    public void setUp() {
        // Paused AsyncTasks run their background work inline on the calling thread. Their results
        // are still posted to the main looper, which is why the tests call idle after each action.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PaymentsServer.reset();
        server = PaymentsServer.getInstance();
        // bank-1 is added before card-1, and the tests index server.getMethods() as 0 for the bank
        // and 1 for the card. They also treat bank-1 as the default method.
        addMethod("bank-1", 1, "OK Bank", "1234", true, null);
        addMethod("card-1", 2, "Visa", "4321", false, "https://bank.example/verify/card-1");
    }

    private void addMethod(String id, int type, String name, String lastFour, boolean verified, String verifyUrl) {
        PaymentsServer.Method m = new PaymentsServer.Method();
        m.credentialId = id;
        m.type = type;
        m.accountName = name;
        m.lastFour = lastFour;
        m.verified = verified;
        m.verifyUrl = verifyUrl;
        server.addMethod(m);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static androidx.appcompat.app.AlertDialog dialog() {
        return (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /**
     * The last sync time is set to now minus the given age, so 0 means just synced and two hours
     * means out of date. Every field the screens read is copied, including isDefault as the server
     * holds it.
     */
    private Context syncedDevice(long lastSyncAgeMillis) {
        Context context = RuntimeEnvironment.getApplication();
        new PaymentDataCache(context).getSharedPreferences().edit()
                .putLong("payments_tos_accepted_time", 1L)
                .putLong("payments_methods_last_sync_time", System.currentTimeMillis() - lastSyncAgeMillis).commit();
        java.util.List<PaymentContact> methods = new java.util.ArrayList<>();
        for (PaymentsServer.Method m : server.getMethods()) {
            PaymentContact c = new PaymentContact();
            c.credentialId = m.credentialId;
            c.type = m.type;
            c.accountName = m.accountName;
            c.lastFour = m.lastFour;
            c.isDefault = m.isDefault;
            c.verified = m.verified;
            c.verifyUrl = m.verifyUrl;
            methods.add(c);
        }
        PaymentDatabase.getInstance(context).saveMethods(methods);
        return context;
    }

    private PaymentCardDetailsActivity openCard(String id) {
        // The context returned by syncedDevice(0) seeds the local cache and also serves as the
        // intent's package context.
        Intent intent = new Intent(syncedDevice(0), PaymentCardDetailsActivity.class).putExtra("credential_id", id);
        return Robolectric.buildActivity(PaymentCardDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void setDefaultMarksTheMethodOnServerAndScreen() {
        PaymentCardDetailsActivity card = openCard("card-1");
        assertEquals("Set as default", card.defaultLabel.getText().toString());
        // Setting the default must update the server so that only the card is default. The label
        // must read "Default", the row's click listener must be removed, a toast must show, and
        // the local database must mark the card as default.
        card.defaultRow.performClick();
        idle();
        assertTrue(server.getMethods().get(1).isDefault);
        assertFalse(server.getMethods().get(0).isDefault);
        assertEquals("Default", card.defaultLabel.getText().toString());
        assertFalse(card.defaultRow.hasOnClickListeners());
        assertEquals("Default payment method updated", ShadowToast.getTextOfLatestToast());
        assertTrue(PaymentDatabase.getInstance(card).getMethod("card-1").isDefault);
    }

    @Test
    public void setDefaultErrorShowsTheMappedOrGenericText() throws Exception {
        PaymentCardDetailsActivity card = openCard("card-1");
        // The card is removed from the server after the screen opened, so setting it as default
        // fails. The mapped "no longer exists" text must show, and the label must keep its old
        // value.
        server.removeMethod("card-1");
        card.defaultRow.performClick();
        idle();
        assertEquals("This payment method no longer exists.", ShadowToast.getTextOfLatestToast());
        assertEquals("Set as default", card.defaultLabel.getText().toString());
        // The test expects mapError to return 0 for ERROR_NOT_ALLOWED when the second argument is
        // null.
        assertEquals(0, card.mapError(PaymentsServer.ERROR_NOT_ALLOWED, null));
    }

    @Test
    public void removeAfterConfirmDeletesTheMethodAndCloses() {
        PaymentCardDetailsActivity card = openCard("card-1");
        card.findViewById(R.id.remove_button).performClick();
        // Removal happens only after the confirm dialog's positive button. The server then keeps
        // one method, the local row is deleted, a toast shows, and the screen finishes.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, server.getMethods().size());
        assertNull(PaymentDatabase.getInstance(card).getMethod("card-1"));
        assertEquals("Payment method removed", ShadowToast.getTextOfLatestToast());
        assertTrue(card.isFinishing());
    }

    @Test
    public void removingTheDefaultWhileOthersExistIsRefused() {
        PaymentCardDetailsActivity bank = openCard("bank-1");
        // Removing the default bank account while the card still exists must be refused. Both
        // methods stay on the server and the screen stays open.
        bank.findViewById(R.id.remove_button).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, server.getMethods().size());
        assertEquals("This payment method can't be removed.", ShadowToast.getTextOfLatestToast());
        assertFalse(bank.isFinishing());
    }

    @Test
    public void verifyCardOpensTheBankPage() {
        PaymentCardDetailsActivity card = openCard("card-1");
        assertEquals(View.VISIBLE, card.verifyButton.getVisibility());
        card.verifyButton.performClick();
        idle();
        // Verify must start an ACTION_VIEW for a result, with request code 1, pointing at the
        // card's verify URL.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertEquals("https://bank.example/verify/card-1", started.intent.getDataString());
        assertEquals(1, started.requestCode);
        // The card is marked verified on the server, then a result with code 0 is delivered. The
        // button must disappear, so the screen reads the method again when the result arrives; a
        // verified bank account never shows the button.
        server.getMethods().get(1).verified = true;
        shadowOf(card).receiveResult(started.intent, 0, null);
        assertEquals(View.GONE, card.verifyButton.getVisibility());
        assertEquals(View.GONE, openCard("bank-1").verifyButton.getVisibility());
    }

    @Test
    public void verifyCardErrorsShowADialogOrTheGenericText() throws Exception {
        PaymentCardDetailsActivity card = openCard("card-1");
        // When the method is missing, verify must show an error dialog and start nothing.
        server.removeMethod("card-1");
        card.verifyButton.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(card).getNextStartedActivity());
        // Calling onGetMethod(null) directly on a new verifier must give the generic "couldn't
        // verify" toast.
        new app.payments.PaymentCardVerifier(card, "card-1").onGetMethod(null);
        assertEquals("Couldn't verify this card. Try again later.", ShadowToast.getTextOfLatestToast());
    }

    private IndiaUpiPaymentSettingsActivity openSettings() {
        return Robolectric.buildActivity(IndiaUpiPaymentSettingsActivity.class).setup().get();
    }

    @Test
    public void settingsListsTheMethodsWithTitleBadgeAndSubtitle() {
        // The payment address is set before the screen opens so that the first load succeeds and
        // no error dialog appears.
        server.setVpa("me@okbank");
        syncedDevice(0);
        IndiaUpiPaymentSettingsActivity settings = openSettings();
        idle();
        ListView list = settings.findViewById(R.id.methods_list);
        assertEquals(2, list.getAdapter().getCount());
        PaymentMethodRow bank = (PaymentMethodRow) list.getAdapter().getView(0, null, list);
        assertEquals("OK Bank", bank.title.getText().toString());
        assertEquals("Default", bank.badge.getText().toString());
        assertEquals(View.GONE, bank.subtitle.getVisibility());
        // The first row is passed in as convertView, so this also checks that a reused row is
        // fully rebound. The badge must be hidden and the subtitle shown again, and the title
        // joins the account name with the last four digits.
        PaymentMethodRow card = (PaymentMethodRow) list.getAdapter().getView(1, bank, list);
        assertEquals("Visa ••4321", card.title.getText().toString());
        assertEquals(View.GONE, card.badge.getVisibility());
        assertEquals("Not verified", card.subtitle.getText().toString());
        list.performItemClick(card, 1, 1);
        assertEquals("card-1", shadowOf(settings).getNextStartedActivity().getStringExtra("credential_id"));
    }

    @Test
    public void methodsSyncAtMostHourlyUnlessForced() {
        server.setVpa("me@okbank");
        // A sync 30 minutes old is still within the hour, so opening the screen shows only the two
        // cached methods even though bank-2 is on the server.
        syncedDevice(TimeUnit.MINUTES.toMillis(30));
        addMethod("bank-2", 1, "New Bank", "5555", true, null);
        IndiaUpiPaymentSettingsActivity settings = openSettings();
        idle();
        ListView list = settings.findViewById(R.id.methods_list);
        assertEquals(2, list.getAdapter().getCount());
        // refresh(false, true) forces a sync. It must show three methods and set the last sync
        // time to within a minute of now.
        settings.syncController.refresh(false, true);
        idle();
        assertEquals(3, list.getAdapter().getCount());
        long synced = new PaymentDataCache(settings).getSharedPreferences().getLong("payments_methods_last_sync_time", 0);
        assertTrue(System.currentTimeMillis() - synced < TimeUnit.MINUTES.toMillis(1));
        // cancel stops the controller's pending work so it does not run after the test.
        settings.syncController.cancel();
    }

    @Test
    public void methodsSyncAfterAnHourButNotBeforeTermsAreAccepted() {
        server.setVpa("me@okbank");
        // A two-hour-old sync is out of date, so opening the screen fetches from the server and
        // shows bank-2 as well.
        Context context = syncedDevice(TimeUnit.HOURS.toMillis(2));
        addMethod("bank-2", 1, "New Bank", "5555", true, null);
        ActivityController<IndiaUpiPaymentSettingsActivity> controller = Robolectric.buildActivity(IndiaUpiPaymentSettingsActivity.class).setup();
        idle();
        assertEquals(3, ((ListView) controller.get().findViewById(R.id.methods_list)).getAdapter().getCount());
        controller.pause();
        // While the screen is paused, the terms acceptance is removed and the sync time is set to
        // 0. On resume a sync would be due, but bank-3 must not appear, so syncing requires
        // accepted terms.
        new PaymentDataCache(context).getSharedPreferences().edit().remove("payments_tos_accepted_time")
                .putLong("payments_methods_last_sync_time", 0L).commit();
        addMethod("bank-3", 1, "Third Bank", "7777", true, null);
        controller.resume();
        idle();
        assertEquals(3, ((ListView) controller.get().findViewById(R.id.methods_list)).getAdapter().getCount());
    }

    @Test
    public void leftSettingsPollNoMoreAndAPaidRequestIsFinal() throws Exception {
        server.getMethods().get(0).pin = "1";
        // A PIN is set on bank-1 and a request for amount one is made against it; the returned id
        // is the transaction id the local database is checked for.
        String id = server.request(server.issueCredential("d"), "bank-1", "1", null, "a@b", BigDecimal.ONE, null, null).id;
        PaymentDatabase database = PaymentDatabase.getInstance(syncedDevice(0));
        // The settings screen goes through its whole lifecycle before the server answers the
        // request.
        Robolectric.buildActivity(IndiaUpiPaymentSettingsActivity.class).setup().pause().stop().destroy();
        server.answerRequest(id, true);
        // Nine seconds of main looper time let any remaining polling run. The stored status must
        // still be 11, so a destroyed screen no longer polls.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(11, database.getTransaction(id).status);
        // Opening settings again must refresh the request and store it as final.
        openSettings();
        assertTrue(database.getTransaction(id).isFinal);
    }

    @Test
    public void longPressOnTheUpiIdCopiesIt() {
        server.setVpa("me@okbank");
        IndiaUpiPaymentSettingsActivity settings = openSettings();
        TextView vpa = settings.findViewById(R.id.vpa_text);
        assertEquals("me@okbank", vpa.getText().toString());
        // performLongClick must report the press as handled. The address must be the first item of
        // the primary clip, and a toast must confirm the copy.
        assertTrue(vpa.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("me@okbank", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("UPI ID copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upiIdLoadErrorOffersARetryThatLoadsIt() {
        // Without a payment address on the server, the text stays empty and an error dialog opens.
        IndiaUpiPaymentSettingsActivity settings = openSettings();
        TextView vpa = settings.findViewById(R.id.vpa_text);
        assertEquals("", vpa.getText().toString());
        androidx.appcompat.app.AlertDialog error = dialog();
        assertTrue(error.isShowing());
        // The address is set on the server before the retry button is pressed, so the retry must
        // load it into the text view.
        server.setVpa("me@okbank");
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("me@okbank", vpa.getText().toString());
    }
}
