/*
 * Plain Dialog with a chosen theme and no content of its own; whoever creates it sets the view and
 * the window size.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.content.Context;
import android.app.Dialog;

/**
 * The dialog window of the ToastUtils picker; the picker sets its content and size itself.
 */
public class ReasonDialog extends Dialog {

    public ReasonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
