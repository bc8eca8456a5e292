/*
 * Scales so the longer side is at most 150 px, never upscaling. It then encodes JPEG from quality
 * 100 down in steps of 10 until the result fits 32 KB or quality reaches 10, so a busy image can
 * still end larger.
 */
package cn.tornenix.communitypost.other;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享缩略图：缩到 150px 以内并压成 32KB 以内的 JPEG。
 */
public class BitmapUtils {

    private static final int THUMB_SIZE = 150;
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    public static byte[] compressThumb(Bitmap bitmap, boolean needRecycle) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // E.g. 600x300 gives scale 0.25 and a 150x75 thumb; 100x80 keeps scale 1.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(w, h));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
        // createScaledBitmap can return the source itself when the size is unchanged, so the
        // source is recycled only when it is a different object.
        if (needRecycle && thumb != bitmap) {
            bitmap.recycle();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_THUMB_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (needRecycle) {
            thumb.recycle();
        }
        return out.toByteArray();
    }
}
