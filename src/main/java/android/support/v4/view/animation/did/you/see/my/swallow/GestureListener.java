package android.support.v4.view.animation.did.you.see.my.swallow;

/**
 * Listener handed to GestureHandler.setOnGestureListener.
 */
public interface GestureListener {
}
