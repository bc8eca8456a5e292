/*
 * Shows the home screen as three fixed tabs in a ViewPager under a custom tab strip, with header
 * buttons for a site screen, search and a jump reported to the host. The root view is inflated
 * once and reattached, while the three child pages and their adapter are rebuilt on each view
 * creation. The host learns of the jump button only through the PositionListener passed to
 * newInstance. Moving to the third tab triggers a login check.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.home.HomeTabLayout1Fragment;
import cn.tornenix.communitypost.ui.home.HomeTabLayout2Fragment;
import cn.tornenix.communitypost.ui.home.HomeTabLayout3Fragment;
import cn.tornenix.communitypost.ui.home.Search1Activity;
import cn.tornenix.communitypost.ui.home.SiteActivity;
import cn.tornenix.communitypost.widget.HomeTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends RecyclerFragment {
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.fh_n_btn_show)
    ImageView mFhnBtnShow;
    @BindView(R.id.ff)
    View mHoneTop;
    @BindView(R.id.hf)
    ViewPager mHomeVp;
    @BindView(R.id.he)
    HomeTabLayout mHomeTablayout;
    @BindView(R.id.mk)
    ImageView mHomeTitleUser;
    @BindView(R.id.mj)
    ImageView mHomeTitleSearch;
    private List<RecyclerFragment> fragments;
    private HomePagerAdapter pagerAdapter;
    /**
     * The titles match the pages list by index, so both must keep the same order and count.
     */
    private final String[] tabTitles = {"推荐","活动","关注"};

    public HomeFragment() {
    }

    PositionListener positionListener;
    /**
     * The listener is kept only in a field, not in the arguments. An instance the system
     * re-creates through the empty constructor therefore has none, and the click handler checks
     * for null.
     */
    public static HomeFragment newInstance(PositionListener positionListener) {
        HomeFragment fragment = new HomeFragment();
        fragment.positionListener=positionListener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused. Removing it from an old parent avoids the error raised when a
        // view that already has a parent is added to a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cd, null);
        }
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        // Binds again on each creation, because onDestroyView unbinds.
        unbinder=ButterKnife.bind(this,rootView);

        // On notched screens the spacer takes the status bar height; the cast requires its parent
        // to be a LinearLayout.
        if(MainActivity.hasNotch){
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)mHoneTop.getLayoutParams();
            layoutParams.height=MainActivity.statusBarHeight;
            mHoneTop.setLayoutParams(layoutParams);
        }

        // A new list and adapter are made for each view creation, holding new page instances in
        // tab order.
        fragments=new ArrayList<>();
        fragments.add(HomeTabLayout1Fragment.newInstance());
        fragments.add(HomeTabLayout2Fragment.newInstance());
        fragments.add(HomeTabLayout3Fragment.newInstance());

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments);
        mHomeVp.setAdapter(pagerAdapter);
        mHomeTablayout.setViewPager(mHomeVp, tabTitles);

        mHomeVp.setCurrentItem(0);

        mHomeTitleUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SiteActivity.class));
            }
        });
        mHomeTitleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHomeVp.getCurrentItem()==0)
                    startActivity(new Intent(getActivity(), Search1Activity.class));
                else
                    startActivity(new Intent(getActivity(), Search1Activity.class));
            }
        });

        mFhnBtnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports position 1 to the host; nothing happens when no listener was given.
                if (positionListener != null) {
                    positionListener.onPositionSelected(1);
                }
            }
        });

        mHomeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The third tab needs a logged-in user
                if(position==2){
                    // The result of the check is ignored, so the page switch stands whatever it
                    // returns.
                    MineFragment.checkLogin(getActivity(),true,true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return rootView;
    }

    /**
     * Serves pages in list order. It keeps the caller's list itself, so the count and items follow
     * that list.
     */
    public static class HomePagerAdapter extends FragmentPagerAdapter {

        private List<RecyclerFragment> pageFragments;
        public HomePagerAdapter(FragmentManager fm, List<RecyclerFragment> pageFragments) {
            super(fm);
            this.pageFragments=pageFragments;
        }
        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views until onCreateView binds them again.
        unbinder.unbind();
    }
}
