/*
 * Colors a clickable span's text with a hex color, #F08200 unless the constructor is given
 * another, and draws it without an underline; a tap only writes a verbose log line.
 */
package cn.tornenix.communitypost.other;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

public class ColorClickableSpan extends ClickableSpan {

    private String colorHex = "#F08200";

    public ColorClickableSpan() {
        super();
        this.colorHex = "#F08200";
    }

    public ColorClickableSpan(String colorHex) {
        super();
        this.colorHex = colorHex;
    }

    @Override
    public void onClick(View widget) {
        Log.v("","==================hhhha");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Color.parseColor throws IllegalArgumentException when colorHex cannot be parsed, so the
        // string must be a form it accepts, such as #RRGGBB.
        ds.setColor(Color.parseColor(colorHex));
        ds.setUnderlineText(false);
    }

}
