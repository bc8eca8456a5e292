/*
 * Switches a TextView between showing at most foldLine lines with an end ellipsis and showing
 * every line, flipping the state on each click. The click listener is set in the two-argument
 * constructor, which the one-argument constructor also calls.
 */
package cn.tornenix.communitypost.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可折叠的长文本：超过 foldLine 行时折叠并以省略号结尾，点击展开 / 收起。
 */
public class FoldTextView extends AppCompatTextView {

    /**
     * Until setFoldLine is called the limit is Integer.MAX_VALUE, so folding truncates nothing.
     */
    private int foldLine = Integer.MAX_VALUE;
    private boolean folded = true;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folded = !folded;
                applyFold();
            }
        });
    }

    /**
     * Always returns to the folded state and applies it at once.
     */
    public void setFoldLine(int line) {
        foldLine = line;
        folded = true;
        applyFold();
    }

    private void applyFold() {
        setEllipsize(folded ? TextUtils.TruncateAt.END : null);
        setMaxLines(folded ? foldLine : Integer.MAX_VALUE);
    }
}
