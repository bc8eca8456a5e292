/*
 * Hands a captured photo or video back to the activity that started this one, through setResult
 * and finish. onCreate builds two buttons in code with no layout file. Each click resolves a file
 * path through source and then builds the result intent. A video result also gets a JPEG thumbnail
 * written by saveFirstFrame. When no existing file is found, a toast is shown and the activity
 * stays open, so the user can try again or leave with no result set.
 */
package cn.tornenix.communitypost.ui.comminity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.tornenix.communitypost.other.ToastUtil;

/**
 * 拍照 / 录像。拍照以结果码 101 返回照片路径 "path"；录像以 102 返回视频路径 "url" 和首帧图片路径 "path"。
 * The camera is a device: the captured files are stand-ins named by the extras EXTRA_PHOTO /
 * EXTRA_VIDEO or the system properties communitypost.camera.photo / communitypost.camera.video.
 */
public class CameraActivity extends AppCompatActivity {

    public static final String EXTRA_PHOTO = "cameraPhoto";
    public static final String EXTRA_VIDEO = "cameraVideo";
    public static final int RESULT_PHOTO = 101;
    public static final int RESULT_VIDEO = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button photo = new Button(this);
        photo.setText("拍照");
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        Button video = new Button(this);
        video.setText("录像");
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordVideo();
            }
        });
        root.addView(photo);
        root.addView(video);
        setContentView(root);
    }

    /**
     * Checks the launching intent's extra first, so an extra wins over the system property when
     * both are set. It returns null when neither is set or when the named file does not exist;
     * that null is the only case in which the callers show the toast.
     */
    private String source(String extra, String property) {
        String path = getIntent().getStringExtra(extra);
        if (path == null) {
            path = System.getProperty(property);
        }
        return path != null && new File(path).exists() ? path : null;
    }

    private void takePhoto() {
        String path = source(EXTRA_PHOTO, "communitypost.camera.photo");
        if (path == null) {
            ToastUtil.showShortToast(this, "相机不可用");
            return;
        }
        Intent data = new Intent();
        data.putExtra("path", path);
        setResult(RESULT_PHOTO, data);
        finish();
    }

    private void recordVideo() {
        String url = source(EXTRA_VIDEO, "communitypost.camera.video");
        if (url == null) {
            ToastUtil.showShortToast(this, "相机不可用");
            return;
        }
        Intent data = new Intent();
        data.putExtra("url", url);
        // The "path" extra is always present on a video result, but it holds empty text when no
        // frame could be extracted, so the receiver must check it before loading a thumbnail.
        data.putExtra("path", saveFirstFrame(url));
        setResult(RESULT_VIDEO, data);
        finish();
    }

    /**
     * Writes the video's first frame as a JPEG in the cache directory; "" when there is none.
     */
    private String saveFirstFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // A null bitmap means no frame could be decoded, and it ends in the empty path rather
            // than an exception.
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return "";
            }
            // The millisecond timestamp in the name keeps frames from successive recordings from
            // overwriting each other in the cache directory.
            File file = new File(getCacheDir(), "video_frame_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // Quality 90 on the 0 to 100 JPEG scale.
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (RuntimeException | IOException e) {
            return "";
        } finally {
            // The finally block runs on every path, including the early return for a null frame,
            // so the retriever is always released.
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }
}
