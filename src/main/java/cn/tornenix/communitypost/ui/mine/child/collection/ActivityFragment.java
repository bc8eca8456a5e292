/*
 * Shows a paged list of collected items of one collect type, with pull-to-refresh, load-more, and
 * an edit mode for selecting rows. loadData posts the type, page number and page size, then parses
 * the returned JSON array into items, and the adapter renders items as rows. pageNo is the shared
 * cursor: refresh paths reset it to 1, load-more raises it, and a failed request lowers it again.
 * The overridden BaseCollectionFragment hooks for edit mode, select-all, selected ids and refresh
 * all act on the same items list.
 */
package cn.tornenix.communitypost.ui.mine.child.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseMultiItemAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.ActivityMesSHouBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.activity.questionnaire.MesActivity;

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

public class ActivityFragment extends BaseCollectionFragment {
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    @BindView(R.id.fx)
    RecyclerView mAplLv;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    Unbinder unbinder;
    /**
     * Inflated once and kept, so a re-created view reuses the same root.
     */
    private View rootView;

    /**
     * The adapter reads this on each bind and the click listener reads it on each tap; true turns
     * taps into selection toggles instead of navigation.
     */
    private boolean editMode = false;

    @Override
    void setEditMode(boolean b) {
        editMode = b;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private boolean allSelected = false;

    /**
     * Marks or unmarks every loaded item at once, then redraws all rows.
     */
    @Override
    void setAllSelected(boolean b) {
        allSelected = b;
        if (items != null)
            for (int i = 0; i < items.size(); i++)
                items.get(i).setGet(allSelected);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Appends each selected id followed by a comma: with items 3 and 7 selected the result is
     * "3,7,", and with none it is an empty string.
     */
    @Override
    String getSelectedIds() {
        String selected = "";
        if (items != null)
            for (int i = 0; i < items.size(); i++) {
                selected += items.get(i).isGet() ? items.get(i).getId() + "," : "";
            }
        return selected;
    }

    /**
     * Reloads from the first page, so the list is replaced when the response arrives.
     */
    @Override
    void refreshData() {
        pageNo = 1;
        if (items != null)
            loadData();
    }

    /**
     * Sent as the type parameter of every request and set only in newInstance.
     */
    private int collectType;

    /**
     * 1-based page cursor used by every load path and by the response callbacks.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * Filled by loadData and handed to each new adapter.
     */
    private List<ActivityMesSHouBean> items = new ArrayList<>();
    private ActivityAdapter adapter;

    public static ActivityFragment newInstance(int s) {
        ActivityFragment fragment = new ActivityFragment();
        fragment.collectType = s;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ca, null);
        }
        // A reused rootView may still be attached to the previous container, and Android refuses
        // to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Bound again on each call because onDestroyView unbinds, and a fresh adapter is set on
        // the newly bound list.
        unbinder = ButterKnife.bind(this, rootView);
        setVerticalLayout(mAplLv);
        adapter = new ActivityAdapter(items);
        mAplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // In edit mode a tap flips the row's selection and redraws only that row.
                if (editMode) {
                    items.get(position).setGet(!items.get(position).isGet());
                    ActivityFragment.this.adapter.notifyItemChanged(position);
                } else {
                    // the item type decides which detail screen opens
                    switch (items.get(position).getType()) {
                        // Any other type value opens nothing; each screen receives the row's
                        // fromId.
                        case 6:
                            MesActivity.start(getActivity(), items.get(position).getFromId());
                            break;
                        case 7:
                            cn.tornenix.communitypost.ui.activity.vote.MesActivity.start(getActivity(), items.get(position).getFromId());
                            break;
                        case 8:
                            cn.tornenix.communitypost.ui.activity.appraise.MesActivity.start(getActivity(), items.get(position).getFromId());
                            break;
                    }
                }
            }
        });
        // Each view creation starts again from page 1.
        pageNo = 1;
        loadData();
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; onFail and onErrors lower it again so the same page
                // is retried.
                pageNo++;
                loadData();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadData();
            }
        });
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        switch (event.getType()) {
            case 10:
                // Only an event of type 10 whose value is the Integer 2 reloads the first page;
                // other values and types are ignored.
                if (event.getValue() instanceof Integer && (int) event.getValue() == 2) {
                    pageNo = 1;
                    loadData();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, which is why the response callbacks check them for null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        Map<String, String> param = new HashMap<>();
        param.put("type", "" + collectType);
        param.put("pageno", "" + pageNo);
        param.put("pagesize", "" + pageSize);
        MyHttpUtils.doPostToken(MyUrl.GetsCollect28.getUrl(), param, new DataBack() {
            @Override
            public void onSuccess(DataBase back) {
                // The data is turned into text and must parse as a JSON array; each element
                // becomes one ActivityMesSHouBean.
                JsonArray jsonArray = new JsonParser().parse("" + back.getData()).getAsJsonArray();
                // Page 1 replaces the list; later pages append to it.
                if (pageNo == 1) items.clear();
                for (int i = 0; i < jsonArray.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    items.add(gson.fromJson(jsonArray.get(i), ActivityMesSHouBean.class));
                }
                // Items are already stored at this point, and only the view updates are skipped
                // once the view is gone.
                if (mNoneLin == null) return;
                // The empty view shows only when the first page returns nothing. Any other case
                // hides it. An empty later page, for example page 3 with no elements, tells the
                // layout there is no more data.
                if (pageNo == 1 && items.size() == 0) {
                    if (mNoneLin.getVisibility() == View.GONE)
                        mNoneLin.setVisibility(View.VISIBLE);
                } else {
                    if (mNoneLin.getVisibility() == View.VISIBLE)
                        mNoneLin.setVisibility(View.GONE);
                    if (jsonArray.size() == 0)
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (adapter != null) adapter.notifyDataSetChanged();
                // Both the refresh and load-more indicators are ended on every outcome, here and
                // in onFail and onErrors below.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase back) {
                // Undoes the load-more increment so the next pull requests the same page; page 1
                // is never lowered.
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
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            // Reports whether the fragment is still attached, for the request helper to check.
            @Override
            public boolean onCurrency() {
                return ActivityFragment.this.isAttached();
            }
        });
    }

    /**
     * Renders every item as a single row type. editMode is read on every bind, so
     * notifyDataSetChanged is enough to switch modes.
     */
    private class ActivityAdapter extends BaseMultiItemAdapter<ActivityMesSHouBean, CommunityViewHolder> {
        public ActivityAdapter(List<ActivityMesSHouBean> datas) {
            super(datas);
            addItemType(1, R.layout.cu);
        }

        @Override
        protected void convert(final CommunityViewHolder holder, final ActivityMesSHouBean item, int position) {
            // Edit mode swaps view nt for the selection image ns.
            if (editMode) {
                holder.getView(R.id.nt).setVisibility(View.GONE);
                holder.getView(R.id.ns).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.nt).setVisibility(View.VISIBLE);
                holder.getView(R.id.ns).setVisibility(View.GONE);
            }
            // Only the first row shows view nr.
            if (position == 0)
                holder.getView(R.id.nr).setVisibility(View.VISIBLE);
            else
                holder.getView(R.id.nr).setVisibility(View.GONE);
            // k6 marks a selected item and k5 an unselected one.
            if (item.isGet())
                holder.setImageResource(R.id.ns, R.drawable.k6);
            else
                holder.setImageResource(R.id.ns, R.drawable.k5);
            // These settings are the same for every row: o4, nz and nv stay hidden, o2 stays
            // visible, and the grey text shows a collection-date label followed by the formatted
            // createTime.
            holder.getView(R.id.o4).setVisibility(View.GONE);
            holder.getView(R.id.o2).setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.it, "#999999");
            holder.setText(R.id.it, (CharSequence) ("收藏日期：" + TimeFormatter.format(item.getCreateTime())));
            holder.getView(R.id.nz).setVisibility(View.GONE);
            holder.getView(R.id.nv).setVisibility(View.GONE);
            holder.setText(R.id.iv, (CharSequence) item.getContent());
            List<String> images = item.getImages();
            // Only the first image path is shown, made into a full URL by MyUrl.getHttpUrl.
            GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(images.get(0)),
                    (ImageView) holder.getView(R.id.iw));
            // Tapping the picture opens ShowIamgesActivity at index 0. It passes the item's whole
            // image list as the toJson2 string under key data, with an empty title.
            holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("num", 0);
                    bundle1.putString("data", toJson2(item.getImages()));
                    bundle1.putString("title", "");
                    intent.putExtras(bundle1);
                    startActivity(intent);
                }
            });
        }

    }
}
