package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;

/**
 * Shares a text (the invitation code of the friends screen) through the SharePopupManager popup:
 * index 0 and 1 send it to WeChat as text (timeline and chat, as the other share buttons do),
 * index 2 to Weibo. with() must be called before show().
 */
public class ShareHelper {

    private static ShareHelper instance;

    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    private Activity activity;

    public ShareHelper with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void show(final String text) {
        final Activity shareActivity = activity;
        SharePopupManager.getInstance().setActivity(shareActivity).setListener(new SharePopupManager.ShareListener() {
            @Override
            public void onSelect(int index) {
                cn.tornenix.communitypost.other.ShareHelper helper = new cn.tornenix.communitypost.other.ShareHelper(shareActivity, 0, text);
                if (index == 0 || index == 1) {
                    if (helper.registerWx()) {
                        helper.setWxScene(index == 0 ? 1 : 0);
                        helper.shareText(text);
                    }
                } else {
                    helper.shareWeibo(shareActivity, "", text, "", "");
                }
            }
        }).show();
    }
}
