/*
 * Lists goods fetched page by page from the server and opens GoodsMesActivity with the tapped
 * item's id. onCreateView reuses a cached root view, binds the views, builds the adapter over
 * goodsList and calls loadGoods for page 1. Refresh and load-more reset or advance the shared page
 * counter, and an activity result with request code 101 and RESULT_OK also reloads page 1. The
 * success callback of loadGoods replaces or extends goodsList and updates the empty-state view,
 * while failures step the counter back.
 */
package cn.tornenix.communitypost.ui.mine.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CustomImageView;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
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
import cn.tornenix.communitypost.bean.GoodsFBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GoodsFragment extends RecyclerFragment {

    /**
     * Released in onDestroyView; after that the bound views are null, which loadGoods' callbacks
     * check for.
     */
    Unbinder unbinder;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    @BindView(R.id.fx)
    RecyclerView mAplLv;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    private View rootView;
    private BaseRecyclerAdapter<GoodsFBean, CommunityViewHolder> adapter;
    /**
     * The click listener reads this list by adapter position, so its order has to match what the
     * adapter last displayed.
     */
    private List<GoodsFBean> goodsList = new ArrayList<>();
    private int page = 1;
    private final int pageSize = 20;

    public static GoodsFragment newInstance() {
        return new GoodsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup group, @Nullable Bundle bundle) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ck, null);
        }
        // A reused root may still be attached to the previous container, and a view can have only
        // one parent, so it is detached first.
        ViewGroup root = (ViewGroup) rootView.getParent();
        if (root != null) {
            root.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        setGridLayout(mAplLv, 2);
        // Each cell loads the image whose path MyUrl.getHttpUrl resolves, then shows the name and
        // the cost.
        adapter = new BaseRecyclerAdapter<GoodsFBean, CommunityViewHolder>(R.layout.di, goodsList) {
            @Override
            protected void convert(CommunityViewHolder helper, GoodsFBean item, int position) {
                GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(item.getImage()), (CustomImageView) helper.getView(R.id.p_));
                helper.setText(R.id.pa, item.getName());
                helper.setText(R.id.pb, item.getIntegral() + "积分");
            }
        };
        // The position indexes goodsList directly, and that entry's id is passed to
        // GoodsMesActivity.start.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                GoodsMesActivity.start(getActivity(),goodsList.get(position).getId());
            }
        });
        mAplLv.setAdapter(adapter);
        page = 1;
        loadGoods();
        // Load-more advances page before requesting; a failure steps it back so the same page is
        // retried next time.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                loadGoods();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadGoods();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; no dialog exists here to dismiss, unlike in the coupon list.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 together with RESULT_OK reloads from page 1; any other result
        // leaves the list as it is.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            page = 1;
            loadGoods();
        }

    }

    /**
     * Uses the same endpoint as the coupon list, with type 0, paging by pageno and pagesize; the
     * response is handled against page as it stands when it arrives.
     */
    private void loadGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("pageno", page + "");
        map.put("pagesize", pageSize + "");
        MyHttpUtils.doPostToken(MyUrl.GetsGoods81.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase base) {

                JsonParser jsonParser = new JsonParser();
                JsonArray goodsArr = jsonParser.parse(base.getData() + "").getAsJsonArray();
                // Only page 1 clears, so a refresh replaces the list while later pages extend it.
                if (page == 1) goodsList.clear();
                for (int i = 0; i < goodsArr.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    GoodsFBean commodityBean = gson.fromJson(goodsArr.get(i), GoodsFBean.class);
                    goodsList.add(commodityBean);
                }

                // Once the view is unbound, the callback returns here; goodsList has already been
                // updated, but the adapter is not notified and the indicators are not finished.
                if (mNoneLin == null) return;
                if (page == 1 && goodsList.size() == 0) {
                    if (mNoneLin.getVisibility() == View.GONE) {
                        mNoneLin.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mNoneLin.getVisibility() == View.VISIBLE) {
                        mNoneLin.setVisibility(View.GONE);
                    }
                    // Reached only for pages after 1 that return no items, because page 1 with no
                    // items leaves goodsList empty and takes the branch above.
                    if (goodsArr.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase base) {
                // On failure goodsList is not changed, a later page is stepped back and the
                // indicators stop.
                if (page > 1) page--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                // A network error is handled like onFail: page 3 failing leaves page at 2, page 1
                // stays at 1, and goodsList keeps its contents.
                if (page > 1) page--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onCurrency() {
                // The callback helper reads this fragment's isAttached() state at the moment it
                // asks.
                return GoodsFragment.this.isAttached();
            }
        });
    }

}
