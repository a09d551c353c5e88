/*
 * Scanner page: it connects the scanner view to helper listeners for frames, tap-to-focus, the
 * torch and the gallery, and manages the camera across the fragment lifecycle. onResume posts a
 * resume task while pendingResume is set; onPause cancels the hint timer, stops the camera and
 * sets pendingResume again. startPreview clears the pause and handled flags, opens the camera and
 * schedules a hint toast for fifteen seconds later, which appears only if no result has been
 * handled by then. The hosting activity also sets scanPaused while a lookup runs.
 */
package com.brarevik.qrcode.contactqr;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.payments.BaseFragment;
import app.payments.CallChecker;
import app.payments.ContactQrFocusClickListener;
import app.payments.ContactQrGalleryClickListener;
import app.payments.ContactQrHost;
import app.payments.ContactQrResumeTask;
import app.payments.ContactQrRetryTask;
import app.payments.ContactQrTorchClickListener;
import app.payments.DialogToastActivity;
import app.payments.GlobalUi;
import app.payments.QrDecoder;
import app.payments.QrPreviewCallback;
import com.brarevik.R;
import com.brarevik.qrcode.QrScannerView;
import com.google.zxing.Reader;

public class ContactQrScanCodeFragment extends BaseFragment {

    /**
     * Delay in milliseconds, 15,000, before the hint toast.
     */
    private static final long SCAN_TIMEOUT_MS = 15000;

    public QrScannerView scannerView;
    public String lastScannedCode;
    public Reader qrDecoder = new QrDecoder();
    public boolean scanPaused;
    public boolean resultHandled;
    /**
     * Starts true, so the first onResume also posts the resume task.
     */
    public boolean pendingResume = true;
    public Runnable scanTimeoutRunnable;
    public GlobalUi globalUi;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CallChecker callChecker;
    private TextView flashButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a DialogToastActivity; any other host makes this cast throw.
        globalUi = ((DialogToastActivity) context).globalUi;
        callChecker = new CallChecker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_qr_scan, container, false);
        scannerView = view.findViewById(R.id.scanner_view);
        scannerView.setHost(new ContactQrHost(this));
        scannerView.setPreviewCallback(new QrPreviewCallback(this));
        scannerView.setOnClickListener(new ContactQrFocusClickListener(this));
        flashButton = view.findViewById(R.id.flash_btn);
        flashButton.setOnClickListener(new ContactQrTorchClickListener(this));
        view.findViewById(R.id.gallery_btn).setOnClickListener(new ContactQrGalleryClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingResume) {
            // Posted rather than run directly, so the task runs after onResume has returned.
            handler.post(new ContactQrResumeTask(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removal uses the same handler startPreview posted the timer on.
        globalUi.handler.removeCallbacks(scanTimeoutRunnable);
        scannerView.stopCamera();
        // Makes the next onResume restart scanning.
        pendingResume = true;
    }

    public void startPreview() {
        scanPaused = false;
        resultHandled = false;
        scannerView.startCamera();
        // Each start creates a new timer and overwrites the reference, so onPause cancels only the
        // latest one.
        scanTimeoutRunnable = new ContactQrRetryTask(this);
        globalUi.handler.postDelayed(scanTimeoutRunnable, SCAN_TIMEOUT_MS);
    }

    public void handleScanTimeout() {
        // No hint once a result has been handled.
        if (!resultHandled) {
            globalUi.showToast(R.string.contact_qr_scan_hint, Toast.LENGTH_LONG);
        }
    }

    /**
     * Hides the button when the torch is unsupported; otherwise its activated state and label
     * follow torchOn.
     */
    public void updateFlashButton() {
        flashButton.setVisibility(scannerView.flashSupported ? View.VISIBLE : View.GONE);
        flashButton.setActivated(scannerView.torchOn);
        flashButton.setText(scannerView.torchOn ? R.string.contact_qr_torch_off : R.string.contact_qr_torch_on);
    }
}
