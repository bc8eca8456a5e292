/*
 * A SlidingTabLayout subclass with only pass-through constructors, giving the home tab bar its own
 * type for layouts and for subclasses such as CustomTabLayout.
 */
package cn.tornenix.communitypost.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 首页顶部的标签栏
 */
public class HomeTabLayout extends SlidingTabLayout {

    public HomeTabLayout(Context context) {
        super(context);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
