/*
 * Shows a full-screen dialog of three groups of option buttons and reports the chosen value of
 * each group to a listener. show stores the starting selections, inflates the layout, paints each
 * group, then attaches one click handler to every button and to the confirm view. The handler
 * reads an integer tag from the clicked view, updates that group's field and repaints only that
 * group. Pressing confirm sends all three fields to the listener and closes the dialog.
 * setActivity, and setListener if confirm will be pressed, must be called before show.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.tornenix.communitypost.R;

public class ToastUtils {
    /**
     * Receives the final value of each of the three groups, in group order.
     */
    public interface OnSelectedListener {
        public void onSelected(int position1, int position2, int position3);
    }

    private TextView group1Btn0;
    private TextView group2Btn0;
    private TextView group3Btn0;
    private TextView group1Btn1;
    private TextView group2Btn1;
    private TextView group3Btn1;
    private TextView group1Btn2;
    private TextView group2Btn2;
    private TextView group3Btn2;
    private TextView group2Btn3;
    private TextView group3Btn3;
    private View confirmView;

    /**
     * Each field holds a group value rather than a button index. Group 1 uses -1, 0 or 1, group 2
     * uses -1, 1, 3 or 7, and group 3 uses -1, 1, 2 or 3. In every group, -1 selects the first
     * button.
     */
    int selection1 = -1;
    int selection2 = -1;
    int selection3 = -1;

    private ReasonDialog dialog;
    private OnSelectedListener listener;
    private Activity activity;
    private String tip = "可选理由，精准屏蔽（可多选）";

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Expects a dialog to exist, since it calls dismiss directly. A second call with no new show
     * fails on the null field.
     */
    public void dismiss() {
        dialog.dismiss();
        dialog = null;
    }

    /**
     * Selected items get white text on one background, and unselected items get dark grey text on
     * another.
     */
    private void setItemSelected(TextView textItem, boolean isSelected) {//设置选中状态
        if (isSelected) {
            textItem.setTextColor(Color.parseColor("#FFFFFF"));
            textItem.setBackgroundResource(R.drawable.ch);
        } else {
            textItem.setTextColor(Color.parseColor("#333333"));
            textItem.setBackgroundResource(R.drawable.b6);
        }
    }

    /**
     * Clears every button in the group and then highlights the one matching the stored value. A
     * value outside the group's set leaves no button highlighted.
     */
    private void updateSelection(int position) {//更新选中状态
        switch (position) {
            case 1:
                setItemSelected(group1Btn0, false);
                setItemSelected(group1Btn1, false);
                setItemSelected(group1Btn2, false);
                if (selection1 == -1) {
                    setItemSelected(group1Btn0, true);
                } else if (selection1 == 0) {
                    setItemSelected(group1Btn1, true);
                } else if (selection1 == 1) {
                    setItemSelected(group1Btn2, true);
                }
                break;
            case 2:
                setItemSelected(group2Btn0, false);
                setItemSelected(group2Btn1, false);
                setItemSelected(group2Btn2, false);
                setItemSelected(group2Btn3, false);
                if (selection2 == -1) {
                    setItemSelected(group2Btn0, true);
                } else if (selection2 == 1) {
                    setItemSelected(group2Btn1, true);
                } else if (selection2 == 3) {
                    setItemSelected(group2Btn2, true);
                } else if (selection2 == 7) {
                    setItemSelected(group2Btn3, true);
                }
                break;
            case 3:
                setItemSelected(group3Btn0, false);
                setItemSelected(group3Btn1, false);
                setItemSelected(group3Btn2, false);
                setItemSelected(group3Btn3, false);
                if (selection3 == -1) {
                    setItemSelected(group3Btn0, true);
                } else if (selection3 == 1) {
                    setItemSelected(group3Btn1, true);
                } else if (selection3 == 2) {
                    setItemSelected(group3Btn2, true);
                } else if (selection3 == 3) {
                    setItemSelected(group3Btn3, true);
                }
                break;
        }
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Any previous dialog is discarded and a new one is built, so the view fields always refer to
     * the latest layout.
     */
    public void show(int selection1, int selection2, int selection3) {
        this.selection1 = selection1;
        this.selection2 = selection2;
        this.selection3 = selection3;
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog = null;
        }
        dialog = new ReasonDialog(activity, R.style.cz);
        View view = activity.getLayoutInflater().inflate(R.layout.f7, null);
        group1Btn0 = view.findViewById(R.id.sx);
        group1Btn1 = view.findViewById(R.id.sy);
        group1Btn2 = view.findViewById(R.id.sz);
        group2Btn0 = view.findViewById(R.id.t0);
        group2Btn1 = view.findViewById(R.id.t1);
        group2Btn2 = view.findViewById(R.id.t2);
        group2Btn3 = view.findViewById(R.id.t3);
        group3Btn0 = view.findViewById(R.id.t4);
        group3Btn1 = view.findViewById(R.id.t5);
        group3Btn2 = view.findViewById(R.id.t6);
        group3Btn3 = view.findViewById(R.id.t7);
        confirmView = view.findViewById(R.id.sw);
        updateSelection(1);
        updateSelection(2);
        updateSelection(3);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button's tag is expected to be a number whose tens digit is the group and
                // whose units digit is the button position. For example, tag 23 sets group 2 to
                // the value 3. A tag that is not numeric makes parseInt throw.
                int reasonTag = Integer.parseInt("" + v.getTag());
                switch (reasonTag) {
                    case 11:
                        ToastUtils.this.selection1 = -1;
                        updateSelection(1);
                        break;
                    case 12:
                        ToastUtils.this.selection1 = 0;
                        updateSelection(1);
                        break;
                    case 13:
                        ToastUtils.this.selection1 = 1;
                        updateSelection(1);
                        break;
                    case 21:
                        ToastUtils.this.selection2 = -1;
                        updateSelection(2);
                        break;
                    case 22:
                        ToastUtils.this.selection2 = 1;
                        updateSelection(2);
                        break;
                    case 23:
                        ToastUtils.this.selection2 = 3;
                        updateSelection(2);
                        break;
                    case 24:
                        ToastUtils.this.selection2 = 7;
                        updateSelection(2);
                        break;
                    case 31:
                        ToastUtils.this.selection3 = -1;
                        updateSelection(3);
                        break;
                    case 32:
                        ToastUtils.this.selection3 = 1;
                        updateSelection(3);
                        break;
                    case 33:
                        ToastUtils.this.selection3 = 2;
                        updateSelection(3);
                        break;
                    case 34:
                        ToastUtils.this.selection3 = 3;
                        updateSelection(3);
                        break;
                }
                // Runs only for the confirm view, which reports all three values and closes the
                // dialog. Option buttons just update their group's selection.
                if (v == confirmView) {
                    // Uses the listener given through setListener, not the local click listener of
                    // the same name.
                    ToastUtils.this.listener.onSelected(ToastUtils.this.selection1, ToastUtils.this.selection2, ToastUtils.this.selection3);
                    dismiss();
                }
            }
        };
        confirmView.setOnClickListener(listener);
        group1Btn0.setOnClickListener(listener);
        group1Btn1.setOnClickListener(listener);
        group1Btn2.setOnClickListener(listener);
        group2Btn0.setOnClickListener(listener);
        group2Btn1.setOnClickListener(listener);
        group2Btn2.setOnClickListener(listener);
        group2Btn3.setOnClickListener(listener);
        group3Btn0.setOnClickListener(listener);
        group3Btn1.setOnClickListener(listener);
        group3Btn2.setOnClickListener(listener);
        group3Btn3.setOnClickListener(listener);
        dialog.setContentView(view);
        // Cancelling with back or by touching outside closes the dialog without calling the
        // listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setWindowAnimations(R.style.fj);
        // -1 equals MATCH_PARENT, so the window fills the screen in both directions.
        lp.width = -1;
        lp.height = -1;
        dialog.getWindow().setAttributes(lp);
    }
}
