/*
 * Feeds a fixed, caller-supplied list of intro fragments to a view pager; the page count is the
 * list size, and each position returns the fragment at that index.
 */
package cn.tornenix.communitypost.ui.init;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 引导页的适配器
 */

public class InitPagerAdapter extends FragmentPagerAdapter {
    private List<InitFragment> fragments;

    public InitPagerAdapter(FragmentManager fm, List<InitFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * An index outside the list throws from List.get.
     */
    public InitFragment getFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
