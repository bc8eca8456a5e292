// Stand-in for the Weibo SDK's TextObject, written from this app's calls.
package com.sina.weibo.sdk.api;

/** The text part of a Weibo share. */
public class TextObject {
    public String title;
    public String text;
    public String actionUrl;
}
