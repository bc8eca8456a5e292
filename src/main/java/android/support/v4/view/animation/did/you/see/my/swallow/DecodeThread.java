/*
 * Runs a dedicated Looper thread that owns the barcode decode handler. The constructor builds the
 * decode hints: formats, UTF-8 character set and the point callback. run creates a DecodeHandler
 * on this thread and then opens a latch. getHandler blocks on that latch, so callers on other
 * threads never receive the handler before it exists. The thread must be started before getHandler
 * is called, or that call waits forever.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * @ClassName: DecodeThread
 * @Description: 扫码解码线程
 **/
public final class DecodeThread extends Thread {

    private final CaptureHost captureHost;
    private final Hashtable<DecodeHintType, Object> hints;
    private Handler handler;
    private final CountDownLatch latch;

    public DecodeThread(CaptureHost captureHost, ResultPointCallback resultPointCallback) {
        this.captureHost = captureHost;
        latch = new CountDownLatch(1);
        hints = new Hashtable<>();
        Vector<BarcodeFormat> formats = new Vector<>();
        // One-dimensional formats are added only when the host settings ask for them. QR and Data
        // Matrix formats are always added.
        if (captureHost.settings.isDecodeBarCode()) {
            formats.addAll(DecodeFormats.ONE_D_FORMATS);
        }
        formats.addAll(DecodeFormats.QR_CODE_FORMATS);
        formats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    public Handler getHandler() {
        try {
            // If the wait is interrupted, the handler may still be null when it is returned.
            latch.await();
        } catch (InterruptedException ignored) {
        }
        return handler;
    }

    @Override
    public void run() {
        // The Looper must be prepared before the handler is built so that the handler binds to
        // this thread's queue. The latch is released only after the field is assigned, so the
        // value that getHandler reads is already set.
        Looper.prepare();
        handler = new DecodeHandler(captureHost, hints);
        latch.countDown();
        Looper.loop();
    }
}
