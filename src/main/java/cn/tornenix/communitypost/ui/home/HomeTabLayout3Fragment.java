/*
 * Shows a paged, pull-to-refresh feed of posts fetched from the GetsAccountSubscribe40 endpoint,
 * only while MineFragment.checkLogin reports a login. onCreateView wires the RecyclerView,
 * HomeAdapter and refresh listeners, then calls loadData for page 1. loadData parses the returned
 * JSON array into HomeTab3Bean items inside dataList, the same list the adapter renders.
 * HomeAdapter binds one of six layouts per item, and its like counters call togglePoint, which
 * posts to a create or cancel endpoint and hands the new state back through a ResultCallback. An
 * EventBus message of type 0 reloads page 1.
 */
package cn.tornenix.communitypost.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.support.v4.view.animation.did.you.see.my.swallow.ItemViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v7.widget.OrientationHelper;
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
import cn.tornenix.communitypost.bean.HomeTab3Bean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.comminity.TopicListActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.mRvLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
 * Relies on the inherited isAttached() and showToast() from RecyclerFragment in the network
 * callbacks below.
 */
public class HomeTabLayout3Fragment extends RecyclerFragment {
    /**
     * These views are bound by ButterKnife in onCreateView, and unbinding in onDestroyView sets
     * them back to null, which is why loadData's callbacks null-check them before use.
     */
    @BindView(R.id.home_rl)
    RecyclerView mAplLv;
    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.home_top)
    ImageView mHomeTop;
    /**
     * Placeholder shown only when the first page comes back empty, and hidden in every other case.
     */
    @BindView(R.id.none_home_lin)
    LinearLayout mNoneLin;

    /**
     * The adapter is built over this exact list, so clearing or appending here followed by
     * notifyDataSetChanged is what updates the rows. The item click handler also indexes it
     * directly by adapter position.
     */
    private List<HomeTab3Bean> dataList = new ArrayList<>();
    /**
     * Kept across onCreateView calls, so the layout is inflated once and reused when the view is
     * recreated.
     */
    private View rootView;
    private BaseMultiItemQuickAdapter adapter;
    /**
     * One-based page index sent as pageno. Load-more increments it before loading, refresh and the
     * EventBus event reset it to 1, and a failed load rolls it back.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Created in onCreateView; scrollToItem reads the visible range from it, so it must not be
     * called before the view exists.
     */
    private mRvLayoutManager layoutManager;

    public static HomeTabLayout3Fragment newInstance() {
        return new HomeTabLayout3Fragment();
    }

    /**
     * Result of ButterKnife.bind in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;

    // 滚到指定位置
    public void scrollToItem(int position) {
        // Brings the item at position to the top of the list. If it is above the first visible row
        // it jumps there, if it is on screen it scrolls by that row's offset, otherwise it jumps.
        // Afterwards it smooth-scrolls to position 0 whatever branch ran; the only caller here
        // passes 0.
        int mFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int mLastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (position <= mFirstVisiblePosition) {// 当要置顶的项在当前显示的第一个项的前面时
            mAplLv.scrollToPosition(position);
        } else if (position <= mLastVisiblePosition) {
            // getChildAt counts only attached children, so the adapter position is shifted by the
            // first visible one: first visible 4 and position 6 give child 2, and a top of 300 px
            // scrolls the list by 300.
            View mScrollChild = mAplLv.getChildAt(position - mFirstVisiblePosition);// 子项位置，从0开始
            int top = mScrollChild.getTop();
            // View.getTop()：子项距离顶部的像素
            mAplLv.scrollBy(0, top);
        } else {
            mAplLv.scrollToPosition(position);
        }

        // Runs after every branch above, so the list ends up animating to the first item.
        mAplLv.smoothScrollToPosition(0);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own parent params are not applied here; later
        // calls reuse the cached view.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.a7, null);
        // A view that still has a parent cannot be added to a new container, so the cached view is
        // detached from the previous one first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding is repeated on every creation because onDestroyView unbinds, which nulls the
        // view fields.
        unbinder = ButterKnife.bind(this, rootView);


        // A fresh manager is set each time the view is created; scrollToItem uses this instance.
        layoutManager = new mRvLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mAplLv.setLayoutManager(layoutManager);//这里用线性显示 类似于listview

        mAplLv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                }
        );

        // The click handler opens a detail screen by post id: type 2 posts go to the comminity
        // package activities, all others to the help package ones, and within each fileType 1
        // picks the images screen and anything else the video screen.
        adapter = new HomeAdapter(dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dataList.get(position).getType() == 2) {
                    if (dataList.get(position).getFileType() == 1) {

                        Intent intent = new Intent(getActivity(), MessagesImagesActivity.class);
                        intent.putExtra("id", dataList.get(position).getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MessagesVodeoActivity.class);
                        intent.putExtra("id", dataList.get(position).getId());
                        startActivity(intent);
                    }
                } else {
                    if (dataList.get(position).getFileType() == 1) {
                        Intent intent = new Intent(getActivity(), cn.tornenix.communitypost.ui.help.MessagesImagesActivity.class);
                        intent.putExtra("id", dataList.get(position).getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), cn.tornenix.communitypost.ui.help.MessagesVodeoActivity.class);
                        intent.putExtra("id", dataList.get(position).getId());
                        startActivity(intent);
                    }
                }
            }
        });

        mAplLv.setAdapter(adapter);
        // Load-more advances the page before loading; if the request fails, loadData's callbacks
        // step it back so the next attempt asks for the same page.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });
        // Resetting to page 1 makes onSuccess clear the list before appending, so a refresh
        // replaces the rows rather than adding to them.
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // Hidden before the first load; onSuccess turns it on only for an empty first page.
        mNoneLin.setVisibility(View.GONE);
        page = 1;
        loadData();

        // The back-to-top button starts hidden and is never made visible here; clicking it calls
        // scrollToItem(0).
        mHomeTop.setVisibility(View.GONE);
        mHomeTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                scrollToItem(0);
            }
        });
        // Paired with unregister in onDestroyView. EventBus refuses a second registration of the
        // same subscriber, so the pair must stay balanced when the view is recreated.
        EventBus.getDefault().register(this);

        return rootView;
    }

    /**
     * The list reloads from page 1 only when the event's getType() returns 0.
     */
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        if (event.getType() == 0) {
            // Same effect as a pull-to-refresh: page 1 makes the next success replace the whole
            // list.
            page = 1;
            loadData();
        }
    }

    /**
     * Fetches the current page and merges it into dataList. It requires a login: without one it
     * empties the list, stops both refresh indicators and hides the refresh layout. The next
     * logged-in call shows it again.
     */
    private void loadData() {
        // checkLogin is called with false as its second argument; a false result takes the
        // logged-out path below.
        if (!MineFragment.checkLogin(getActivity(), false)) {
            if (dataList != null)
                dataList.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            if (mHomepageRefreshLayout != null) {
                mHomepageRefreshLayout.finishLoadMore();
                mHomepageRefreshLayout.finishRefresh();
            }
            // Hidden after clearing the rows; the else branch restores visibility on the next
            // logged-in load.
            mHomepageRefreshLayout.setVisibility(View.GONE);
            return;
        }else{
            if(mHomepageRefreshLayout.getVisibility()!=View.VISIBLE){
                mHomepageRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
        // Sends an empty mutliword and the page as text, e.g. page 3 becomes "3".
        Map<String, String> params = new HashMap<String, String>();
        params.put("mutliword", "");
        params.put("pageno", page + "");
        // Each request asks for ten items.
        params.put("pagesize", "10");
        // doPostToken delivers exactly one of the callbacks below, and onCurrency lets it check
        // whether the fragment is still attached.
        MyHttpUtils.doPostToken(MyUrl.GetsAccountSubscribe40.getUrl(), params, new DataBack() {
                    @Override
                    public void onSuccess(DataBase dataBase) {
                        JsonParser parser = new JsonParser();
                        // getData() is turned into a string and parsed; if it is not a JSON array,
                        // Gson's getAsJsonArray throws.
                        JsonArray jsonArr = parser.parse(dataBase.getData() + "").getAsJsonArray();
                        // The list is cleared only once the first page has arrived, so old rows
                        // stay on screen while a refresh is in flight.
                        if (page == 1) {
                            dataList.clear();
                        }
                        for (int i = 0; i < jsonArr.size(); i++) {
                            // Each array element is mapped onto a HomeTab3Bean and appended in
                            // server order.
                            HomeTab3Bean projectBean = new GsonBuilder().serializeNulls().create().fromJson(jsonArr.get(i), HomeTab3Bean.class);
                            dataList.add(projectBean);
                        }
                        // An empty page ends paging: on page 1 it shows the placeholder, on a
                        // later page it hides it. Either way, load-more is marked as having no
                        // more data.
                        if (jsonArr.size() == 0) {
                            if (page == 1) {
                                if (mNoneLin != null && mNoneLin.getVisibility() != View.VISIBLE)
                                    mNoneLin.setVisibility(View.VISIBLE);
                            } else {
                                if (mNoneLin != null && mNoneLin.getVisibility() != View.GONE)
                                    mNoneLin.setVisibility(View.GONE);
                            }
                            if (mHomepageRefreshLayout != null)
                                mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // A non-empty page always hides the placeholder, so an earlier empty
                            // result does not linger.
                            if (mNoneLin != null && mNoneLin.getVisibility() != View.GONE)
                                mNoneLin.setVisibility(View.GONE);
                        }
                        // One full refresh after all appends, instead of per-item notifications.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        if (mHomepageRefreshLayout != null) {
                            mHomepageRefreshLayout.finishLoadMore();
                            mHomepageRefreshLayout.finishRefresh();
                        }

                    }

                    @Override
                    public void onFail(DataBase dataBase) {
                        // Undo the increment done by load-more: page 3 failing returns page to 2,
                        // and the next load-more asks for 3 again. Page 1 is never decremented.
                        if (page > 1)
                            page--;
                        if (mHomepageRefreshLayout != null) {
                            mHomepageRefreshLayout.finishLoadMore();
                            mHomepageRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onErrors(Call call, Exception e, int id) {
                        // Same rollback as onFail for transport errors.
                        if (page > 1)
                            page--;
                        if (mHomepageRefreshLayout != null) {
                            mHomepageRefreshLayout.finishLoadMore();
                            mHomepageRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public boolean onCurrency() {
                        // Reports whether the fragment is still attached.
                        return HomeTabLayout3Fragment.this.isAttached();
                    }
                }

        );
    }

    /**
     * Reverses onCreateView: unbinding nulls the bound views, and unregistering stops reloads
     * triggered by events while the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Renders each HomeTab3Bean with the layout registered for its item type. Types 0 to 2 share
     * one binding path with a clickable topic prefix, and types 3 to 5 share another with a
     * category label and solved state.
     */
    private class HomeAdapter extends BaseMultiItemQuickAdapter<HomeTab3Bean, ItemViewHolder> {

        public HomeAdapter(List<HomeTab3Bean> data) {
            super(data);
            // BaseMultiItemQuickAdapter picks the layout by each item's item type, so every type
            // the data can carry needs an entry here.
            addItemType(0, R.layout.d2);
            addItemType(1, R.layout.d3);
            addItemType(2, R.layout.d4);
            addItemType(3, R.layout.d_);
            addItemType(4, R.layout.da);
            addItemType(5, R.layout.dc);
        }

        @Override
        protected void convert(ItemViewHolder holder, HomeTab3Bean item) {
            convertItem((ItemViewHolder) holder, (HomeTab3Bean) item);
        }

        /**
         * Binds every field on each call, including visibility and click listeners, because
         * holders are recycled between items of the same view type and would otherwise keep the
         * previous item's state.
         */
        protected void convertItem(final ItemViewHolder holder, final HomeTab3Bean item) {
            // View types 0, 1 and 2 take this branch; 3, 4 and 5 take the else branch.
            if (holder.getItemViewType() < 3) {
                // Loads the avatar from the URL built by MyUrl.getHttpUrl, passing R.drawable.jr
                // to displayImage. Tapping the avatar opens UserActivity for the post's author.
                GlideImageLoader.displayImage(getActivity(), R.drawable.jr, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) holder.getView(R.id.item_icon_img));
                holder.getView(R.id.item_icon_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActivity.start(getActivity(), item.getAccountId(), item.getNickName());
                    }
                });
                holder.setText(R.id.item_name_txt, item.getNickName());
                holder.setText(R.id.item_time_tv, TimeFormatter.format(item.getCreateTime()));
                holder.setText(R.id.text_user_location, item.getLocation());
                // With a category name, the text is prefixed by a clickable topic tag; without
                // one, the plain content is shown.
                if (item.getCataLogName().length() > 0) {
                    // For a category "Food" this builds "#Food#" (length 6), and characters 0 to 6
                    // of "#Food#" plus the content become the clickable span.
                    String titleTopic = "#" + item.getCataLogName() + "#";
                    holder.setText(R.id.item_title_txt, TopicLinkUtils.linkifyRange(titleTopic + item.getContent(), 0, titleTopic.length(), (TextView) holder.getView(R.id.item_title_txt), new ColorClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(getActivity(), TopicListActivity.class);
                            intent.putExtra("title", item.getCataLogName());
                            intent.putExtra("id", item.getCataLogId());
                            // The topic screen is opened with title and id, using request code
                            // 101.
                            startActivityForResult(intent, 101);
                        }
                    }));
                } else
                    holder.setText(R.id.item_title_txt, item.getContent());
                // Tapping the text opens the detail screen by fileType, always using the comminity
                // package activities, whatever the post type.
                holder.getView(R.id.item_title_txt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getFileType() == 1) {
                            Intent intent = new Intent(getActivity(), MessagesImagesActivity.class);
                            intent.putExtra("id", item.getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MessagesVodeoActivity.class);
                            intent.putExtra("id", item.getId());
                            startActivity(intent);
                        }
                    }
                });
                // Counts are numbers turned into text by concatenation, since setText with an int
                // would be taken as a resource id.
                holder.setText(R.id.item_gf_num, item.getCommentTotal() + "");
                holder.setText(R.id.item_dz_num, item.getPointTotal() + "");
                // The comment preview appears only when both the commenter id and the comment text
                // are non-empty; otherwise the row is hidden.
                if (item.getCommentAccountId().length() != 0 && item.getCommentContent().length() != 0) {
                    holder.getView(R.id.pl_rl).setVisibility(View.VISIBLE);
                    // The commenter's name plus a full-width colon forms the colored prefix: "Ann"
                    // gives "Ann：" of length 4, so characters 0 to 4 get the #4C90E5 span, whose
                    // click does nothing.
                    String titleTopicPl = item.getCommentNickName() + "：";
                    holder.setText(R.id.comment_text, TopicLinkUtils.linkifyRange(titleTopicPl + item.getCommentContent(), 0, titleTopicPl.length(), (TextView) holder.getView(R.id.comment_text), new ColorClickableSpan("#4C90E5") {
                        @Override
                        public void onClick(View widget) {
                        }
                    }));

                    holder.setText(R.id.item_plz_num, item.getCommentPointTotal() + "");

                    // Drawable ib with red text when the comment's point flag is set, drawable ia
                    // with grey text otherwise.
                    if (item.isCommentIsPoint()) {
                        Drawable drawable = getResources().getDrawable(R.drawable.ib);
                        // setCompoundDrawables draws using the drawable's own bounds, so they are
                        // set to its minimum size first; without this it would draw with whatever
                        // bounds it already had.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.getTextView(R.id.item_plz_num).setCompoundDrawables(drawable, null, null, null);
                        holder.getTextView(R.id.item_plz_num).setTextColor(Color.parseColor("#fc0000"));
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.ia);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.getTextView(R.id.item_plz_num).setCompoundDrawables(drawable, null, null, null);
                        holder.getTextView(R.id.item_plz_num).setTextColor(Color.parseColor("#666666"));
                    }

                    // Tapping the comment counter sends type 5 with the comment id. The current
                    // flag decides between the cancel and the create request.
                    holder.getView(R.id.item_plz_num).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            togglePoint(5, item.getCommentId(), item.isCommentIsPoint(), new ResultCallback() {
                                @Override
                                public void onResult(Object o) {
                                    // o is the new flag returned by togglePoint. The item is
                                    // updated first, so the counter text and icon below reflect
                                    // it, and later taps read the updated flag.
                                    item.setCommentIsPoint((boolean) o);
                                    item.addCommentPointTotal((boolean) o);

                                    holder.setText(R.id.item_plz_num, item.getCommentPointTotal() + "");

                                    if (item.isCommentIsPoint()) {
                                        Drawable drawable = getResources().getDrawable(R.drawable.ib);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        holder.getTextView(R.id.item_plz_num).setCompoundDrawables(drawable, null, null, null);
                                        holder.getTextView(R.id.item_plz_num).setTextColor(Color.parseColor("#fc0000"));
                                    } else {
                                        Drawable drawable = getResources().getDrawable(R.drawable.ia);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        holder.getTextView(R.id.item_plz_num).setCompoundDrawables(drawable, null, null, null);
                                        holder.getTextView(R.id.item_plz_num).setTextColor(Color.parseColor("#666666"));
                                    }
                                }
                            });
                        }
                    });
                } else
                    holder.getView(R.id.pl_rl).setVisibility(View.GONE);
                // For type 0 the image list drives up to three thumbnails, for type 1 only the
                // first image, and for type 2 the preview image.
                List<String> data = item.getImages();
                switch (holder.getItemViewType()) {
                    case 0:
                        // Two images fill two slots. More than two fill the first three and ignore
                        // the rest. Fewer than two load nothing here.
                        if (data.size() == 2) {
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(data.get(0)), (ImageView) holder.getView(R.id.item_mul_img_one));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(data.get(1)), (ImageView) holder.getView(R.id.item_mul_img_two));
                            // INVISIBLE keeps the third slot's space so the first two keep their
                            // width.
                            holder.getView(R.id.item_mul_img_three).setVisibility(View.INVISIBLE);
                        } else if (data.size() > 2) {
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(data.get(0)), (ImageView) holder.getView(R.id.item_mul_img_one));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(data.get(1)), (ImageView) holder.getView(R.id.item_mul_img_two));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(data.get(2)), (ImageView) holder.getView(R.id.item_mul_img_three));
                            // Made visible again because a recycled holder may still have it
                            // hidden from a two-image item.
                            holder.getView(R.id.item_mul_img_three).setVisibility(View.VISIBLE);

                        }
                        // Each thumbnail opens ShowIamgesActivity with the full image list as JSON
                        // and the tapped index in num (0, 1 or 2) and an empty title.
                        holder.getView(R.id.item_mul_img_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout3Fragment.this.toJson2(item.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        holder.getView(R.id.item_mul_img_two).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout3Fragment.this.toJson2(item.getImages()));
                                bundle.putInt("num", 1);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });

                        holder.getView(R.id.item_mul_img_three).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout3Fragment.this.toJson2(item.getImages()));
                                bundle.putInt("num", 2);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 1:
                        // Reads the first image without checking the size, so type 1 items are
                        // expected to carry at least one image.
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(data.get(0)), (ImageView) holder.getView(R.id.item_mul_img_one));
                        holder.getView(R.id.item_mul_img_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("num", 0);
                                bundle.putString("data", HomeTabLayout3Fragment.this.toJson2(item.getImages()));
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        // Type 2 shows item.getPreviewImage() rather than the image list, and sets
                        // no image click listener.
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(item.getPreviewImage()), (ImageView) holder.getView(R.id.item_mul_img_one));
                        break;
                }
                // The post's own point flag drives the item_dz_num counter the same way as the
                // comment counter above.
                if (item.isIsPoint()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.item_dz_num).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.item_dz_num).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.item_dz_num).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.item_dz_num).setTextColor(Color.parseColor("#666666"));
                }
                holder.getView(R.id.item_dz_num).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Post points in this branch use type 2 with the post id; the current flag
                        // passed as isCancel picks the cancel or create request.
                        togglePoint(2, item.getId(), item.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object o) {
                                // Stores the new flag, adjusts the total through addPointTotal and
                                // redraws the counter.
                                item.setIsPoint((boolean) o);
                                item.addPointTotal((boolean) o);
                                holder.setText(R.id.item_dz_num, item.getPointTotal() + "");
                                if (item.isIsPoint()) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.item_dz_num).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.item_dz_num).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.item_dz_num).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.item_dz_num).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });

                    }
                });

            } else {

                // Same author header as the branch above; the content is plain text with no topic
                // span and no text click listener.
                GlideImageLoader.displayImage(getActivity(), R.drawable.jr, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) holder.getView(R.id.item_icon_img));
                holder.getView(R.id.item_icon_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActivity.start(getActivity(), item.getAccountId(), item.getNickName());
                    }
                });
                holder.setText(R.id.item_name_txt, item.getNickName());
                holder.setText(R.id.item_time_tv, TimeFormatter.format(item.getCreateTime()));
                holder.setText(R.id.text_user_location, item.getLocation());
                holder.setText(R.id.item_title_txt, item.getContent());
                holder.setText(R.id.item_gf_num, item.getCommentTotal() + "");
                holder.setText(R.id.item_dz_num, item.getPointTotal() + "");
                // The category name appears as its own label here instead of a clickable prefix.
                holder.setText(R.id.text_project_cateory, item.getCataLogName());
                // isSolve picks the label text "已解决" when true and "未解决" when false.
                if (item.isSolve())
                    holder.setText(R.id.text_isSolve, "已解决");
                else
                    holder.setText(R.id.text_isSolve, "未解决");
                // Same comment preview rules as for types 0 to 2: both id and text must be
                // non-empty, and a point toggle uses type 5.
                if (item.getCommentAccountId().length() != 0 && item.getCommentContent().length() != 0) {
                    holder.getView(R.id.pl_rl).setVisibility(View.VISIBLE);
                    String titleTopicPl = item.getCommentNickName() + "：";
                    holder.setText(R.id.comment_text, TopicLinkUtils.linkifyRange(titleTopicPl + item.getCommentContent(), 0, titleTopicPl.length(), (TextView) holder.getView(R.id.comment_text), new ColorClickableSpan("#4C90E5") {
                        @Override
                        public void onClick(View widget) {
                        }
                    }));

                    holder.setText(R.id.item_plz_num, item.getCommentPointTotal() + "");

                    if (item.isCommentIsPoint()) {
                        Drawable drawable = getResources().getDrawable(R.drawable.ib);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.getTextView(R.id.item_plz_num).setCompoundDrawables(drawable, null, null, null);
                        holder.getTextView(R.id.item_plz_num).setTextColor(Color.parseColor("#fc0000"));
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.ia);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.getTextView(R.id.item_plz_num).setCompoundDrawables(drawable, null, null, null);
                        holder.getTextView(R.id.item_plz_num).setTextColor(Color.parseColor("#666666"));
                    }

                    holder.getView(R.id.item_plz_num).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            togglePoint(5, item.getCommentId(), item.isCommentIsPoint(), new ResultCallback() {
                                @Override
                                public void onResult(Object o) {
                                    item.setCommentIsPoint((boolean) o);
                                    item.addCommentPointTotal((boolean) o);

                                    holder.setText(R.id.item_plz_num, item.getCommentPointTotal() + "");

                                    if (item.isCommentIsPoint()) {
                                        Drawable drawable = getResources().getDrawable(R.drawable.ib);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        holder.getTextView(R.id.item_plz_num).setCompoundDrawables(drawable, null, null, null);
                                        holder.getTextView(R.id.item_plz_num).setTextColor(Color.parseColor("#fc0000"));
                                    } else {
                                        Drawable drawable = getResources().getDrawable(R.drawable.ia);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        holder.getTextView(R.id.item_plz_num).setCompoundDrawables(drawable, null, null, null);
                                        holder.getTextView(R.id.item_plz_num).setTextColor(Color.parseColor("#666666"));
                                    }
                                }
                            });
                        }
                    });
                } else
                    holder.getView(R.id.pl_rl).setVisibility(View.GONE);
                // Type 3 mirrors type 0, 4 mirrors 1 and 5 mirrors 2 in how images and their
                // clicks are bound.
                List<String> data = item.getImages();
                switch (holder.getItemViewType()) {
                    case 3:
                        if (data.size() == 2) {
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(data.get(0)), (ImageView) holder.getView(R.id.item_mul_img_one));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(data.get(1)), (ImageView) holder.getView(R.id.item_mul_img_two));
                            // Kept INVISIBLE rather than GONE so the remaining two thumbnails keep
                            // their width.
                            holder.getView(R.id.item_mul_img_three).setVisibility(View.INVISIBLE);
                        } else if (data.size() > 2) {
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(data.get(0)), (ImageView) holder.getView(R.id.item_mul_img_one));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(data.get(1)), (ImageView) holder.getView(R.id.item_mul_img_two));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(data.get(2)), (ImageView) holder.getView(R.id.item_mul_img_three));
                            holder.getView(R.id.item_mul_img_three).setVisibility(View.VISIBLE);

                        }
                        holder.getView(R.id.item_mul_img_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout3Fragment.this.toJson2(item.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        holder.getView(R.id.item_mul_img_two).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout3Fragment.this.toJson2(item.getImages()));
                                bundle.putInt("num", 1);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });

                        holder.getView(R.id.item_mul_img_three).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout3Fragment.this.toJson2(item.getImages()));
                                bundle.putInt("num", 2);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 4:
                        // Like type 1, this reads the first image unchecked, so type 4 items are
                        // expected to have one.
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(data.get(0)), (ImageView) holder.getView(R.id.item_mul_img_one));
                        holder.getView(R.id.item_mul_img_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("num", 0);
                                bundle.putString("data", HomeTabLayout3Fragment.this.toJson2(item.getImages()));
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 5:
                        // Type 5 shows the preview image without a click listener.
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(item.getPreviewImage()), (ImageView) holder.getView(R.id.item_mul_img_one));
                        break;
                }

                // The post point flag selects drawable ib with red text or ia with grey text for
                // item_dz_num.
                if (item.isIsPoint()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.item_dz_num).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.item_dz_num).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.item_dz_num).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.item_dz_num).setTextColor(Color.parseColor("#666666"));
                }
                holder.getView(R.id.item_dz_num).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Post points in this branch use type 3 instead of the type 2 used for
                        // view types 0 to 2.
                        togglePoint(3, item.getId(), item.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object o) {
                                item.setIsPoint((boolean) o);
                                item.addPointTotal((boolean) o);
                                holder.setText(R.id.item_dz_num, item.getPointTotal() + "");
                                if (item.isIsPoint()) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.item_dz_num).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.item_dz_num).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.item_dz_num).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.item_dz_num).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    }
                });
            }


        }


    }

    /**
     * Posts type and fromId to CancelPoint46 when isCancel is true, otherwise to CreatePoint13. On
     * success it passes the resulting flag to callback. On failure it shows a toast and never
     * calls callback, so the caller's item and counter stay unchanged.
     */
    private void togglePoint(int type, String fromId, final boolean isCancel, final ResultCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type + "");
        // fromId is concatenated with an empty string, so a null id is sent as the text "null".
        params.put("fromId", fromId + "");
        MyHttpUtils.doPostToken(isCancel ? MyUrl.CancelPoint46.getUrl() : MyUrl.CreatePoint13.getUrl(), params, new DataBack() {
                    @Override
                    public void onSuccess(DataBase dataBase) {
                        // The new state is the opposite of the one sent: cancelling (true) reports
                        // false, creating (false) reports true.
                        callback.onResult(!isCancel);
                    }

                    @Override
                    public void onFail(DataBase dataBase) {
                        // Shows the server's error message; nothing on the row changes.
                        HomeTabLayout3Fragment.this.showToast(dataBase.getErrormsg());
                    }

                    @Override
                    public void onErrors(Call call, Exception e, int id) {
                        // Transport errors show the fixed text "网络异常" instead of a server message.
                        HomeTabLayout3Fragment.this.showToast("网络异常");
                    }

                    @Override
                    public boolean onCurrency() {
                        // Same attachment check as in loadData's callback.
                        return HomeTabLayout3Fragment.this.isAttached();
                    }

                }

        );
    }
}
