/*
 * Wraps raw frame bytes as a zxing luminance source for the decoder.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * Frame settings of the scanner. Frames are decoded whole: there is no framing rectangle.
 */
public class ConfigManager {

    /**
     * data holds the luminance (Y) plane of a width x height frame first.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The crop starts at 0,0 and spans the whole frame; false means the image is not mirrored.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
