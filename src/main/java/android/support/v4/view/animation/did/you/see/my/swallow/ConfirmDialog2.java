/*
 * Shows a BottomSheet with the single action on activity. There is only one option, so any choice
 * is that action, and the callback gets the action string back rather than an index.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;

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
        BottomSheet.show(activity, new String[]{action}, new BottomSheet.OnChooseListener() {
            @Override
            public void onChoose(int index) {
                // With a null callback, choosing the action just closes the menu, as cancel does.
                if (callback != null) {
                    callback.onResult(action);
                }
            }
        });
    }
}
