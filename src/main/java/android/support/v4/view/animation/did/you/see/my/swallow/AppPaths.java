/*
 * Works out the download folder once, when the class is first loaded, and keeps the result in
 * DOWNLOAD_DIR.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.content.Context;

import java.io.File;

/**
 * Folders the app writes to.
 */
public class AppPaths {
    /**
     * Where downloads (the update apk) are saved: "download" under the app's external files dir,
     * or under its cache dir when there is no external storage.
     */
    public static final String DOWNLOAD_DIR = downloadDir();

    private static String downloadDir() {
        Context context = LocationHelper.getContext();
        File dir = context.getExternalFilesDir("download");
        // getExternalFilesDir returns null when shared storage is not available, so the cache dir
        // is used instead.
        if (dir == null) {
            dir = new File(context.getCacheDir(), "download");
        }
        return dir.getPath();
    }
}
