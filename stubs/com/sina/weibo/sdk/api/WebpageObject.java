// Stand-in for the Weibo SDK's WebpageObject, written from this app's calls.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** The web-page part of a Weibo share: a link card with title, description and thumbnail. */
public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String defaultText;
    public String actionUrl;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        this.thumbImage = bitmap;
    }
}
