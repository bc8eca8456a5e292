/*
 * Shows a paged list of coupons fetched from the server and lets the user exchange one.
 * onCreateView inflates or reuses the cached root view, binds the views, builds the adapter over
 * couponList and calls loadCoupons for page 1. The refresh and load-more listeners reset or
 * advance the shared page counter and then call loadCoupons again. Its success callback clears
 * couponList only for page 1, appends the parsed rows and toggles the empty-state view, while a
 * failure steps the counter back. A tap on a row's button calls exchangeCoupon, whose success
 * reloads page 1.
 */
package cn.tornenix.communitypost.ui.mine.integral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.DiscountCouponBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DiscountCouponFragment extends RecyclerFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the three
     * bound views below, so the network callbacks check those views for null before using them.
     */
    Unbinder unbinder;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    @BindView(R.id.fx)
    RecyclerView mAplLv;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    /**
     * Kept across view recreation so the same inflated tree is reused; couponList and page survive
     * as well.
     */
    private View rootView;
    private BaseRecyclerAdapter<DiscountCouponBean, CommunityViewHolder> adapter;
    /**
     * Passed to the adapter and changed in place by loadCoupons, which then calls
     * notifyDataSetChanged.
     */
    private List<DiscountCouponBean> couponList = new ArrayList<>();
    /**
     * 1-based page number sent as pageno: load-more raises it, while refresh, view creation and a
     * successful exchange reset it to 1, and a failed request on a later page steps it back.
     */
    private int page = 1;
    private final int pageSize = 20;
    /**
     * Created by exchangeCoupon, then dismissed and cleared by whichever exchange callback runs,
     * or by onDestroyView if the view goes first.
     */
    private LoadingDialog loadingDialog;

    public static DiscountCouponFragment newInstance() {
        return new DiscountCouponFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup group, @Nullable Bundle bundle) {
        // Inflates only on first creation, with no parent, so the tree can be handed out again
        // later.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cl, null);
        }
        // A reused view may still sit in the previous container, and Android allows a view only
        // one parent, so it is detached before being returned again.
        ViewGroup root = (ViewGroup) rootView.getParent();
        if (root != null) {
            root.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        setVerticalLayout(mAplLv);
        // Each row shows the name, the end date through formatDate, the cost and the remaining
        // count; the button's listener captures that row's item, so a tap exchanges that coupon's
        // id.
        adapter = new BaseRecyclerAdapter<DiscountCouponBean, CommunityViewHolder>(R.layout.d6, couponList) {
            @Override
            protected void convert(CommunityViewHolder helper, final DiscountCouponBean item, int position) {
                helper.setText(R.id.or, item.getName());
                helper.setText(R.id.os, "有效期至：" + formatDate(item.getExchangeEndTime()));
                helper.setText(R.id.ot, item.getIntegral() + "积分");
                helper.setText(R.id.ou, "剩余" + item.getSurplusTotal() + "张");
                helper.getView(R.id.ov).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exchangeCoupon(item.getId());
                    }
                });
            }
        };
        mAplLv.setAdapter(adapter);
        // A recreated view reloads from page 1, so the retained list is replaced, not appended to.
        page = 1;
        loadCoupons();
        // Load-more advances page before the request; if the request fails, the callbacks step it
        // back, so the next load-more asks for the same page again.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                loadCoupons();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadCoupons();
            }
        });
        return rootView;
    }

    // Turns "yyyy-MM-dd HH:mm:ss" into "yyyy.MM.dd"; unparsable input is returned unchanged, null or empty gives null.
    public static String formatDate(String str) {
        String formatStr = null;
        if (str != null && !str.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = new Date(sdf.parse(str).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                return str;
            }
            SimpleDateFormat newSdf = new SimpleDateFormat("yyyy.MM.dd");
            formatStr = newSdf.format(date);
        }
        return formatStr;

    }


    @Override
    public void onDestroyView() {
        // Dismisses a pending exchange dialog before the view goes away; unbind then nulls the
        // bound views, and a second unbind would throw.
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        unbinder.unbind();
    }

    /**
     * Posts the coupon id as goodsId; every outcome dismisses and clears loadingDialog, and only
     * success reloads the list.
     */
    private void exchangeCoupon(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", id);
        loadingDialog = new LoadingDialog(getActivity(), "请稍后...");
        MyHttpUtils.doPost(MyUrl.CreateExchangeRecords83.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase base) {
                // Page 1 makes loadCoupons clear and refill the whole list rather than append to
                // it.
                page = 1;
                loadCoupons();
                DiscountCouponFragment.this.showToast("兑换成功");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

            @Override
            public void onFail(DataBase base) {
                // Concatenating with an empty string turns a null error message into the text
                // "null" instead of passing null on.
                DiscountCouponFragment.this.showToast("" + base.getErrormsg());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                DiscountCouponFragment.this.showToast("网络异常");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

            // Both request helpers in this class are given isAttached() as read when the callback
            // helper asks.
            @Override
            public boolean onCurrency() {
                return DiscountCouponFragment.this.isAttached();
            }
        });
    }

    /**
     * Requests the current page from the same endpoint GoodsFragment uses, with type set to 1
     * instead of 0; the response is handled against whatever value page holds when it arrives.
     */
    private void loadCoupons() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("pageno", page + "");
        map.put("pagesize", pageSize + "");
        MyHttpUtils.doPostToken(MyUrl.GetsGoods81.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase base) {

                JsonParser jsonParser = new JsonParser();
                // The data field is turned into a string and parsed as a JSON array; Gson maps
                // each element to one DiscountCouponBean, which is appended.
                JsonArray couponArr = jsonParser.parse(base.getData() + "").getAsJsonArray();
                // Only page 1 clears, so a refresh replaces the list while later pages extend it.
                if (page == 1) couponList.clear();
                for (int i = 0; i < couponArr.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    DiscountCouponBean commodityBean = gson.fromJson(couponArr.get(i), DiscountCouponBean.class);
                    couponList.add(commodityBean);
                }

                // The empty state shows only when page 1 comes back empty. Otherwise it is hidden,
                // and an empty array marks the end: page 3 returning 0 items calls
                // finishLoadMoreWithNoMoreData, while page 1 with 0 items leaves the list empty
                // and takes the first branch instead.
                if (page == 1 && couponList.size() == 0) {
                    if (mNoneLin != null && mNoneLin.getVisibility() == View.GONE) {
                        mNoneLin.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mNoneLin != null && mNoneLin.getVisibility() == View.VISIBLE) {
                        mNoneLin.setVisibility(View.GONE);
                    }
                    if (couponArr.size() == 0 && mHomepageRefreshLayout != null) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Both indicators are stopped, whichever gesture started the request.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase base) {
                // A failed later page steps back: page 3 failing leaves page at 2, so the next
                // load-more asks for 3 again. Page 1 stays at 1, and couponList is left unchanged.
                if (page > 1) page = page - 1;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                if (page > 1) page = page - 1;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onCurrency() {
                return DiscountCouponFragment.this.isAttached();
            }
        });
    }

}
