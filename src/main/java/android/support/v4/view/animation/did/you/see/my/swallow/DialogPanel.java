/*
 * Shared builder for centred dialogs. The constructor makes the Dialog and a rounded white
 * vertical column; addTitle and addMessage append text rows in call order; button returns a row
 * not yet placed anywhere; show sets the column as content and opens it. The fields are
 * package-visible so that callers can add their own views and reach the dialog to dismiss it.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornenix.communitypost.R;

/**
 * The centred white rounded panel of ConfirmDialog and MessageDialog: a column of title, message
 * and buttons in a Dialog of style R.style.cz. The caller adds the views and their click
 * listeners, then calls show.
 */
final class DialogPanel {

    final Dialog dialog;
    final LinearLayout layout;
    final int padding;
    private final Context context;

    DialogPanel(Context context) {
        this.context = context;
        // All sizes are dp scaled to pixels: at density 3, the corner radius is 24 px and the
        // padding is 48 px.
        float density = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context, R.style.cz);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        padding = (int) (16 * density);
    }

    void addTitle(String title) {
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        // The title has no bottom padding; the message below it brings its own.
        titleView.setPadding(padding, padding, padding, 0);
        layout.addView(titleView);
    }

    void addMessage(CharSequence message, int gravity) {
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(14);
        messageView.setGravity(gravity);
        messageView.setPadding(padding, padding, padding, padding);
        layout.addView(messageView);
    }

    /**
     * A button row, not yet added to any layout.
     */
    TextView button(String text, String color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.parseColor(color));
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding, 0, padding);
        return button;
    }

    void show(boolean cancelable) {
        dialog.setContentView(layout);
        // A tap outside never closes the panel; only cancelable decides whether the back key does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.show();
        // Window attributes are set after show(): the panel is centred, full width, and as tall as
        // its content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }
}
