/*
 * Lists three web request kinds: share, auth and a default.
 */
package com.sina.weibo.sdk.web;

public enum WebRequestType {
    SHARE, AUTH, DEFAULT
}
