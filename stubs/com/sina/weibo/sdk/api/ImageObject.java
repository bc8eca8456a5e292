// Stand-in for the Weibo SDK's ImageObject, written from this app's calls.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** The image part of a Weibo share. */
public class ImageObject {
    public Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
