/*
 * Decodes camera frames into barcode results on this handler's looper thread. Message 1 carries
 * the frame in obj and its width and height in arg1 and arg2. The frame is rotated, turned into a
 * luminance source by the host's ConfigManager, and decoded with ZXing. The host's handler then
 * gets message 3 with the Result, or message 2 on failure. Message 5 quits the looper.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decoder
 */
public final class DecodeHandler extends Handler {

    private static final String TAG = DecodeHandler.class.getSimpleName();

    private final CaptureHost captureHost;

    /**
     * Once false, every later message is ignored.
     */
    private boolean running = true;

    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(CaptureHost baseContext, Map<DecodeHintType, Object> hints) {
        reader.setHints(hints);
        this.captureHost = baseContext;
    }

    @Override
    public void handleMessage(Message message) {
        if (running) {
            switch (message.what) {
                case 1: // decode a frame
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                    break;
                case 5: // quit
                    running = false;
                    Looper.myLooper().quit();
                    break;
            }
        }
    }

    /**
     * Rotates the frame by 90 degrees and tries to decode a barcode from it.
     *
     * @param data   The YUV preview frame.
     * @param width  The width of the preview frame.
     * @param height The height of the preview frame.
     */
    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        // Moves pixel (x, y) to index x*height + height-1-y, a clockwise quarter turn; for
        // example, with width 4 and height 2, pixel (1, 0) goes to index 3. Only width*height
        // bytes are copied, so any bytes after them stay zero.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }
        // Width and height swap to match the rotated image.
        int tmp = width;
        width = height;
        height = tmp;
        data = rotatedData;
        ConfigManager configureManager = captureHost.getConfigManager();
        PlanarYUVLuminanceSource source = configureManager.buildLuminanceSource(data, width,
                height);
        // A null source skips decoding and is reported as a failure.
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = reader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                // Reset after every attempt so no state carries over from one frame to the next.
                reader.reset();
            }
        }

        // With no host handler, the result is dropped.
        Handler handler = captureHost.getHandler();
        if (rawResult != null) {
            if (handler != null) {
                // decode succeeded
                Message message = Message.obtain(handler, 3, rawResult);
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                // decode failed
                Message message = Message.obtain(handler, 2);
                message.sendToTarget();
            }
        }
    }

}
