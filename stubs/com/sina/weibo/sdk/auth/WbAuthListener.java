// Stand-in for the Weibo SDK's WbAuthListener, written from this app's calls (AuthListenerRegistry
// only keeps these by key; nothing in the app signs in with Weibo, so it has no members here).
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
}
