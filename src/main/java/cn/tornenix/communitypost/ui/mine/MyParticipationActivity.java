/*
 * Shows the activities the user has joined as a paged list with pull-to-refresh and load-more.
 * onCreate sets up the list, a scroll listener, row taps and the refresh listeners, then calls
 * loadData for page 1. loadData posts the page number and page size, then either replaces (page 1)
 * or appends to activityList, which the adapter renders directly. A floating top button appears
 * once row 0 scrolls out of view and calls scrollToItem(0). Taps on a row or on its nested
 * thumbnails open one of four detail screens, chosen by the item's type.
 */
package cn.tornenix.communitypost.ui.mine;

import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseMultiItemAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.ActivityListBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.ui.activity.collect.MesActivity;
import cn.tornenix.communitypost.widget.mRvLayoutManager;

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
 * 我的参与
 */

public class MyParticipationActivity extends BaseActivity {
    /**
     * These view fields are assigned by MyParticipationActivity_ViewBinding from the ids in the
     * layout, and are null until binding has run.
     */
    @BindView(R.id.fx)
    RecyclerView mAplLv;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    @BindView(R.id.g8)
    ImageView mHomeTop;
    private mRvLayoutManager layoutManager;

    /**
     * Built over the same activityList instance, so loadData only has to change the list and call
     * notifyDataSetChanged.
     */
    private ParticipationAdapter adapter;
    /**
     * One-based page counter. Load-more raises it before requesting, refresh resets it to 1, and a
     * failed request steps it back.
     */
    private int page = 1;
    private final int pageSize = 10;

    /**
     * Only cleared and appended to, never replaced, because the adapter and the click handlers
     * index this same instance.
     */
    private List<ActivityListBean> activityList = new ArrayList<>();

