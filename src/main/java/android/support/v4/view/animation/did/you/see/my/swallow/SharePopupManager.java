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
 * Bottom share popup. The listener gets the index of the chosen channel: 0 WeChat Moments, 1
 * WeChat friends, 2 Weibo (the callers pass 0 to setWxScene(1), the timeline, and 1 to
 * setWxScene(0), the chat). Choosing closes the popup first; cancel only closes it. setActivity
 * must be called before show().
 */
public class SharePopupManager {

    private static SharePopupManager instance;

    public static SharePopupManager getInstance() {
        if (instance == null) {
            instance = new SharePopupManager();
        }
        return instance;
    }

    private Activity activity;
    private ShareListener listener;

    public SharePopupManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public SharePopupManager setListener(ShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final ShareListener shareListener = listener;
        float density = activity.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(activity, R.style.cz);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (15 * density);

        LinearLayout channels = new LinearLayout(activity);
        channels.setOrientation(LinearLayout.HORIZONTAL);
        String[] labels = {"朋友圈", "微信好友", "微博"};
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            TextView channel = new TextView(activity);
            channel.setText(labels[i]);
            channel.setTextSize(15);
            channel.setTextColor(Color.parseColor("#333333"));
            channel.setGravity(Gravity.CENTER);
            channel.setPadding(0, padding * 2, 0, padding * 2);
            channel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (shareListener != null) {
                        shareListener.onSelect(index);
                    }
                }
            });
            channels.addView(channel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(channels);

        TextView cancelView = new TextView(activity);
        cancelView.setText("取消");
        cancelView.setTextSize(16);
        cancelView.setTextColor(Color.parseColor("#999999"));
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(0, padding, 0, padding);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(cancelView);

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

    public interface ShareListener {
        void onSelect(int index);
    }
}
