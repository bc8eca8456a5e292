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

/**
 * The add menu of the main screen: post to the community, ask for help, look up a site, or
 * cancel. Each entry closes the menu before its listener method runs. init must be called before
 * show().
 */
public class AddMenuPopup {

    private Activity activity;
    private OnMenuClickListener listener;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(activity, R.style.cz);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (15 * density);
        String[] labels = {"发布社区", "发布求助", "站点查询", "取消"};
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            TextView row = new TextView(activity);
            row.setText(labels[i]);
            row.setTextSize(16);
            row.setTextColor(Color.parseColor(i == 3 ? "#999999" : "#333333"));
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, padding, 0, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener == null) {
                        return;
                    }
                    switch (index) {
                        case 0:
                            listener.onAddCommunityClick();
                            break;
                        case 1:
                            listener.onAddHelpClick();
                            break;
                        case 2:
                            listener.onSiteClick();
                            break;
                    }
                }
            });
            layout.addView(row);
        }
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

    public interface OnMenuClickListener {
        void onAddCommunityClick();

        void onAddHelpClick();

        void onSiteClick();
    }
}
