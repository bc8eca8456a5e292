/*
 * Turns text into a SpannableString with one ColorClickableSpan attached, either to the first
 * #topic# match or to a given character range. It also gives the TextView a LinkMovementMethod so
 * the span reacts to taps.
 */
package cn.tornenix.communitypost.other;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicLinkUtils {

    /**
     * 正则表达式：匹配话题 #话题#
     */
    private static final String TOPIC_REGEX = "#[\u4e00-\u9fa5\\w]+#";
    private static final String TOPIC_GROUP_REGEX = "(" + TOPIC_REGEX + ")";

    //匹配 话题 并添加点击监听（只给第一个话题添加）
    public static SpannableString linkifyTopics(String founsDesc,TextView tv, ColorClickableSpan clickableSpan) {

        SpannableString spname = new SpannableString(founsDesc);
        Matcher localMatcher = Pattern.compile(TOPIC_GROUP_REGEX).matcher(spname);

        // When no topic is found, the movement method is left alone and the text is returned
        // without spans. reset rewinds the matcher so that the loop below finds the first match
        // again.
        if (localMatcher.find()) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            localMatcher.reset();

        }

        // Example: in "看看#旅行#和#美食#" the first match "#旅行#" starts at 2 with length 4, so the span
        // covers 2 to 6. The break leaves later topics such as "#美食#" unlinked.
        while (localMatcher.find()) {
            String str = localMatcher.group(1);
            if (str == null) {
                continue;
            }
            int i1 = localMatcher.start(1);
            int i2 = str.length();
            int i3 = i1 + i2;
            int i4 = 33;
            // Flags value 33 is passed to setSpan as it stands.
            spname.setSpan(clickableSpan, i1, i3, i4);

            break;
        }
        return spname;
    }


    //根据指定位置范围添加点击监听
    public static SpannableString linkifyRange(String founsDesc, int start, int end, TextView tv, ColorClickableSpan clickableSpan) {

        SpannableString spname = new SpannableString(founsDesc);

        // start and end must lie within the text with start no greater than end, or setSpan
        // throws.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        spname.setSpan(clickableSpan,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spname;
    }


    //根据指定位置范围添加点击监听
    public static SpannableString linkifyCharRange(CharSequence founsDesc, int start, int end, TextView tv, ColorClickableSpan clickableSpan) {

        // Same as linkifyRange but accepts any CharSequence as the source text.
        SpannableString spname = new SpannableString(founsDesc);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        spname.setSpan(clickableSpan,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spname;
    }




}
