package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Puts a "跳过" label over the top right corner of a screen; the screen decides what a click does
 * and calls dismiss to take the label away.
 */
public class SkipHelper {
    private TextView skipView;

    public void show(Activity activity, View.OnClickListener listener) {
        dismiss();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        float density = activity.getResources().getDisplayMetrics().density;
        int padH = (int) (12 * density);
        int padV = (int) (5 * density);
        skipView = new TextView(activity);
        skipView.setText("跳过");
        skipView.setTextColor(Color.WHITE);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        skipView.setBackgroundColor(0x66000000);
        skipView.setPadding(padH, padV, padH, padV);
        skipView.setOnClickListener(listener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        int margin = (int) (20 * density);
        params.setMargins(margin, margin * 2, margin, margin);
        content.addView(skipView, params);
    }

    public void dismiss() {
        if (skipView != null && skipView.getParent() != null) {
            ((ViewGroup) skipView.getParent()).removeView(skipView);
        }
        skipView = null;
    }
}
