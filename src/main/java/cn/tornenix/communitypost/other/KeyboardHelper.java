/*
 * Each registration gets its own listener object, whose shown flag remembers the last state. Many
 * layout passes with the keyboard up therefore give one onKeyboardShown, and the height reported
 * is the whole gap below the visible frame.
 */
package cn.tornenix.communitypost.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：可见区域比根布局矮出屏幕高度的 1/4 以上即视为键盘弹出。
 */
public class KeyboardHelper {

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    /**
     * The listener is told only when the state changes.
     */
    public static void register(Activity activity, final KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int screenHeight = root.getRootView().getHeight();
                // E.g. root height 2000 and visible bottom 1200 give 800, above 500, so shown; a
                // gap of 100 counts as hidden.
                int keyboardHeight = screenHeight - rect.bottom;
                if (keyboardHeight > screenHeight / 4) {
                    if (!shown) {
                        shown = true;
                        listener.onKeyboardShown(keyboardHeight);
                    }
                } else if (shown) {
                    shown = false;
                    listener.onKeyboardHidden();
                }
            }
        });
    }
}
