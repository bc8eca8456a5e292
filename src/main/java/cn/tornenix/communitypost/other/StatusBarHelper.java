/*
 * Paints the status bar area for an activity with the app's bg colour. The window is made to draw
 * under the status bar, and a coloured view the height of the bar is placed over that area. The
 * constructor reads the system status bar height once. apply and applyToView both go through
 * applyStatusBarTint, which does nothing below API 19 or when the height is not positive. The
 * statusBarView field holds state across calls: the first call creates and adds the view, and
 * later calls only resize and recolour it.
 */
package cn.tornenix.communitypost.other;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

import cn.tornenix.communitypost.R;

public class StatusBarHelper {

    private static final int MIN_SDK_KITKAT = 19;

    private static final int MIN_SDK_LOLLIPOP = 21;

    /**
     * Public constants offered to callers; the class's own code uses the WindowManager constants
     * instead.
     */
    public static final int FLAG_UNSET = Integer.MIN_VALUE;
    
    public static final int FLAG_TRANSLUCENT_STATUS = 0x04000000;

    private int statusBarHeight;

    private Activity activity;

    private View statusBarView;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
        this.statusBarHeight = getSystemStatusBarHeight(activity);
    }

    /**
     * A view supplied here takes the place of the one the helper would create, so it is not added
     * to the decor view and the content margin is not changed; it is only sized and coloured.
     */
    public boolean applyToView(View statusBarView) {
        this.statusBarView = statusBarView;
        return applyStatusBarTint();
    }

    public boolean apply() {
        return applyStatusBarTint();
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    private boolean applyStatusBarTint() {

        if (Build.VERSION.SDK_INT < MIN_SDK_KITKAT) {
            return false;
        }
        
        // A height of zero or less, e.g. below API 19 where the lookup returns 0, means there is
        // no area to paint, so nothing is changed.
        if (statusBarHeight <= 0) {
            return false;
        }

        // The window is set up first so content draws under the bar; the added view then
        // fills that area.
        setTranslucentFlag();
        addStatusBarView();
        return true;
    }

    public int getEffectiveStatusBarHeight() {
        // Returns -1 when tinting cannot take effect (API below 19 or no height), so callers can
        // tell this apart from a real height of 0 pixels.
        int result = -1;
        if (Build.VERSION.SDK_INT >= MIN_SDK_KITKAT && statusBarHeight > 0) {
                result = statusBarHeight;
        }
        return result;
    }

    @TargetApi(MIN_SDK_KITKAT)
    private void addStatusBarView() {
        // The colour comes from R.color.bg on every call, so a colour set through
        // setBackgroundColor is replaced the next time apply runs.
        int color  = activity.getResources().getColor(R.color.bg);
        if (statusBarView == null) {
            statusBarView = new View(activity);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            getSystemStatusBarHeight(activity));
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundColor(color);
            // The view is added straight onto the decor view, so it sits at the top of the window,
            // above the status bar area the window now draws into.
            ViewGroup view = (ViewGroup) activity.getWindow().getDecorView();

            FrameLayout frameLayout = view.findViewById(android.R.id.content);
            // 内容区域下移状态栏的高度
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getChildAt(0).getLayoutParams();
            // Pushes the content down by the bar height, so the added view does not cover it.
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            view.addView(statusBarView);
        }else {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = getSystemStatusBarHeight(activity);
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundColor(color);
        }
    }

    private void setTranslucentFlag() {
        Window window=this.activity.getWindow();
        // From API 21, the translucent flag is cleared, content is laid out under the bar, and the
        // window is told to draw the system bar background itself, which is then made transparent.
        if(Build.VERSION.SDK_INT >= 21){
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//沉浸式代码
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            try {
                // setStatusBarColor is called by reflection; a failure is only logged, and the
                // other flags stay set.
                Method method=Window.class.getMethod("setStatusBarColor",int.class);
                method.invoke(window,Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }else {
            // On API 19–20 the translucent-status flag is the only way to draw under the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    
    private static int getSystemStatusBarHeight(Context context) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= MIN_SDK_KITKAT) {
            // Reads the platform's own status_bar_height dimension by name, in pixels for the
            // current display.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setVisibility(int visibility) {
        if (statusBarView != null) {
            statusBarView.setVisibility(visibility);
        }
    }


    public void setBackgroundColor(int color) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }
}
