// Stand-in for the MyOkHttp wrapper's log helper L, written from this app's calls.
package okhttp3.myokhttp.utils;

import android.util.Log;

public class L {
    private static final String TAG = "OkHttp";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
