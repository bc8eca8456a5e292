/*
 * Lists the user's collected messages of one type in a pull-to-refresh RecyclerView, with paging,
 * a multi-select edit mode and navigation to a detail screen. loadData posts type, pageno and
 * pagesize to the collect endpoint and appends the parsed beans to collectList. The adapter holds
 * that same list by reference, so each change to the list is followed by a notify call. Refresh,
 * the type-10 event and refreshData reset pageNo to 1 so that the next success replaces the list,
 * while load-more advances the page. The BaseCollectionFragment overrides setEditMode,
 * setAllSelected and getSelectedIds all read or write the isGet flag on the same beans the adapter
 * draws.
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
import cn.tornenix.communitypost.bean.CollectMesSHouBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.activity.collect.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.activity.collect.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.user.UserActivity;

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
 * @Description: 消息收藏
 */
public class CollectMesFragment extends BaseCollectionFragment {
    @BindView(R.id.fx)
    RecyclerView     mAplLv;//列表
    @BindView(R.id.fw)
    SmartRefreshLayout   mHomepageRefreshLayout; //刷新等操作
    @BindView(R.id.g7)
    LinearLayout mNoneLin; //无数据展示
    Unbinder unbinder;
    private   View   rootView;

    /**
     * Shared by reference with CollectAdapter; it is cleared only when a page-1 response succeeds
     * and is appended to otherwise.
     */
    private List<CollectMesSHouBean> collectList = new ArrayList<>();
    /**
     * Sent as the request's type parameter and restored from the arguments in onCreateView.
     */
    private int type;//消息类型
    private CollectAdapter collectAdapter;

    /**
     * 1-based page number sent as pageno; load-more increments it before the request, and a failed
     * request steps it back.
     */
    private int pageNo = 1;
    private final int pageSize = 10;

    /**
     * Read by convert on every bind and by the item click listener, so a change to it needs a full
     * redraw.
     */
    private boolean editMode=false;
    private boolean selectAll=false;

