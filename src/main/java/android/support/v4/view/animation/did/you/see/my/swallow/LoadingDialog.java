/*
 * Builds its layout in code: a rounded dark panel holding a spinner above a message line. It shows
 * itself from the constructor, so creating one displays it, and the caller keeps the reference
 * only to dismiss it.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tornenix.communitypost.R;

/**
 * Progress dialog with a spinner and one line of text. It shows as soon as it is created; the
 * caller closes it with dismiss() once its request has finished.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, String message) {
        super(activity, R.style.cz);
        // Sizes are written in dp and multiplied by density; at density 2.0 the 20 dp padding
        // becomes 40 px and the corner radius 16 px.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(activity));
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        messageView.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        // Only the caller closes it: a tap outside does nothing.
        setCanceledOnTouchOutside(false);
        // show() runs inside the constructor, so the activity must still be alive and the
        // constructor must be called on the main thread.
        show();
    }
}
