/*
 * Serializable bundle of scanner options sent whole as an intent extra, so every field must stay
 * serializable; all are ints and booleans. Beep, vibration, barcode decoding and full-screen
 * scanning default to true. The three colors stay 0 until set.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import java.io.Serializable;

/**
 * Scanner settings, passed to CaptureHost in the "zxingConfig" extra (ScanKeys.ZXING_CONFIG_KEY).
 */
public class ZxingConfig implements Serializable {

    private boolean playBeep = true;
    private boolean shake = true;
    private boolean decodeBarCode = true;
    private int reactColor;
    private int frameLineColor;
    private int scanLineColor;
    private boolean fullScreenScan = true;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    /**
     * Whether one-dimensional barcodes are decoded as well as QR and Data Matrix codes.
     */
    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