    /**
     * 编辑模式
     * @param mode
     */
    @Override
    void setEditMode(boolean mode){
        // Redraws every row so that convert swaps the nt and ns views for the new mode.
        this.editMode=mode;
        if (collectAdapter!=null){
            collectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 全选
     * @param b
     */
    @Override
    void setAllSelected(boolean b){
        // Writes the flag into every bean so that getSelectedIds and the checkbox images drawn in
        // convert both see it.
        selectAll=b;
        if (collectList!=null){
            for (int i=0;i<collectList.size();i++){
                collectList.get(i).setGet(selectAll);
            }
        }
        if (collectAdapter!=null)
        collectAdapter.notifyDataSetChanged();
    }

    /**
     * 获取选中的id
     */
    @Override
    String getSelectedIds(){
        // Each selected id is followed by a comma, so ids 4 and 9 give "4,9,". With nothing
        // selected the result is the empty string.
        String collectSelIds="";
        if (collectList!=null){
            for (int i=0;i<collectList.size();i++){
                if (collectList.get(i).isGet()){
                    collectSelIds+=collectList.get(i).getId()+",";
                }
            }
        }
        return collectSelIds;
    }

    /**
     * 刷新数据
     */
    @Override
     void refreshData(){
        // Resetting to 1 makes the next successful response clear the list instead of appending to
        // it.
        pageNo=1;
        if (collectList!=null)
            loadData();
    }


    /**
     * Stores type both in the field and in the arguments Bundle. The field is lost when the system
     * re-creates the fragment but the Bundle is kept, and onCreateView reads the value back from
     * it.
     */
    public static CollectMesFragment newInstance(int type) {
        CollectMesFragment fragment = new CollectMesFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so it is inflated only once per
        // fragment instance.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.ca, null);

        // A reused view may still be attached to its old container, and Android throws if a view
        // that has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // The argument wins, and the current field value is the fallback when the key is absent.
        if (getArguments() != null)
            type = getArguments().getInt("type", type);

        setVerticalLayout(mAplLv);

        // The adapter is rebuilt for each view but wraps the same collectList, so rows that are
        // already loaded reappear without a new request.
        collectAdapter = new CollectAdapter(collectList);
        mAplLv.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // In edit mode a tap toggles the row's selection and redraws only that row;
                // otherwise the tap opens the detail screen.
                if (editMode){
                    collectList.get(position).setGet(!collectList.get(position).isGet());
                    collectAdapter.notifyItemChanged(position);
                }else{
                    openDetail(position);
                }
            }
        });
        // Loads only when nothing is held yet. A re-created view keeps the pages already loaded
        // and the current pageNo.
        if (collectList.isEmpty())
            loadData();
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced first so that loadData requests the next page; onFail and onErrors step
                // it back if the request fails.
                pageNo++;
                loadData();
                //何时结束刷新由数据加载是否完成确定,故不在这里执行刷新动作
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                loadData();
            }
        });
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // Only an event of type 10 that carries the Integer 2 reloads from page 1; other types and
        // values are ignored.
        if (event.getType() == 10) {
            if (event.getValue() instanceof Integer) {
                switch ((int) event.getValue()) {
                    case 2:
                        pageNo=1;
                        loadData();
                        break;
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * pageNo is read again inside the callback, so its value when the response arrives decides
     * whether the list is cleared or appended to.
     */
    private void loadData(){
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        map.put("pageno", pageNo+"");
        map.put("pagesize", pageSize+"");
        MyHttpUtils.doPostToken(MyUrl.GetsCollect28.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                //处理成功
                JsonArray dataFrom = new JsonParser().parse(data.getData() + "").getAsJsonArray();
                //初始化数据
                if (pageNo == 1) {
                    // On page 1 the old items are dropped only after the response arrives, so the
                    // list stays visible while a refresh is in progress.
                    collectList.clear();
                }
                for (int i = 0; i < dataFrom.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    collectList.add(gson.fromJson(dataFrom.get(i), CollectMesSHouBean.class));
                }
                // After onDestroyView the bound views are null. The list is still updated, but no
                // view is touched.
                if (mNoneLin == null) return;
                // The empty view appears only when the first page comes back empty. An empty later
                // page ends load-more instead: if page 3 returns [], further load-more is stopped
                // while pages 1 and 2 stay shown.
                if (pageNo == 1 && collectList.size() == 0) {
                    if (mNoneLin.getVisibility() == View.GONE)
                        mNoneLin.setVisibility(View.VISIBLE);
                } else {
                    if (mNoneLin.getVisibility() == View.VISIBLE)
                        mNoneLin.setVisibility(View.GONE);
                    if (dataFrom.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();//完成并没有更多数据
                    }
                }

                if (collectAdapter != null)
                    collectAdapter.notifyDataSetChanged();
                //完成加载
                if (mHomepageRefreshLayout != null) {
                    // Both finish calls run after every success because the same handler serves
                    // both refresh and load-more.
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            // Undoes the load-more increment so that the same page is requested again: a failed
            // page 3 leaves pageNo at 2, and the next load-more asks for 3 again. Page 1 is never
            // decremented.
            @Override
            public void onFail(DataBase data) {
                //处理失败
                if (pageNo > 1)
                    pageNo--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            // A transport error is handled the same way as a failed response.
            @Override
            public void onErrors(Call call, Exception e, int id) {
                //处理错误
                if (pageNo > 1)
                    pageNo--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onCurrency() {
                return isAttached();
            }
        });
    }

    private void openDetail(int i) {
        // filesType 1 opens the image detail, and every other value opens the video detail; both
        // pass the bean's fromId as "id".
        if(collectList.get(i).getFilesType()==1){
            Intent images = new Intent(getActivity(), MessagesImagesActivity.class);
            images.putExtra("id", collectList.get(i).getFromId());
            startActivity(images);
        }else{
            Intent vodeo = new Intent(getActivity(), MessagesVodeoActivity.class);
            vodeo.putExtra("id", collectList.get(i).getFromId());
            startActivity(vodeo);
        }
    }

    /**
     * Registers a layout for each of the item types 0, 1 and 2. convert then branches on
     * getItemViewType to fill the image slots of each layout.
     */
    private class CollectAdapter extends BaseMultiItemAdapter<CollectMesSHouBean, CommunityViewHolder> {

        public CollectAdapter(List<CollectMesSHouBean> datas) {
            super(datas);
            addItemType(0, R.layout.ct);
            addItemType(1, R.layout.cu);
            addItemType(2, R.layout.cv);
        }

        @Override
        protected void convert(final CommunityViewHolder holder, final CollectMesSHouBean bean, final int position) {
            // Holders are recycled, so each visibility is set in both branches rather than only
            // when it changes.
            if (editMode){
                holder.getView(R.id.nt).setVisibility(View.GONE);
                holder.getView(R.id.ns).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.nt).setVisibility(View.VISIBLE);
                holder.getView(R.id.ns).setVisibility(View.GONE);
            }
            // nr is shown only above the first row.
            if (position==0){
                holder.getView(R.id.nr).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.nr).setVisibility(View.GONE);
            }
            // The ns image follows the bean's isGet flag: k6 when selected and k5 when not.
            if (bean.isGet()){
                holder.setImageResource(R.id.ns,R.drawable.k6);
            }else{
                holder.setImageResource(R.id.ns,R.drawable.k5);
            }
            holder.getView(R.id.o2).setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.it, "#999999");
            holder.setText(R.id.it, "收藏日期：" + TimeFormatter.format(bean.getCreateTime()));
            holder.getView(R.id.nz).setVisibility(View.GONE);
            holder.getView(R.id.nv).setVisibility(View.GONE);
            GlideImageLoader.displayImage(getActivity(), R.drawable.jr, MyUrl.getHttpUrl(bean.getHeadImage()), (ImageView) holder.getView(R.id.ip));
            //是否匿名
            holder.getView(R.id.ip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For an anonymous author the avatar stays clickable but does nothing;
                    // otherwise the author's user page opens.
                    if (!bean.isIsAnonymous()) {
                        UserActivity.start(getActivity(), bean.getAccountId(), bean.getCreateUserNickName());
                    }
                }
            });
            holder.setText(R.id.iq, bean.getCreateUserNickName());
            holder.setText(R.id.ir, TimeFormatter.format(bean.getPublishTime()));
            holder.setText(R.id.iv, bean.getContent());

            List<String> pics = bean.getImages();
            switch (holder.getItemViewType()) {
                case 0:
                    // With exactly two images the third slot is hidden with INVISIBLE, so it keeps
                    // its space. With three or more images only the first three are drawn, but the
                    // full list is still passed to the viewer.
                    if (pics.size() == 2) {
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(pics.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(pics.get(1)), (ImageView) holder.getView(R.id.ix));
                        holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                    } else if (pics.size() > 2) {

                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(pics.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(pics.get(1)), (ImageView) holder.getView(R.id.ix));
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(pics.get(2)), (ImageView) holder.getView(R.id.iy));
                        holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                    }

                    // Each slot opens ShowIamgesActivity with the whole image list as JSON and num
                    // set to that slot's index, 0, 1 or 2.
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent openImage = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle data = new Bundle();
                            data.putString("data", toJson2(bean.getImages()));
                            data.putString("title", "");
                            data.putInt("num", 0);
                            openImage.putExtras(data);
                            startActivity(openImage);
                        }
                    });

                    holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent openImage = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle data = new Bundle();
                            data.putString("data", toJson2(bean.getImages()));
                            data.putInt("num", 1);
                            data.putString("title", "");
                            openImage.putExtras(data);
                            startActivity(openImage);
                        }
                    });
                    holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent openImage = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle data = new Bundle();
                            data.putString("data", toJson2(bean.getImages()));
                            data.putInt("num", 2);
                            data.putString("title", "");
                            openImage.putExtras(data);
                            startActivity(openImage);
                        }
                    });
                    break;
                case 1:
                    // Type 1 draws only the first image, so its list must hold at least one entry.
                    GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(pics.get(0)), (ImageView) holder.getView(R.id.iw));
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent openImage = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle data = new Bundle();
                            data.putInt("num", 0);
                            data.putString("data", toJson2(bean.getImages()));
                            data.putString("title", "");
                            openImage.putExtras(data);
                            startActivity(openImage);
                        }
                    });

                    break;
                case 2:
                    // Type 2 draws the bean's preview image and sets no click handler here, so
                    // opening it goes through the item click.
                    GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(bean.getPreviewImage()), (ImageView) holder.getView(R.id.iw));
                    break;
            }
        }
    }
}
