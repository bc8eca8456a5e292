/*
 * Lets the view be dragged with a finger inside its parent, then on release reports a click if it
 * barely moved and glides it to the nearer side edge. onTouchEvent records the start position and
 * the parent's size on ACTION_DOWN, moves the view by the finger's change on each ACTION_MOVE, and
 * on ACTION_UP calls the listener and then snapToEdge. The parent size is cached only at
 * ACTION_DOWN, and both the move limits and the snap rely on it.
 */
package cn.tornenix.communitypost.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

public class DraggableImageView extends LabelImageView {

    /**
     * Raw screen position at ACTION_DOWN, compared with the ACTION_UP position to tell a tap from
     * a drag.
     */
    private int downRawX = 0;

    private int downRawY = 0;

    private int upRawX = 0;

    private int upRawY = 0;

    /**
     * Raw position of the previous event; each move adds only the change since then, so the view's
     * own movement does not distort the offset.
     */
    private int lastRawX;
    private int lastRawY;

    private int parentWidth;
    private int parentHeight;
    private ViewGroup parentView;
    private OnDragListener listener;


    public DraggableImageView(Context context) {
        super(context);
    }

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                ViewParent parent = getParent();

                lastRawX = downRawX = x;
                lastRawY = downRawY = y;

                if (parent != null) {
                    // Stops ancestors from taking over the gesture mid-drag; the cast assumes the
                    // parent is a ViewGroup.
                    parent.requestDisallowInterceptTouchEvent(true);
                    parentView = (ViewGroup) parent;
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                upRawX = (int) event.getRawX();
                upRawY = (int) event.getRawY();
                // Takes the larger axis movement, e.g. down (100,200) and up (105,230) give
                // max(5,30) = 30, which is more than 10, so it is not a click.
                int distance = Math.max(Math.abs(Math.abs(upRawX) - Math.abs(downRawX)), Math.abs(Math.abs(upRawY) - Math.abs(downRawY)));
                if (distance <= 10 && listener != null) {//如果滑动的距离不超过10则判定为点击
                    listener.onClick();
                }
                // Runs even after a click, so a tap also settles the view on an edge.
                snapToEdge(x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                int dx = x - lastRawX;
                int dy = y - lastRawY;

                float distanceX = getX() + dx;
                float distanceY = getY() + dy;

                // Keeps the view inside the parent horizontally, e.g. parent 1080 and view 200
                // limit x to 0..880.
                if (distanceX < 0) {
                    distanceX = 0;
                } else if (distanceX > parentWidth - getWidth()) {
                    distanceX = parentWidth - getWidth();
                }

                // 60dp converted to pixels for this screen's density; this band at the bottom of
                // the parent is kept free of the view.
                double androidBottomBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

                if (distanceY < 0) {
                    distanceY = 0;
                } else {
                    if (distanceY > parentHeight - getHeight() - androidBottomBarHeight) {
                        distanceY = (float) (parentHeight - getHeight() - androidBottomBarHeight);
                    }
                }

                setX(distanceX);
                setY(distanceY);

                lastRawX = x;
                lastRawY = y;
                break;
            }
        }
        return true;
    }

    /**
     * Chooses the side by comparing the release raw x with half the parent width, reports 2 for
     * right or 1 for left together with the release raw y, then animates over 500 ms with
     * deceleration: rightwards by the remaining gap, leftwards to x = 0.
     */
    private void snapToEdge(int x, int y) {

        if (x >= parentWidth / 2) {
            if (listener != null) listener.onSnap(2, y);

            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(parentWidth - getWidth() - getX())
                    .start();
        } else {
            if (listener != null) listener.onSnap(1, y);
            ObjectAnimator xMove = ObjectAnimator.ofFloat(this,
                    "x", getX(), 0);
            xMove.setInterpolator(new DecelerateInterpolator());
            xMove.setDuration(500);
            xMove.start();
        }
    }


    /**
     * Takes an OnDragListener, so it is a new overload rather than an override of
     * View.setOnClickListener; it only stores the drag listener.
     */
    public void setOnClickListener(OnDragListener listener) {
        this.listener = listener;
    }

    public interface OnDragListener {
        void onClick();

        void onSnap(int state, int y);
    }
}
