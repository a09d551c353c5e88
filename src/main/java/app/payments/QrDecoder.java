/*
 * Decodes a QR code from a frame by passing its wrapped bitmap to the library reader and returning
 * only the decoded text.
 */
package app.payments;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Map;

public class QrDecoder extends QRCodeReader {

    public DecodeResult decode(FrameBitmap bitmap, Map<DecodeHintType, ?> hints) throws DecodeException {
        try {
            return new DecodeResult(decode(bitmap.bitmap, hints).getText());
        } catch (ReaderException e) {
            // Any reader failure reaches the caller as DecodeException, with the original
            // exception as its cause.
            throw new DecodeException(e);
        }
    }
}
