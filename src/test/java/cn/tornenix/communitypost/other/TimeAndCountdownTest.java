/*
 * Checks the relative time labels shown in lists and the countdown that locks the SMS-code button.
 * The paused looper lets idleFor move the main-thread clock by exact amounts, so the countdown's
 * ticks run on demand instead of in real time.
 */
package cn.tornenix.communitypost.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import cn.tornenix.communitypost.widget.CountDownTextView;

/** The time labels of every list and the SMS-code button's countdown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TimeAndCountdownTest {

    private static String ago(long millis) {
        // Builds a timestamp the given number of milliseconds in the past, in the pattern
        // TimeFormatter parses.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void timeLabelsFollowTheirRanges() {
        long minute = 60000L;
        assertEquals("刚刚", TimeFormatter.format(ago(10000)));
        // 5 minutes and 1 second reads as 5分钟前: labels count whole units and drop the rest.
        assertEquals("5分钟前", TimeFormatter.format(ago(5 * minute + 1000)));
        assertEquals("3小时前", TimeFormatter.format(ago(3 * 60 * minute + 1000)));
        assertEquals("2天前", TimeFormatter.format(ago(2 * 24 * 60 * minute + 1000)));
        // A date older than the day ranges shows only its date part.
        assertEquals("2020-01-02", TimeFormatter.format("2020-01-02 03:04:05"));
        // Text that is not a timestamp passes through, and null becomes an empty string.
        assertEquals("昨天", TimeFormatter.format("昨天"));
        assertEquals("", TimeFormatter.format(null));
    }

    @Test
    public void countdownLocksTheButtonThenRestoresIt() {
        CountDownTextView button = new CountDownTextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        button.setCountDownMillis(3000);
        button.startCountDown();
        // The button is disabled as soon as counting starts.
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After 1.1 s the label shows the seconds left, ending in s.
        assertTrue(button.getText().toString().endsWith("s"));
        // Three more seconds pass the 3000 ms total, so the original text and the enabled state
        // come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
