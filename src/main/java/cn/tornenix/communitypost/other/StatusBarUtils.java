/*
 * Each public method adjusts the activity's window flags, status bar colour or decor view
 * system-UI flags, branching by API level: colour needs 5.0, dark icons need 6.0, and 4.4 only
 * gets the translucent window flag. The icon setters read the current system-UI flags and change
 * one bit, so they keep flags set earlier, such as the layout flags from setTranslucentStatus.
 */
package cn.tornenix.communitypost.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：高度、透明（沉浸式）与图标深浅
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks the system dimension up by name; a device without it gives 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 是否可以把内容画到透明状态栏下面（4.4 及以上）
     */
    public static boolean isSupportTranslucent(Activity activity, View view) {
        // Only the API level decides the answer.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared because while it is set, the colour given below is
            // not drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            // OR keeps the existing flags; the two layout flags let the content extend under the
            // bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4 has no status bar colour setter, so only the translucent flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 透明状态栏，深色图标（用于浅色页面）
     */
    public static void setStatusBarDark(Activity activity) {
        setTranslucentStatus(activity);
        setDarkIcons(activity, true);
    }

    /**
     * 透明状态栏，浅色图标（用于深色页面）
     */
    public static void setStatusBarLight(Activity activity) {
        setTranslucentStatus(activity);
        setDarkIcons(activity, false);
    }

    public static void setLightStatusBar(Activity activity) {
        // Unlike setStatusBarDark, no layout flags are set, so content stays below the bar.
        setLightStatusBar(activity, Color.TRANSPARENT);
    }

    /**
     * 6.0 及以上：状态栏设为 color，图标为深色
     */
    public static void setLightStatusBar(Activity activity, int color) {
        setStatusBarColor(activity, color);
        setDarkIcons(activity, true);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    private static void setDarkIcons(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from 6.0; below that, icons are left as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
