/*
 * Lists the user's friends as a paged, pull-to-refresh list in which each row opens that user's
 * page, and adds a title-bar icon that shares the code passed in by the launching intent. onCreate
 * binds the views, reads the code, builds the adapter over friendList and loads page 1. The
 * SmartRefreshLayout listeners then move pageNo and call loadFriends again. loadFriends posts to
 * the same account-list endpoint that MyFollowActivity uses, but with type 3. It clears friendList
 * on page 1, appends on later pages, and sets the empty view and the refresh layout from the
 * response.
 */
package cn.tornenix.communitypost.ui.mine.child;

import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.ShareHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.MyFriendBean;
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

/**
 * 我的好友
 */

public class MyFriendActivity extends BaseActivity {

    @BindView(R.id.fx)
    RecyclerView mAplLv;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;

    private BaseRecyclerAdapter<MyFriendBean, CommunityViewHolder> adapter;
    /**
     * Page being requested, counted from 1; load-more raises it first and a failed request lowers
     * it again.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Shared by reference with the adapter, so loadFriends fills it in place and then calls
     * notifyDataSetChanged.
     */
    List<MyFriendBean> friendList = new ArrayList<>();
    /**
     * Set from the "code" extra of the launching intent, empty when that extra is absent, and
     * handed to ShareHelper when the right icon is tapped.
     */
    private String code="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.b4);
        bind();
        setLeftListener();
        setTitleName("我的好友");
        setRvLayoutManager(mAplLv);
        code=getIntent().getExtras().getString("code","");
        setRightIcon(R.drawable.jf);
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.getInstance().with(MyFriendActivity.this).show(code);
            }
        });
        adapter = new BaseRecyclerAdapter<MyFriendBean, CommunityViewHolder>(R.layout.dr, friendList) {
            @Override
            protected void convert(CommunityViewHolder holder,final MyFriendBean cBean, final int position) {
                // Rows are recycled, so the else branch is needed: the view is visible only on the
                // first row and must be hidden again on reused rows.
                if (position == 0) {
                    holder.getView(R.id.q2).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.q2).setVisibility(View.GONE);
                }
                // The avatar URL goes through MyUrl.getHttpUrl, with drawable jr as both
                // placeholder and error image; DiskCacheStrategy.RESULT keeps the decoded result
                // on disk.
                Glide.with(MyFriendActivity.this).load(MyUrl.getHttpUrl(cBean.getHeadImage())).error(R.drawable.jr).crossFade().placeholder(R.drawable.jr).diskCacheStrategy(DiskCacheStrategy.RESULT).into((ImageView) holder.getView(R.id.q3));
                holder.setText(R.id.q4, cBean.getNickName());
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                UserActivity.start(MyFriendActivity.this,friendList.get(position).getAccountId(),friendList.get(position).getNickName());
            }
        });
        mAplLv.setAdapter(adapter);
        pageNo = 1;
        loadFriends();
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing first lets a failure step back in the callbacks, e.g. from 2 back to
                // 1, so the next pull retries page 2.
                pageNo++;
                loadFriends();
            }
        });

        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes loadFriends clear the list before adding the response rows.
                pageNo = 1;
                loadFriends();
            }
        });


    }






    private void loadFriends() {
        Map<String, String> params = new HashMap<>();
        params.put("pageno", pageNo + "");
        params.put("pagesize", pageSize + "");
        // Same endpoint as the follow list; this screen is told apart only by type 3.
        params.put("type",3 + "");
        MyHttpUtils.doPostToken(MyUrl.GetsForDataAccount27.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase obj) {
                JsonParser parser = new JsonParser();
                // The response data is read as text and parsed as a JSON array, and Gson turns
                // each element into a MyFriendBean.
                JsonArray array = parser.parse("" + obj.getData()).getAsJsonArray();
                if (pageNo == 1) {
                    friendList.clear();
                }
                for (int i = 0; i < array.size(); i++) {
                    MyFriendBean bean = new GsonBuilder().serializeNulls().create().fromJson(array.get(i), MyFriendBean.class);
                    friendList.add(bean);
                }
                // The empty view is shown only when page 1 has no rows and hidden in every other
                // case. An empty later page marks the refresh layout as having no more data.
                if (pageNo == 1 && friendList.size() == 0) {
                    mNoneLin.setVisibility(View.VISIBLE);
                } else {
                    mNoneLin.setVisibility(View.GONE);
                    if (array.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Both finish calls run whatever started the request, so the spinner stops after
                // pull-down and pull-up alike.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase obj) {
                show("" + obj.getErrormsg());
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
                // Undoes a failed load-more while keeping pageNo at 1 or above.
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
                // onCurrency defers to BaseActivity's getMyState.
                return getMyState();
            }
        });
    }
}
