/*
 * Holds one process-wide map from string keys to auth listeners, so a listener registered under a
 * key can later be fetched or removed by that key; creating the instance and every map access are
 * synchronized.
 */
package com.sina.weibo.sdk.web;

import android.text.TextUtils;

import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.HashMap;
import java.util.Map;

public class AuthListenerRegistry {

    private static AuthListenerRegistry instance;
    private Map<String, WbAuthListener> listeners;

    private AuthListenerRegistry() {
        listeners = new HashMap<>();
    }

    public static synchronized AuthListenerRegistry getInstance() {
        if (instance == null) {
            instance = new AuthListenerRegistry();
        }
        return instance;
    }

    public synchronized WbAuthListener getListener(String key) {
        return TextUtils.isEmpty(key) ? null : listeners.get(key);
    }

    public synchronized void register(String key, WbAuthListener listener) {
        // Null or empty keys and null listeners are skipped, and a repeated key replaces the
        // earlier listener.
        if (!TextUtils.isEmpty(key) && listener != null) {
            listeners.put(key, listener);
        }
    }

    public synchronized void unregister(String key) {
        if (!TextUtils.isEmpty(key)) {
            listeners.remove(key);
        }
    }

    /**
     * Not synchronized; returns the current epoch milliseconds as a decimal string.
     */
    public String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
