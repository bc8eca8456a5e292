/*
 * Runs a decode loop without a camera preview. onCreate starts a DecodeThread, loads the image if
 * there is one, and posts it to that thread as one rotated luminance frame. The decoder posts
 * answers back to handler, and a Result finishes the screen with its text. settings and
 * getConfigManager are exposed for the decode side.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 扫码页：把画面帧交给 DecodeThread 解码，识别出的内容以 "codedContent"（ScanKeys.CODED_CONTENT_KEY）返回。
 * The camera is a device: frames come from a still image instead, named by the EXTRA_IMAGE extra
 * or the system property communitypost.scan.image. With no image the screen waits, as a camera
 * seeing no code would; back cancels.
 */
public class CaptureHost extends AppCompatActivity {

    public static final String EXTRA_IMAGE = "scanImage";
    public static final String IMAGE_PROPERTY = "communitypost.scan.image";

    public ZxingConfig settings;
    private final ConfigManager configManager = new ConfigManager();
    private DecodeThread decodeThread;

    /**
     * Receives the decoder's answers on the main thread: 3 carries the Result, 2 a failed frame.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any other what, including a failed frame, is ignored, so the screen keeps waiting.
            if (msg.what == 3) {
                Intent data = new Intent();
                data.putExtra(ScanKeys.CODED_CONTENT_KEY, ((Result) msg.obj).getText());
                setResult(RESULT_OK, data);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        setContentView(preview);

        // A missing config extra falls back to default ZxingConfig settings.
        settings = (ZxingConfig) getIntent().getSerializableExtra(ScanKeys.ZXING_CONFIG_KEY);
        if (settings == null) {
            settings = new ZxingConfig();
        }
        // The point callback does nothing, so possible result points are never drawn.
        decodeThread = new DecodeThread(this, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(ResultPoint point) {
            }
        });
        decodeThread.start();

        String path = getIntent().getStringExtra(EXTRA_IMAGE);
        // The extra wins over the system property. If neither is set, or the file cannot be
        // decoded into a Bitmap, no frame is ever sent.
        if (path == null) {
            path = System.getProperty(IMAGE_PROPERTY);
        }
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            sendFrame(bitmap);
        }
    }

    /**
     * Sends the image's luminance as one frame. DecodeHandler turns frames clockwise (camera frames
     * lie on their side), so the image is turned counter-clockwise first.
     */
    private void sendFrame(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] luminance = new RGBLuminanceSource(w, h, pixels).getMatrix();
        byte[] frame = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixel (x, y) goes to row w-1-x, column y of a frame h wide. With w=3 and h=2,
                // the top-left pixel (0,0) lands at index 4, which is row 2, column 0: the
                // bottom-left corner.
                frame[(w - 1 - x) * h + y] = luminance[y * w + x];
            }
        }
        // arg1 is the frame width h and arg2 its height w, matching the turned layout.
        Message.obtain(decodeThread.getHandler(), 1, h, w, frame).sendToTarget();
    }

    public Handler getHandler() {
        return handler;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    @Override
    protected void onDestroy() {
        Message.obtain(decodeThread.getHandler(), 5).sendToTarget();
        // Drops answers still queued, so a late Result cannot call setResult or finish after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
