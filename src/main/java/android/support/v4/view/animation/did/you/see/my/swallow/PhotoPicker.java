/*
 * Shows a two-choice bottom sheet and starts the matching activity for a result from the given
 * activity, which must handle onActivityResult itself. pick and start share showSheet and differ
 * only in the camera. pick opens CameraActivity. start, used after from, fires the system capture
 * intent and writes the photo to a new file kept in the static outputFile. The album choice opens
 * the same Matisse picker in both cases, so a caller must tell the result codes apart as described
 * above.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;

import cn.tornenix.communitypost.ui.comminity.CameraActivity;

/**
 * Bottom sheet offering the camera or the album. Both start an activity for a result:
 * request code 0 for the camera and 1 for the album (Matisse, at most maxCount items, read back
 * with Matisse.obtainPathResult).
 * pick(activity, maxCount) opens CameraActivity, which answers with result code 101 (photo,
 * extra "path") or 102 (video, extras "path" preview and "url" video).
 * getInstance().from(activity).start(maxCount) uses the system camera instead: it answers
 * RESULT_OK and the photo is in outputFile.
 */
public class PhotoPicker {

    /**
     * Preview path given to a video picked from the album, which has none of its own; empty, so
     * the screens fall back to the video's first frame.
     */
    public static String DEFAULT_PATH = "";

    /**
     * The file the system camera writes to, set each time start() opens the camera.
     */
    public static File outputFile;

    /**
     * Made with the no-argument constructor, so the singleton never has a dismiss listener;
     * instances built with a listener are used directly instead.
     */
    private static PhotoPicker instance;

    public static PhotoPicker getInstance() {
        if (instance == null) {
            instance = new PhotoPicker();
        }
        return instance;
    }

    /**
     * Null unless the listener constructor was used; passed to BottomSheet as it is.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private Activity activity;

    public PhotoPicker() {
    }

    /**
     * The listener runs whenever the sheet closes, whichever way it was closed.
     */
    public PhotoPicker(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public PhotoPicker from(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Uses the activity stored by from; from must be called first.
     */
    public void start(int maxCount) {
        showSheet(activity, maxCount, true);
    }

    public void pick(Activity activity, int maxCount) {
        showSheet(activity, maxCount, false);
    }

    private void showSheet(final Activity activity, final int maxCount, final boolean systemCamera) {
        BottomSheet.show(activity, new String[]{"拍摄", "从相册选择"}, false, new BottomSheet.OnChooseListener() {
            @Override
            public void onChoose(int index) {
                // Index 0 is the camera entry and 1 the album; any other index does nothing.
                if (index == 0) {
                    if (systemCamera) {
                        openSystemCamera(activity);
                    } else {
                        activity.startActivityForResult(new Intent(activity, CameraActivity.class), 0);
                    }
                } else if (index == 1) {
                    // MimeType.ofAll lets photos and videos be picked together, countable numbers
                    // the selection order, and maxSelectable caps the count. The result arrives
                    // with request code 1.
                    Matisse.from(activity)
                            .choose(MimeType.ofAll(), false)
                            .countable(true)
                            .maxSelectable(maxCount)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.8f)
                            .imageEngine(new GlideEngine())
                            .forResult(1);
                }
            }
        }, dismissListener);
    }

    private void openSystemCamera(Activity activity) {
        // Prefers the external cache and uses internal cache storage when getExternalCacheDir
        // returns null, for example when external storage is unavailable.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // Named by the current time in milliseconds, so each capture gets a new file; the static
        // field is overwritten every time.
        outputFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "cn.tornenix.communitypost.fileprovider", outputFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(outputFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, 0);
    }
}
