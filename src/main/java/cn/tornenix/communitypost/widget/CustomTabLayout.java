/*
 * Adds no behaviour to HomeTabLayout; its two constructors pass their arguments straight through
 * to the superclass.
 */
package cn.tornenix.communitypost.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home tab bar as its layout names it; HomeFragment holds it as a HomeTabLayout.
 */
public class CustomTabLayout extends HomeTabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
