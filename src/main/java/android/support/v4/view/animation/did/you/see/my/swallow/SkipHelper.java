/*
 * Overlays a skip label on the activity's content view. dismiss removes the label, stores the flag
 * that the guide was seen and opens the main screen. show must run before dismiss, because dismiss
 * uses the activity saved there. The click listener given to show belongs to the caller, which
 * calls dismiss itself.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.init.InitActivity;
import cn.tornenix.communitypost.ui.login.PreferenceHelper;

/**
 * Puts a "跳过" label over the top right corner of the first-run guide; the click calls dismiss, which
 * skips the guide as 立即体验 does: it is not shown again and the main screen opens.
 */
public class SkipHelper {
    private TextView skipView;
    private Activity activity;

    public void show(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        // android.R.id.content is the FrameLayout that holds the activity's layout, so the
        // FrameLayout params below apply, and the label, added last, draws above the guide.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        float density = activity.getResources().getDisplayMetrics().density;
        // Padding is in dp times density; at density 3.0 this gives 36 px horizontally and 15 px
        // vertically.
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
        // The top margin is twice the others: 40 dp against 20 dp.
        params.setMargins(margin, margin * 2, margin, margin);
        content.addView(skipView, params);
    }

    public void dismiss() {
        // The parent check lets dismiss run even when the label was never added or is already
        // gone; the steps after it still run.
        if (skipView != null && skipView.getParent() != null) {
            ((ViewGroup) skipView.getParent()).removeView(skipView);
        }
        skipView = null;
        // This stored key is what marks the guide as seen, so it is written before the main screen
        // starts.
        PreferenceHelper.put(activity, InitActivity.SHOW_PAGE_KEY, true);
        activity.startActivity(new Intent(activity, MainActivity.class));
        // finish removes the guide from the back stack, so Back from the main screen does not
        // return to it.
        activity.finish();
    }
}
