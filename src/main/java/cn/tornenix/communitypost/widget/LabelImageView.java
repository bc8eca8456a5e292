/*
 * Draws the content description as white 10sp text centred over the image. The image itself is
 * drawn first, and the label is redrawn on every draw. When there is no content description, only
 * the image is drawn.
 */
package cn.tornenix.communitypost.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * An image button whose placeholder picture carries a word: writes android:contentDescription in white
 * over the middle of the picture. It stays an ImageView for the code, and the word hides, moves and
 * shows with it.
 */
public class LabelImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context) {
        super(context);
    }

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            // 10sp is converted to pixels through the display metrics, so the label follows the
            // user's font scale.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
            // The baseline (height - ascent - descent) / 2 centres the glyphs vertically, ascent
            // being negative: height 100, ascent -28 and descent 7 give 60.5.
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
