/*
 * Wraps the binarizer from a FrameBinarizer in a ZXing BinaryBitmap, the form that ZXing readers
 * decode.
 */
package app.payments;

import com.google.zxing.BinaryBitmap;

public class FrameBitmap {

    public final BinaryBitmap bitmap;

    public FrameBitmap(FrameBinarizer binarizer) {
        bitmap = new BinaryBitmap(binarizer.binarizer);
    }
}
