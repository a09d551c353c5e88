package app.payments;

import com.google.zxing.common.HybridBinarizer;

/** Turns a frame's brightness into black and white. */
public class FrameBinarizer {

    public final HybridBinarizer binarizer;

    public FrameBinarizer(YuvFrameSource source) {
        binarizer = new HybridBinarizer(source.source);
    }
}
