/*
 * Draws a vertical index of "#" and A to Z and turns touches on it into letter selections. onDraw
 * splits the height into equal slots and highlights currentIndex. dispatchTouchEvent maps the
 * touch y to a slot, and when the slot changes to a valid one it reports the letter to the
 * listener, shows it in the optional hint TextView, stores it and redraws. Releasing the finger
 * clears the selection and hides the hint.
 */
package cn.tornenix.communitypost.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBar extends View {


    String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"};
    /**
     * -1 means no letter is highlighted; it is reset to -1 on ACTION_UP.
     */
    int currentIndex = -1;
    Paint paint = new Paint();

    boolean touching = false;
    private TextView hintView;

    /**
     * Optional; it shows the touched letter while a selection is made and is hidden on release.
     */
    public void setTextView(TextView hintView) {

        this.hintView = hintView;
    }

    public SideBar(Context context) {

        super(context);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    public SideBar(Context context, AttributeSet attrs) {

        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // 是否是正在点击状态
        if (touching)
            canvas.drawColor(Color.parseColor("#00000000")); // 设置透明背景色
        int height = getHeight(); // 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division, e.g. height 540 over 27 letters gives 20 px per slot; any remainder is
        // left empty at the bottom.
        int singleHeight = (height / letters.length) / 1; // 获取每一个字母都高度片段
        for (int i = 0; i < letters.length; i++) {
            // Size, colour and anti-aliasing are set again on every pass because paint.reset() at
            // the end of the loop clears them.
            paint.setTextSize(16);
            paint.setColor(Color.parseColor("#77736B"));
            paint.setAntiAlias(true); // 设置抗锯齿，保证画出来的字母不带毛边
            if (i == currentIndex) { // 选中状态
                paint.setColor(Color.parseColor("#ff7800")); // 画笔颜色
            }

            float x = width / 2 - paint.measureText(letters[i]) / 2; // x坐标点
            // Text baseline at the bottom of slot i, e.g. i = 0 draws at y = 20 and i = 26 at 540
            // with 20 px slots.
            float y = singleHeight * i + singleHeight; // y坐标点
            canvas.drawText(letters[i], x, y, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = currentIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Maps y to a slot, e.g. y = 100 on a 540 px view gives 100/540*27 = 5.0, which is "E".
        // The int cast truncates toward zero, so a touch just above the top (y = -10 gives -0.5)
        // still lands on slot 0; values of 27 or more are rejected below.
        final int index = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // On down and move, nothing changes without a listener, including the hint view.
                if (oldIndex != index && listener != null) { // 先判断点击是否在第一个到最后一个范围内
                    if (index >= 0 && index < letters.length) {
                        listener.onTouchingLetterChanged(letters[index]);
                        if (hintView != null) {
                            hintView.setText(letters[index]);
                            hintView.setVisibility(View.VISIBLE);
                        }
                        currentIndex = index;
                        invalidate(); // 重绘
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldIndex != index && listener != null) { // 先判断点击是否在第一个到最后一个范围内
                    if (index >= 0 && index < letters.length) {
                        listener.onTouchingLetterChanged(letters[index]);
                        if (hintView != null) {
                            hintView.setText(letters[index]);
                            hintView.setVisibility(View.VISIBLE);
                        }
                        currentIndex = index;
                        invalidate(); // 重绘
                    }
                }
                break;
            // Clears the highlight and hides the hint so the next touch starts with no selection.
            case MotionEvent.ACTION_UP:
                touching = false;
                currentIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // This branch also updates the hint view. It runs for actions other
                // than down, move and up.
                if (oldIndex != index) {
                    if (index >= 0 && index < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[index]);
                        }
                        if (hintView != null) {
                            hintView.setText(letters[index]);
                            hintView.setVisibility(View.VISIBLE);
                        }
                        currentIndex = index;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps this view receiving the whole gesture, including moves
        // outside its bounds.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private OnTouchingLetterChangedListener listener;

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {

        this.listener = listener;
    }

    /**
     * Called with the letter each time the touched slot changes to a valid one.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
