/*
 * Gives empty bodies for the three LifecycleCallback methods, so a subclass overrides only the
 * events it needs. Being abstract, it is used only through a subclass.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

/**
 * Empty default implementations of the LifecycleCallback methods.
 */
public abstract class LifecycleAdapter implements LifecycleCallback {
    public LifecycleAdapter() {}

    @Override
    public void onStart(LifecycleEvent lifecycleEvent) {}

    @Override
    public void onStop(LifecycleEvent lifecycleEvent) {}
 
    @Override
    public void onError(LifecycleEvent lifecycleEvent) {}
}
