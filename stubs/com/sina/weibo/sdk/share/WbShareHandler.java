// Stand-in for the Weibo SDK's WbShareHandler, written from this app's calls.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Sends a share to Weibo for an activity. No Weibo client can take the message in this build, so
 * a share ends at once as failed, reported to the activity when it is a WbShareCallback (the
 * callback the pages register by implementing it). The text offered is logged under "WbShareHandler".
 */
public class WbShareHandler {
    private final Activity activity;
    private int progressColor;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.i("WbShareHandler", message.textObject == null ? "" : message.textObject.text);
        if (activity instanceof WbShareCallback) {
            ((WbShareCallback) activity).onWbShareFail();
        }
    }
}
