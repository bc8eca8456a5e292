package cn.tornenix.communitypost.ui.mine.child.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.Oo0o0OoOoO0Oo0o0;
import android.support.v4.view.animation.did.you.see.my.swallow.Oo0oOoOo0Oo0O0oO;
import android.support.v4.view.animation.did.you.see.my.swallow.oO0o0o0Oo0o0oO0O;
import android.support.v4.view.animation.did.you.see.my.swallow.oOoO0oOo0O0O0oOo;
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

/**
 * Collection list of activity entries, paged by pageNo. In edit mode, tapping a row toggles its
 * selection instead of opening a detail screen.
 */
public class ActivityFragment extends BaseCollectionFragment {
    @BindView(R.ViewIds.g7)
    LinearLayout mNoneLin;
    @BindView(R.ViewIds.fx)
    RecyclerView mAplLv;
    @BindView(R.ViewIds.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    Unbinder unbinder;
    private View rootView;

    private boolean editMode = false;

    @Override
    void setEditMode(boolean b) {
        editMode = b;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private boolean allSelected = false;

    @Override
    void setAllSelected(boolean b) {
        allSelected = b;
        // Only rows already loaded are touched. Pages fetched afterwards are not changed by this
        // call.
        if (items != null)
            for (int i = 0; i < items.size(); i++)
                items.get(i).setGet(allSelected);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    String getSelectedIds() {
        // Each selected id is followed by a comma, so ids 3 and 9 give "3,9,". The result is empty
        // when nothing is selected.
        String selected = "";
        if (items != null)
            for (int i = 0; i < items.size(); i++) {
                selected += items.get(i).isGet() ? items.get(i).getId() + "," : "";
            }
        return selected;
    }

    @Override
    void refreshData() {
        // Going back to page 1 makes the next response replace the list instead of appending to
        // it.
        pageNo = 1;
        if (items != null)
            loadData();
    }

    private int collectType;

    private int pageNo = 1;
    private final int pageSize = 10;
    private List<ActivityMesSHouBean> items = new ArrayList<>();
    private ActivityAdapter adapter;

    public static ActivityFragment newInstance(int s) {
        ActivityFragment fragment = new ActivityFragment();
        // Sent as the "type" parameter of every request from loadData().
        fragment.collectType = s;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations. It must be detached from its old
        // parent before it is returned, because a View can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ca, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every view creation because onDestroyView() unbinds, which clears the
        // bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        setVerticalLayout(mAplLv);
        // Each new adapter wraps the same items list that loadData() fills.
        adapter = new ActivityAdapter(items);
        mAplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new Oo0oOoOo0Oo0O0oO.o0oO0OoOoOoO0Oo0() {
            @Override
            public void oOoO0o0O0O0oO0o0(Oo0oOoOo0Oo0O0oO adapter, View view, int position) {
                if (editMode) {
                    // In edit mode a tap only flips that row's selection and redraws that single
                    // row.
                    items.get(position).setGet(!items.get(position).isGet());
                    ActivityFragment.this.adapter.notifyItemChanged(position);
                } else {
                    // the item type decides which detail screen opens
                    switch (items.get(position).getType()) {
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
        loadData();
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request, and any page after the first is
                // appended to items.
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
        // Registered on each view creation and unregistered in onDestroyView(), which keeps the
        // two calls paired.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(oOoO0oOo0O0O0oOo event) {
        switch (event.oO0O0OoO0oOoO0O0()) {
            case 10:
                // Only event code 10 with an Integer payload of 2 reloads from page 1. The
                // instanceof check stops a payload of another type from failing the cast.
                if (event.o0oO0OoOoOoO0Oo0() instanceof Integer && (int) event.o0oO0OoOoOoO0Oo0() == 2) {
                    pageNo = 1;
                    loadData();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
                JsonArray jsonArray = new JsonParser().parse("" + back.getData()).getAsJsonArray();
                // Page 1 replaces the list; later pages are appended after the rows already held.
                if (pageNo == 1) items.clear();
                for (int i = 0; i < jsonArray.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    items.add(gson.fromJson(jsonArray.get(i), ActivityMesSHouBean.class));
                }
                // The empty placeholder shows only when the first page comes back empty. An empty
                // later page instead marks that there is no more data.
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
                // in onFile and onErrors below.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFile(DataBase back) {
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onCurrency() {
                return ActivityFragment.this.isAttached();
            }
        });
    }

    private class ActivityAdapter extends Oo0o0OoOoO0Oo0o0<ActivityMesSHouBean, oO0o0o0Oo0o0oO0O> {
        public ActivityAdapter(List<ActivityMesSHouBean> datas) {
            super(datas);
            oOoO0o0O0O0oO0o0(1, R.layout.cu);
        }

        @Override
        protected void oOoO0o0O0O0oO0o0(final oO0o0o0Oo0o0oO0O holder, final ActivityMesSHouBean item, int position) {
            // Rows are reused, so every visibility is set in both branches. nt shows outside edit
            // mode, and ns, which carries the selection drawable, shows inside it.
            if (editMode) {
                holder.oO0O0OoO0oOoO0O0(R.ViewIds.nt).setVisibility(View.GONE);
                holder.oO0O0OoO0oOoO0O0(R.ViewIds.ns).setVisibility(View.VISIBLE);
            } else {
                holder.oO0O0OoO0oOoO0O0(R.ViewIds.nt).setVisibility(View.VISIBLE);
                holder.oO0O0OoO0oOoO0O0(R.ViewIds.ns).setVisibility(View.GONE);
            }
            // Only the row at position 0 shows nr.
            if (position == 0)
                holder.oO0O0OoO0oOoO0O0(R.ViewIds.nr).setVisibility(View.VISIBLE);
            else
                holder.oO0O0OoO0oOoO0O0(R.ViewIds.nr).setVisibility(View.GONE);
            if (item.isGet())
                holder.oO0O0OoO0oOoO0O0(R.ViewIds.ns, R.drawable.k6);
            else
                holder.oO0O0OoO0oOoO0O0(R.ViewIds.ns, R.drawable.k5);
            holder.oO0O0OoO0oOoO0O0(R.ViewIds.o4).setVisibility(View.GONE);
            holder.oO0O0OoO0oOoO0O0(R.ViewIds.o2).setVisibility(View.VISIBLE);
            holder.oO0O0OoO0oOoO0O0(R.ViewIds.it, "#999999");
            holder.oOoO0o0O0O0oO0o0(R.ViewIds.it, (CharSequence) ("收藏日期：" + TimeFormatter.format(item.getCreateTime())));
            holder.oO0O0OoO0oOoO0O0(R.ViewIds.nz).setVisibility(View.GONE);
            holder.oO0O0OoO0oOoO0O0(R.ViewIds.nv).setVisibility(View.GONE);
            holder.oOoO0o0O0O0oO0o0(R.ViewIds.iv, (CharSequence) item.getContent());
            List<String> images = item.getImages();
            // Only the first image becomes the thumbnail, so images must hold at least one entry
            // here.
            GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(images.get(0)),
                    (ImageView) holder.oO0O0OoO0oOoO0O0(R.ViewIds.iw));
            holder.oO0O0OoO0oOoO0O0(R.ViewIds.iw).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                    Bundle bundle1 = new Bundle();
                    // The viewer opens at index 0, and the item's whole image list is passed as
                    // JSON under "data".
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
