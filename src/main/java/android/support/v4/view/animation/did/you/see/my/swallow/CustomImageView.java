/*
 * Image view that adds no behaviour of its own; the three constructors let it be created from code
 * or inflated from XML, with or without a default style.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 列表中的商品 / 图片缩略图
 */
public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
