/*
 * Builds the tip text for the given type and shows it through MessageDialog with one 我知道了 button,
 * on the activity last given to setActivity.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;

/**
 * Tells the author of a post that has no best answer yet how to pick one: type 0 for a
 * community post (神评论), type 1 for a help request (神助攻).
 */
public class BestCommentDialog {

    private static BestCommentDialog instance;

    public static BestCommentDialog getInstance() {
        if (instance == null) {
            instance = new BestCommentDialog();
        }
        return instance;
    }

    private Activity activity;

    public BestCommentDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void show(int type) {
        // Only type 1 gets the 神助攻 text; 0 or any other value gets the 神评论 text.
        MessageDialog.getInstance().setContext(activity)
                .setTitleAndMessage("提示", type == 1 ? "长按评论可将其设为神助攻" : "长按评论可将其设为神评论")
                .setButtonText("我知道了")
                .show();
    }
}
