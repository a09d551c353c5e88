/*
 * Drives the account screens end to end under Robolectric against in-process server singletons. It
 * covers number change with contact notification, the notify-contacts switch, security settings,
 * the fingerprint app lock, the default-SMS warning, terms acceptance, and the spam, system-status
 * and About screens. Screens are reached as a user would reach them: a test triggers an action,
 * open() or next() reads the activity the app started, and the next screen is built from that
 * intent. registered() creates a registered account where a test needs one, and drain() lets
 * background work and its main-thread follow-ups finish.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.registration.ChangeNumber;
import com.brarevik.registration.ChangeNumberNotifyContacts;
import com.brarevik.registration.ChangeNumberOverview;
import com.brarevik.registration.VerifyCode;
import com.brarevik.server.MessagesServer;
import com.brarevik.server.RegistrationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowTelephony;

import app.payments.AsyncTaskRunner;
import app.payments.Me;
import app.payments.MeManager;
import app.payments.NumberChangeMessage;
import app.payments.PaymentDatabase;
import app.payments.PaymentTransaction;
import app.payments.RegistrationState;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * This counter is static, so it keeps counting across tests in the same run. Each registration
     * or number change takes a new value, so the numbers handed to the shared RegistrationServer
     * differ between calls.
     */
    private static int nextNumber = 7770000;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs three rounds of waiting for a no-op task on AsyncTaskRunner's executor and draining the
     * main looper. This covers work that hops between the background and the main thread more than
     * once.
     */
    static void drain() throws Exception {
        for (int i = 0; i < 3; i++) {
            AsyncTaskRunner.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Registers through the server's own flow. Requesting a code stores it in server.sms under the
     * full number, verify exchanges it for a jid, and then Me and the REGISTERED state are saved.
     * Example: with nextNumber at 7770000, the number is "77700000" and the server sees
     * "4477700000".
     */
    private String registered() {
        String number = nextNumber++ + "0";
        RegistrationServer server = RegistrationServer.getInstance();
        server.requestCode("44" + number);
        String jid = server.verify("44" + number, server.sms.get("44" + number));
        MeManager.getInstance().setMe(new Me("44", number, jid));
        RegistrationState state = new RegistrationState(app);
        state.jid = jid;
        state.setState(RegistrationState.REGISTERED);
        return jid;
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Takes the application's next started-activity intent and checks that it targets the expected
     * class. It then builds that activity from the same intent so its extras arrive. It fails if
     * nothing, or a different activity, was started.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Idles the main looper after the click so that whatever the button's handler posted has run.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changeNumberOverviewUsesThePaymentsWordingOnlyWithPendingTransactions() {
        // With no saved transaction, the overview shows the plain wording. Saving one transaction
        // with status 1 switches a newly started overview to the payments wording.
        TextView body = start(ChangeNumberOverview.class).findViewById(R.id.change_number_overview_body_one);
        assertEquals(app.getString(R.string.change_number_overview_one), body.getText().toString());
        PaymentTransaction pending = new PaymentTransaction();
        pending.transactionId = "t1";
        pending.status = 1;
        PaymentDatabase.getInstance(app).saveTransaction(pending);
        body = start(ChangeNumberOverview.class).findViewById(R.id.change_number_overview_body_one);
        assertEquals(app.getString(R.string.change_number_overview_payments_one), body.getText().toString());
    }

    @Test
    public void changeNumberMovesTheAccountOnceTheNewNumberIsVerified() throws Exception {
        String oldJid = registered();
        // The suffix "1" keeps the new number apart from the "0"-suffixed number that registered()
        // just used.
        String number = nextNumber++ + "1";
        shadowOf(start(HomeActivity.class)).clickMenuItem(R.id.menuitem_change_number);
        ChangeNumberOverview overview = open(ChangeNumberOverview.class);
        overview.findViewById(R.id.change_number_overview_notify).performClick();
        ChangeNumberNotifyContacts notify = open(ChangeNumberNotifyContacts.class);
        // Adds a contact to the selection directly and refreshes the notify state, without going
        // through the contact list UI.
        notify.selectedContacts.add("+44 7700 900555");
        notify.updateNotifyState();
        overview.findViewById(R.id.change_number_overview_next).performClick();
        ChangeNumber change = open(ChangeNumber.class);
        ((EditText) change.findViewById(R.id.register_phone_cc)).setText("44");
        ((EditText) change.findViewById(R.id.register_phone_number)).setText(number);
        change.findViewById(R.id.register_phone_next).performClick();
        // Confirming the number dialog starts the change in the background, and drain() lets it
        // finish. The test then checks that me_old was written and that the selected contact,
        // addressed by its digits, received a NumberChangeMessage carrying the new jid.
        click((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        drain();
        assertTrue(new java.io.File(app.getFilesDir(), "me_old").length() > 0);
        assertEquals("44" + number + "@s.brarevik.net",
                ((NumberChangeMessage) MessagesServer.getInstance().getMessages("447700900555@s.brarevik.net").get(0)).newJid.getRawString());
        // The verify screen is built from the intent that ChangeNumber started. Appending the code
        // from server.sms completes verification. After that, HomeActivity opens, the old account
        // is gone from the server, and MeManager holds the new jid.
        VerifyCode verify = Robolectric.buildActivity(VerifyCode.class, shadowOf(change).getNextStartedActivity()).setup().get();
        ((EditText) verify.findViewById(R.id.verify_code_input)).append(RegistrationServer.getInstance().sms.get("44" + number));
        drain();
        assertEquals(HomeActivity.class.getName(), next(verify));
        assertNull(RegistrationServer.getInstance().getAccount(oldJid));
        assertEquals("44" + number + "@s.brarevik.net", MeManager.getInstance().meJid.getRawString());
    }

    @Test
    public void notifyContactsSwitchAsksForTheContactsPermissionAndOffClearsTheChoice() {
        ChangeNumberNotifyContacts notify = start(ChangeNumberNotifyContacts.class);
        CompoundButton notifySwitch = notify.findViewById(R.id.change_number_notify_switch);
        // Without READ_CONTACTS, the first click asks RequestPermissionActivity for the
        // permission, and a cancelled result leaves the switch off.
        notifySwitch.performClick();
        Intent request = shadowOf(notify).getNextStartedActivityForResult().intent;
        assertEquals(RequestPermissionActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(notify).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertFalse(notifySwitch.isChecked());
        // Once the permission is granted, the switch turns on and shows the contact list. Turning
        // it off hides the list and empties the selection.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        notifySwitch.performClick();
        assertEquals(View.VISIBLE, notify.contactsView.getVisibility());
        notify.selectedContacts.add("+4470001");
        notifySwitch.performClick();
        assertEquals(View.GONE, notify.contactsView.getVisibility());
        assertTrue(notify.selectedContacts.isEmpty());
    }

    @Test
    public void securityNotificationsAreStoredAndSentWhileTheFlagIsOnAndLinkedDevicesOpen() throws Exception {
        String jid = registered();
        shadowOf(start(HomeActivity.class)).clickMenuItem(R.id.menuitem_security);
        SettingsSecurity security = open(SettingsSecurity.class);
        CompoundButton notifications = security.findViewById(R.id.security_notifications_switch);
        // With the default feature flags, toggling security notifications reaches the server
        // account.
        notifications.performClick();
        drain();
        assertTrue(RegistrationServer.getInstance().getAccount(jid).securityNotifications);
        // With settings_sync off, the next toggle changes only the local preference, so the server
        // account keeps true.
        app.getSharedPreferences("feature_flags", 0).edit().putBoolean("settings_sync", false).commit();
        notifications.performClick();
        drain();
        assertFalse(security.settings.preferences.getBoolean("security_notifications", true));
        assertTrue(RegistrationServer.getInstance().getAccount(jid).securityNotifications);
        // Linked devices asks for confirmation first, and the positive button opens
        // PairedDevicesActivity.
        security.findViewById(R.id.security_linked_devices).performClick();
        click((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(PairedDevicesActivity.class.getName(), next(security));
    }

    @Test
    public void fingerprintLockHoldsTheAppThatComesBackUntilUnlocked() {
        ActivityController<SettingsSecurity> security = Robolectric.buildActivity(SettingsSecurity.class).setup();
        // Recreating the activity right after enabling the app lock starts no lock screen. Only
        // stopping and then starting it does.
        security.get().findViewById(R.id.security_app_lock).performClick();
        security.recreate();
        assertNull(shadowOf(security.get()).getNextStartedActivity());
        security.pause().stop().start();
        AppAuthenticationActivity lock = open(AppAuthenticationActivity.class);
        // Back does not dismiss the lock screen. Only a fingerprint success does, and it finishes
        // with RESULT_OK.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void smsWarningKeepsTheChoiceResetsTheDefaultsAndClosesOnBack() {
        // Makes this app the default SMS app, which the test expects to make Main open
        // SmsDefaultAppWarning.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        start(Main.class);
        SmsDefaultAppWarning later = open(SmsDefaultAppWarning.class);
        // The negative button of dialog 0 saves the "keep" choice in sms_default and closes the
        // warning.
        click((AlertDialog) shadowOf(later).getDialogById(0), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("keep", app.getSharedPreferences("sms_default", 0).getString("choice", null));
        assertTrue(later.isFinishing());
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("sms");
        // Registers the app as a preferred sms SENDTO handler so the neutral button of dialog 1
        // has a default to clear. Afterwards the package has no preferred activities left.
        app.getPackageManager().addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_SCHEME, null, new ComponentName(app, Main.class));
        SmsDefaultAppWarning reset = start(SmsDefaultAppWarning.class);
        click((AlertDialog) shadowOf(reset).getDialogById(1), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0, app.getPackageManager().getPreferredActivities(new java.util.ArrayList<>(), new java.util.ArrayList<>(), app.getPackageName()));
        SmsDefaultAppWarning back = start(SmsDefaultAppWarning.class);
        // A back key on the dialog also finishes the warning activity.
        ShadowAlertDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
    }

    @Test
    public void tosAcceptNeedsEveryBoxAndTellsTheServer() throws Exception {
        String jid = registered();
        // Notice 60 from the messages server makes the app open TosUpdateActivity.
        MessagesServer.getInstance().notice(60, null);
        TosUpdateActivity tos = open(TosUpdateActivity.class);
        View accept = tos.findViewById(R.id.tos_accept);
        // With only the terms box ticked, the accept button stays disabled. Once the privacy box
        // is also ticked, accept works and the acceptance reaches the server account.
        tos.findViewById(R.id.tos_terms_check).performClick();
        assertFalse(accept.isEnabled());
        tos.findViewById(R.id.tos_privacy_check).performClick();
        accept.performClick();
        drain();
        assertTrue(RegistrationServer.getInstance().getAccount(jid).tosAccepted);
    }

    @Test
    public void spamLearnMoreOpensTheGeneralHelpPage() {
        // Notice 62 opens the spam warning, and its learn-more link opens a URI whose path is
        // /general.
        MessagesServer.getInstance().notice(62, null);
        SpamWarningActivity spam = open(SpamWarningActivity.class);
        spam.findViewById(R.id.spam_learn_more).performClick();
        assertEquals("/general", shadowOf(spam).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void systemStatusClosesAndAboutListsTheVersion() {
        // Notice 61 carries a message text, which the system status screen shows as given.
        MessagesServer.getInstance().notice(61, "Down for maintenance");
        SystemStatusActivity status = open(SystemStatusActivity.class);
        assertEquals("Down for maintenance", ((TextView) status.findViewById(R.id.system_status_message)).getText().toString());
        status.findViewById(R.id.system_status_close).performClick();
        assertTrue(status.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menuitem_about);
        About about = Robolectric.buildActivity(About.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // About puts a ListView as the first child of the content view, and item 1 is the version
        // line.
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Version 10.7", list.getAdapter().getItem(1).toString());
    }
}
