/*
 * Subclass of RoundImageView whose constructors all end in the three-argument one. That
 * constructor replaces the inherited radius with a fixed 10dp, converted to pixels.
 */
package cn.tornenix.communitypost.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片（头像用），圆角 10dp。
 */
public class RoundImageView2 extends RoundImageView {

    public RoundImageView2(Context context) {
        this(context, null);
    }

    public RoundImageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned after super(...) returns, so it overrides any radius the superclass constructor
        // set. Density turns dp into pixels: at density 3.0 this gives 30 pixels.
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }
}
