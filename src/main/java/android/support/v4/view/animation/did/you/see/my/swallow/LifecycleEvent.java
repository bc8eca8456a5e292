package android.support.v4.view.animation.did.you.see.my.swallow;

/**
 * Event passed to LifecycleCallback.
 */
public class LifecycleEvent {
}
