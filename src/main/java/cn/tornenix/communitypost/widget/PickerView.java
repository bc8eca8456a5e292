/*
 * Draws a vertical wheel picker: the centre item is drawn largest and most opaque, and its
 * neighbours shrink and fade with distance. A drag adds to moveOffset, and once the offset passes
 * half an item spacing the list is rotated one place and the offset is pulled back by one spacing.
 * selectedIndex therefore stays the middle slot while the items turn around it. On release, a
 * Timer task posts a message every 10 ms to the handler, which steps moveOffset toward zero and,
 * when it settles, stops the task and reports the centre item. Nothing is drawn until onMeasure
 * has run.
 */
package cn.tornenix.communitypost.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>class for picker view</p>
 *
 */
@SuppressLint({"HandlerLeak", "ClickableViewAccessibility"})
public class PickerView extends View {
    public static final String TAG = "PickerView";
    
    /** text size */
    private float maxTextSize = 15;
    // onMeasure overwrites both text sizes from the view height; these values only hold before
    // measuring.
    private float minTextSize = 12;
    /** text aplha */
    private float maxAlpha = 255;
    // Item alpha ranges from this value at the edges up to maxAlpha at the centre.
    private float minAlpha = 120;

    /**scale between items**/
    public static final float ITEM_SPACE_FACTOR = 3.8f;

    /**
     * distance offset
     */
    public static final float SCROLL_STEP = 2;

    // Only the RGB part matters, because every draw sets the alpha separately with setAlpha.
    private int textColor = 0x333333;
    // Vertical pixel shift of the drawing from its rest position; positive moves items down. It
    // stays within half an item spacing during a drag.
    private float moveOffset = 0;

    // Prevents drawing before onMeasure has set the view size and text sizes.
    private boolean measured = false;
    private Paint paint;
    private float lastTouchY;
    private int selectedIndex;
    private List<PickerItem> items;
    private OnSelectListener listener;
    private int viewHeight;
    private int viewWidth;
    private ScrollTask scrollTask;
    private Timer timer;

