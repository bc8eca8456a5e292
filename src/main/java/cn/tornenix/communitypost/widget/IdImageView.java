/*
 * An AppCompatImageView with no added behaviour; its three constructors hand their arguments
 * straight to the superclass, so it draws and measures exactly like a plain image view.
 */
package cn.tornenix.communitypost.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 身份证照片
 */
public class IdImageView extends AppCompatImageView {

    public IdImageView(Context context) {
        super(context);
    }

    public IdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
