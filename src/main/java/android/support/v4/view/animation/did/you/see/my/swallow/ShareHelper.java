/*
 * Sends the full address of an invitation image through the shared share popup. show completes the
 * address with MyUrl.getHttpUrl, and the popup's choice picks the channel. Indexes 0 and 1 go to
 * WeChat through the other ShareHelper class, and any other index goes to Weibo. with must come
 * first, because show reads the activity from the field.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;

import cn.tornenix.communitypost.http.MyUrl;

/**
 * Shares the invitation of the friends screen through the SharePopupManager popup: the code is the
 * QR image's path, so the full address of that image is sent. Index 0 and 1 send it to WeChat as
 * text (timeline and chat, as the other share buttons do), index 2 to Weibo. An invitation is not
 * one of the app's shareable objects, so no share is reported. with() must be called before show().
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

    public void show(String code) {
        // Copied to locals so the later click uses this call's activity and text, even if with is
        // called again in the meantime.
        final Activity shareActivity = activity;
        final String text = MyUrl.getHttpUrl(code);
        SharePopupManager.getInstance().setActivity(shareActivity).setListener(new SharePopupManager.ShareListener() {
            @Override
            public void onSelect(int index) {
                // Built for every choice, Weibo included; the full name tells it apart from this
                // class, which has the same simple name.
                cn.tornenix.communitypost.other.ShareHelper helper = new cn.tornenix.communitypost.other.ShareHelper(shareActivity, 0, text);
                if (index == 0 || index == 1) {
                    if (helper.registerWx()) {
                        // Index 0 maps to scene 1 and index 1 to scene 0, following the popup
                        // order; if registerWx returns false, nothing is sent.
                        helper.setWxScene(index == 0 ? 1 : 0);
                        helper.shareText(text);
                    }
                } else {
                    // The SDK is installed and a handler is registered anew on each Weibo share;
                    // the address goes out both as the message text and as its action target.
                    WbSdk.install(shareActivity, new AuthInfo(shareActivity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", ""));
                    WbShareHandler shareHandler = new WbShareHandler(shareActivity);
                    shareHandler.registerApp();
                    WeiboMultiMessage message = new WeiboMultiMessage();
                    message.textObject = new TextObject();
                    message.textObject.text = text;
                    message.textObject.actionUrl = text;
                    shareHandler.shareMessage(message, false);
                }
            }
        }).show();
    }
}
