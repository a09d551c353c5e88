/*
 * Hosts two pages, the user's own contact code and a scanner, and turns scanned text into a
 * contact lookup. A code from the camera or from a picked gallery image goes through
 * handleScannedCode. That method checks the link prefix, pauses the scanner, cancels any running
 * lookup and starts a new one in the background. onLookupFinished then shows either an error
 * dialog or the scanned-contact dialog, and closing either dialog ends in resumeScanning, which
 * clears the scan fragment's pause flag. At most one lookup is held at a time, and it is cancelled
 * when the activity is destroyed.
 */
package com.brarevik.qrcode.contactqr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.payments.AsyncTaskRunner;
import app.payments.ContactInfo;
import app.payments.ContactLookupController;
import app.payments.ContactLookupHolder;
import app.payments.ContactLookupResult;
import app.payments.ErrorDialogListener;
import app.payments.HostActivity;
import app.payments.MeManager;
import app.payments.QrDecoder;
import com.brarevik.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.whatsapp.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class ContactQrActivity extends HostActivity implements ErrorDialogListener {

    /**
     * An accepted code must start with this prefix and have at least one more character; that
     * remainder is what the lookup receives.
     */
    public static final String CODE_PREFIX = "https://qr.brarevik.net/";

    public ViewPager viewPager;
    public boolean openedGalleryPicker;
    private ContactLookupController lookupController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_qr);
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                // Logical page 0 is the own-code page; in a right-to-left layout it sits at
                // position 1.
                return position == getPagePosition(0) ? new ContactQrMyCodeFragment() : new ContactQrScanCodeFragment();
            }
        });
        // The pager opens on the scanner page, which is logical page 1.
        viewPager.setCurrentItem(getPagePosition(1));
    }

    /**
     * Mirrors the page order for right-to-left layouts: page 0 maps to position 1 and page 1 to
     * position 0; otherwise position equals page.
     */
    public int getPagePosition(int page) {
        return getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 1 - page : page;
    }

    public boolean handleScannedCode(String code, boolean fromCamera, int source) {
        // Returns false with no other effect for null text, text without the prefix, or the bare
        // prefix, so the caller can show its own message.
        if (code == null || !code.startsWith(CODE_PREFIX) || code.length() == CODE_PREFIX.length()) {
            return false;
        }
        Log.i("contactqr/scanned source=" + source);
        ContactQrScanCodeFragment scan = getScanFragment();
        if (scan != null) {
            // The flag is cleared again by resumeScanning once the resulting dialog closes.
            scan.scanPaused = true;
        }
        if (lookupController != null) {
            // A newer scan replaces a lookup that is still running.
            lookupController.cancel();
        }
        lookupController = new ContactLookupController(this);
        // The lookup gets only the text after the prefix; for example, prefix plus "ABC" sends
        // "ABC".
        AsyncTaskRunner.execute(new ContactLookupHolder(lookupController, code.substring(CODE_PREFIX.length())));
        return true;
    }

    public void onLookupFinished(ContactLookupResult result, ContactInfo contact) {
        // Cleared first so onDestroy does not try to cancel a lookup that has already finished.
        lookupController = null;
        if (contact == null) {
            // A result type of -1 shows the invalid-code message; any other type with no contact
            // shows contact-not-found.
            ErrorDialogFragment.newInstance(result.type == -1 ? R.string.contact_qr_code_invalid
                    : R.string.contact_qr_contact_not_found).show(obtainFragmentManager(), null);
            return;
        }
        // Mode 1 marks the user's own code and 0 anyone else's; the dialog picks its title and
        // button label from it.
        int mode = MeManager.getInstance().isMe(result.jid) ? 1 : 0;
        ScannedCodeDialogFragment.newInstance(mode, result.jid).show(obtainFragmentManager(), null);
    }

    @Override
    public void onErrorDialogClosed() {
        resumeScanning();
    }

    public void resumeScanning() {
        ContactQrScanCodeFragment scan = getScanFragment();
        if (scan != null) {
            scan.scanPaused = false;
        }
    }

    private ContactQrScanCodeFragment getScanFragment() {
        // Searches the fragments the pager has added; returns null when the scan page has not been
        // created.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContactQrScanCodeFragment) {
                return (ContactQrScanCodeFragment) fragment;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled here; openedGalleryPicker is reset for it even when the
        // pick was cancelled.
        if (requestCode != 2) {
            return;
        }
        openedGalleryPicker = false;
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String code = null;
        // The picked image is decoded to ARGB pixels and read as a QR code from a binarized
        // luminance copy; a failed read or decode leaves code null.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                code = new QrDecoder().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels)))).getText();
            }
        } catch (IOException | ReaderException e) {
            Log.w("contactqr/gallery no code", e);
        }
        // A null or non-matching result shows the no-code toast instead of starting a lookup.
        if (!handleScannedCode(code, false, 1)) {
            globalUi.showToast(R.string.contact_qr_scan_gallery_no_code, Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a lookup that is still running, so it cannot report back to a destroyed activity.
        if (lookupController != null) {
            lookupController.cancel();
        }
        super.onDestroy();
    }
}
