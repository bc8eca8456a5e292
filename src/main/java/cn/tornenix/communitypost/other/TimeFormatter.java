/*
 * Parses in the device's default time zone and buckets the gap to now with integer division: 119
 * seconds gives 1分钟前 and 29 days 23 hours gives 29天前, while 30 days or more shows the date. A time
 * in the future gives a negative gap and shows 刚刚.
 */
package cn.tornenix.communitypost.other;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把接口返回的时间（yyyy-MM-dd HH:mm:ss）显示为“刚刚 / N分钟前 / N小时前 / N天前 / 日期”。
 */
public class TimeFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A value that does not parse is returned as it is; null becomes "".
     */
    public static String format(String time) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            // A new formatter per call, so no SimpleDateFormat instance is shared between threads.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
