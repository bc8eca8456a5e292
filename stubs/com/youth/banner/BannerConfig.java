// Stand-in for the Banner library's BannerConfig, written from this app's calls.
package com.youth.banner;

/** Values for Banner.setBannerStyle and Banner.setIndicatorGravity. */
public class BannerConfig {
    /** Banner style: a row of dots, one per page, the current one filled. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: the dots are centred under the pages. */
    public static final int CENTER = 6;
}
