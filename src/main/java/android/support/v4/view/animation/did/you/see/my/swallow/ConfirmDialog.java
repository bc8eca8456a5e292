package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornenix.communitypost.R;

/**
 * Two-button dialog with a title and a message. Setters chain from getInstance() and show() builds
 * a new dialog from what was set; setActivity must come before show().
 */
public class ConfirmDialog {

    private static ConfirmDialog instance;

    public static ConfirmDialog getInstance() {
        if (instance == null) {
            instance = new ConfirmDialog();
        }
        return instance;
    }

    private Activity activity;
    private DialogListener listener;
    private String title;
    private String message;
    private boolean htmlMessage;
    private boolean alignLeft;
    private String negativeText = "取消";
    private String positiveText = "确定";
    private Dialog dialog;

    public ConfirmDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ConfirmDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public ConfirmDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public ConfirmDialog setTitleAndMessage(String title, String message) {
        this.title = title;
        this.message = message;
        this.htmlMessage = false;
        this.alignLeft = false;
        return this;
    }

    /**
     * The message is rendered with Html.fromHtml; alignLeft puts it at the start of the lines
     * instead of the centre, for longer texts such as update notes.
     */
    public ConfirmDialog setTitleAndHtmlMessage(String title, String message, boolean alignLeft) {
        this.title = title;
        this.message = message;
        this.htmlMessage = true;
        this.alignLeft = alignLeft;
        return this;
    }

    public ConfirmDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final DialogListener dialogListener = listener;
        float density = activity.getResources().getDisplayMetrics().density;
        dialog = new Dialog(activity, R.style.cz);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        int padding = (int) (16 * density);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        layout.addView(titleView);

        TextView messageView = new TextView(activity);
        messageView.setText(htmlMessage && message != null ? Html.fromHtml(message) : message);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(14);
        messageView.setGravity(alignLeft ? Gravity.START : Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        layout.addView(messageView);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView negativeView = new TextView(activity);
        negativeView.setText(negativeText);
        negativeView.setTextColor(Color.parseColor("#999999"));
        TextView positiveView = new TextView(activity);
        positiveView.setText(positiveText);
        positiveView.setTextColor(Color.parseColor("#F08200"));
        for (TextView button : new TextView[]{negativeView, positiveView}) {
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, padding, 0, padding);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(buttons);

        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.onCancel();
                }
            }
        });
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.onConfirm();
                }
            }
        });
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    public interface DialogListener {
        void onCancel();

        void onConfirm();
    }
}
