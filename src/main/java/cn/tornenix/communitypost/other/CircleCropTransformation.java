/*
 * A Glide bitmap transformation that turns any image into a circle. transform passes the decoded
 * bitmap to cropCircle. cropCircle takes the centred square, draws it through a shader onto a
 * same-sized ARGB_8888 bitmap as a filled circle, and tries Glide's bitmap pool before allocating
 * a new bitmap. getId returns a fixed key, so every use of this transformation shares one cache
 * identity.
 */
package cn.tornenix.communitypost.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片圆形裁剪
 */
public class CircleCropTransformation extends BitmapTransformation {
    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight are ignored; the output side always equals the
        // shorter side of the source.
        return cropCircle(pool, toTransform);
    }

    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Centring the square on the longer side: a 300×200 source gives size 200, x = 50 and y =
        // 0, so 50 pixels are cut from each side.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // A pooled bitmap of the right size and config is reused to avoid an allocation; a new one
        // is created only when the pool has none.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling with a shader the same size as the canvas means the circle samples the
        // squared image one-to-one, and anti-aliasing smooths the edge.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this string as part of the cache key, so it has to stay stable and unique to
        // this transformation.
        return getClass().getName();
    }
}
