/*
 * Tests the screen shown after a call ends, which offers to report the caller as spam or to block
 * them. open() places a call, ends it on the server side and builds the activity the app then
 * started. confirm() presses a screen button and accepts its confirmation dialog. One test follows
 * a report through the progress dialog to a server block, a local block and a toast. The other
 * checks that nothing is sent without a network.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.brarevik.server.SpamServer;
import com.whatsapp.jid.UserJid;
import com.whatsapp.voipcalling.Voip;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallSpamTest {

    private CallSpamActivity open(String caller) throws Exception {
        // drain() lets the call set up so that Voip.currentCallId names it. Ending that call on
        // CallServer makes the app start CallSpamActivity.
        app.payments.CallManager.getInstance().startCall(UserJid.get(caller), false, 16, false);
        CallsTabTest.drain();
        com.brarevik.server.CallServer.getInstance().end(Voip.currentCallId);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CallSpamActivity.class, intent).setup().get();
    }

    private static void confirm(CallSpamActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChatDialogsTest.click((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void reportSpamBlocksTheCallerAndCloses() throws Exception {
        CallSpamActivity activity = open("4490@s.brarevik.net");
        // Holds AsyncTaskRunner's executor so the progress dialog can be seen while the report is
        // still pending.
        CountDownLatch latch = CallsTabTest.holdBackground();
        confirm(activity, R.id.report_spam);
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        latch.countDown();
        CallsTabTest.drain();
        assertTrue(SpamServer.getInstance().isBlocked("4490@s.brarevik.net"));
        // Reports are recorded as the caller's jid, a slash, and the call id.
        assertTrue(SpamServer.getInstance().getReports().contains("4490@s.brarevik.net/" + Voip.currentCallId));
        assertTrue(app.payments.ContactsManager.getInstance().isBlocked(UserJid.get("4490@s.brarevik.net")));
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.spam_reported_and_blocked), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkNothingIsSent() throws Exception {
        // With no active network and airplane mode on, the test expects the airplane-specific
        // toast, an unblocked caller and a screen that stays open.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        CallSpamActivity activity = open("4491@s.brarevik.net");
        confirm(activity, R.id.block);
        CallsTabTest.drain();
        assertEquals(activity.getString(R.string.no_network_cannot_block_airplane), ShadowToast.getTextOfLatestToast());
        assertFalse(SpamServer.getInstance().isBlocked("4491@s.brarevik.net"));
        assertFalse(activity.isFinishing());
    }
}
