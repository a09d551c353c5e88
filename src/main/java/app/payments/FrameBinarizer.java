/*
 * Wraps a ZXing HybridBinarizer built over the luminance source held by a YuvFrameSource. The
 * binarizer turns frame brightness into black and white bits.
 */
package app.payments;

import com.google.zxing.common.HybridBinarizer;

public class FrameBinarizer {

    public final HybridBinarizer binarizer;

    public FrameBinarizer(YuvFrameSource source) {
        binarizer = new HybridBinarizer(source.source);
    }
}
