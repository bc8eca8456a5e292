/*
 * Lists the accounts the user follows as a paged, pull-to-refresh list, and lets each row be
 * followed or unfollowed in place. onCreate binds the views, builds the row adapter over the
 * shared followList and starts loadFollows for page 1. The SmartRefreshLayout listeners then move
 * pageNo and call loadFollows again. loadFollows replaces followList on page 1 and appends to it
 * on later pages. toggleSubscribe sends a follow or unfollow request and, on success, flips one
 * entry's flag and redraws. Both requests go through MyHttpUtils.doPostToken, whose callbacks
 * update followList, the adapter and the refresh layout.
 */
package cn.tornenix.communitypost.ui.mine.child;

import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.FollowBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.ui.user.UserActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 我的关注
 */
public class MyFollowActivity extends BaseActivity {
    @BindView(R.id.fx)
    RecyclerView mAplLv;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    @BindView(R.id.jn)
    TextView mNoneLinText;
    private BaseRecyclerAdapter<FollowBean, CommunityViewHolder> adapter;
    /**
     * Page currently requested, counted from 1; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per request, sent as "pagesize" with every page.
     */
    private int pageSize = 20;

    /**
     * Backing list shared by reference with the adapter, so loadFollows and toggleSubscribe change
     * it in place and then call notifyDataSetChanged instead of handing over a new list.
     */
    List<FollowBean> followList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.b3);
        bind();
        setTitleName("我的关注");
        setLeftListener();
        mNoneLinText.setText("暂无关注");
        setRvLayoutManager(mAplLv);
        adapter = new BaseRecyclerAdapter<FollowBean, CommunityViewHolder>(R.layout.d7, followList) {
            @Override
            protected void convert(CommunityViewHolder holder, final FollowBean item, final int position) {
                // Rows are recycled, so this view is set visible on the first row and hidden on
                // every other one; without the else branch a reused first-row view would stay
                // visible further down.
                if (position == 0) {
                    holder.getView(R.id.ow).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ow).setVisibility(View.GONE);
                }
                // The avatar URL goes through MyUrl.getHttpUrl. Drawable jr shows while loading
                // and stays if the load fails, and DiskCacheStrategy.RESULT keeps the decoded
                // result on disk.
                Glide.with(MyFollowActivity.this).load(MyUrl.getHttpUrl(item.getHeadImage())).error(R.drawable.jr).crossFade().placeholder(R.drawable.jr).diskCacheStrategy(DiskCacheStrategy.RESULT).into((ImageView) holder.getView(R.id.ox));
                holder.setText(R.id.oy, item.getNickName());
                holder.setText(R.id.oz, "粉丝数：" + item.getFansTotal());
                // The button's look and label follow the item's subscribe flag: grey "已关注" when
                // followed, orange "+关注" otherwise. After toggleSubscribe flips the flag, a redraw
                // is enough to update the button.
                if (item.isSubscribe()) {
                    holder.getView(R.id.p0).setBackgroundResource(R.drawable.du);
                    holder.setTextColor(R.id.p0, "#999999");
                    holder.setText(R.id.p0, "已关注");
                } else {
                    holder.getView(R.id.p0).setBackgroundResource(R.drawable.e0);
                    holder.setTextColor(R.id.p0, "#F08200");
                    holder.setText(R.id.p0, "+关注");
                }

                holder.getView(R.id.p0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the current flag so toggleSubscribe can pick the unfollow or
                        // follow endpoint, and the bound position so the success callback knows
                        // which entry to flip.
                        toggleSubscribe(item.getAccountId(), item.isSubscribe(), position);
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter mAdapter, View v, int position) {
                // Opens that account's user page with the id and nickname taken from the same list
                // entry.
                UserActivity.start(MyFollowActivity.this, followList.get(position).getAccountId(), followList.get(position).getNickName());
            }
        });
        mAplLv.setAdapter(adapter);

        // The first load starts at page 1, which also makes loadFollows clear followList before
        // filling it.
        pageNo = 1;
        loadFollows();
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo moves ahead before the request, e.g. from 1 to 2. If the request fails,
                // the callbacks step it back to 1, so the next pull asks for page 2 again.
                pageNo++;
                loadFollows();
            }
        });

        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success callback clear followList and refill it
                // instead of appending.
                pageNo = 1;
                loadFollows();
            }
        });


    }


    /**
     * 关注/取消关注
     *
     * @param subscribe 当前是否已关注
     */
    private void toggleSubscribe(final String accountId, final boolean subscribe, final int position) {
        // A null or empty account id sends no request and leaves the row unchanged.
        if (null == accountId || accountId.length() == 0) {
            return;
        }
        final Map<String, String> param = new HashMap<>();
        param.put("accountId", "" + accountId);
        String authority = "";
        // An account already followed goes to the cancel endpoint, any other account to the
        // subscribe endpoint. Both requests carry the same accountId parameter.
        if (subscribe) {
            authority = MyUrl.CancelSubscribeAttention26.getUrl();
        } else {
            authority = MyUrl.SubscribeAttention25.getUrl();
        }
        MyHttpUtils.doPostToken(authority, param, new DataBack() {
            @Override
            public void onSuccess(DataBase obj) {
                if (followList != null) {
                    // The entry's flag is inverted locally instead of reloading the page; e.g. a
                    // followed row (true) becomes false and redraws as "+关注". An EventBus message
                    // is posted before the redraw.
                    followList.get(position).setSubscribe(!subscribe);
                    EventBus.getDefault().post(new EventMessage(0, null, null));
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(DataBase obj) {
                show("" + obj.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("请求超时");
            }

            @Override
            public boolean onCurrency() {
                // The callback's onCurrency answer is delegated to BaseActivity's getMyState.
                return getMyState();
            }
        });
    }

    private void loadFollows() {
        Map<String, String> params = new HashMap<>();
        params.put("pageno", pageNo + "");
        params.put("pagesize", pageSize + "");
        // MyFriendActivity uses the same endpoint; this screen sends type 1 along with the page
        // number and page size.
        params.put("type", 1 + "");
        MyHttpUtils.doPostToken(MyUrl.GetsForDataAccount27.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase obj) {
                JsonParser parser = new JsonParser();
                // The response data is turned into text and parsed as a JSON array, and Gson maps
                // each element to a FollowBean.
                JsonArray array = parser.parse("" + obj.getData()).getAsJsonArray();
                if (pageNo == 1) {
                    followList.clear();
                }

                for (int i = 0; i < array.size(); i++) {
                    FollowBean bean = new GsonBuilder().serializeNulls().create().fromJson(array.get(i), FollowBean.class);
                    // Every loaded entry starts marked as followed, so its button shows "已关注"
                    // until the user toggles it.
                    bean.setSubscribe(true);
                    followList.add(bean);
                }
                // The empty view appears only when the first page comes back with nothing. On a
                // later page, an empty array instead tells the refresh layout there is no more
                // data; e.g. page 3 returning 0 rows stops further load-more.
                if (pageNo == 1 && followList.size() == 0) {
                    if (mNoneLin.getVisibility() == View.GONE) {
                        mNoneLin.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mNoneLin.getVisibility() == View.VISIBLE) {
                        mNoneLin.setVisibility(View.GONE);
                    }
                    if (array.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Both finish calls run whichever gesture started the request, so the refresh or
                // load-more spinner stops in every outcome.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase obj) {
                show("" + obj.getErrormsg());
                // Undoes the increment made by load-more so the failed page can be requested
                // again; page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }

            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("请求超时");
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }
}
