/*
 * Clips a TextView's text to maxLines and ends it with a clickable suffix that switches between
 * the clipped text and the full text. refresh shows the full content hidden, then after 200 ms
 * reads the line count and either sets the clipped text or keeps the content. The inner span's
 * clicks flip the shared isExpanded flag and rebuild the text.
 */
package cn.tornenix.communitypost.widget;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class ExpandableText {
    private TextView textView;
    private boolean isExpanded = true;
    private String expandText = "...查看更多";
    private String collapseText = "点击收起";
    private String content;
    private int maxLines = 0;
    private int linkColor;

    public ExpandableText(TextView textView, String content, String expandText, String collapseText, int maxLines, int linkColor) {
        this.textView = textView;
        this.content = content;
        this.expandText = expandText;
        this.collapseText = collapseText;
        this.maxLines = maxLines;
        this.linkColor=linkColor;
        refresh();
    }
    public void refresh(){
        textView.setText(content);
        textView.setVisibility(View.INVISIBLE);
        // The delay gives the view time to lay out the text before getLineCount and getLayout are
        // read.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取文本的完整行数
                int lineCount = textView.getLineCount();
                Log.e("-->","显示行数: "+textView.getLineCount());
                // 如果超过最大行数，显示展开文本
                if (lineCount > maxLines) {
                    // ClickableSpan.onClick only fires when the view uses LinkMovementMethod.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    SpannableString collapsedText = buildCollapsedText();
                    Log.e("-->","显示: "+collapsedText);
                    textView.setText(collapsedText);
                } else {
                    textView.setText(content);
                }
                textView.setVisibility(View.VISIBLE);
            }
        },200);
    }
    private SpannableString buildCollapsedText() {
        textView.setLines(maxLines);
        // This is the character offset where line maxLines ends. For example, with maxLines 3, a
        // third line ending at offset 80 and a 7-character expandText, the text keeps content[0,
        // 73) and then appends the suffix, so the suffix ends on that line.
        int cutOffIndex = textView.getLayout().getLineEnd(maxLines - 1);
        String collapsedText = content.substring(0, cutOffIndex - expandText.length()) + expandText;
        // Lifts the line cap so the full text is not limited when it is shown later.
        textView.setMaxLines(Integer.MAX_VALUE);
        return createLinkText(collapsedText, expandText);
    }

    private SpannableString createLinkText(CharSequence fullText, String linkText) {
        SpannableString spannableString = new SpannableString(fullText);
        // The span covers only the trailing linkText characters.
        spannableString.setSpan(new ExpandToggleSpan(), fullText.length() - linkText.length(), fullText.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    class ExpandToggleSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // The flag starts true while the clipped text is shown, so the first click shows the
            // full content followed by collapseText.
            if (isExpanded) {
                // 展开文本
                isExpanded = false;
                textView.setText(createLinkText(content+collapseText, collapseText));
            } else {
                // 收起文本
                isExpanded = true;
                textView.setText(buildCollapsedText());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(linkColor); // 设置链接颜色
            ds.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            ds.setUnderlineText(false); // 去掉下划线
        }
    }
}
