package android.support.v4.view.animation.did.you.see.my.swallow;

import android.view.MotionEvent;

/**
 * GestureHandler recognizes gestures from the touch events passed in
 * to {@link android.support.v4.view.animation.did.you.see.my.swallow.GestureHandler#onTouchEvent(MotionEvent)}.
 */
public interface GestureHandler {

    /**
     * Sets which listener will receive gesture callbacks.
     */
    public void setOnGestureListener(GestureListener listener);

    /**
     * @see android.view.View#onTouchEvent(MotionEvent)
     */
    public boolean onTouchEvent(MotionEvent e);

    /**
     * Both queries take no event; they report state built up from events already passed to
     * onTouchEvent.
     */
    public boolean isPending();

    public boolean isActive();

}
