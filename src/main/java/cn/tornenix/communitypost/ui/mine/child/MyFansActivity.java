/*
 * Shows the current account's fans as a paged list, with a follow or unfollow button on each row.
 * onCreate builds an adapter over followList and loads page 1. Pull-to-refresh resets pageNo to 1
 * and load-more raises it, and both then call loadFans. loadFans parses the response array into
 * FollowBean rows; it clears the list only for page 1 and rolls pageNo back when a request fails.
 * toggleSubscribe calls the subscribe or the cancel endpoint, picked from the row's current flag,
 * and flips that flag on success.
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

public class MyFansActivity extends BaseActivity {
    @BindView(R.id.fx)
    RecyclerView mAplLv;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;

    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    @BindView(R.id.jn)
    TextView mNoneLinText;
    /**
     * Renders followList itself, so list changes only appear after notifyDataSetChanged.
     */
    private BaseRecyclerAdapter<FollowBean, CommunityViewHolder> adapter;
    /**
     * Counts from 1, and is shared by both refresh listeners and read inside loadFans callbacks,
     * which check it to decide between replacing and appending rows.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Row clicks and toggleSubscribe index this list by adapter position, so its order must match
     * what the adapter shows.
     */
    List<FollowBean> followList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.b3);
        bind();
        setTitleName("我的粉丝");
        mNoneLinText.setText("暂无粉丝");
        setLeftListener();
        setRvLayoutManager(mAplLv);
        adapter = new BaseRecyclerAdapter<FollowBean, CommunityViewHolder>(R.layout.d7, followList) {

            @Override
            protected void convert(CommunityViewHolder item, FollowBean model, final int position) {
                // Only the first row shows view ow; every later row hides it, including rows that
                // are reused after scrolling.
                if (position==0) {
                    item.getView(R.id.ow).setVisibility(View.VISIBLE);
                } else {
                    item.getView(R.id.ow).setVisibility(View.GONE);
                }
                //展示个人头像
                Glide.with(MyFansActivity.this).load(MyUrl.getHttpUrl(model.getHeadImage())).error(R.drawable.jr).crossFade()
                        .placeholder(R.drawable.jr).diskCacheStrategy(DiskCacheStrategy.RESULT).into((ImageView) item.getView(R.id.ox));
                item.setText(R.id.oy, model.getNickName());
                item.getView(R.id.oz).setVisibility(View.GONE);
                // The button's look follows the row's current flag: grey "已关注" when already
                // following, orange "+关注" otherwise.
                if (model.isSubscribe()) {
                    item.getView(R.id.p0).setBackgroundResource(R.drawable.du);
                    item.setTextColor(R.id.p0, "#999999");
                    item.setText(R.id.p0, "已关注");
                } else {
                    item.getView(R.id.p0).setBackgroundResource(R.drawable.e0);
                    item.setTextColor(R.id.p0, "#F08200");
                    item.setText(R.id.p0, "+关注");
                }
                // The flag is captured when the row is bound. A successful toggle calls
                // notifyDataSetChanged, which rebinds the row, so the next click sends the updated
                // flag.
                item.getView(R.id.p0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleSubscribe(model.getAccountId(), model.isSubscribe(), position);
                    }
                });
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                UserActivity.start(MyFansActivity.this, followList.get(position).getAccountId(), followList.get(position).getNickName());
            }
        });
        mAplLv.setAdapter(adapter);
        // Starting from page 1 makes the first response clear the list and decide whether the
        // empty view shows.
        pageNo = 1;
        loadFans();
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; loadFans' failure callbacks lower it back, so a
                // failed page is asked for again on the next load-more.
                pageNo++;
                loadFans();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadFans();
            }
        });
    }

    private void toggleSubscribe(String accountId, final boolean isSubscribed, final int position) {
        // Null or empty ids send no request, so the button does nothing for such rows.
        if (accountId == null || accountId.length() == 0) return;

        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId + "");

        // A followed row sends the cancel request, and any other row sends the subscribe request.
        String url = isSubscribed ?
                MyUrl.CancelSubscribeAttention26.getUrl() :
                MyUrl.SubscribeAttention25.getUrl();

        MyHttpUtils.doPostToken(url, params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // 修改数据列表状态
                if (followList != null) {
                    // Flips the stored flag to the new state, broadcasts a type-0 EventMessage,
                    // then redraws so the button restyles.
                    followList.get(position).setSubscribe(!isSubscribed);
                    EventBus.getDefault().post(new EventMessage(0, null, null));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                show(dataBase.getErrormsg() + "");
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("请求超时");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    private void loadFans() {
        Map<String, String> params = new HashMap<>();
        params.put("pageno", pageNo + "");
        params.put("pagesize", pageSize + "");
        params.put("type", 2 + "");

        MyHttpUtils.doPostToken(MyUrl.GetsForDataAccount27.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // The data object is turned into a string and re-parsed. getAsJsonArray throws if
                // that text is not a JSON array, for example when the data is null.
                String dataStr = dataBase.getData() + "";
                JsonArray jsonArray = new JsonParser().parse(dataStr).getAsJsonArray();
                if (pageNo == 1) {
                    followList.clear();
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    FollowBean item = new GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson(jsonArray.get(i), FollowBean.class);
                    followList.add(item);
                }
                // The empty view shows only when page 1 returns nothing. If page 3 returns zero
                // items, the earlier rows stay, the empty view stays hidden, and the footer is
                // told there is no more data.
                if (pageNo == 1 && followList.size() == 0) {
                    if (mNoneLin.getVisibility() == View.GONE) {
                        mNoneLin.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mNoneLin.getVisibility() == View.VISIBLE) {
                        mNoneLin.setVisibility(View.GONE);
                    }
                    if (jsonArray.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Both finish calls run whichever gesture started the request; the null check
                // guards against fields cleared by unbinding.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                show(dataBase.getErrormsg() + "");
                // Going from page 2 to page 3 and failing returns pageNo to 2, so the next
                // load-more asks for page 3 again. A failed page 1 stays at 1.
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
                // Every transport error shows the same timeout message, whatever the exception is.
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
