package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.ui.ResultCallback;

/**
 * Bottom menu with one action (for example "设为神评论") and a cancel row. Choosing the action
 * closes the menu and hands the action text to the callback; cancel only closes it.
 */
public class ConfirmDialog2 {

    private static ConfirmDialog2 instance;

    public static ConfirmDialog2 getInstance() {
        if (instance == null) {
            instance = new ConfirmDialog2();
        }
        return instance;
    }

    private Activity activity;

    public ConfirmDialog2 setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void show(final String action, final ResultCallback callback) {
        float density = activity.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(activity, R.style.cz);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (15 * density);

        TextView actionView = new TextView(activity);
        actionView.setText(action);
        actionView.setTextColor(Color.parseColor("#333333"));
        TextView cancelView = new TextView(activity);
        cancelView.setText("取消");
        cancelView.setTextColor(Color.parseColor("#999999"));
        for (TextView row : new TextView[]{actionView, cancelView}) {
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, padding, 0, padding);
            layout.addView(row);
        }
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onResult(action);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.fj);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }
}
