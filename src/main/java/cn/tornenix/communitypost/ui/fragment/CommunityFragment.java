/*
 * Shows a paged feed of community posts in a RecyclerView, fetched by loadData with pageno and
 * pagesize plus optional fromId and topicId filters, and drawn by the inner CommunityAdapter in
 * one of three row layouts. Pull-to-refresh, load-more, the fragment becoming visible, an EventBus
 * type-4 message and a publish result all lead to loadData, and they share pageNo, fromId, topicId
 * and the beans list the adapter renders. onCreateView must run first: it builds the layout
 * manager and adapter, sets ready, and registers with EventBus, and onDestroyView undoes the
 * binding and the registration. Likes on a post or on its best comment go through togglePoint,
 * whose callback updates the bean and the bound row in place.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseMultiItemAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.LogUtil;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.CommunityBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.comminity.AddComminityActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.comminity.SearchActivity;
import cn.tornenix.communitypost.ui.comminity.TopicListActivity;
import cn.tornenix.communitypost.ui.user.UserActivity;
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

/**
 * 社区界面
 */
public class CommunityFragment extends RecyclerFragment {
    /**
     * 帖子列表话题id
     */
    private String topicId = "";
    /**
     * User id filter, sent as fromId only when non-empty. It is cleared by pull-to-refresh, by
     * hiding the fragment, by the type-4 event and by a publish result. It must never be null,
     * because loadData calls length() on it.
     */
    private String fromId = "";
    /**
     * Becomes true in onCreateView once the views and adapter exist. Until then applyFilter only
     * stores the filters, and the first load in onCreateView picks them up.
     */
    private boolean ready = false;
    /**
     * Set by applyFilter after it has started a load. The next onHiddenChanged(false) then clears
     * this flag instead of loading page 1 a second time.
     */
    private boolean skipNextRefresh = false;
    /**
     * 指定页
     */
    private int pageNo = 1;
    /**
     * 列表展示个数
     */
    private final int pageSize = 10;
    /**
     * The same list object is handed to the adapter, so the adapter sees every change. loadData
     * clears it on page 1 and appends on later pages, and each change is followed by a notify call
     * on the adapter.
     */
    private List<CommunityBean> beans = new ArrayList<>();
    /**
     * Null until onCreateView, which is why the event handlers and the load callback check it
     * before notifying.
     */
    private CommunityAdapter adapter;
    /**
     * Used by scrollToItem to find the visible range. It is null before onCreateView.
     */
    private mRvLayoutManager layoutManager;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.fx)
    RecyclerView mAplLv;
    @BindView(R.id.g8)
    ImageView mHomeTop;
    @BindView(R.id.ff)
    View mHoneTop;
    @BindView(R.id.me)
    TextView mFcAdd;
    @BindView(R.id.md)
    RelativeLayout fcSearchLin;
    /**
     * Kept across view recreation, so onCreateView inflates the layout only once and reuses this
     * view afterwards.
     */
    private View rootView;
    Unbinder unbinder;

    /**
     * 根据话题id或用户id刷新列表
     *
     * @param fromId  用户id
     * @param topicId 话题id（为空，显示全部）
     */
    public void applyFilter(String fromId, String topicId) {
        // Both filters are stored even before the view is ready, so a call made early still takes
        // effect on the first load.
        this.fromId = fromId;
        this.topicId = topicId;
        if (ready) {
            // The load below replaces the one onHiddenChanged would otherwise start the next time
            // the fragment is shown.
            skipNextRefresh = true;
            LogUtil.log("D/快驿-发送的参数: │ { 3333");
            // Restarting at page 1 makes the success handler clear the old list before adding the
            // filtered results.
            pageNo = 1;
            loadData();
        }
    }

    public static CommunityFragment newInstance() {
        CommunityFragment fragment = new CommunityFragment();
        return fragment;
    }



    /**
     * Brings index on screen and then smooth-scrolls to position 0 whatever branch ran; the
     * back-to-top button calls it with 0. For a visible index, index - first maps the adapter
     * position to a child slot. For example, with first = 3 and index = 5 it reads the third
     * child's top and scrolls by that offset.
     */
    public void scrollToItem(int index) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (index <= first) {
            mAplLv.scrollToPosition(index);
        } else if (index <= last) {
            int top = mAplLv.getChildAt(index - first).getTop();
            mAplLv.scrollBy(0, top);
        } else {
            //如果子项不在视图范围，先直接跳转，然后在跳到顶部
            mAplLv.scrollToPosition(index);
        }
        // Runs after every branch, so the list always ends its motion at the top.
        mAplLv.smoothScrollToPosition(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only on the first call. A View that still has a parent cannot be added to a new
        // container, so a reused rootView is detached from its old parent below.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cb, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Fields are rebound on every call because onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, rootView);
        // On notched screens the spacer view is given the status bar height that MainActivity
        // holds. The cast requires the spacer's parent to be a LinearLayout.
        if (MainActivity.hasNotch) {
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)mHoneTop.getLayoutParams();
            layoutParams.height=MainActivity.statusBarHeight;
            mHoneTop.setLayoutParams(layoutParams);
        }
        // Set before the first loadData below, so an applyFilter call from here on loads at once
        // instead of only storing the filters.
        ready = true;
        layoutManager = new mRvLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAplLv.setLayoutManager(layoutManager);
        // Hides the back-to-top button while item 0 is the first visible item and shows it
        // otherwise. The visibility checks avoid calling setVisibility on every scroll frame.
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
        // The adapter renders the shared beans list directly.
        adapter = new CommunityAdapter(beans);
        mAplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                openMessage(position);
            }
        });
        // Load-more asks for the next page. onFail and onErrors take the increment back, so a
        // retry asks for the same page again.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNo++;
                loadData();
            }
        });
        // Pull-to-refresh drops the user filter but keeps topicId.
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                fromId = "";
                loadData();
            }
        });
        LogUtil.log("D/快驿-发送的参数: │ { 2222"  );

        // The first load uses any filters that applyFilter stored before the view existed.
        pageNo = 1;
        loadData();
        // Paired with unregister in onDestroyView, so each recreated view registers exactly once.
        EventBus.getDefault().register(this);
        //回到顶部
        mHomeTop.setVisibility(View.GONE);
        // The back-to-top button scrolls the list to item 0.
        mHomeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToItem(0);
            }
        });

        //搜索
        fcSearchLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        return rootView;
    }


    //EventBus监听
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        //刷新UI
        if (event.getType() == 4) {
            // Type 4 clears both filters and reloads page 1 of the unfiltered feed.
            pageNo = 1;
            fromId = "";
            topicId = "";
            loadData();
        }
        //更新点赞数据
        else if (event.getType() == 5) {
            // Type 5 finds the first bean whose id equals the event id, applies the new like state
            // and adjusts its total, then redraws only that row. The handler returns after the
            // first match. Any exception, such as a bean with a null id, is caught and printed.
            try {
                if (adapter != null) {
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).getId().equals(event.getId())) {
                            beans.get(i).setPoint(event.getPoint());
                            beans.get(i).addPointTotal(event.getPoint());
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取动态响应数据
     */
    private void loadData() {
        // Builds the request parameters from the shared state. Empty filters are left out, so the
        // server receives no fromId or topicId key at all.
        Map<String, String> param = new HashMap<>();
        // A set filter keeps applying to every later page until something resets it.
        if (fromId.length() > 0) {
            param.put("fromId", fromId);
            // fromId and topicId stay for later pages until they are reset; a refresh drops fromId.
        }
        if (topicId.length() > 0)
            param.put("topicId", topicId);
        param.put("mutliword", "");
        // The page number is read when the request is built. Page 1 replaces the list and higher
        // pages append to it.
        param.put("pageno", pageNo + "");
        param.put("pagesize", "" + pageSize);
        // The request is asynchronous, and the DataBack methods below apply the outcome to beans
        // and to the refresh layout.
        MyHttpUtils.doPostToken(MyUrl.GetsWorks29.getUrl(), param, new DataBack() {

            @Override
            public void onSuccess(DataBase back) {
                JsonParser parser = new JsonParser();
                // The response data is turned into a string and parsed as a JSON array. A payload
                // that is not an array throws here.
                JsonArray array = parser.parse("" + back.getData()).getAsJsonArray();
                // pageNo is read again when the response arrives, and page 1 discards the old list
                // before the new items are added.
                if (pageNo == 1) {
                    beans.clear();
                }
                for (int i = 0; i < array.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    // Each array element becomes one CommunityBean, appended in server order.
                    CommunityBean bean = gson.fromJson(array.get(i), CommunityBean.class);
                    beans.add(bean);
                }

                // beans is already updated at this point. Only the view work is skipped once
                // onDestroyView has unbound the views.
                if (mHomepageRefreshLayout == null) return;
                // An empty first page hides the whole refresh layout. Any other result shows it
                // again. An empty later page marks the end of the feed: with 10 per page, if page
                // 3 returns 0 items, finishLoadMoreWithNoMoreData stops further load-more.
                if (pageNo == 1 && beans.size() == 0) {
                    if (mHomepageRefreshLayout.getVisibility() == View.VISIBLE) {
                        mHomepageRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (mHomepageRefreshLayout.getVisibility() == View.GONE) {
                        mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    if (array.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The same callback serves both refresh and load-more, so both indicators are
                // finished.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase back) {
                // A failed load-more takes pageNo back by one. Page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int msg) {
                // Same rollback as onFail, for transport errors.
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
                // Gives the http helper the fragment's attached state.
                return isAttached();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the ButterKnife binding and the EventBus registration made in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发布动态
     */
    @OnClick(R.id.me)
    public void onViewClicked() {
        // Publishing requires a login. Request code 101 is matched in onActivityResult.
        if (MineFragment.checkLogin(getActivity(), true)) {
            startActivityForResult(new Intent(getActivity(), AddComminityActivity.class), 101);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //社区发布成功刷新
        if (requestCode == 101 && resultCode == 1) {
            pageNo = 1;
            fromId = "";
            topicId = "";
            loadData();
        }
    }

    /**
     * 打开发布内容
     */
    private void openMessage(int i) {
        // filesType "1" opens the image detail screen, and any other value opens the video detail
        // screen. In both cases the whole bean goes along as JSON, with null fields kept, under
        // the "data" extra.
        if (beans.get(i).getFilesType().equals("1")) {
            //打开图片详情
            Intent in_messages = new Intent(getActivity(), MessagesImagesActivity.class);
            Gson gson = new GsonBuilder().serializeNulls().create();
            String jsonString = gson.toJson(beans.get(i));
            in_messages.putExtra("data", jsonString);
            startActivity(in_messages);
        } else {
            //打开视频详情
            Intent in_messagevodel = new Intent(getActivity(), MessagesVodeoActivity.class);
            Gson gson = new GsonBuilder().serializeNulls().create();
            String jsonString = gson.toJson(beans.get(i));
            in_messagevodel.putExtra("data", jsonString);
            startActivity(in_messagevodel);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads page 1, unless applyFilter already started a load, in which
        // case only the flag is cleared.
        if (!hidden) {
            LogUtil.log("D/快驿-发送的参数: │ { 1111");
            if (!skipNextRefresh) {
                pageNo = 1;
                loadData();
            } else {
                skipNextRefresh = false;
            }
        } else {
            // Hiding clears the filters and the list. The reload on the next show is then
            // unfiltered, unless applyFilter sets new filters first.
            fromId = "";
            topicId = "";
            if (beans != null) {
                beans.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }




    /**
     * Registers three row layouts under item types 0, 1 and 2. The switch in convert treats 0 as
     * the multi-image row, 1 as the single-image row and 2 as the video preview row.
     */
    private class CommunityAdapter extends BaseMultiItemAdapter<CommunityBean, CommunityViewHolder> {
        public CommunityAdapter(List<CommunityBean> data) {
            super(data);
            addItemType(0, R.layout.d2);
            addItemType(1, R.layout.d3);
            addItemType(2, R.layout.d4);
        }

        /**
         * Binds one post to a row: avatar, text, topic link, best comment, images and like state.
         * Listeners are set again on every bind, so a recycled row always acts on its current
         * item.
         */
        @Override
        protected void convert(CommunityViewHolder holder, final CommunityBean item, final int pos) {
              //加载头像
            GlideImageLoader.displayImage(getActivity(), R.drawable.jr, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) holder.getView(R.id.ip));
            // Tapping the avatar opens the poster's user page, using their account id and
            // nickname.
            holder.getView(R.id.ip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserActivity.start(getActivity(), item.getAccountId(), item.getNickName());
                }
            });

            holder.setText(R.id.iq, item.getNickName());   //用户昵称
            holder.setText(R.id.ir, TimeFormatter.format(item.getCreateTime())); //时间
            holder.setText(R.id.it, item.getLocation());   //位置
            // Requires a non-null topic name. For a topic "abc" the text becomes "#abc#" followed
            // by the content, and characters 0 to 5 form a link that opens the topic list.
            if (item.getTopicName().length() > 0) {
                final String names = "#" + item.getTopicName() + "#";
                holder.setText(R.id.iv,
                        TopicLinkUtils.linkifyRange(names + item.getContent(), 0, names.length(),
                                ((TextView) holder.getView(R.id.iv)),
                                new ColorClickableSpan() {
                                    @Override
                                    public void onClick(View v) {
                                        LogUtil.log("测试123-->1"  );
                                        Intent intent = new Intent(getActivity(), TopicListActivity.class);
                                        intent.putExtra("title", item.getTopicName());
                                        intent.putExtra("id", item.getTopicId());
                                        // Started with request code 101, the same code
                                        // onActivityResult checks.
                                        startActivityForResult(intent, 101);
                                    }
                                }
                        ));
            } else {
                holder.setText(R.id.iv, item.getContent());   //朋友圈内容
            }
            // Tapping the content text opens the post at pos, the position captured when the row
            // was bound.
            holder.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.log("测试123-->2"  );
                    openMessage(pos);
                }
            });

            holder.setText(R.id.o0, item.getCommentTotal());    //评论数
            holder.setText(R.id.o1, item.getPointTotal());    //点赞数
            // The best-comment block is hidden when there is none. Otherwise the commenter's name
            // and a full-width colon are linked in blue, with a click that does nothing.
            if (item.getBestComment() == null) {
                holder.getView(R.id.nv).setVisibility(View.GONE); //评论
            } else {
                holder.getView(R.id.nv).setVisibility(View.VISIBLE);
                final String names = item.getBestComment().getNickName() + "：";
                holder.setText(R.id.nw,
                        TopicLinkUtils.linkifyRange(names + item.getBestComment().getContent(), 0, names.length(),
                                (TextView) holder.getView(R.id.nw),
                                new ColorClickableSpan("#4C90E5") {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }
                        ));
                //点赞
                holder.setText(R.id.ny, item.getBestComment().getPointTotal());

                // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon
                // gets bounds from its minimum size first. A liked state shows the red icon and
                // color, and an unliked one the grey pair.
                if (item.getBestComment().isPoint()) {
                    Drawable img_off = getResources().getDrawable(R.drawable.ib);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());//添加drawableleft
                    holder.getTextView(R.id.ny).setCompoundDrawables(img_off, null, null, null);
                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable img_off = getResources().getDrawable(R.drawable.ia);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());//添加drawableleft
                    holder.getTextView(R.id.ny).setCompoundDrawables(img_off, null, null, null);
                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#666666"));
                }

                // Comment likes use type 5 and post likes use type 2. The callback receives the
                // new state, and the count and icon are redrawn on this holder without notifying
                // the adapter.
                holder.getView(R.id.ny).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        togglePoint(5,item.getBestComment().getId(),item.getBestComment().isPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                item.getBestComment().setPoint((boolean) result);
                                item.getBestComment().addPointTotal((boolean)result);

                                holder.setText(R.id.ny, item.getBestComment().getPointTotal());

                                if (item.getBestComment().isPoint()) {
                                    Drawable img_off = getResources().getDrawable(R.drawable.ib);
                                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());//添加drawableleft
                                    holder.getTextView(R.id.ny).setCompoundDrawables(img_off, null, null, null);
                                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    Drawable img_off = getResources().getDrawable(R.drawable.ia);
                                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());//添加drawableleft
                                    holder.getTextView(R.id.ny).setCompoundDrawables(img_off, null, null, null);
                                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    }
                });
            }
             //加载视频或多图显示item

            List<String> strlist =item.getImages();   //获取图片数组
            // Chooses the image binding by the row's view type.
            switch (holder.getItemViewType()) {  //判断展示item模式
                case 0:
                    // With exactly two images the third slot is set INVISIBLE, so it keeps its
                    // space. With more than two, only the first three are shown.
                    if (strlist.size() == 2) {
                        //加载图片
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(strlist.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(strlist.get(1)), (ImageView) holder.getView(R.id.ix));
                        holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                    } else if (strlist.size() > 2) {
                        //加载图片
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(strlist.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(strlist.get(1)), (ImageView) holder.getView(R.id.ix));
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(strlist.get(2)), (ImageView) holder.getView(R.id.iy));
                        holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                    }
                    // Each thumbnail opens the image viewer with the full image list and its own
                    // index in num, so tapping the second slot starts the viewer at index 1.
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("data", toJson2(item.getImages()));
                            mBundle.putString("title", "");
                            mBundle.putInt("num", 0);
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }
                    });
                    holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("data", toJson2(item.getImages()));
                            mBundle.putInt("num", 1);
                            mBundle.putString("title", "");
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }
                    });
                    holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("data", toJson2(item.getImages()));
                            mBundle.putInt("num", 2);
                            mBundle.putString("title", "");
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }
                    });
                    break;
                case 1:
                    //加载单张图片
                    GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(strlist.get(0)), (ImageView) holder.getView(R.id.iw));
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("num", 0);
                            mBundle.putString("data", toJson2(item.getImages()));
                            mBundle.putString("title", "");
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    //加载视频图片
                    GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(item.getPreviewImage()), (ImageView) holder.getView(R.id.iw));
                    break;
            }
              //加载点赞
            if (item.isPoint()) {
                Drawable img_off = getResources().getDrawable(R.drawable.ib);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());//添加drawableleft
                holder.getTextView(R.id.o1).setCompoundDrawables(img_off, null, null, null);
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));
            } else {
                Drawable img_off = getResources().getDrawable(R.drawable.ia);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());//添加drawableleft
                holder.getTextView(R.id.o1).setCompoundDrawables(img_off, null, null, null);
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#666666"));
            }

            // The post's like toggle updates item and this row directly. Other screens report like
            // changes through the type-5 event instead.
            holder.getView(R.id.o1).setOnClickListener(new View.OnClickListener() {  //监听点赞
                @Override
                public void onClick(View view) {
                    togglePoint(2,item.getId(), item.isPoint(), new ResultCallback() {
                        @Override
                        public void onResult(Object result) {
                            item.setPoint((boolean) result);
                            item.addPointTotal((boolean)result);

                            holder.setText(R.id.o1, item.getPointTotal());
                            if (item.isPoint()) {
                                Drawable img_off = getResources().getDrawable(R.drawable.ib);
                                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());//添加drawableleft
                                holder.getTextView(R.id.o1).setCompoundDrawables(img_off, null, null, null);
                                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));
                            } else {
                                Drawable img_off = getResources().getDrawable(R.drawable.ia);
                                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());//添加drawableleft
                                holder.getTextView(R.id.o1).setCompoundDrawables(img_off, null, null, null);
                                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#666666"));
                            }
                        }
                    });
                }
            });
        }
    }



    /**
     * fromId here is the id of the post or comment being liked, not the field of the same name. If
     * that id is currently liked, the cancel URL is posted, otherwise the create URL. On success
     * the callback receives !isPoint. On failure a toast is shown and the callback is never
     * called, so the row keeps its old state.
     */
    private void togglePoint(final int type, String fromId, final boolean isPoint, final ResultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        // String concatenation turns a null id into the text "null".
        map.put("fromId", "" + fromId);
        MyHttpUtils.doPostToken(isPoint ? MyUrl.CancelPoint46.getUrl() : MyUrl.CreatePoint13.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase back) {
                callback.onResult(!isPoint);
            }

            @Override
            public void onFail(DataBase back) {
                showToast(back.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int msg) {
                showToast("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return isAttached();
            }
        });
    }


}
