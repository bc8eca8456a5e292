/*
 * Writes debug-level lines, under a fixed tag or a caller's tag; appending "" turns a null tag or
 * message into the text "null".
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.util.Log;

/**
 * Debug logging of the app (request replies, parameters, states) under one tag.
 */
public class LogUtil {
    private static final String TAG = "communitypost";

    public static void log(String msg) {
        Log.d(TAG, msg + "");
    }

    public static void log(String tag, String msg) {
        Log.d(tag + "", msg + "");
    }
}
