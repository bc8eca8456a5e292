// Stand-in for the Weibo SDK's WeiboMultiMessage, written from this app's calls.
package com.sina.weibo.sdk.api;

/** One Weibo share: text, image and web page parts, each optional. */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
