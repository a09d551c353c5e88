/*
 * Robolectric tests for the contact QR screen: scanning contact codes and acting on them,
 * rejecting other codes, the error dialog for unknown codes, the torch and gallery buttons, and
 * the fallback when the camera cannot open. Scans are faked by encoding text with ZXing, painting
 * it into a camera preview frame and passing that frame to the shadow camera's preview callback.
 * Many steps finish on the main looper or add fragments later, so the helpers idle the looper and
 * poll the fragment manager before a test goes on. setUp has to provide a back camera and a server
 * account before open() builds the activity.
 */
package com.brarevik.qrcode.contactqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.MeManager;
import com.brarevik.Conversation;
import com.brarevik.R;
import com.brarevik.gallerypicker.GalleryPickerLauncher;
import com.brarevik.server.ContactQrServer;
import com.brarevik.server.ContactsServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.whatsapp.jid.UserJid;
import com.whatsapp.voipcalling.Voip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactQrActivityTest {

    /**
     * The local user's id; it is scanned in one test to reach the own-code case.
     */
    private static final UserJid ME = UserJid.fromNumber("15550000001");
    private final UserJid bob = UserJid.fromNumber("15550000002");

    private ContactQrActivity activity;
    private ContactQrScanCodeFragment scan;

    @Before
    public void setUp() {
        MeManager.getInstance().meJid = ME;
        // Registers a back-facing camera at index 0 so the scanner has a camera to open; the
        // camera-failure test clears this list.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ContactsServer.getInstance().putAccount(bob.getRawString(), "Bob", "busy");
    }

    /**
     * Each test calls this itself, after any extra setup, and keeps the scan fragment for later
     * use.
     */
    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(ContactQrActivity.class).setup().get();
        scan = awaitFragment(ContactQrScanCodeFragment.class);
    }

    /**
     * The frame has to match the preview size in use, because it is handed to the real preview
     * callback.
     */
    private void showCode(String text) throws Exception {
        Camera.Size size = scan.scannerView.previewSize;
        // A square code whose side is the preview height, the shorter side of a landscape preview.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 layout: a full-size luminance plane followed by half as many chroma bytes, so
        // 640x480 gives 307200 + 153600 = 460800 bytes. The chroma bytes stay zero because only
        // luminance is read.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Centres the square horizontally; with 640x480 the left margin is (640 - 480) / 2 = 80
        // columns.
        int left = (size.width - size.height) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int mx = x - left;
                // Pixels outside the square are taken as light, so the code is framed by a white
                // quiet zone.
                boolean dark = mx >= 0 && mx < size.height && matrix.get(mx, y);
                // Only the luminance plane is written: 0 for dark modules, 255 for light ones.
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(scan.scannerView.camera).invokePreviewCallback(frame);
        // Decoding results are handled on the main thread, so they are run here before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times with 10 ms sleeps, about two seconds, idling the looper on each pass
     * because the fragment may appear only after background work posts back; if none appears it
     * fails with the class name.
     */
    private <T extends Fragment> T awaitFragment(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private ScannedCodeDialogFragment scannedDialog(UserJid jid, String name) throws Exception {
        // The server issues a code for this id and name, and the activity's prefix marks it as a
        // contact code.
        showCode(ContactQrActivity.CODE_PREFIX + ContactQrServer.getInstance().getCode(jid.getRawString(), name));
        return awaitFragment(ScannedCodeDialogFragment.class);
    }

    @Test
    public void scannedContactCodeOffersToAddTheContact() throws Exception {
        open();
        ScannedCodeDialogFragment dialog = scannedDialog(bob, "Bobby");
        // The dialog shows the name carried by the code, not the name stored in the server
        // account.
        assertEquals("Bobby", ((TextView) dialog.getView().findViewById(R.id.contact_row)).getText().toString());
        dialog.getView().findViewById(R.id.action_btn).performClick();
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ContactsContract.Intents.Insert.ACTION, add.getAction());
        // The raw number 15550000002 is expected in formatted national form.
        assertEquals("+1 555-000-0002", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertTrue(add.getBooleanExtra("finishActivityOnSaveCompleted", false));
    }

    @Test
    public void knownContactOpensChatAndOwnCodeOnlyCloses() throws Exception {
        ContactInfo saved = ContactsManager.getInstance().getContactInfo(bob);
        // Setting a system contact id marks this user as already saved, so the action opens a chat
        // instead of offering to add them.
        saved.systemContact = 7L;
        open();
        ScannedCodeDialogFragment dialog = scannedDialog(bob, "Bob");
        dialog.getView().findViewById(R.id.action_btn).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Conversation.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.getRawString(), chat.getStringExtra("jid"));
        shadowOf(Looper.getMainLooper()).idle();
        // Scanning resumes once the chat has been opened.
        assertFalse(scan.scanPaused);

        ContactsServer.getInstance().putAccount(ME.getRawString(), "Me", "");
        // Tapping the scanner view is needed before another scan is handled after the previous
        // dialog.
        scan.scannerView.performClick();
        dialog = scannedDialog(ME, "Me");
        // Mode 1 is the one reached by scanning one's own code; its action only dismisses the
        // dialog.
        assertEquals(1, dialog.mode);
        dialog.getView().findViewById(R.id.action_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void otherCodesAreRejectedOnceUntilRefocus() throws Exception {
        open();
        showCode("https://example.org/menu");
        assertEquals(activity.getString(R.string.contact_qr_scan_gallery_no_code), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The same non-contact code a second time gives no toast, so the message is not repeated
        // on every frame.
        showCode("https://example.org/menu");
        assertNull(ShadowToast.getLatestToast());
        // The tap re-arms the message, so the same code brings the toast back.
        scan.scannerView.performClick();
        showCode("https://example.org/menu");
        assertEquals(activity.getString(R.string.contact_qr_scan_gallery_no_code), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownCodeShowsErrorAndOkResumesScanning() throws Exception {
        open();
        showCode(ContactQrActivity.CODE_PREFIX + "NOSUCHCODE");
        // Scanning stays paused until the error dialog is confirmed.
        assertTrue(scan.scanPaused);
        ErrorDialogFragment error = awaitFragment(ErrorDialogFragment.class);
        AlertDialog alert = (AlertDialog) error.getDialog();
        assertEquals(activity.getString(R.string.contact_qr_code_invalid),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scan.scanPaused);
    }

    @Test
    public void torchShowsOnlyWithFlashAndGalleryOpensPicker() throws Exception {
        open();
        TextView flash = scan.getView().findViewById(R.id.flash_btn);
        // The default shadow camera reports no flash modes, so the button starts hidden.
        assertFalse(flash.isShown());
        Camera.Parameters parameters = scan.scannerView.camera.getParameters();
        shadowOf(parameters).setSupportedFlashModes("off", "torch");
        // The camera is stopped and the preview restarted so the new parameters are read again and
        // the button visibility is recomputed.
        scan.scannerView.stopCamera();
        scan.startPreview();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flash.isShown());
        flash.performClick();
        assertEquals("torch", scan.scannerView.camera.getParameters().getFlashMode());
        // While the torch is on, the label offers to turn it off.
        assertEquals(activity.getString(R.string.contact_qr_torch_off), flash.getText().toString());
        flash.performClick();
        assertEquals("off", scan.scannerView.camera.getParameters().getFlashMode());

        scan.getView().findViewById(R.id.gallery_btn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryPickerLauncher.class.getName(), next.intent.getComponent().getClassName());
        // The picker result is expected back under request code 2.
        assertEquals(2, next.requestCode);
    }

    @Test
    public void cameraFailureInVideoCallWarnsAndShowsMyCode() throws Exception {
        // With no cameras registered, opening the scanner fails.
        ShadowCamera.clearCameraInfo();
        // An active video call chooses the warning shown when the camera fails.
        Voip.startCall("CALL1", bob.getRawString(), true);
        open();
        assertEquals(activity.getString(R.string.error_camera_disabled_during_video_call), ShadowToast.getTextOfLatestToast());
        // After the failure the pager is expected on the page that getPagePosition maps from 0.
        assertEquals(activity.getPagePosition(0), activity.viewPager.getCurrentItem());
    }
}
