/*
 * Collects shared string keys and integer request codes as constants.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

public class ScanKeys {

    /**
     * Three string keys, for coded content, a coded bitmap and a config object.
     */
    public static final String CODED_CONTENT_KEY = "codedContent";
    public static final String CODED_BITMAP_KEY = "codedBitmap";
    public static final String ZXING_CONFIG_KEY = "zxingConfig";

    /**
     * Request codes 1 through 10, each equal to its suffix, so no two codes share a value.
     */
    public static final int REQUEST_CODE_1 = 1;
    public static final int REQUEST_CODE_2 = 2;
    public static final int REQUEST_CODE_3 = 3;
    public static final int REQUEST_CODE_4 = 4;
    public static final int REQUEST_CODE_5 = 5;
    public static final int REQUEST_CODE_6 = 6;
    public static final int REQUEST_CODE_7 = 7;
    public static final int REQUEST_CODE_8 = 8;
    public static final int REQUEST_CODE_9 = 9;
    public static final int REQUEST_CODE_10 = 10;


}
