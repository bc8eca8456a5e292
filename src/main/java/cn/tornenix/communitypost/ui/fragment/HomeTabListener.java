/*
 * Callback contract through which a chosen home tab is reported as a HomeTab1Bean.
 */
package cn.tornenix.communitypost.ui.fragment;

import cn.tornenix.communitypost.bean.HomeTab1Bean;

public interface HomeTabListener {
    void onHomeTabChosen(HomeTab1Bean tabBean);
}
