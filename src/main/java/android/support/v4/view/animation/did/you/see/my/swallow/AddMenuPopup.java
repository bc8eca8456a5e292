/*
 * Shows the add menu as a BottomSheet and turns the chosen row index into a call on the listener;
 * the cancel row and a tap outside call nothing. init supplies the activity the sheet is built on.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;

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
        BottomSheet.show(activity, new String[]{"发布社区", "发布求助", "站点查询"}, new BottomSheet.OnChooseListener() {
            @Override
            public void onChoose(int index) {
                // listener is read when a row is tapped, not when the menu opens, so a setListener
                // after show still takes effect; with no listener set, a choice does nothing.
                if (listener == null) {
                    return;
                }
                // Indices follow the options array: 0 is 发布社区, 1 is 发布求助 and 2 is 站点查询.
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
    }

    public interface OnMenuClickListener {
        void onAddCommunityClick();

        void onAddHelpClick();

        void onSiteClick();
    }
}
