/*
 * Singleton builder that keeps pending settings in fields between the chained setters and show().
 * setContext must be in the chain, because show builds the DialogPanel from that context. show
 * adds an optional title, a centered message and one orange button. It then resets every field
 * before showing, so a later chain never inherits an earlier context, title, message or listener.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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
        // The click handler sees this local copy; the field itself is cleared below, before the
        // user can tap.
        final OnConfirmListener confirmListener = listener;
        DialogPanel panel = new DialogPanel(context);
        final Dialog dialog = panel.dialog;
        if (title != null && title.length() > 0) {
            panel.addTitle(title);
        }
        panel.addMessage(message, Gravity.CENTER);

        // A null or empty button text falls back to "确定", so a chain that set "" still gets a
        // labelled button.
        TextView buttonView = panel.button(buttonText == null || buttonText.length() == 0 ? "确定" : buttonText, "#F08200");
        panel.layout.addView(buttonView);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before onConfirm, so the listener can open another dialog through
                // the same singleton while this one is already closing.
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        // Cleared after the panel has captured everything it needs, so the reset cannot affect the
        // dialog being shown.
        context = null;
        title = null;
        message = null;
        buttonText = "确定";
        listener = null;
        panel.show(false);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
