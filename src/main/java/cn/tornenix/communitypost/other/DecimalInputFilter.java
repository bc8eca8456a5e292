/*
 * Input filter that keeps a text field to a non-negative decimal with at most six fractional
 * digits and a value no greater than Integer.MAX_VALUE. Each typed chunk is checked against the
 * current text and is either accepted as typed or replaced by an empty or unchanged slice.
 */
package cn.tornenix.communitypost.other;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * des:限制EditText输入框输入小数位数和范围的输入过滤器
 */
public class DecimalInputFilter implements InputFilter {
    private static final int MAX_INT_VALUE = Integer.MAX_VALUE;//设置输入数值的最大值 这里设置的是int型整数的的最大值
    private static final int MAX_DECIMAL_DIGITS = 6;//设置输入小数的位数
    private static final String DECIMAL_POINT = ".";//小数点
    private static final String ZERO = "0";    //零
    //正则表达式
    Pattern NUMBER_PATTERN = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();  //获取新输入的字符
        String destText = dest.toString();      //获取输入前的EditText原始字符
        //验证删除等按键，不需要过滤
        if (TextUtils.isEmpty(sourceText))
            return "";
        Matcher matcher = NUMBER_PATTERN.matcher(source);
        if (destText.contains(DECIMAL_POINT)) { //判断容器中原始字符是否包含小数点
            //已经存在小数点的情况下，只能输入数字
            if (!matcher.matches()) {
                return "";
            } else {
                if (DECIMAL_POINT.equals(source.toString())) { //已经存在小数点的情况下，不能再输入小数点
                    return "";
                }
                int index = destText.indexOf(DECIMAL_POINT); //判断输入框原文本的小数位数
                // Counts places after the point up to the edit end: for "3.123456" with the cursor
                // at the end, dend 8 minus index 1 gives 7, above 6, so the input is refused.
                int decimalCount = dend - index;
                if (decimalCount > MAX_DECIMAL_DIGITS) { //如果输入框原文本小数位数大于最大位数
                    // Returning the replaced slice of dest keeps the old text; for a plain
                    // insertion dstart equals dend, so this is empty.
                    return dest.subSequence(dstart, dend); //对新输入的文本不处理
                }
            }
        } else { //不包含小数点的情况
            if (!matcher.matches()) {
                return ""; //如果除去小数点之后的字符，不匹配正则表达式中的字符，则返回空白字符(不显示输入的字符)
            } else {
                if (DECIMAL_POINT.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    //小数点不能放在第一位
                    return "";
                } else if (!DECIMAL_POINT.equals(source.toString()) && ZERO.equals(destText)) {
                    //首位已经为0了就不需要再输入0
                    return "";
                } else {
                    if (exceedsMax(destText + sourceText)) {
                        return dest.subSequence(dstart, dend);
                    }
                    return sourceText;
                }
            }
        }
        //超过最大值时不接受新输入
        if (exceedsMax(destText + sourceText)) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }

    /**
     * Parses as a double so fractions count; unparsable text counts as too large and is refused,
     * and "2147483648" exceeds 2147483647.
     */
    private static boolean exceedsMax(String text) {
        try {
            return Double.parseDouble(text) > MAX_INT_VALUE;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
