/*
 * Hosts a two-tab pager whose pages are ActivityChildFragment instances for status codes 2 and 3.
 * onCreate sets the layout and title and calls bind() before initPages, which reads the @BindView
 * tab layout and pager. The tab titles come from an array that has to match the fragments list in
 * order and length.
 */
package cn.tornenix.communitypost.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;

import butterknife.BindView;

import cn.tornenix.communitypost.R;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityListActivity extends BaseActivity {

    @BindView(value = R.id.he)
    SlidingTabLayout mHomeTablayout;
    @BindView(value = R.id.hf)
    ViewPager mHomeVp;

    private ActivityPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.ag);
        setTitleName("\u6d3b\u52a8\u5217\u8868");
        bind();
        setLeftListener();
        initPages();


    }

    private void initPages() {
        // Index i of titles labels fragments.get(i), so adding a page means adding a title at the
        // same index.
        String[] titles = {"\u8fdb\u884c\u4e2d", "\u5df2\u7ed3\u675f"};
        fragments = new ArrayList<>();
        fragments.add(ActivityChildFragment.newInstance(2));//进行中
        fragments.add(ActivityChildFragment.newInstance(3));//已结束

        pagerAdapter = new ActivityPagerAdapter(getSupportFragmentManager(), fragments);
        mHomeVp.setAdapter(pagerAdapter);
        mHomeTablayout.setViewPager(mHomeVp, titles);

    }

    /**
     * 导航
     */
    public static class ActivityPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;


        public ActivityPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;

        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
