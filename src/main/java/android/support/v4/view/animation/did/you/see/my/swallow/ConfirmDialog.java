/*
 * A shared instance collects title, message, button texts and listener, and show() builds a fresh
 * DialogPanel from them: title, message, then a row of two equal buttons. Each button closes the
 * dialog before calling its listener method. Because the instance is shared, values set for one
 * dialog stay for the next unless set again; both title setters do reset the HTML and alignment
 * flags.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
    /**
     * These are only starting values: a text once set stays for every later dialog.
     */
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
        // Copied to a final local so that each dialog's buttons call the listener that was set
        // before its own show.
        final DialogListener dialogListener = listener;
        DialogPanel panel = new DialogPanel(activity);
        dialog = panel.dialog;
        panel.addTitle(title);
        // The null check keeps null away from Html.fromHtml; a null message leaves the message
        // text empty.
        panel.addMessage(htmlMessage && message != null ? Html.fromHtml(message) : message,
                alignLeft ? Gravity.START : Gravity.CENTER);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView negativeView = panel.button(negativeText, "#999999");
        TextView positiveView = panel.button(positiveText, "#F08200");
        // Width 0 with weight 1 splits the row in half, with the negative button on the left.
        for (TextView button : new TextView[]{negativeView, positiveView}) {
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.layout.addView(buttons);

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
        // true lets the back key close the dialog; closing it that way calls neither listener
        // method, and a tap outside does nothing.
        panel.show(true);
    }

    public interface DialogListener {
        void onCancel();

        void onConfirm();
    }
}
