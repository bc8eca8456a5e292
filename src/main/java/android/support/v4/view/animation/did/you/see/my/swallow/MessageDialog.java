package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornenix.communitypost.R;

/**
 * One-button message dialog: an optional title, a message and a button (default "确定") that
 * closes it and then calls the listener. Setters chain from getInstance(); show() builds the dialog
 * and clears what was set, so the next chain starts from the defaults.
 */
public class MessageDialog {

    private static MessageDialog instance;

    public static MessageDialog getInstance() {
        if (instance == null) {
            instance = new MessageDialog();
        }
        return instance;
    }

    private Context context;
    private String title;
    private String message;
    private String buttonText = "确定";
    private OnConfirmListener listener;

    public MessageDialog setContext(Context context) {
        this.context = context;
        return this;
    }

    public MessageDialog setTitleAndMessage(String title, String message) {
        this.title = title;
        this.message = message;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public MessageDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final OnConfirmListener confirmListener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(context, R.style.cz);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        int padding = (int) (16 * density);

        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(17);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, 0);
            layout.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        layout.addView(messageView);

        TextView buttonView = new TextView(context);
        buttonView.setText(buttonText == null || buttonText.length() == 0 ? "确定" : buttonText);
        buttonView.setTextColor(Color.parseColor("#F08200"));
        buttonView.setTextSize(16);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setPadding(0, padding, 0, padding);
        layout.addView(buttonView);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        context = null;
        title = null;
        message = null;
        buttonText = "确定";
        listener = null;
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
