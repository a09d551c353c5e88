/*
 * Tests the fingerprint option of the payment security settings screen against a test server
 * holding one payment method with a PIN. setUp resets the server, stores that method, sets the
 * payments country preference, and makes the device report a fingerprint reader and working
 * biometrics. Individual tests then undo one of these to reach the other branches. Turning the
 * option on or off goes through the PIN bottom sheet that tapFingerprint returns, and the outcome
 * is read from the method's pinMode.
 */
package com.brarevik.payments;

import static com.brarevik.payments.IndiaUpiPaymentActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.brarevik.R;
import com.brarevik.payments.pin.ui.PinBottomSheetDialogFragment;
import com.brarevik.payments.ui.MexicoPayBloksActivity;
import com.brarevik.payments.ui.PaymentSecuritySettingsActivity;
import com.brarevik.server.PaymentsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;

@RunWith(RobolectricTestRunner.class)
public class PaymentSecuritySettingsActivityTest {

    PaymentsServer.Method method;
    /**
     * Field initializers run for each test instance before setUp, so every test gets the same
     * application context.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PaymentsServer.reset();
        method = new PaymentsServer.Method();
        method.credentialId = "card-1";
        method.bank = "MXBANK";
        method.pin = "1234";
        PaymentsServer.getInstance().addMethod(method);
        // commit() writes synchronously, so the screen sees the country as soon as it opens.
        context.getSharedPreferences("payments", Context.MODE_PRIVATE).edit().putString("payments_country", "MX").commit();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        biometrics().setCanAuthenticate(true);
    }

    ShadowBiometricManager biometrics() {
        // Returns the shadow of the system BiometricManager, which lets tests switch whether
        // biometric authentication is reported as available.
        return Shadow.extract(context.getSystemService(BiometricManager.class));
    }

    PaymentSecuritySettingsActivity open(Intent intent) {
        return Robolectric.buildActivity(PaymentSecuritySettingsActivity.class, intent).setup().get();
    }

    static PinBottomSheetDialogFragment tapFingerprint(PaymentSecuritySettingsActivity activity) {
        activity.findViewById(R.id.fingerprint_row).performClick();
        // Idling lets the fragment transaction commit so that findFragmentByTag can see the sheet.
        // The result is null when the tap shows something other than the sheet.
        shadowOf(Looper.getMainLooper()).idle();
        return (PinBottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pin_sheet");
    }

    @Test
    public void pinTurnsFingerprintOnAndOff() throws Exception {
        PaymentSecuritySettingsActivity activity = open(new Intent());
        CheckBox row = activity.findViewById(R.id.fingerprint_row);
        assertTrue(row.isShown());
        assertFalse(row.isChecked());

        PinBottomSheetDialogFragment sheet = tapFingerprint(activity);
        // Opening the sheet must not tick the box; only a correct PIN does.
        assertFalse(row.isChecked());
        // Entering four digits submits the PIN. After one wrong PIN the test expects two tries
        // left; the correct one must set pinMode to 1, tick the row and remove the sheet.
        sheet.pinView.setText("1111");
        idle();
        assertEquals("Incorrect UPI PIN. 2 tries left.", sheet.retriesView.getText().toString());
        sheet.pinView.setText("1234");
        idle();
        assertEquals(1, method.pinMode);
        assertTrue(row.isChecked());
        assertFalse(sheet.isAdded());

        // A second pass with the correct PIN turns the option off again, back to pinMode 0 and
        // unticked.
        tapFingerprint(activity).pinView.setText("1234");
        idle();
        assertEquals(0, method.pinMode);
        assertFalse(row.isChecked());
    }

    @Test
    public void pinErrorsLockAndDialog() throws Exception {
        PaymentSecuritySettingsActivity activity = open(new Intent());
        PinBottomSheetDialogFragment sheet = tapFingerprint(activity);
        // Three wrong PINs in a row are expected to lock the method: the lock view shows, the
        // retries text is hidden and PIN input is disabled.
        for (int i = 0; i < 3; i++) {
            sheet.pinView.setText("1111");
            idle();
        }
        assertEquals(View.VISIBLE, sheet.lockedView.getVisibility());
        assertEquals(View.GONE, sheet.retriesView.getVisibility());
        assertFalse(sheet.pinView.isEnabled());

        // The lock is cleared and the bank is made unavailable, and the sheet is reset and
        // re-enabled by hand. A correct PIN must then fail with the bank-unavailable dialog.
        method.lockedUntilSeconds = 0;
        PaymentsServer.getInstance().setBankAvailable("MXBANK", false);
        sheet.resetState(true, false);
        sheet.pinView.setEnabled(true);
        sheet.pinView.setText("1234");
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context.getString(R.string.payments_bank_unavailable), shadowOf(dialog).getMessage().toString());
        // The bank is restored before the dialog's positive button is pressed. The sheet must
        // clear the PIN and stay attached so another attempt can be made.
        PaymentsServer.getInstance().setBankAvailable("MXBANK", true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", sheet.pinView.getText().toString());
        assertTrue(sheet.isAdded());
    }

    @Test
    public void withoutPinAMessageShows() {
        // Without a PIN, tapping the row opens no sheet and shows a dialog titled with the
        // add-fingerprint string instead.
        method.pin = null;
        PaymentSecuritySettingsActivity activity = open(new Intent());
        assertNull(tapFingerprint(activity));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context.getString(R.string.payment_add_fingerprint_title), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void forgotPinOpensResetScreenForTheFlowState() {
        // The flow-state extra is expected to decide which screen the forgot-PIN link starts; with
        // this value, the screen_name must be the reset-from-card one.
        PaymentSecuritySettingsActivity activity = open(new Intent().putExtra("flow_state", "{\"add_card\":true}"));
        tapFingerprint(activity).getView().findViewById(R.id.pin_forgot).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MexicoPayBloksActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("mxpay_p_reset_pin_from_card", next.getStringExtra("screen_name"));
    }

    @Test
    public void optionDisabledWithoutBiometricsAndHiddenWithoutReader() {
        // When biometrics can't authenticate, the row is still present but disabled; this is
        // checked after pause.
        biometrics().setCanAuthenticate(false);
        ActivityController<PaymentSecuritySettingsActivity> controller = Robolectric.buildActivity(PaymentSecuritySettingsActivity.class).setup();
        controller.pause();
        assertFalse(controller.get().findViewById(R.id.fingerprint_row).isEnabled());

        // When the device has no fingerprint reader, the row is not shown at all.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, false);
        assertFalse(open(new Intent()).findViewById(R.id.fingerprint_row).isShown());
    }
}
