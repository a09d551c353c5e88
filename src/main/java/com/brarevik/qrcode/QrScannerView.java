/*
 * Surface view that runs the back camera's preview for QR scanning. startCamera opens and
 * configures the camera, feeds preview frames to the set callback and reports success or failure
 * to the host; stopCamera tears the camera down again. Autofocus repeats on the main thread,
 * because each finished focus run schedules the next one two seconds later. The surface callbacks
 * track whether the surface exists, so the preview display is attached by whichever of startCamera
 * or surfaceCreated runs second. The host and preview callback should be set before startCamera,
 * which reads both.
 */
package com.brarevik.qrcode;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.payments.ContactQrHost;
import com.whatsapp.util.Log;

import java.io.IOException;
import java.util.List;

public class QrScannerView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Delay between the end of one focus run and the start of the next, whether that run succeeded
     * or not.
     */
    private static final long FOCUS_INTERVAL_MS = 2000;

    public Camera camera;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable autoFocusRunnable = this::autoFocus;
    /**
     * Keeps focus cycling: each completion posts autoFocusRunnable, which asks the camera to focus
     * again.
     */
    public final Camera.AutoFocusCallback autoFocusCallback =
            (success, focused) -> handler.postDelayed(autoFocusRunnable, FOCUS_INTERVAL_MS);
    public boolean flashSupported;
    public boolean torchOn;
    public Camera.Size previewSize;
    private ContactQrHost host;
    private Camera.PreviewCallback previewCallback;
    private boolean surfaceReady;

    public QrScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setHost(ContactQrHost host) {
        this.host = host;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
    }

    public void startCamera() {
        // A second call while the camera is open does nothing and does not notify the host again.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(findBackCamera());
            Camera.Parameters parameters = camera.getParameters();
            previewSize = parameters.getPreviewSize();
            List<String> flashModes = parameters.getSupportedFlashModes();
            // The torch counts as supported only when torch mode is listed; a null list means the
            // camera reports no flash modes.
            flashSupported = flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
            torchOn = false;
            // Before the surface exists the display cannot be attached; surfaceCreated attaches it
            // later.
            if (surfaceReady) {
                camera.setPreviewDisplay(getHolder());
            }
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
        } catch (IOException | RuntimeException e) {
            Log.w("qrscannerview/camera failed", e);
            stopCamera();
            host.onCameraFailed();
            return;
        }
        // Reached only when every step above succeeded.
        host.onCameraOpened();
    }

    public void stopCamera() {
        // Drops any queued refocus; autoFocus also checks for a null camera in case one runs after
        // release.
        handler.removeCallbacks(autoFocusRunnable);
        if (camera != null) {
            // The preview callback is cleared before the preview stops, so no frame is delivered
            // during teardown.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Scans camera ids in order and returns the first back-facing one; with none it throws, and
     * startCamera handles that as a camera failure.
     */
    private static int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        throw new RuntimeException("no back camera");
    }

    private void autoFocus() {
        if (camera != null) {
            camera.autoFocus(autoFocusCallback);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                Log.w("qrscannerview/surface", e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes and the camera keeps running, so a later startCamera skips
        // setPreviewDisplay until the surface exists again.
        surfaceReady = false;
    }
}
