/*
 * Runs a separable box blur: a row pass from pix into tmp, then a column pass from tmp back into
 * pix, which is written into the bitmap. Alpha and each colour channel are averaged separately. At
 * the edges the window is cut short, so fewer pixels are averaged instead of padding.
 */
package cn.tornenix.communitypost.other;

import android.graphics.Bitmap;

/**
 * 软件模糊（RenderScript 不可用时使用）：水平、竖直各做一次 radius 半径的均值模糊。
 */
public class FastBlur {

    /**
     * With canReuseInBitmap the pixels are written back into sentBitmap (it must be mutable);
     * otherwise a copy is blurred. A radius below 1 returns null.
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return null;
        }
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pix, tmp, w, h, radius, 1, w);
        // Same routine with the roles swapped: lines become columns (len h, w of them, starting 1
        // apart), and pixels within a column are w apart.
        boxBlur(tmp, pix, h, w, radius, w, 1);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each line of len pixels (step apart) over [i - radius, i + radius]; lines start
     * lineStep apart.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // E.g. radius 2 and i 0 averages k 0 to 2, so n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    // Unsigned shift, so an alpha of 128 or more does not turn negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
