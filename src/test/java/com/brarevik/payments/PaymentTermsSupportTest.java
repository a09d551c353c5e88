/*
 * Robolectric tests for the payment screens: accepting and refusing the terms, the partner support
 * page, the QR code for receiving money, and the builder that turns a transaction into an outgoing
 * message. The PaymentsServer singleton serves as the back end, and setUp resets it before each
 * test so a VPA, an acceptance or recorded messages cannot carry over between tests. The UI tests
 * click views and then idle the main looper, so callbacks posted by the click run before anything
 * is asserted.
 */
package com.brarevik.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.payments.MeManager;
import app.payments.PaymentAmount;
import app.payments.PaymentDataCache;
import app.payments.PaymentFeatureGate;
import app.payments.PaymentMessageBuilder;
import app.payments.PaymentTransaction;
import app.payments.Protocol;
import com.brarevik.HomeActivity;
import com.brarevik.R;
import com.brarevik.payments.ui.IndiaUpiPaymentSettingsActivity;
import com.brarevik.payments.ui.IndiaUpiPaymentsTosActivity;
import com.brarevik.payments.ui.support.IndonesiaPartnerSupportActivity;
import com.brarevik.payments.ui.widget.IndiaUpiDisplaySecureQrCodeView;
import com.brarevik.server.PaymentsServer;
import com.whatsapp.jid.UserJid;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentTermsSupportTest {
    /**
     * Taken after the reset in setUp, so each test reads from a freshly cleared server.
     */
    PaymentsServer server;

    @Before
    public void setUp() {
        PaymentsServer.reset();
        server = PaymentsServer.getInstance();
    }

    @Test
    public void acceptingTheTermsOpensTheSettingsFromTheHomeMenu() {
        // A VPA is set here but not in the refusal test, and that is the only setup difference
        // between the two terms tests.
        server.setVpa("me@okbank");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menuitem_payments);
        Intent terms = shadowOf(home).getNextStartedActivity();
        assertEquals(IndiaUpiPaymentsTosActivity.class.getName(), terms.getComponent().getClassName());
        IndiaUpiPaymentsTosActivity tos = Robolectric.buildActivity(IndiaUpiPaymentsTosActivity.class, terms).setup().get();
        tos.findViewById(R.id.accept_button).performClick();
        // Straight after the click, with the looper not yet idled, the button has to be hidden and
        // the progress indicator shown, so a second tap is not possible while the request runs.
        assertEquals(View.GONE, tos.findViewById(R.id.accept_button).getVisibility());
        assertEquals(View.VISIBLE, tos.findViewById(R.id.progress).getVisibility());
        // Only after this idle does the server's reply get handled; the assertions below would
        // fail without it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.isTosAccepted());
        assertTrue(tos.tosRequest.accepted);
        // A new cache and gate are built over the activity, so this checks the stored flag rather
        // than any in-memory field.
        assertTrue(new PaymentFeatureGate(new PaymentDataCache(tos)).isEnabled());
        assertEquals(IndiaUpiPaymentSettingsActivity.class.getName(), shadowOf(tos).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tos.isFinishing());
    }

    @Test
    public void refusedTermsShowAnErrorWhoseButtonCloses() {
        IndiaUpiPaymentsTosActivity tos = Robolectric.buildActivity(IndiaUpiPaymentsTosActivity.class).setup().get();
        tos.findViewById(R.id.accept_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No VPA was set after the reset, and the request ends declined rather than accepted.
        assertTrue(tos.tosRequest.declined);
        assertFalse(tos.tosRequest.accepted);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tos.isFinishing());
        // The error button only finishes the screen; the feature flag stays off.
        assertFalse(new PaymentFeatureGate(new PaymentDataCache(tos)).isEnabled());
    }

    @Test
    public void partnerSupportRowsShowAndAct() {
        // No email extra is given, which is why the email row is expected to be hidden below.
        Intent intent = new Intent().putExtra("phone", "+62 21 555").putExtra("partner_name", "Bank Co").putExtra("partner_url", "https://bank.example/help");
        IndonesiaPartnerSupportActivity support = Robolectric.buildActivity(IndonesiaPartnerSupportActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, support.phoneRow.getVisibility());
        assertEquals("+62 21 555", support.phoneRow.getSubText().toString());
        assertEquals(View.GONE, support.emailRow.getVisibility());
        // The row title is built from the partner name extra.
        assertEquals("Contact Bank Co", ((android.widget.TextView) support.contactFormRow.findViewById(R.id.title)).getText().toString());
        support.contactFormRow.performClick();
        Intent form = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        assertEquals("https://bank.example/help", form.getDataString());
        support.phoneRow.performClick();
        // With no app able to handle the dial intent, tapping the phone row starts nothing at all.
        assertNull(shadowOf(support).getNextStartedActivity());
        android.content.pm.ResolveInfo dialer = new android.content.pm.ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "Dialer";
        dialer.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        // Registers a dialer for exactly this tel: URI, so the next tap resolves and the dial
        // intent is started.
        shadowOf(support.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:+62 21 555")), dialer);
        support.phoneRow.performClick();
        assertEquals("tel:+62 21 555", shadowOf(support).getNextStartedActivity().getDataString());
    }

    @Test
    public void qrCodeTakesTheTypedAmount() {
        server.setVpa("me@okbank");
        IndiaUpiPaymentSettingsActivity settings = Robolectric.buildActivity(IndiaUpiPaymentSettingsActivity.class).setup().get();
        IndiaUpiDisplaySecureQrCodeView qr = settings.findViewById(R.id.qr_view);
        ((EditText) qr.findViewById(R.id.qr_amount)).setText("150");
        qr.findViewById(R.id.qr_show_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The typed text reaches the view model only after the show button is clicked and the
        // looper is idled.
        assertEquals("150", qr.viewModel.inputText.getValue());
        // The payment URI carries the server's VPA as pa and the typed amount as am, here 150.
        assertEquals("upi://pay?pa=me@okbank&am=150", qr.codeView.getContentDescription());
        assertNotNull(qr.codeView.getDrawable());
    }

    @Test
    public void paymentInfoIsEncodedIntoTheOutgoingMessage() throws Exception {
        // The sender identity has to be set before a message is built.
        MeManager.getInstance().meJid = UserJid.fromNumber("919800000000");
        Protocol protocol = new Protocol();
        protocol.recipient.jabberId = UserJid.fromNumber("919800000001");
        protocol.recipient.paymentAddress = "asha@okbank";
        PaymentTransaction t = new PaymentTransaction();
        t.transactionId = "tx-1";
        t.transactionType = 1;
        t.status = 405;
        t.timestamp = 1699999999999L;
        t.amount = new PaymentAmount(new BigDecimal("12.3456"));
        protocol.paymentTransaction = t;
        PaymentMessageBuilder builder = PaymentMessageBuilder.getInstance();
        app.payments.PaymentTransactionInfo info = builder.buildPaymentTransaction(protocol);
        // 12.3456 is expected as 12345, which matches scaling by 1000 and dropping the remaining
        // fraction rather than rounding it up.
        assertEquals(12345, info.amount);
        // Milliseconds become whole seconds: 1699999999999 / 1000 = 1699999999.
        assertEquals(1699999999, info.timestampInSeconds);
        assertEquals(app.payments.TransactionStatus.COMPLETE.value, info.status);
        assertEquals(app.payments.CollectStatus.SUCCESS.value, info.collectStatus);
        // Masking with ~1 clears bit 0, so this check passes whether or not that bit is set.
        assertEquals(0x2 | 0x8 | 0x10 | 0x40 | 0x100 | 0x200, info.bitField & ~1);

        t.transactionType = 5;
        // With type 5 the whole field is expected to be 0x80 and nothing else, bit 0 included.
        assertEquals(0x80, builder.buildPaymentTransaction(protocol).bitField);
        t.transactionType = 1;
        assertTrue(builder.buildPaymentMessage(protocol).send());
        byte[] sent = server.getMessages().get(0);
        // ISO-8859-1 turns each byte into exactly one char, so the ASCII ids can be searched for
        // even inside binary framing.
        assertTrue(new String(sent, "ISO-8859-1").contains("tx-1"));
        assertTrue(new String(sent, "ISO-8859-1").contains("asha@okbank"));
    }
}
