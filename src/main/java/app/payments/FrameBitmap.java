package app.payments;

import com.google.zxing.BinaryBitmap;

/** A black-and-white frame, ready for {@link QrDecoder}. */
public class FrameBitmap {

    public final BinaryBitmap bitmap;

    public FrameBitmap(FrameBinarizer binarizer) {
        bitmap = new BinaryBitmap(binarizer.binarizer);
    }
}
