/*
 * A TextView that, once startCountDown is called, disables itself and shows the whole seconds
 * left. When the timer finishes, reset restores the earlier text and enables the view again. timer
 * is non-null only while a countdown runs, which makes a repeated start a no-op, and detaching
 * from the window cancels the countdown.
 */
package cn.tornenix.communitypost.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：开始后不可点击并显示剩余秒数（如“59s”），结束后恢复原文字。
 */
public class CountDownTextView extends AppCompatTextView {

    private long countDownMillis = 60000L;
    private CountDownTimer timer;
    private CharSequence normalText;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Affects only countdowns started afterwards; a running timer keeps its original duration.
     */
    public void setCountDownMillis(long millis) {
        countDownMillis = millis;
    }

    public void startCountDown() {
        if (timer != null) {
            return;
        }
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up, so 58,400 ms left shows "59s", and any positive remainder
                // shows at least "1s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    private void reset() {
        timer = null;
        setText(normalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops ticks from reaching a view that is no longer attached, and clears timer
        // so that a later start is allowed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
