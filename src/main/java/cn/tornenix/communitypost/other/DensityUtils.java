/*
 * Adds 0.5 before truncating, to round: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
 */
package cn.tornenix.communitypost.other;

import android.content.Context;

/**
 * dp 与 px 的换算
 */
public class DensityUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
