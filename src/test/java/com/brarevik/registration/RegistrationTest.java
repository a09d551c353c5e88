/*
 * Robolectric tests for registration: the path from the launcher through the EULA, phone number,
 * SMS code and name steps to the home screen, plus the side paths for declined terms, restricted
 * devices, invalid numbers, too many code requests, wrong codes, restoring a local backup, an
 * account the server no longer has, and a restart. RegistrationServer is a shared singleton that
 * is never reset, so each test uses a fresh phone number and the SMS codes it records are read
 * back to fill in the code field. Screens hand over through started intents, which follow() checks
 * and turns into the next activity, and background work runs on AsyncTaskRunner's executor, which
 * drain() waits out together with the main looper.
 */
package com.brarevik.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.UserManager;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.CodeInputField;
import com.brarevik.HomeActivity;
import com.brarevik.Main;
import com.brarevik.R;
import com.brarevik.server.RegistrationServer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.payments.AsyncTaskRunner;
import app.payments.MeManager;
import app.payments.RegistrationBase;
import app.payments.RegistrationState;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Static and incremented on each use, so phone numbers stay distinct within one run; each test
     * also adds its own final digit.
     */
    private static int nextNumber = 5550000;

    @Before
    public void reset() {
        // The counter is static, so without this a failure count would carry from one test into
        // the next.
        RegistrationBase.attemptCount = 0;
    }

    static void drain() throws Exception {
        // Each round blocks on an empty executor task and then idles the main looper; three rounds
        // let background results that post to the main thread, and any work those start, settle.
        for (int i = 0; i < 3; i++) {
            AsyncTaskRunner.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Asserts that the next started intent is for the expected screen and builds that screen from
     * the intent, so its extras reach it.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static Dialog dialog(Activity activity, int id) {
        // Dialogs here are the activity's managed dialogs looked up by id; this returns null for a
        // dialog that was never created.
        return shadowOf(activity).getDialogById(id);
    }

    static void click(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        // The button handler can post more work, so it is run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String newNumber() {
        return String.valueOf(nextNumber++);
    }

    private static void typePhone(RegisterPhone screen, String cc, String number) throws Exception {
        ((EditText) screen.findViewById(R.id.register_phone_cc)).setText(cc);
        ((EditText) screen.findViewById(R.id.register_phone_number)).setText(number);
        screen.findViewById(R.id.register_phone_next).performClick();
        // The next click sends a request in the background, so it is drained before the caller
        // looks for the next screen.
        drain();
    }

    static RegisterName registerUpToName(RegisterPhone phone, String cc, String number) throws Exception {
        typePhone(phone, cc, number);
        VerifyCode verify = follow(phone, VerifyCode.class);
        CodeInputField field = verify.findViewById(R.id.verify_code_input);
        // The server keys codes by country code without the plus sign plus the number, so "+44"
        // and "5550000" look up "445550000".
        field.append(RegistrationServer.getInstance().sms.get(cc.replace("+", "") + number));
        drain();
        RegisterName name = follow(verify, RegisterName.class);
        drain();
        return name;
    }

    @Test
    public void newUserGoesFromLauncherThroughEulaPhoneCodeAndNameToHome() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        EULA eula = follow(main, EULA.class);
        eula.findViewById(R.id.eula_agree).performClick();
        // Dialog 6 appears after agreeing, and its positive button moves on to the phone step.
        click(dialog(eula, 6), DialogInterface.BUTTON_POSITIVE);
        String number = newNumber() + "0";
        RegisterName name = registerUpToName(follow(eula, RegisterPhone.class), "+44", number);
        // Neither dialog 0 nor the restore dialog 106 is shown when there is no backup and the
        // account exists.
        assertNull(dialog(name, 0));
        assertNull(dialog(name, 106));
        ((EditText) name.findViewById(R.id.register_name_input)).setText("  ");
        // A name made only of spaces keeps the done button disabled.
        assertFalse(name.findViewById(R.id.register_name_done).isEnabled());
        ((EditText) name.findViewById(R.id.register_name_input)).setText("Ann");
        assertTrue(name.findViewById(R.id.register_name_done).isEnabled());
        name.findViewById(R.id.register_name_done).performClick();
        follow(name, HomeActivity.class);
        // Registration has to end with an account on the server for the locally stored id.
        assertNotNull(RegistrationServer.getInstance().getAccount(MeManager.getInstance().meJid.getRawString()));
    }

    @Test
    public void eulaDeclineAndRestrictedDevicePaths() {
        EULA eula = Robolectric.buildActivity(EULA.class).setup().get();
        eula.findViewById(R.id.eula_decline).performClick();
        // After declining, dialog 2's negative button leads to dialog 5, and cancelling that
        // brings back dialog 6.
        click(dialog(eula, 2), DialogInterface.BUTTON_NEGATIVE);
        dialog(eula, 5).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog(eula, 6).isShowing());
        UserManager users = (UserManager) eula.getSystemService(Context.USER_SERVICE);
        // With account changes restricted, the positive button on dialog 6 no longer leaves the
        // screen; dialog 8 comes first.
        shadowOf(users).setUserRestriction(Process.myUserHandle(), UserManager.DISALLOW_MODIFY_ACCOUNTS, true);
        click(dialog(eula, 6), DialogInterface.BUTTON_POSITIVE);
        assertFalse(eula.isFinishing());
        click(dialog(eula, 8), DialogInterface.BUTTON_POSITIVE);
        follow(eula, RegisterPhone.class);
    }

    @Test
    public void invalidNumbersBringDialog21AndTooManyCodesBringSupport() throws Exception {
        RegisterPhone phone = Robolectric.buildActivity(RegisterPhone.class).setup().get();
        for (int i = 0; i < 3; i++) {
            // The same too-short number three times in a row brings dialog 21.
            typePhone(phone, "44", "12");
        }
        click(dialog(phone, 21), DialogInterface.BUTTON_POSITIVE);
        // Confirming dialog 21 resets the failure count to 0.
        assertEquals(0, RegistrationBase.attemptCount);
        String number = newNumber() + "1";
        // Uses up the server's code-request limit for this number so the next request from the
        // screen is refused.
        for (int i = 0; i < RegistrationServer.MAX_CODE_REQUESTS; i++) {
            RegistrationServer.getInstance().requestCode("44" + number);
        }
        typePhone(phone, "44", number);
        click(dialog(phone, 22), DialogInterface.BUTTON_POSITIVE);
        // The support email subject ends with the full number, country code included.
        assertTrue(shadowOf(phone).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT).endsWith("44" + number));
    }

    @Test
    public void codeFieldStylesPlaceholdersShakesOnWrongCodeAndResends() throws Exception {
        String number = newNumber() + "2";
        RegisterPhone phone = Robolectric.buildActivity(RegisterPhone.class).setup().get();
        typePhone(phone, "44", number);
        VerifyCode verify = follow(phone, VerifyCode.class);
        CodeInputField field = verify.findViewById(R.id.verify_code_input);
        field.append("12");
        shadowOf(Looper.getMainLooper()).idle();
        // The remaining four of six positions are filled with en-dash placeholders.
        assertEquals("12\u2013\u2013\u2013\u2013", field.getText().toString());
        // Each of the four placeholders carries its own colour span.
        assertEquals(4, field.getText().getSpans(2, 6, ForegroundColorSpan.class).length);
        field.setSelection(0);
        field.performClick();
        // Tapping moves the cursor to 6, past the placeholders, even though the selection was set
        // to 0.
        assertEquals(6, field.getSelectionStart());

        String right = RegistrationServer.getInstance().sms.get("44" + number);
        // Picks a code that can never equal the right one.
        String wrong = right.equals("000000") ? "111111" : "000000";
        field.setCode("");
        field.append(wrong);
        shadowOf(Looper.getMainLooper()).idle();
        float x = field.getX();
        drain();
        // 50 ms into the shake the field has to be more than one pixel away from where it started.
        field.shakeAnimator.setCurrentPlayTime(50);
        assertNotEquals(x, field.getX(), 1f);
        // A wrong code clears the field.
        assertEquals("", field.getCode());
        assertFalse(verify.findViewById(R.id.verify_code_resend).isEnabled());
        // The resend button becomes enabled only after this timed wait, here 4.5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertTrue(verify.findViewById(R.id.verify_code_resend).isEnabled());
        verify.findViewById(R.id.verify_code_resend).performClick();
        drain();
        field.append(RegistrationServer.getInstance().sms.get("44" + number));
        drain();
        follow(verify, RegisterName.class);
    }

    @Test
    public void nameStepOffersTheNewestLocalBackupAndRestoresIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File databases = new File(app.getFilesDir(), "backups/Databases");
        File media = new File(app.getFilesDir(), "backups/Media");
        databases.mkdirs();
        media.mkdirs();
        java.nio.file.Files.write(new File(databases, "msgstore-1.db").toPath(), new byte[100]);
        // Dates the first database far in the past, so the second one written below is the newest.
        new File(databases, "msgstore-1.db").setLastModified(1000000L);
        java.nio.file.Files.write(new File(databases, "msgstore-2.db").toPath(), new byte[3000]);
        java.nio.file.Files.write(new File(media, "photo.jpg").toPath(), new byte[2000]);

        RegisterName name = registerUpToName(Robolectric.buildActivity(RegisterPhone.class).setup().get(), "44", newNumber() + "3");
        drain();
        Dialog restore = dialog(name, 106);
        String info = ((TextView) name.restoreView.findViewById(R.id.restore_info)).getText().toString();
        // The size shown is 5000 bytes: the 3000-byte newest database plus the 2000-byte media
        // file, without the 100-byte older database.
        assertTrue(info, info.contains(android.text.format.Formatter.formatShortFileSize(name, 5000)));
        click(restore, DialogInterface.BUTTON_POSITIVE);
        drain();
        // The restored database is the newest file, 3000 bytes.
        assertEquals(3000, name.getDatabasePath("msgstore.db").length());
        assertFalse(name.restoreController.isActive());
    }

    @Test
    public void nameStepResetsWhenTheServerLostTheAccountAndOpensSupport() throws Exception {
        RegistrationState state = new RegistrationState(RuntimeEnvironment.getApplication());
        // Marks a number as already verified locally although the server has no account for it.
        state.jid = "44" + newNumber() + "4@s.brarevik.net";
        state.setState(RegistrationState.VERIFIED);
        CountDownLatch latch = new CountDownLatch(1);
        // Keeps the background executor busy until the latch is released, so the name screen's
        // startup work cannot finish and dialog 0 stays open.
        AsyncTaskRunner.execute(() -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        RegisterName name = Robolectric.buildActivity(RegisterName.class).setup().get();
        assertTrue(dialog(name, 0).isShowing());
        latch.countDown();
        drain();
        // Once the check has run, dialog 0 is gone, so it must have been dismissed rather than
        // left showing.
        assertNull(dialog(name, 0));
        name.findViewById(R.id.register_name_support).performClick();
        // The support email subject ends with a tag for this step.
        assertTrue(shadowOf(name).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT).endsWith("regname-init"));
        // Dialog 1's positive button drops the registration and returns to the launcher.
        click(dialog(name, 1), DialogInterface.BUTTON_POSITIVE);
        follow(name, Main.class);
    }

    @Test
    public void aRestartedAppIsStillTheRegisteredUser() throws Exception {
        String number = newNumber() + "4";
        registerUpToName(Robolectric.buildActivity(RegisterPhone.class).setup().get(), "44", number);
        MeManager before = MeManager.instance;
        // Dropping the in-memory instance means the identity checked below has to be read again
        // from what registration saved.
        MeManager.instance = null;
        ChangeNumber change = Robolectric.buildActivity(ChangeNumber.class).setup().get();
        change.findViewById(R.id.register_phone_next).performClick();
        // The confirmation dialog must still show the number registered before.
        assertTrue(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("+44" + number));
        assertEquals(MeManager.getInstance().meJid, MeManager.getInstance().contactInfo.jid);
        // Restores the original instance so later code sees the same object.
        MeManager.instance = before;
    }
}
