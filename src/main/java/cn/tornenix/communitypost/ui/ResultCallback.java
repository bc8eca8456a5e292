/*
 * A single method, so a lambda or anonymous class fits; the receiver casts result to the action's
 * type.
 */
package cn.tornenix.communitypost.ui;

/**
 * One-shot result of an action a screen starts (a point toggled, a dialog confirmed). What result
 * holds depends on the action, e.g. the new point state as a Boolean.
 */
public interface ResultCallback {
    void onResult(Object result);
}
