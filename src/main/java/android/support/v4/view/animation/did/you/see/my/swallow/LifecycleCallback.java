/*
 * Three callbacks, for start, stop and error, each receiving a LifecycleEvent.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

/**
 * Told when something starts, stops or fails.
 */
public interface LifecycleCallback {

    void onStart(LifecycleEvent lifecycleEvent);

    void onStop(LifecycleEvent lifecycleEvent);

    void onError(LifecycleEvent lifecycleEvent);
}
