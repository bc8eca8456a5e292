/*
 * Shows the activity list for one status code as a RecyclerView with pull-to-refresh and
 * load-more. Refresh resets pageNo to 1 and load-more advances it. Both then call loadData, which
 * posts the status, page number and page size and merges the returned JSON array into
 * activityList, the same list the adapter reads. ActivityAdapter draws each row as either a single
 * image or a horizontal picture strip, and a tap on either opens a detail screen chosen by the
 * item's type. A top button appears once row 0 leaves the top of the list, and tapping it scrolls
 * back to the start.
 */
package cn.tornenix.communitypost.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseMultiItemAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.ActivityListBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.ui.activity.collect.MesActivity;
import cn.tornenix.communitypost.widget.mRvLayoutManager;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityChildFragment extends RecyclerFragment {

    /**
     * The inflated view is kept across view recreation, so rows and scroll setup are rebuilt on
     * the same view tree instead of a fresh one.
     */
    private View rootView;

    @BindView(value = R.id.fx)
    RecyclerView mAplLv;
    /**
     * Assigned in onCreateView; scrollToPosition depends on it, so it must not be called before
     * the view exists.
     */
    private mRvLayoutManager layoutManager;

    private ActivityAdapter adapter;
    /**
     * Set only through newInstance and sent as "activitystatus" with every request; the
     * no-argument constructor leaves it at 0.
     */
    private int status = 0;

    /**
     * One-based page counter; while it is 1 a successful response replaces the list instead of
     * appending to it.
     */
    private int pageNo = 1;

    private final int pageSize = 10;
    /**
     * One list instance is shared by the adapter, both click listeners and loadData, so rows
     * change only by clearing or adding here and then calling notifyDataSetChanged.
     */
    private List<ActivityListBean> activityList = new ArrayList<>();
    @BindView(value = R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(value = R.id.g8)
    ImageView mHomeTop;
    Unbinder unbinder;

    public ActivityChildFragment() {

    }

    /**
     * The status is written straight to the field rather than into arguments.
     */
    public static ActivityChildFragment newInstance(int status) {
        ActivityChildFragment fragment = new ActivityChildFragment();

        fragment.status = status;

        return fragment;
    }

    /**
     * RecyclerView 先定位到指定位置，再平滑滚动回顶部
     */
    public void scrollToPosition(int position) {
        // 获取第一个可见view的位置
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        // 获取最后一个可见View的位置
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // Scrolls in one of three ways. A target at or above the first visible row is jumped to
        // directly. A visible target is scrolled so its top edge meets the list top. Anything
        // further down is jumped to. For example, a call with 0 while rows 25 to 30 are visible
        // takes the first branch, because 0 <= 25.
        if (position <= firstItem) {
            mAplLv.scrollToPosition(position);
        } else if (position <= lastItem) {
            // 第一项之后　最后一项之前
            int top = mAplLv.getChildAt(position - firstItem).getTop();
            mAplLv.scrollBy(0, top);

        } else {
            mAplLv.scrollToPosition(position);
        }

        // After the jump, this animates the list to row 0 whatever position was passed.
        mAplLv.smoothScrollToPosition(0);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.a7, null);
        }
        // A view can have only one parent, so the kept rootView is detached from any previous
        // container before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Fields are rebound on every view creation; the new unbinder replaces the old one and is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        layoutManager = new mRvLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAplLv.setLayoutManager(layoutManager);
        // The top button is hidden while row 0 is the first visible row and shown otherwise. The
        // visibility checks skip redundant set calls on each scroll event.
        mAplLv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                    if (mHomeTop.getVisibility() != View.GONE) {
                        mHomeTop.setVisibility(View.GONE);
                    }
                } else {
                    if (mHomeTop.getVisibility() != View.VISIBLE) {
                        mHomeTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The adapter wraps activityList itself, not a copy, which is why loadData can update it
        // in place.
        adapter = new ActivityAdapter(activityList);

        mAplLv.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View holder, int position) {
                // Types 1 to 4 each open a different MesActivity with the item's id; any other
                // type does nothing on tap.
                switch (activityList.get(position).getType()) {

                    case 1:

                        MesActivity.start(getActivity(), activityList.get(position).getId());
                        break;
                    case 2://调查
                        cn.tornenix.communitypost.ui.activity.questionnaire.MesActivity.start(getActivity(), activityList.get(position).getId());
                        break;
                    case 3://投票
                        cn.tornenix.communitypost.ui.activity.vote.MesActivity.start(getActivity(), activityList.get(position).getId());
                        break;
                    case 4://评价
                        cn.tornenix.communitypost.ui.activity.appraise.MesActivity.start(getActivity(), activityList.get(position).getId());
                        break;

                }

            }
        });

        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; onFail and onErrors step it back if the
                // request does not succeed.
                pageNo++;
                loadData();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Resetting to page 1 makes onSuccess clear the list before adding the fresh rows.
                pageNo = 1;
                loadData();

            }
        });
        // The first page is requested only while pageNo is still 1. If later pages were already
        // fetched, a recreated view shows the rows already held in activityList.
        if (pageNo == 1) {
            loadData();
        }
        // Starts hidden because a new list is at row 0.
        mHomeTop.setVisibility(View.GONE);
        mHomeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToPosition(0);
            }
        });
        // Registration is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(EventMessage message) {


    }

    /**
     * All form values are sent as strings, for example status 2, page 1 and size 10 become "2",
     * "1" and "10".
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("activitystatus", status + "");
        map.put("pageno", pageNo + "");
        map.put("pagesize", pageSize + "");
        MyHttpUtils.doPostToken(MyUrl.GetsActivity77.getUrl(), map, new DataBack() {

            @Override
            public void onSuccess(DataBase dataBase) {
                JsonParser parser = new JsonParser();  //创建json解析器
                // The payload is turned into text and parsed as a JSON array; getAsJsonArray
                // throws if it is anything else.
                JsonArray jsonArray = parser.parse(dataBase.getData() + "").getAsJsonArray();
                Gson gson = new GsonBuilder().serializeNulls().create();
                // Page 1 replaces the rows and later pages append to them. For example, a refresh
                // that returns 10 rows followed by page 2 with 4 rows leaves 14 rows.
                if (pageNo == 1) {
                    if (activityList != null) {
                        activityList.clear();

                    }
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (activityList != null) {
                        activityList.add(gson.fromJson(jsonArray.get(i), ActivityListBean.class));
                    }
                }


                // An empty page marks the end so that load-more stops. A non-empty page clears
                // that mark, so a refresh after reaching the end enables load-more again.
                if (jsonArray.size() == 0) {
                    if (mHomepageRefreshLayout != null) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();

                    }
                } else {
                    if (mHomepageRefreshLayout != null) {
                        mHomepageRefreshLayout.setNoMoreData(false);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // One callback serves both gestures, so both indicators are finished regardless of
                // which one started the request.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }

            }

            @Override
            public void onFail(DataBase dataBase) {

                ActivityChildFragment.this.showToast(dataBase.getErrormsg() + "");
                // Undoes the increment from load-more, so the next attempt asks for the same page.
                // For example, a failed page 3 returns pageNo to 2, and the next load-more
                // requests 3 again; page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int i) {
                // Shows a fixed message and applies the same page rollback and indicator cleanup
                // as onFail.
                ActivityChildFragment.this.showToast("\u7f51\u7edc\u5f02\u5e38");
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
                // The fragment's attachment state is handed back to MyHttpUtils through this
                // callback.
                return ActivityChildFragment.this.isAttached();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and then drops the EventBus registration made in
        // onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 活动列表adapter
     */
    private class ActivityAdapter extends BaseMultiItemAdapter<ActivityListBean, CommunityViewHolder> {

        /**
         * Registers view type 0 with layout cq and type 1 with layout cr.
         */
        public ActivityAdapter(List<ActivityListBean> data) {
            super(data);
            addItemType(0, R.layout.cq);
            addItemType(1, R.layout.cr);
        }

        @Override
        protected void convert(CommunityViewHolder holder, final ActivityListBean item, final int position) {

            // The title is shown with the type string directly in front of it, and the participant
            // count is followed by a fixed suffix.
            holder.setText(R.id.nj, item.getTypeStr() + item.getTitle());
            holder.setText(R.id.nl, item.getNumber() + "\u4eba\u53c2\u4e0e");
            // Type 0 rows load one image from the item's url; every other type builds a horizontal
            // strip from item.getLists().
            switch (holder.getItemViewType()) {


                case 0:

                    GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(item.getUrl()), ((ImageView) holder.getView(R.id.nk)));
                    break;
                default:
                    RecyclerView rvl = (RecyclerView) holder.getView(R.id.nm);
                    ActivityChildFragment.this.setHorizontalLayout(rvl);
                    // A new inner adapter over the item's own list is created on every bind of the
                    // row.
                    BaseRecyclerAdapter<ActivityListBean.Bean, CommunityViewHolder> picAdapter = new BaseRecyclerAdapter<ActivityListBean.Bean, CommunityViewHolder>(R.layout.cs, item.getLists()) {
                        @Override
                        protected void convert(CommunityViewHolder holder, ActivityListBean.Bean bean, int position) {
                            // Only the first cell shows nn and only the last shows nq. For a
                            // one-picture list, position 0 is also size minus 1, so both are
                            // shown.
                            if (position == 0) {
                                holder.getView(R.id.nn).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.nn).setVisibility(View.GONE);
                            }

                            if (position == item.getLists().size() - 1) {
                                holder.getView(R.id.nq).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.nq).setVisibility(View.GONE);
                            }

                            GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(bean.getUrl()), ((ImageView) holder.getView(R.id.no)));
                            // Picture names are shown only for type 3 items and hidden for every
                            // other type.
                            if(item.getType()==3){
                                holder.setText(R.id.np, bean.getName() );

                                holder.getView(R.id.np).setVisibility(View.VISIBLE);

                            }else {

                                holder.getView(R.id.np).setVisibility(View.GONE);
                            }
                        }
                    };
                    rvl.setAdapter(picAdapter);
                    // The outer row's position is captured, not the tapped index, so any picture
                    // in the strip opens the same detail screen as tapping the row.
                    picAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter adapter, View holder, int index) {
                            switch (activityList.get(position).getType()) {

                                case 1:

                                    MesActivity.start(getActivity(), activityList.get(position).getId());
                                    break;
                                case 2://调查
                                    cn.tornenix.communitypost.ui.activity.questionnaire.MesActivity.start(getActivity(), activityList.get(position).getId());
                                    break;
                                case 3://投票
                                    cn.tornenix.communitypost.ui.activity.vote.MesActivity .start(getActivity(), activityList.get(position).getId());
                                    break;
                                case 4://评价
                                    cn.tornenix.communitypost.ui.activity.appraise.MesActivity.start(getActivity(), activityList.get(position).getId());
                                    break;

                            }
                        }
                    });

                    break;

            }

        }
    }
}
