/*
 * Shows a points-exchange screen with two tabs: a ViewPager holds a GoodsFragment and a
 * DiscountCouponFragment, and a SlidingTabLayout labels them from titles. onCreate sets up the
 * BaseActivity title bar and binds views. It adds a right-side text action that opens
 * RecordListActivity, then puts both fragments in a list and wraps it in GoodsPagerAdapter. The
 * tab layout is attached to the pager only after the adapter is set, and the first page is
 * selected.
 */
package cn.tornenix.communitypost.ui.mine.integral;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tornenix.communitypost.R;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class IntegralGoodsActivity extends BaseActivity {
    @BindView(R.id.he)
    SlidingTabLayout mHomeTablayout;
    @BindView(R.id.hf)
    ViewPager mHomeVp;

    private GoodsPagerAdapter pagerAdapter;
    private List<RecyclerFragment> fragments = new ArrayList<>();
    /**
     * Tab labels, matched by position to the fragments added in onCreate, so index 0 labels
     * GoodsFragment and index 1 labels DiscountCouponFragment.
     */
    String[] titles = {"实物", "优惠券"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.af);
        setTitleName("积分兑换");
        setLeftListener();
        // Binding runs after setContent so the bound views can be found in the inflated layout.
        ButterKnife.bind(this);
        setRightText("兑换记录","#F08200");
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntegralGoodsActivity.this,RecordListActivity.class));
            }
        });
        fragments.add(GoodsFragment.newInstance());
        fragments.add(DiscountCouponFragment.newInstance());
        pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager(), fragments);
        mHomeVp.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tab layout can build one tab per page the adapter reports.
        mHomeTablayout.setViewPager(mHomeVp, titles);
        mHomeVp.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves pages straight from the list passed in: getItem(i) returns element i and getCount is
     * the list size, so the list must be filled before the pager asks for pages.
     */
    public static class GoodsPagerAdapter extends FragmentPagerAdapter {
        private List<RecyclerFragment> fragments;

        public GoodsPagerAdapter(FragmentManager p, List<RecyclerFragment> fragments) {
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
