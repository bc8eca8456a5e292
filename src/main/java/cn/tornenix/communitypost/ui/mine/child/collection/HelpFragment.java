/*
 * Loads a paged list of collected posts from the server, shows them in a pull-to-refresh
 * RecyclerView, and supports an edit mode where taps mark items as selected instead of opening
 * them. onCreateView binds the views, wraps the shared items list in HelpAdapter and requests page
 * 1. Refresh, load-more and an EventBus message either reset or advance pageNo and then call
 * loadData. loadData's callback appends parsed HelpChildBean objects to items and notifies the
 * adapter. The parent collection screen drives selection through the overridden hooks and reads
 * the chosen ids as a comma-separated string.
 */
package cn.tornenix.communitypost.ui.mine.child.collection;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.HelpChildBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.help.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.help.MessagesVodeoActivity;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link HelpFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HelpFragment extends BaseCollectionFragment {
    /**
     * Pull-to-refresh container; its refresh and load-more listeners are the two user-driven paths
     * into loadData.
     */
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.fx)
    RecyclerView mAplLv;
    /**
     * Empty-state view, made visible only when page 1 comes back with no items.
     */
    @BindView(R.id.g7)
    LinearLayout mNoneLin;

    /**
     * Kept across onCreateView calls so the same inflated tree is reused whenever the fragment's
     * view is recreated.
     */
    private View rootView;
    Unbinder unbinder;


    /**
     * 是否编辑模式
     */
    private boolean editMode = false;
    /**
     * 是否全选
     */
    private boolean selectAll = false;

    /**
     * One-based page counter. Load-more raises it before the request, and a failed request lowers
     * it again.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * Built over the same items list the fragment mutates, so every change to items must be
     * followed by a notify call.
     */
    private HelpAdapter adapter;
    //数据源
    private List<HelpChildBean> items = new ArrayList<>();

    /**
     * The adapter reads editMode on every bind and on every click, so a full rebind swaps each row
     * between its normal view (nt) and its selection icon (ns).
     */
    @Override
    void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Marks only the pages already loaded. Rows that arrive later on load-more keep the selection
     * state parsed from JSON.
     */
    @Override
    void setAllSelected(boolean selectAll) {
        this.selectAll = selectAll;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setGet(this.selectAll);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    String getSelectedIds() {
        // Builds the id list with a trailing comma, so ids 5 and 9 give "5,9,". With nothing
        // selected the result is "".
        String Ids = "";
        if (items != null) {

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isGet()) {
                    Ids += items.get(i).getId() + ",";
                }
            }
        }
        return Ids;
    }

    @Override
    void refreshData() {
        // Resetting to page 1 makes the success callback clear items before it adds the new rows.
        pageNo = 1;
        if (items != null) {
            loadData();
        }


    }

    public HelpFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     * @return A new instance of fragment HelpFragment.
     */
    public static HelpFragment newInstance() {
        HelpFragment fragment = new HelpFragment();

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Inflated without a parent; the fragment framework attaches the returned view to its
            // container.
            rootView = inflater.inflate(R.layout.ca, null);
        }
        // Because rootView is reused, it may still belong to an old container; Android throws when
        // a view that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinding is required on each view creation because onDestroyView unbinds, which clears
        // the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        setVerticalLayout(mAplLv);
        adapter = new HelpAdapter(items);
        mAplLv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // In edit mode a row tap only flips that item's selected flag and redraws that one
                // row. Outside edit mode it opens the detail screen.
                if (editMode) {
                    items.get(position).setGet(!items.get(position).isGet());
                    HelpFragment.this.adapter.notifyItemChanged(position);
                } else {
                    openDetail(position);
                }
            }
        });


        // Initial fetch of the first page whenever the view is created.
        pageNo = 1;
        loadData();
        //加载更多
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Advances before the request. onFail and onErrors step it back, so the same page
                // is asked for again next time.
                pageNo++;
                loadData();

            }
        });

        //刷新
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                loadData();
            }
        });
        //注册事件接收
        EventBus.getDefault().register(this);

        return rootView;

    }

    /**
     * 接收返回结果
     */
    @Subscribe
    public void onEventMainThread(EventMessage messageEvent) {

        // Only type 10 with an Integer value of 3 reloads the first page. Other types and values
        // are ignored.
        if (messageEvent.getType() == 10 && messageEvent.getValue() instanceof Integer) {

            int data = (int) messageEvent.getValue();

            if (data == 3) {
                pageNo = 1;
                loadData();
            }

        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Unbinding nulls the @BindView fields, which the network callback checks through
        // mNoneLin. Unregistering here balances the register call in onCreateView.
        unbinder.unbind();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // The request asks for collections of type "3", using one-based paging with 10 items per
        // page.
        Map<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("pageno", pageNo + "");
        params.put("pagesize", "" + pageSize);

        MyHttpUtils.doPostToken(MyUrl.GetsCollect28.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                JsonParser parser = new JsonParser();  //创建JSON解析器
                // The payload is turned into a string and parsed as a JSON array. A payload that
                // is not an array makes getAsJsonArray throw.
                JsonArray array = parser.parse(data.getData() + "").getAsJsonArray();
                // Clearing happens only once page 1 has arrived, so the old rows stay on screen
                // while a refresh is in flight.
                if (pageNo == 1) {
                    items.clear();
                }

                for (int i = 0; i < array.size(); i++) {


                    // serializeNulls only affects writing JSON, so it does not change how fromJson
                    // reads each element.
                    Gson gson = new GsonBuilder()
                            .serializeNulls()
                            .create();
                    items.add(gson.fromJson(array.get(i), HelpChildBean.class));
                }

                // After onDestroyView the bound views are null, so the callback stops here and
                // skips the rest, including the adapter notify and the refresh-layout finish
                // calls.
                if (mNoneLin == null) return;
                // Page 1 always clears items first, so an empty list here means the server
                // returned nothing at all.
                if (pageNo == 1 && items.size() == 0) {
                    if (mNoneLin.getVisibility() == View.GONE) {
                        mNoneLin.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (mNoneLin.getVisibility() == View.VISIBLE) {
                        mNoneLin.setVisibility(View.GONE);
                    }

                    // Reached with an empty array only when pageNo is greater than 1. For example,
                    // page 4 returning [] makes the layout stop offering load-more. A refresh that
                    // returns rows does not reset this flag here.
                    if (array.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件

                    }
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // Both indicators are finished, because the same callback serves refresh and
                // load-more.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }

            }

            @Override
            public void onFail(DataBase data) {

                // Rolls back a failed load-more. For example, pageNo 3 fails and becomes 2, so the
                // next load-more asks for page 3 again. Page 1 never drops to 0.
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

            @Override
            public boolean onCurrency() {
                // Returns whether the fragment is still attached to the HTTP helper along with the
                // result callbacks.
                return isAttached();
            }
        });
    }

    /**
     * 查看详情
     * @param position 位置
     */

    private void openDetail(int position) {

        // A files type of "1" opens the image-post screen. Every other value opens the video-post
        // screen. Both get the source post's fromId under the key "id".
        if (items.get(position).getFilesType().equals("1")) {

            Intent intent = new Intent(getActivity(), MessagesImagesActivity.class);
            intent.putExtra("id", items.get(position).getFromId());
            startActivity(intent);


        } else {
            Intent intent = new Intent(getActivity(), MessagesVodeoActivity.class);
            intent.putExtra("id", items.get(position).getFromId());
            startActivity(intent);
        }
    }


    /**
     * 自定义的Adapter
     */
    private class HelpAdapter extends BaseMultiItemAdapter<HelpChildBean, CommunityViewHolder> {

        /**
         * Registers a layout for each of view types 0, 1 and 2, matching the cases that convert
         * switches on when it loads images.
         */
        public HelpAdapter(List<HelpChildBean> items) {
            super(items);
            addItemType(0, R.layout.d_);
            addItemType(1, R.layout.da);
            addItemType(2, R.layout.dc);


        }


        @Override
        protected void convert(final CommunityViewHolder holder, final HelpChildBean item, final int position) {
            // The nr view appears only on the first row. Rows are recycled, so it is set
            // explicitly on every bind.
            if (position == 0) {
                holder.getView(R.id.nr).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.nr).setVisibility(View.GONE);
            }
            // In edit mode the selection icon (ns) replaces nt. The icon's drawable then shows
            // whether the item is selected.
            if (editMode) {
                holder.getView(R.id.nt).setVisibility(View.GONE);
                holder.getView(R.id.ns).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.nt).setVisibility(View.VISIBLE);
                holder.getView(R.id.ns).setVisibility(View.GONE);
            }
            if (item.isGet()) {
                holder.setImageResource(R.id.ns, R.drawable.k6);
            } else {
                holder.setImageResource(R.id.ns, R.drawable.k5);
            }

            //加载网络头像
            GlideImageLoader.displayImage(getActivity(), R.drawable.jr, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) holder.getView(R.id.ip));
            //点击头像
            holder.getView(R.id.ip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click handler captures the position at bind time. In edit mode it
                    // toggles selection, otherwise it opens the author's profile unless the post
                    // is anonymous.
                    if (editMode) {
                        items.get(position).setGet(!items.get(position).isGet());
                        adapter.notifyItemChanged(position);
                    } else {

                        if (!item.isAnonymous()) {  //匿名用户不让点击进入资料
                            UserActivity.start(getActivity(), item.getCreateUserId(), item.getCreateUserNickName());
                        }
                    }
                }
            });

            //头像旁边内容
            holder.getView(R.id.nu).setVisibility(View.VISIBLE);
            // This list shows the collection-date line (nu) in the header slot and hides the
            // alternative nz view.
            holder.getView(R.id.nz).setVisibility(View.GONE);


            //设置名字
            holder.setText(R.id.iq, item.getCreateUserNickName());
            //设置时间
            holder.setText(R.id.ir, TimeFormatter.format(item.getPublishTime()));
            // Two timestamps are shown: ir holds the post's publish time, and nu holds when it was
            // collected.
            holder.setText(R.id.nu, "收藏日期：" + TimeFormatter.format(item.getCreateTime()));
            holder.getView(R.id.it).setVisibility(View.GONE);
            //设置内容
            holder.setText(R.id.iv, item.getContent());
            //回复数量
            holder.setText(R.id.o0, item.getCommentTotal());
            //点赞数量
            holder.setText(R.id.o1, item.getPointTotal());

            //分类
            if (item.getCataLogName().length() > 0) {
                // The category label is shown only for a non-empty name. getCataLogName is
                // dereferenced directly, so it is expected to be non-null.
                holder.getView(R.id.j7).setVisibility(View.VISIBLE);
                holder.setText(R.id.j7, item.getCataLogName());
            } else {
                holder.getView(R.id.j7).setVisibility(View.GONE);

            }

            //是否已解决
            if (item.isIsSolve()) {
                // The solved/unsolved text follows the item's isIsSolve flag.
                holder.setText(R.id.j8, "已解决");
            } else {

                holder.setText(R.id.j8, "未解决");
            }


            //最佳回复
            if (item.getBestComment() == null) {
                // The best-reply block is hidden when there is no best comment, and filled in
                // otherwise.
                holder.getView(R.id.nv).setVisibility(View.GONE);
            } else {

                holder.getView(R.id.nv).setVisibility(View.VISIBLE);

                // The nickname plus a full-width colon forms the coloured prefix. With "Ann" the
                // prefix is "Ann：", length 4, so characters 0 to 3 get the blue span and the reply
                // content follows uncoloured.
                String nickname = item.getBestComment().getNickName() + "：";
                holder.setText(R.id.nw, TopicLinkUtils.linkifyCharRange(nickname + item.getBestComment().getContent(), 0, nickname.length(),

                        (TextView) holder.getView(R.id.nw), new ColorClickableSpan("#4C90E5") {

                            @Override
                            public void onClick(View widget) {

                            }
                        }));


                // The best reply's like count, with an icon and colour that depend on whether the
                // current user liked it.
                holder.setText(R.id.ny, item.getBestComment().getPointTotal());
                //是否点赞了
                if (item.getBestComment().isPoint()) {
                    // setCompoundDrawables draws a drawable only within its own bounds, so the
                    // bounds are set to its minimum size first; without this the icon would not
                    // appear.
                    Drawable drawableLeft = getResources().getDrawable(R.drawable.ib);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    holder.getTextView(R.id.ny).setCompoundDrawables(drawableLeft, null, null, null);
                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#fc0000"));

                } else {

                    Drawable drawableLeft = getResources().getDrawable(R.drawable.ia);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    holder.getTextView(R.id.ny).setCompoundDrawables(drawableLeft, null, null, null);
                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#666666"));

                }

            }

            // Only view types 0 and 1 read this list, and they index into it directly.
            final List<String> images = item.getImages();
            //加载图片
            switch (holder.getItemViewType()) {
                // Type 0 shows a grid. Exactly two images fill iw and ix and hide iy. More than
                // two fill all three slots and ignore any extras.
                case 0:
                    if (images.size() == 2) {
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                        holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                    } else if (images.size() > 2) {

                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(2)), (ImageView) holder.getView(R.id.iy));
                        holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                    }


                    // Each thumbnail opens the image viewer with the whole image list, serialized
                    // by toJson2, and "num" as the starting index (0, 1 or 2 for iw, ix and iy).
                    // In edit mode a tap toggles selection instead.
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                items.get(position).setGet(!items.get(position).isGet());
                                adapter.notifyItemChanged(position);

                            } else {

                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson2(item.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 0);
                                intent.putExtras(bundle);  //函数要传递的值
                                startActivity(intent);  //打开ShowIamgesActivity
                            }


                        }
                    });

                    holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (editMode) {
                                items.get(position).setGet(!items.get(position).isGet());
                                adapter.notifyItemChanged(position);

                            } else {

                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson2(item.getImages()));
                                bundle.putInt("num", 1);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);  //函数要传递的值
                                startActivity(intent);  //打开ShowIamgesActivity
                            }

                        }
                    });

                    holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (editMode) {
                                items.get(position).setGet(!items.get(position).isGet());
                                adapter.notifyItemChanged(position);

                            } else {

                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson2(item.getImages()));
                                bundle.putInt("num", 2);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);  //函数要传递的值
                                startActivity(intent);  //打开ShowIamgesActivity
                            }


                        }
                    });

                    break;
                // Type 1 shows a single image in iw with the o5 view made visible. images.get(0)
                // requires at least one image.
                case 1:
                    holder.getView(R.id.o5).setVisibility(View.VISIBLE);


                    GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));

                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                items.get(position).setGet(!items.get(position).isGet());
                                adapter.notifyItemChanged(position);

                            } else {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("num", 0);
                                bundle.putString("data", toJson2(item.getImages()));
                                bundle.putString("title", "");
                                intent.putExtras(bundle);  //函数要传递的值
                                startActivity(intent);
                            }


                        }
                    });
                    break;
                // Type 2 loads only the item's preview image and attaches no click handler, so a
                // tap there does not open the image viewer.
                case 2:

                    GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(item.getPreviewImage()), (ImageView) holder.getView(R.id.iw));
                    break;

            }


        }
    }


}
