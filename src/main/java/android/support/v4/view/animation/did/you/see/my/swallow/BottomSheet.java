/*
 * Builds the sheet in code, with no layout file: a white vertical column of centred text rows, the
 * options first and the cancel row last. The column is shown in a Dialog that is then pinned to
 * the bottom of the window at full width. Each option's click carries its position in options back
 * to the listener.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornenix.communitypost.R;

/**
 * The bottom sheet of AddMenuPopup, PhotoPicker, SharePopupManager and ConfirmDialog2: the option
 * texts (one per row, or side by side in one line) and a 取消 row under them. Choosing an option
 * closes the sheet and then hands its index to the listener; 取消 only closes it.
 */
final class BottomSheet {

    private BottomSheet() {
    }

    static void show(Activity activity, String[] options, OnChooseListener listener) {
        show(activity, options, false, listener, null);
    }

    /**
     * inLine puts the options side by side in one line (the share channels); dismissListener
     * (may be null) runs whenever the sheet closes, whichever way it was closed.
     */
    static void show(Activity activity, String[] options, boolean inLine, final OnChooseListener listener,
                     DialogInterface.OnDismissListener dismissListener) {
        // Sizes are dp turned into pixels: at density 2, padding is 30 px, and options in one line
        // get 60 px above and below.
        float density = activity.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(activity, R.style.cz);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (15 * density);

        LinearLayout line = null;
        if (inLine) {
            line = new LinearLayout(activity);
            line.setOrientation(LinearLayout.HORIZONTAL);
        }
        for (int i = 0; i < options.length; i++) {
            // Copied to a final local so that each click listener keeps its own index.
            final int index = i;
            TextView row = row(activity, options[i], inLine ? 15 : 16, "#333333", inLine ? padding * 2 : padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the listener runs, so a listener that opens another dialog
                    // finds this one already closing.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onChoose(index);
                    }
                }
            });
            if (inLine) {
                // Width 0 with weight 1 shares the line equally: with three options, each takes a
                // third.
                line.addView(row, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            } else {
                layout.addView(row);
            }
        }
        if (inLine) {
            layout.addView(line);
        }

        TextView cancelView = row(activity, "取消", 16, "#999999", padding);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(cancelView);

        dialog.setContentView(layout);
        // A tap outside or the back key closes the sheet the same way the cancel row does; none of
        // them calls the listener, only dismissListener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // When dismissListener is null, the sheet simply has no dismiss listener.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        // The window attributes are changed after show(); bottom gravity and MATCH_PARENT width
        // make the sheet span the bottom edge.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.fj);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    private static TextView row(Activity activity, String text, int textSize, String color, int verticalPadding) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextSize(textSize);
        row.setTextColor(Color.parseColor(color));
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, verticalPadding, 0, verticalPadding);
        return row;
    }

    interface OnChooseListener {
        void onChoose(int index);
    }
}
