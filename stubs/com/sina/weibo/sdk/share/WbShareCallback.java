// Stand-in for the Weibo SDK's WbShareCallback, written from this app's calls.
package com.sina.weibo.sdk.share;

/** Told how a Weibo share ended. */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
