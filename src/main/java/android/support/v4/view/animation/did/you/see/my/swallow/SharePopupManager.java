/*
 * Singleton that shows a three-entry bottom sheet on the set activity and forwards the chosen
 * index to the listener set before show. show copies the listener into a local, so a later
 * setListener does not redirect a sheet already on screen. With a null listener, choosing only
 * closes the sheet.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;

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
        // No dismiss listener is passed, so closing the sheet without a choice reports nothing.
        BottomSheet.show(activity, new String[]{"朋友圈", "微信好友", "微博"}, true, new BottomSheet.OnChooseListener() {
            @Override
            public void onChoose(int index) {
                if (shareListener != null) {
                    shareListener.onSelect(index);
                }
            }
        }, null);
    }

    public interface ShareListener {
        void onSelect(int index);
    }
}
