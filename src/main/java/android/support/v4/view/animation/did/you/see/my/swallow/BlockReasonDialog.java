/*
 * Shows a full-width, centred dialog with five toggleable reason options and one action button,
 * and reports the chosen reasons to a listener. Callers set the activity, and optionally the
 * listener and title, before calling showDialog. showDialog inflates a fresh view and resets all
 * selections each time it runs. Each option tap flips its flag and restyles the option through
 * styleOption, which also switches the action button label depending on whether any option is
 * selected. Unless nothing is selected, the action button joins the selected option texts with
 * commas and passes them to the listener together with the code given to showDialog.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.tornenix.communitypost.R;

public class BlockReasonDialog {

    /**
     * Default title; setTitleText can replace it, and showDialog falls back to this same text when
     * the title is null or empty.
     */
    private String titleText = "可选理由，精准屏蔽（可多选）";

    public void setListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    private OnReasonSelectedListener listener;

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private Dialog dialog;

    /**
     * The dialog is created only in showDialog, so calling this first throws NullPointerException.
     */
    public void dismiss() {
        this.dialog.dismiss();
    }

    TextView actionButton;

    TextView option1View;
    TextView option2View;
    TextView option3View;
    TextView option4View;
    TextView option5View;

    /**
     * One selection flag per option view; all are reset to false at the start of each showDialog.
     */
    boolean option1Selected;
    boolean option2Selected;
    boolean option3Selected;
    boolean option4Selected;
    boolean option5Selected;

    /**
     * Applies the selected or unselected colour and background to one option, then recomputes the
     * action button label from all five flags. The label shows the confirm text while at least one
     * option is on and the initial label when none are.
     */
    private void styleOption(TextView optionView, boolean selected) {
        if (selected) {
            optionView.setTextColor(Color.parseColor("#F08200"));
            optionView.setBackgroundResource(R.drawable.e2);
        } else {
            optionView.setTextColor(Color.parseColor("#333333"));
            optionView.setBackgroundResource(R.drawable.e1);
        }
        if (option1Selected || option2Selected || option3Selected || option4Selected || option5Selected) {
            actionButton.setText("确定");
        } else {
            actionButton.setText("屏蔽");
        }
    }

    public void setTitleText(String titleText){
        this.titleText = titleText;
    }

    /**
     * Requires setActivity to have been called first. The code is not used to build the view; it
     * is only handed back to the listener with the reasons.
     */
    public void showDialog(final String code) {
        option1Selected = option2Selected = option3Selected = option4Selected = option5Selected = false;
        dialog = new Dialog(activity, R.style.cz);
        View view = activity.getLayoutInflater().inflate(R.layout.fb, null);
        TextView titleView = (TextView) view.findViewById(R.id.ti);
        titleView.setText( (titleText==null || titleText.length()==0) ? "可选理由，精准屏蔽（可多选）" : titleText);
        option1View = (TextView) view.findViewById(R.id.tj);
        option2View = (TextView) view.findViewById(R.id.tk);
        option3View = (TextView) view.findViewById(R.id.tl);
        option4View = (TextView) view.findViewById(R.id.tm);
        option5View = (TextView) view.findViewById(R.id.tn);
        actionButton = (TextView) view.findViewById(R.id.to);
        // The initial label doubles as the marker for "nothing selected" that the click handler
        // checks below.
        actionButton.setText("屏蔽");
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing and the dialog stays open.
                if (listener != null) {
                    String reasons = "";
                    if (option1Selected) {
                        reasons += option1View.getText().toString().trim() + ",";
                    }
                    if (option2Selected) {
                        reasons += option2View.getText().toString().trim() + ",";
                    }
                    if (option3Selected) {
                        reasons += option3View.getText().toString().trim() + ",";
                    }
                    if (option4Selected) {
                        reasons += option4View.getText().toString().trim() + ",";
                    }
                    if (option5Selected) {
                        reasons += option5View.getText().toString().trim() + ",";
                    }
                    // Drops the trailing comma: with options 1 and 3 selected and texts A and C,
                    // reasons builds up as "A,C," and becomes "A,C".
                    if (reasons.length() > 0) {
                        reasons = reasons.substring(0, reasons.length() - 1);
                    }
                    // A label still at its initial value means no option is selected, so the
                    // dialog just closes without calling the listener.
                    if ("屏蔽".equals(actionButton.getText())) {
                        dismiss();
                    } else {
                        // Dismissal comes before the callback, so the listener runs with the
                        // dialog already closed.
                        dismiss();
                        listener.onSelected(code, reasons);
                    }
                }
            }
        });
        option1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option1Selected = !option1Selected;
                styleOption(option1View, option1Selected);
            }
        });
        option2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option2Selected = !option2Selected;
                styleOption(option2View, option2Selected);
            }
        });
        option3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option3Selected = !option3Selected;
                styleOption(option3View, option3Selected);
            }
        });
        option4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option4Selected = !option4Selected;
                styleOption(option4View, option4Selected);
            }
        });
        option5View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option5Selected = !option5Selected;
                styleOption(option5View, option5Selected);
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        //此处设置位置窗体大小
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Receives the code passed to showDialog as id and the comma-joined option texts; it is called
     * only when at least one option is selected.
     */
    public interface OnReasonSelectedListener {
        void onSelected(String id, String reasons);
    }

}