    /**
     * 先定位到指定条目，再平滑滚动回顶部
     */
    public void  scrollToItem(int position){
        // The jump depends on where the target sits relative to the visible range. With rows 3..8
        // visible and position 5, the middle branch scrolls by child 2's top. The only caller
        // passes 0, which always satisfies position <= firstItem and takes the first branch.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (position <= firstItem ){
            mAplLv.scrollToPosition(position);
        }else if ( position <= lastItem ){
            // getChildAt counts only attached children, so subtracting firstItem turns an adapter
            // position into a child index; for example 5 - 3 = 2.
            int top = mAplLv.getChildAt(position - firstItem).getTop();
            mAplLv.scrollBy(0, top);
        }else{
            mAplLv.scrollToPosition(position);
        }
        // After the instant jump, the list animates to the top; when the target was 0 this moves
        // little or not at all.
        mAplLv.smoothScrollToPosition(0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.b8);
        bind();
        setLeftListener();
        setTitleName("我的参与");
        // Kept in a field so scrollToItem can read the visible range without casting.
        layoutManager = new mRvLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAplLv.setLayoutManager(layoutManager);
        mAplLv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //拿到当前屏幕可见的第一个子项view的位置下标
                int firstVisibleItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItemPos == 0) { //列表滑到顶部，隐藏
                    // Checking visibility first avoids setting the same value on every scroll
                    // callback.
                    if (mHomeTop.getVisibility() != View.GONE) {
                        mHomeTop.setVisibility(View.GONE);
                    }
                } else { //列表没滑到顶部，显示
                    if (mHomeTop.getVisibility() != View.VISIBLE) {
                        mHomeTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        adapter=new ParticipationAdapter(activityList);
        mAplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Type 1 opens the collect detail, 2 the questionnaire, 3 the vote and 4 the
                // appraise detail, each given the item id; any other type does nothing. The
                // position is used directly on activityList because the adapter shows that same
                // list.
                switch (activityList.get(position).getType()){
                    case 1:
                        MesActivity.start(MyParticipationActivity.this,activityList.get(position).getId());
                        break;
                    case 2:
                        cn.tornenix.communitypost.ui.activity.questionnaire.MesActivity.start(MyParticipationActivity.this,activityList.get(position).getId());
                        break;
                    case 3:
                        cn.tornenix.communitypost.ui.activity.vote.MesActivity.start(MyParticipationActivity.this,activityList.get(position).getId());
                        break;
                    case 4:
                        cn.tornenix.communitypost.ui.activity.appraise.MesActivity.start(MyParticipationActivity.this,activityList.get(position).getId());
                        break;
                    default:
                        break;
                }
            }
        });
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; the failure callbacks undo this so the
                // same page can be asked for again.
                page++;
                loadData();
            }
        });

        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the list before adding the new rows.
                page = 1;
                loadData();
            }
        });
        // First request for page 1; the top button stays hidden until the list leaves row 0.
        loadData();
        mHomeTop.setVisibility(View.GONE);
        mHomeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToItem(0);
            }
        });
    }

    private void loadData(){
        Map<String, String> params = new HashMap<>();
        // Both values are sent as strings; page 2 gives pageno "2" and pagesize "10".
        params.put("pageno", page+"");
        params.put("pagesize", pageSize+"");
        MyHttpUtils.doPostToken(MyUrl.GetsPartake78.getUrl(), params, new DataBack(){
            @Override
            public void onSuccess(DataBase dataBase) {
                JsonParser parser = new JsonParser();
                // The payload is turned into text and parsed again; getAsJsonArray throws if the
                // data is not a JSON array.
                JsonArray Jarray = parser.parse(dataBase.getData()+"").getAsJsonArray();
                // Old rows are cleared only once the response arrives, so they stay visible while
                // a refresh is in flight.
                if (page==1){
                    if (activityList!=null) {
                        activityList.clear();
                    }
                }
                for (int i = 0; i < Jarray.size(); i++) {
                    if (activityList!=null){
                        // Each array element becomes one ActivityListBean, appended in server
                        // order.
                        activityList.add(new GsonBuilder().serializeNulls().create().fromJson(Jarray.get(i), ActivityListBean.class));
                    }
                }

                // The empty placeholder replaces the list only when page 1 comes back empty; an
                // empty later page keeps the existing rows visible.
                if (page==1){
                    if (Jarray.size()==0){
                        mNoneLin.setVisibility(View.VISIBLE);
                        mHomepageRefreshLayout.setVisibility(View.GONE);
                    }else{
                        mNoneLin.setVisibility(View.GONE);
                        mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    mNoneLin.setVisibility(View.GONE);
                    mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                }
                // Only an empty response stops load-more. A short page, such as 4 of 10, still
                // allows another request. Any non-empty page re-enables loading, so a refresh
                // after reaching the end allows load-more again.
                if (Jarray.size()==0){
                    if (mHomepageRefreshLayout!=null){
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    if (mHomepageRefreshLayout!=null){
                        mHomepageRefreshLayout.setNoMoreData(false);
                    }
                }

                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                // Both indicators are finished whichever gesture started the request.
                if (mHomepageRefreshLayout!=null){
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                show(dataBase.getErrormsg()+"");
                // If load-more from page 2 to 3 fails, page returns to 2, so the next load-more
                // asks for 3 again; page never drops below 1.
                if (page>1){
                    page--;
                }
                if (mHomepageRefreshLayout!=null){
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }
            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
                if (page>1){
                    page--;
                }
                if (mHomepageRefreshLayout!=null){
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
    /**
     * Two view types are registered: type 0 shows a single cover image and type 1 shows a nested
     * list of thumbnails.
     */
    private class ParticipationAdapter extends BaseMultiItemAdapter<ActivityListBean, CommunityViewHolder> {
        public ParticipationAdapter(List<ActivityListBean> data) {
            super(data);
            addItemType(0, R.layout.cq);
            addItemType(1, R.layout.cr);
        }

        @Override
        protected void convert(CommunityViewHolder holder, ActivityListBean abs, final int position) {
            // The title is prefixed with the type label; the count line reads "N人参与" (N people
            // took part).
            holder.setText(R.id.nj,abs.getTypeStr()+abs.getTitle());
                holder.setText(R.id.nl,abs.getNumber()+"人参与");
            if (holder.getItemViewType()==0){
                GlideImageLoader.displayImageCrossFade(MyParticipationActivity.this,
                        MyUrl.getHttpUrl(abs.getUrl()), (ImageView) holder.getView(R.id.nk));
            }else{
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.nm);
                setRvLayoutManagerH(recyclerView);
                // A fresh nested adapter is built on every bind, over this row's sub-item list.
                BaseRecyclerAdapter<ActivityListBean.Bean,CommunityViewHolder> adapter = new BaseRecyclerAdapter<ActivityListBean.Bean, CommunityViewHolder>(R.layout.cs,abs.getLists()){
                    @Override
                    protected void convert(CommunityViewHolder helper, ActivityListBean.Bean item, int position) {
                        // Only the first thumbnail shows nn and only the last shows nq; a one-item
                        // list shows both.
                        if (position==0){
                            helper.getView(R.id.nn).setVisibility(View.VISIBLE);
                        }else{
                            helper.getView(R.id.nn).setVisibility(View.GONE);
                        }
                        if (position==abs.getLists().size()-1){
                            helper.getView(R.id.nq).setVisibility(View.VISIBLE);
                        }else{
                            helper.getView(R.id.nq).setVisibility(View.GONE);
                        }
                        GlideImageLoader.displayImageCrossFade(MyParticipationActivity.this,
                                MyUrl.getHttpUrl(item.getUrl()), (ImageView) helper.getView(R.id.no));
                        // Captions under thumbnails are shown only for type 3 items.
                        if (abs.getType()==3){
                            helper.setText(R.id.np,item.getName());
                            helper.getView(R.id.np).setVisibility(View.VISIBLE);
                        }else{
                            helper.getView(R.id.np).setVisibility(View.GONE);
                        }
                    }

                };

                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position1) {
                        // The target comes from the enclosing row's position captured in convert,
                        // not from position1, so every thumbnail in a row opens that row's detail.
                        switch (activityList.get(position).getType()){
                            case 1:
                                MesActivity.start(MyParticipationActivity.this,activityList.get(position).getId());
                                break;
                            case 2:
                                cn.tornenix.communitypost.ui.activity.questionnaire.MesActivity.start(MyParticipationActivity.this,activityList.get(position).getId());
                                break;
                            case 3:
                                cn.tornenix.communitypost.ui.activity.vote.MesActivity.start(MyParticipationActivity.this,activityList.get(position).getId());
                                break;
                            case 4:
                                cn.tornenix.communitypost.ui.activity.appraise.MesActivity.start(MyParticipationActivity.this,activityList.get(position).getId());
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }
}
