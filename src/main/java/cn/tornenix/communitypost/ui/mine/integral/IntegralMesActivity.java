/*
 * Shows a points-detail screen with three tabs, each an IntearalFragment created with its tab
 * index 0, 1 or 2, paged by a ViewPager and labelled by a SlidingTabLayout from titles. onCreate
 * sets the layout and title through BaseActivity, binds views, fills the fragment list in title
 * order, wraps it in MesPagerAdapter and links the tabs to the pager. The tab layout is attached
 * only after the adapter is set, and the first tab is selected.
 */
package cn.tornenix.communitypost.ui.mine.integral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tornenix.communitypost.R;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class IntegralMesActivity extends BaseActivity {
    @BindView(R.id.he)
    SlidingTabLayout mHomeTablayout;
    @BindView(R.id.hf)
    ViewPager mHomeVp;
    private MesPagerAdapter pagerAdapter;
    private List<RecyclerFragment> fragments = new ArrayList<>();
    /**
     * Labels line up with the fragments by position; the argument passed to each IntearalFragment
     * equals its label's index.
     */
    String[] titles = {"全部", "赚取", "支出"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.af);
        setTitleName("积分明细");
        setLeftListener();
        ButterKnife.bind(this);
        fragments.add(IntearalFragment.newInstance(0));
        fragments.add(IntearalFragment.newInstance(1));
        fragments.add(IntearalFragment.newInstance(2));
        pagerAdapter = new MesPagerAdapter(getSupportFragmentManager(), fragments);
        mHomeVp.setAdapter(pagerAdapter);
        mHomeTablayout.setViewPager(mHomeVp, titles);
        mHomeVp.setCurrentItem(0);
    }

    /**
     * Returns fragment i from the shared list and reports the list size as the page count, so the
     * three fragments must be added before the adapter is set.
     */
    public static class MesPagerAdapter extends FragmentPagerAdapter {
        private List<RecyclerFragment> fragments;

        public MesPagerAdapter(FragmentManager p, List<RecyclerFragment> fragments) {
            super(p);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
