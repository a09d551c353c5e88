package app.payments;

import com.google.zxing.PlanarYUVLuminanceSource;

/** The brightness plane of a camera frame (NV21), cropped to the part that is decoded. */
public class YuvFrameSource {

    public final PlanarYUVLuminanceSource source;

    public YuvFrameSource(byte[] data, int width, int height, int left, int top, int cropWidth, int cropHeight,
            boolean mirror) {
        source = new PlanarYUVLuminanceSource(data, width, height, left, top, cropWidth, cropHeight, mirror);
    }
}
