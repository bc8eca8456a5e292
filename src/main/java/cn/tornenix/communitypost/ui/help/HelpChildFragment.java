/*
 * Shows one help catalog's questions as a paged list with pull-to-refresh and load-more, fetched
 * from the server by POST. Visibility changes, filter setters, refresh, load-more and EventBus
 * messages all set pageNo and fromId, then call loadData. loadData builds the request from the
 * filter fields and writes the returned JSON array into items, which the adapter shares. The
 * adapter binds each question by item type and sends like changes through togglePoint. A tap on an
 * item opens a detail screen chosen by the item's file type.
 */
package cn.tornenix.communitypost.ui.help;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BlockReasonDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v4.view.animation.did.you.see.my.swallow.ItemViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.mRvLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class HelpChildFragment extends RecyclerFragment {

    /**
     * Back-to-top button: the scroll listener hides it while position 0 is the first visible item
     * and shows it otherwise.
     */
    @BindView(R.id.g8)
    ImageView mHomeTop;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.fx)
    RecyclerView mAplLv;
    /**
     * Set again on each onCreateView and released in onDestroyView, so each bind is paired with
     * one unbind.
     */
    Unbinder unbinder;
    
    /**
     * Kept across onCreateView calls so a recreated view reuses the same inflated layout;
     * setUserVisibleHint also treats a non-null value as "view exists".
     */
    private View rootView;//缓存Fragment view
    /**
     * Created again in each onCreateView, but always around the same items list, so loaded data
     * stays even when the view is rebuilt.
     */
    private HelpChildAdapter adapter;
    BlockReasonDialog loader;
    /**
     * Used by scrollToItem to find the first and last visible positions.
     */
    private mRvLayoutManager layoutManager;
    /**
     * Consumed by the next loadData: it is sent once as fromId and then reset to "", so a later
     * load-more for page 2 goes out without it.
     */
    private String fromId = "";//加载起点的问题id
    /**
     * Gates setFromId and setSearchFilter: while false they only store values and leave loading to
     * the next time the view is created or shown.
     */
    private boolean viewCreated = false;
    /**
     * Sent as helpcatalogId in every list request, and compared with the id of EventBus messages
     * to decide whether this tab reloads.
     */
    private String catalogId = "";
    private int solveFilter = -1;//是否筛选问题是否已解决  小于0不筛选  0是未解决  1是已解决
    private int orderTime = -1;//以问题提出时间筛选 小于0不筛选
    private int order = -1;//以问题热度筛选  小于0不筛选
    private String keyword = "";//问题关键字
    /**
     * One-based page number. Load-more raises it before the request, a failed request lowers it
     * again, and any reload sets it back to 1.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * The same list object is handed to the adapter, so loadData changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<HelpChildBean> items = new ArrayList<>();//问题集合

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView. In that case loadData still sends the request, and its
        // callbacks skip the refresh layout and adapter while they are null.
        if (isVisibleToUser) {
            // Becoming visible always restarts from page 1. Any fromId stored while hidden is
            // used as the start id of this load.
            viewCreated = rootView != null;
            pageNo = 1;//每到这一页时都从第一页开始加载
            loadData();//加载数据
        } else {
            //切换页面时 清除缓存的数据
            if (items != null) {
                // Clearing the list and notifying the adapter keeps the RecyclerView from pointing
                // at stale rows while the tab is off screen.
                items.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // While hidden, setFromId and setSearchFilter only store their values. viewCreated is
            // set true again in onCreateView or when the tab is shown with its view kept.
            viewCreated = false;
        }
    }

    //设置加载起点的fromId
    public void setFromId(String fromId) {
        // The id is kept even when no load starts, so the next load triggered by visibility or
        // onCreateView picks it up.
        this.fromId = fromId;
        if (viewCreated) {
            pageNo = 1;//每设置一个fromId 加载的数据都从第一页重新加载
            loadData();
        }

    }
    //初始化fragment
    public static HelpChildFragment newInstance(String catalogId) {
        // The catalog id is written straight to the field, so it must be set through this factory
        // before the fragment loads anything.
        HelpChildFragment fragment = new HelpChildFragment();
        fragment.catalogId = catalogId;
        return fragment;
    }
    //设置筛选条件
    public void setSearchFilter(String word,int solveFilter,int orderTime,int order) {
        // Each argument is sent only when it passes its own check in loadData. For example, a
        // solveFilter of 1 becomes isSolve=true, and an order of -1 leaves the order key out.
        this.solveFilter = solveFilter;
        this.orderTime = orderTime;
        this.order = order;
        this.keyword = word;
        if (viewCreated) {
            pageNo = 1;
            loadData();
        }

    }
    //滚动到指定位置的item
    public void scrollToItem(int position) {
        // Relies on layoutManager, so this may be called only after onCreateView has set it up.
        int positions = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int top = 0;
        // A target at or above the first visible row, or below the last one, is reached with a
        // plain jump.
        if (position <= positions) {
            mAplLv.scrollToPosition(position);
        } else if (position <= lastPosition) {
            // The target's index among attached children is its adapter position minus the first
            // visible position. For example, with first visible 4 and target 6, child 2's top
            // offset is scrolled by so that row moves to the top.
            top = mAplLv.getChildAt(position - positions).getTop();
            mAplLv.scrollBy(0, top);
        } else {
            mAplLv.scrollToPosition(position);
        }
        // Whatever branch ran, the method ends with a smooth scroll to position 0; the only caller
        // here, the back-to-top button, passes 0.
        mAplLv.smoothScrollToPosition(0);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent so that the cached view is not attached to the container
            // here; the ViewPager attaches the returned view.
            rootView = inflater.inflate(R.layout.a7, null);
        }
        // A View may have only one parent, so a cached rootView still attached to an earlier
        // container must be removed before it is returned again.
        ViewGroup vp = (ViewGroup) rootView.getParent();
        if (vp != null) {
            vp.removeView(rootView);
        }
        unbinder=ButterKnife.bind(this, rootView);

        // A new layout manager is made each time because a RecyclerView's layout manager cannot be
        // shared between views.
        layoutManager = new mRvLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAplLv.setLayoutManager(layoutManager);

        // Set before the first loadData below so that filter and fromId setters called from now on
        // reload at once.
        viewCreated = true;


        mAplLv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast works because mAplLv always uses mRvLayoutManager, and the code here
                // treats it as a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position == 0) {
                    // Visibility is checked before it is set, so scrolling does not repeat the
                    // same visibility change on every frame.
                    if (mHomeTop.getVisibility() != View.GONE)
                        mHomeTop.setVisibility(View.GONE);
                } else {
                    if (mHomeTop.getVisibility() != View.VISIBLE)
                        mHomeTop.setVisibility(View.VISIBLE);
                }
            }
        });
  
        adapter = new HelpChildAdapter(items);
        mAplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openItem(position);
            }
        });
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number rises before the request. If the request fails, onFail or
                // onErrors lowers it back, so the same page is asked for again next time.
                pageNo++;
                loadData();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                // A pull-to-refresh drops any pending start id, so the list reloads from its
                // normal first page.
                fromId = "";
                loadData();
            }
        });
        // The first load for a new view. With pageNo 1, its success handler replaces whatever
        // items held.
        pageNo = 1;
        loadData();

        mHomeTop.setVisibility(View.GONE);

        mHomeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToItem(0);
            }
        });
        // Must stay paired with the unregister in onDestroyView; EventBus rejects registering a
        // subscriber that is already registered.
        EventBus.getDefault().register(this);


        return rootView;
    }

    /**
     * With no threadMode given, EventBus delivers this on the thread that posted the event,
     * whatever the method is called.
     */
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        //不同的事件处理
        if (event.getType() == 7) {
            // event.getId() must not be null here. Other catalogs' tabs get the same message and
            // ignore it unless the ids match.
            if (event.getId().equals(catalogId)) {//只刷新自己的
                pageNo = 1;
                fromId = "";
                loadData();
            }

        } else if (event.getType() == 8) {
        }

    }

    private void loadData() {

        // Example: catalogId "c1", keyword "", pageNo 3, order 2, orderTime -1 and solveFilter 0
        // produce helpcatalogId=c1, pageno=3, pagesize=10, order=2 and isSolve=false.
        Map<String, String> map = new HashMap<>();
        map.put("helpcatalogId", catalogId);
        if (fromId.length() > 0) {
            map.put("fromId", fromId);
            // Cleared as soon as it is put into the map, so only this one request starts from that
            // id.
            fromId = "";
        }
        if (keyword!=null&&keyword.length()>0)
            map.put("mutliword", keyword);
        map.put("pageno", "" + pageNo);
        map.put("pagesize", "" + pageSize);

        if (order>=0){
            map.put("order",""+order);

        }
        if (orderTime>=0){
            map.put("ordertime",""+orderTime);

        }

        // Values above 1 pass this check but add no isSolve key, so they act like no filter.
        if (solveFilter>=0){//判断是否是筛选已解决还是未解决的问题
            if (solveFilter==1)
                map.put("isSolve","true");
            else if (solveFilter==0)
                map.put("isSolve","false");

        }

        MyHttpUtils.doPostToken(MyUrl.GetsHelp30.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // The data object is turned into a string and parsed again, so it must be a JSON
                // array; Gson's getAsJsonArray throws on any other JSON type.
                String string = dataBase.getData() + "";
                JsonArray array = new JsonParser().parse(string).getAsJsonArray();
                // Only a first-page result replaces the list; later pages are appended after the
                // rows already shown.
                if (pageNo == 1)
                    if (items != null) {
                        items.clear();
                    }

                for (int i = 0; i < array.size(); i++) {
                    if (items != null) {
                        // Each element becomes a HelpChildBean. Its item type then chooses which
                        // of the three layouts the adapter uses.
                        items.add(new GsonBuilder()
                                .serializeNulls().create().fromJson(array.get(i),HelpChildBean.class));
                    }

                }
                // An empty page marks the list as having no more data. A non-empty page, including
                // a fresh page 1 after refresh, turns load-more back on.
                if (array.size() == 0) {
                    if (mHomepageRefreshLayout != null)
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (mHomepageRefreshLayout != null)
                        mHomepageRefreshLayout.setNoMoreData(false);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Both calls are made whichever gesture started the request, so neither the header
                // nor the footer stays spinning.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }

            }

            @Override
            public void onFail(DataBase dataBase) {
                showToast(dataBase.getErrormsg()+"");
                // Page 1 is never lowered, so a failed first load leaves pageNo at 1.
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
                showToast("网络异常");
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
                // Returns isAttached() to the HTTP helper each time it asks, so its answer follows
                // the fragment's current attachment.
                return isAttached();
            }

        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. The cached rootView stays, and the next
        // onCreateView binds it again.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);


    }

    /**
     * point is the current liked state: false calls CreatePoint13 and true calls CancelPoint46. On
     * success, res gets !point, the new state. On failure only a toast is shown, and the caller's
     * state stays as it was.
     */
    private void togglePoint(int type, String id, boolean point, ResultCallback res) {

        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("fromId", "" + id);
        MyHttpUtils.doPostToken(!point ? MyUrl.CreatePoint13.getUrl() : MyUrl.CancelPoint46.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                res.onResult(!point);

            }

            @Override
            public void onFail(DataBase dataBase) {
                showToast(dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int i) {
                showToast("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return isAttached();
            }

        });
    }

    /**
     * The three registered types map HelpChildBean item types 0, 1 and 2 to their layouts. convert
     * hands each bind to convertItem.
     */
    private class HelpChildAdapter extends BaseMultiItemQuickAdapter<HelpChildBean, ItemViewHolder> {
        @Override
        protected void convert(ItemViewHolder helpViewHolder, HelpChildBean helpChildBean) {
            convertItem(helpViewHolder, helpChildBean);//多布局适配
        }

        public HelpChildAdapter(List<HelpChildBean> data) {
            super(data);
            addItemType(0, R.layout.d_);  //绑定多条目类型
            addItemType(1, R.layout.db);
            addItemType(2, R.layout.dc);

        }


        /**
         * Rows are recycled, so every view whose look depends on the item (best comment panel,
         * like icons, third image) is set in both branches. Without that, a row would keep the
         * previous item's state.
         */
        protected void convertItem(ItemViewHolder holder, HelpChildBean item) {


            GlideImageLoader.displayImage(getActivity(), R.drawable.jr, MyUrl.getHttpUrl(item.getHeadImage()),
                    ((ImageView)holder.getView(R.id.ip)));
            holder.getView(R.id.ip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For anonymous questions the avatar tap does nothing, so the account id is
                    // never opened.
                    if (!item.isAnonymous()) {
                        UserActivity.start(getActivity(), item.getAccountId(), item.getNickName());
                    }
                }
            });

            holder.setText(R.id.iq, item.getNickName());//设置用户昵称
            holder.setText(R.id.ir, TimeFormatter.format(item.getCreateTime()));//设置发布时间
            holder.setText(R.id.it, item.getLocation());
            holder.setText(R.id.iv, item.getContent());//设置内容
            holder.setText(R.id.o0, item.getCommentTotal());//评论总数
            holder.setText(R.id.o1, item.getPointTotal());//赞总数
            holder.setText(R.id.j7,item.getHelpCataLogName());//问题所属分类
            if (item.isIsSolve()) {
                holder.setText(R.id.j8,"已解决");//问题是否解决
            } else {
                holder.setText(R.id.j8,"未解决");//问题是否解决
            }
            if (item.getBestComment() == null) {
                holder.getView(R.id.nv).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.nv).setVisibility(View.VISIBLE);
                String fromName = item.getBestComment().getNickName() + "：";
                // The nickname and a full-width colon form a prefix, and only that range gets the
                // coloured span. For example, "abc：" is 4 characters, so characters 0 to 4 are
                // styled and the comment content follows unstyled.
                holder.setText(R.id.nw,TopicLinkUtils.linkifyCharRange(fromName + item.getBestComment().getContent(), 0, fromName.length(),
                        ((TextView) holder.getView(R.id.nw)), new ColorClickableSpan("#4C90E5") {
                            @Override
                            public void onClick(View widget) {

                            }
                        }));
                holder.setText(R.id.ny, item.getBestComment().getPointTotal());

                if (item.getBestComment().isPoint()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                    // setCompoundDrawables draws using the drawable's own bounds, so the bounds
                    // must be set to its size first or the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.ny).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.ny).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#666666"));
                }
                holder.getView(R.id.ny).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 5 is the type sent for a best comment; the question's own like below
                        // sends 3. The current isPoint decides between create and cancel.
                        togglePoint(5, item.getBestComment().getId(), item.getBestComment().isPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object o) {
                                // The new state is stored first, so the re-read of isPoint below
                                // picks the matching icon and colour. The count is passed the same
                                // flag and then shown again.
                                item.getBestComment().setPoint((Boolean) o);
                                item.getBestComment().addPointTotal((Boolean) o);
                                holder.setText(R.id.ny, item.getBestComment().getPointTotal());

                                if (item.getBestComment().isPoint()) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.ny).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.ny).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    }
                });
            }

            // case 1 reads list.get(0), so that type needs at least one image.
            List<String> list = item.getImages();
            switch (holder.getItemViewType()) {
                case 0:
                    // Type 0 with exactly two images hides the third slot with INVISIBLE, which
                    // keeps its space. With fewer than two images, nothing is loaded into these
                    // slots here.
                    if (list.size() == 2) {

                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(list.get(0)), ((ImageView)holder.getView(R.id.iw)));
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(list.get(1)), ((ImageView)holder.getView(R.id.ix)));

                        holder.getView( R.id.iy).setVisibility(View.INVISIBLE);

                    } else if (list.size() > 2) {

                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(list.get(0)),
                                ((ImageView) holder.getView(R.id.iw)));
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(list.get(1)),
                                ((ImageView)holder.getView( R.id.ix)));
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(list.get(2)),
                                ((ImageView) holder.getView(R.id.iy)));
                        holder.getView( R.id.iy).setVisibility(View.VISIBLE);
                    }

                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {//点击图片查看大图
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            // The viewer gets every image as JSON, plus num as the index to open
                            // at, which matches the tapped slot.
                            bundle.putString("data", toJson2(item.getImages()));
                            bundle.putString("title", "");
                            bundle.putInt("num", 0);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", toJson2(item.getImages()));
                            bundle.putInt("num", 1);
                            bundle.putString("title", "");
                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                    });
                    holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", toJson2(item.getImages()));
                            bundle.putInt("num", 2);
                            bundle.putString("title", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    break;
                case 1:
                    GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(list.get(0)), ((ImageView) holder.getView(R.id.iw)));
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("num", 0);
                            bundle.putString("data", toJson2(item.getImages()));
                            bundle.putString("title", "");

                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    // Type 2 shows the preview image and sets no click listener on it, so the
                    // row's item click handles taps.
                    GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(item.getPreviewImage()), ((ImageView) holder.getView(R.id.iw)));
                    break;


            }


            // The question's own like button follows the same icon and colour rule as the best
            // comment's.
            if (item.isPoint()) {
                Drawable drawable = getResources().getDrawable(R.drawable.ib);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);//赞按钮颜色
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.ia);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#666666"));
            }

            holder.getView(R.id.o1).setOnClickListener(new View.OnClickListener() {//点赞
                @Override
                public void onClick(View view) {
                    // On success the new state from togglePoint is stored on the bean. Only this
                    // row's views are updated, with no adapter notify.
                    togglePoint(3, item.getId(), item.isPoint(), new ResultCallback() {
                        @Override
                        public void onResult(Object o) {
                            item.setPoint((Boolean) o);
                            item.addPointTotal((Boolean) o);
                            holder.setText(R.id.o1, item.getPointTotal());

                            if (item.isPoint()) {
                                Drawable drawable = getResources().getDrawable(R.drawable.ib);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);
                                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));
                            } else {
                                Drawable drawable = getResources().getDrawable(R.drawable.ia);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);
                                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#666666"));
                            }
                        }
                    });
                }
            });
        }
    }
    private void openItem(int poiston){

        // getFilesType() must not be null. "1" opens the image detail screen, and any other value
        // opens the video one.
        if (items.get(poiston).getFilesType().equals("1")) {
            Intent intent = new Intent(getActivity(), MessagesImagesActivity.class);
            // The whole bean is passed as JSON under "data". serializeNulls keeps null fields as
            // explicit nulls in that JSON.
            intent.putExtra("data", new GsonBuilder()
                    .serializeNulls().create().toJson(items.get(poiston)));
            startActivity(intent);

        } else {
            Intent intent = new Intent(getActivity(), MessagesVodeoActivity.class);
            intent.putExtra("data", new GsonBuilder()
                    .serializeNulls().create().toJson(items.get(poiston)));
            startActivity(intent);

        }



    }


}