    // Scroll ticks arrive here on the thread that built the view, so moveOffset and invalidate are
    // only touched there.
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Snapping to zero within one step stops the offset from swinging past zero. Notifying
            // only while a task exists means ticks that were already queued when the task was
            // cancelled report nothing.
            if (Math.abs(moveOffset) < PickerView.SCROLL_STEP) {
                moveOffset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelect();
                }
            } else {
                // Dividing the offset by its absolute value gives its sign, so 7 becomes 5, then
                // 3, then 1, and the next tick snaps it to 0.
                moveOffset -= moveOffset / Math.abs(moveOffset) * PickerView.SCROLL_STEP;
            }
            invalidate();
        };
    };

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * set listener
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void notifySelect() {
        if (listener != null)
            listener.onSelect(items.get(selectedIndex));
    }

    /**
     * set data
     */
    public void setData(List<PickerItem> items) {
        this.items = items;
        // The list is kept as given, not copied, and later rotations reorder it in place. With 5
        // items the centre index is 2.
        selectedIndex = items.size()/2;
        invalidate();
    }

    /**
     * select index
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        // The list is rotated until the chosen item sits in the middle slot. For [a,b,c,d,e] and
        // index 4, the distance is -2, so two up-shifts give [c,d,e,a,b] with index 2, which holds
        // e.
        int distance = items.size() / 2 - selectedIndex;
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                shiftItemsUp();
                selectedIndex--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                shiftItemsDown();
                selectedIndex++;
            }
        }
        invalidate();
    }

    // Stops at the first item for which equals returns true; if none matches, nothing changes.
    public void setSelected(String index){
        for (int i = 0; i < items.size(); i++) {
            if(items.get(i).equals(index)){
                setSelected(i);
                break;
            }

        }
    }

    // Moves the first item to the end. An exception, for example on an empty list, is swallowed,
    // so the shift does nothing.
    private void shiftItemsUp() {

        try {
            PickerItem copy =  items.get(0);
            items.remove(0);
            items.add(copy);
        } catch (Exception e) {

        }
    }

    // Moves the last item to the front; failures are swallowed in the same way.
    private void shiftItemsDown() {

        try {
            PickerItem item = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, item);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // The text size follows the height: at 300 px, the maximum is 30 and the minimum is about
        // 23.08.
        maxTextSize = (viewHeight / 10.0f);
        minTextSize = maxTextSize / 1.3f;

        measured = true;

        invalidate();
    }

    private void init() {
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured)
            drawContent(canvas);
    }

    /**
     * Sets the suffix drawn after the selected item's text.
     * @param SELECTED_SUFFIX_CHARACTER
     */
    public void setSELECTED_SUFFIX_CHARACTER(String SELECTED_SUFFIX_CHARACTER) {
        this.suffix = SELECTED_SUFFIX_CHARACTER;
    }
    private String suffix = "";
    private void drawContent(Canvas canvas) {
        try {
            // The centre item scales as 1 - (offset / (height/4))² and never drops below zero. At
            // a height of 300 and an offset of 15, the scale is 0.96, the size is about 29.72 and
            // the alpha is 249.
            float SCALE_CONTENT = viewHeight / 4.0f;
            float scale = calculateScale(SCALE_CONTENT, moveOffset);
            float size = (maxTextSize - minTextSize) * scale + minTextSize;
            paint.setTextSize(size);
            paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
            float x = (float) (viewWidth / 2.0);
            float y = (float) (viewHeight / 2.0 + moveOffset);
            Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
            // top is negative, so subtracting the average of top and bottom centres the text
            // vertically on y.
            float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
            int temp = selectedIndex;
            PickerItem pickerItem = items.get(temp);
            String text = pickerItem.getShowConetnt();
            if (suffix == null) {
                suffix = "";
            }
            canvas.drawText(text + suffix, x, baseline, paint);
            // Items are drawn outward on each side until the list runs out.
            for (int i = 1; (selectedIndex - i) >= 0; i++) {
                drawItem(canvas, i, -1);
            }
            for (int i = 1; (selectedIndex + i) < items.size(); i++) {
                drawItem(canvas, i, 1);
            }
        } catch (Exception e) {

        }
    }

    private void drawItem(Canvas canvas, int distanceToCenter, int direction) {
        // d is this slot's distance from the centre, 3.8 × minTextSize per step, moved by the
        // offset. With a minimum size of 23.08 the spacing is about 87.7, which already exceeds
        // the divisor of 50 at a height of 300, so neighbours draw at the minimum size and alpha.
        float d = PickerView.ITEM_SPACE_FACTOR * minTextSize * distanceToCenter + direction * moveOffset;
        float SCALE_CONTENT = viewHeight / 6.0f;
        float scale = calculateScale(SCALE_CONTENT, d);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
        float y = (float) (viewHeight / 2.0 + direction * d);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        // The loops in drawContent keep this index inside the list.
        int temp = selectedIndex + direction * distanceToCenter;
        PickerItem pickerItem = items.get(temp);
        String text = pickerItem.getShowConetnt();
        canvas.drawText(text, (float) (viewWidth / 2.0), baseline, paint);
    }

    private float calculateScale(float scaleFactor, float d) {
        float ret = (float) (1.0 - Math.pow(d / scaleFactor, 2));
        return ret < 0 ? 0.0f : ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;

            case MotionEvent.ACTION_UP:
                onActionUp(event);
                break;
        }

        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    // A new touch cancels any settling animation, so the finger takes over from the current
    // offset.
    private void onActionDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onActionMove(MotionEvent event) {
        moveOffset += (event.getY() - lastTouchY);

        // With a spacing of 87.7, an offset above 43.85 moves the last item to the front and drops
        // the offset by 87.7 to about -43.85, so the picture stays continuous.
        if (moveOffset > (PickerView.ITEM_SPACE_FACTOR * minTextSize / 2)) {
            shiftItemsDown();
            moveOffset -= PickerView.ITEM_SPACE_FACTOR * minTextSize;
        } else if (moveOffset < (-PickerView.ITEM_SPACE_FACTOR * minTextSize / 2)) {
            shiftItemsUp();
            moveOffset += PickerView.ITEM_SPACE_FACTOR * minTextSize;
        }

        lastTouchY = event.getY();
        invalidate();
    }

    private void onActionUp(MotionEvent event) {
        // With no offset left, no animation starts and the listener is not called.
        if (Math.abs(moveOffset) < 0.0001) {
            moveOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // The first tick runs at once and then one follows every 10 ms until the handler cancels
        // the task.
        timer.schedule(scrollTask, 0, 10);
    }

    /**
     * <p>listener in picker view</p>
     */
    public interface OnSelectListener {
        /**
         * called when an item settles as the selected one
         */
        void onSelect(PickerItem pickerItemObject);
    }

    /**
     * <p>timer task that posts a scroll tick to the handler</p>
     */
    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        /**
         * This runs on the Timer thread, so it only posts an empty message and leaves the real
         * work to the handler's thread.
         */
        @Override public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }
}
