/*
 * Turns camera open and failure events into tasks posted to the scan fragment's handler, so the
 * follow-up work runs on that handler rather than inside the camera callback.
 */
package app.payments;

import com.brarevik.qrcode.contactqr.ContactQrScanCodeFragment;

public class ContactQrHost {

    public final ContactQrScanCodeFragment fragment;

    public ContactQrHost(ContactQrScanCodeFragment fragment) {
        this.fragment = fragment;
    }

    public void onCameraOpened() {
        fragment.handler.post(new ContactQrRestartTask(this));
    }

    public void onCameraFailed() {
        fragment.handler.post(new ContactQrCameraCheckTask(this));
    }
}
