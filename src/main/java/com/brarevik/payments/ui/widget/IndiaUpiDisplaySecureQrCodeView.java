package com.brarevik.payments.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.payments.IndiaUpiQrCodeClickListener;
import app.payments.IndiaUpiQrViewModel;
import app.payments.MeManager;
import app.payments.QrCodeCallback;
import com.brarevik.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class IndiaUpiDisplaySecureQrCodeView extends LinearLayout {
    /**
     * Side length in pixels for both the encoded matrix and the bitmap, so their coordinates match
     * one to one.
     */
    public static final int SIZE = 256;
    public final EditText inputView;
    public final ImageView codeView;
    public final IndiaUpiQrViewModel viewModel;

    public IndiaUpiDisplaySecureQrCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.india_upi_secure_qr_code, this, true);
        inputView = findViewById(R.id.qr_amount);
        codeView = findViewById(R.id.qr_code);
        // The view must be inflated with an AppCompatActivity context; the view model is shared
        // with anything else that asks that activity's provider for it.
        AppCompatActivity activity = (AppCompatActivity) context;
        viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(IndiaUpiQrViewModel.class);
        final QrCodeCallback callback = new IndiaUpiQrCodeClickListener(this);
        findViewById(R.id.qr_show_button).setOnClickListener(v -> callback.onAction());
        // Observed with the activity's lifecycle, so updates follow the activity rather than this
        // view's attachment.
        viewModel.inputText.observe(activity, amount -> showCode((String) amount));
    }

    public void showCode(String amount) {
        String vpa = MeManager.getInstance().paymentAddress;
        // With no payment address there is nothing to encode, so any earlier code is removed.
        if (vpa == null) {
            codeView.setImageDrawable(null);
            return;
        }
        String uri = "upi://pay?pa=" + vpa + (TextUtils.isEmpty(amount) ? "" : "&am=" + amount);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(uri, BarcodeFormat.QR_CODE, SIZE, SIZE);
            // RGB_565 is enough for pure black and white and uses half the memory of ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.RGB_565);
            for (int x = 0; x < SIZE; x++) {
                for (int y = 0; y < SIZE; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            codeView.setImageBitmap(bitmap);
            // The encoded URI also becomes the image's content description.
            codeView.setContentDescription(uri);
        } catch (WriterException e) {
            codeView.setImageDrawable(null);
        }
    }
}
