/*
 * Wraps a planar YUV byte frame as a ZXing luminance source over the given crop rectangle,
 * optionally mirrored horizontally.
 */
package app.payments;

import com.google.zxing.PlanarYUVLuminanceSource;

public class YuvFrameSource {

    public final PlanarYUVLuminanceSource source;

    public YuvFrameSource(byte[] data, int width, int height, int left, int top, int cropWidth, int cropHeight,
            boolean mirror) {
        source = new PlanarYUVLuminanceSource(data, width, height, left, top, cropWidth, cropHeight, mirror);
    }
}
