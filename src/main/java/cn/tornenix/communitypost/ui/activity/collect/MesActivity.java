/*
 * Shows one prize collection activity: a header with its image, title, participant count, linked
 * introduction and a join button, and below it a paged, sortable list of entries. Two requests
 * feed the screen: loadActivityDetail fills collectBean and the header, and loadActivityList fills
 * activityList page by page for the adapter. The shared fields orderType and pageNo decide what
 * each list request asks for, and refresh, load-more, tab clicks and a successful join all reset
 * or advance them before reloading. Likes on entries and on their best comments go through
 * togglePoint, which reports the new state back so the row can redraw itself.
 */
package cn.tornenix.communitypost.ui.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.ItemViewHolder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.ActivityBean;
import cn.tornenix.communitypost.bean.ActivityCollectBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.RoundImageView;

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

/**
 * Screen controller built on BaseActivity, whose helpers setContent, bind, setTitleName, show,
 * toJson and getMyState it calls throughout.
 */
public class MesActivity extends BaseActivity {

    /**
     * Header container; kept invisible from onCreate until a detail response parses into a
     * non-null bean.
     */
    @BindView(R.id.i9)
    LinearLayout mAmLin;
    @BindView(R.id.i_)
    RoundImageView mAamImg;
    @BindView(R.id.ia)
    TextView mAmTitle;
    @BindView(R.id.ib)
    TextView mAmNum;
    @BindView(R.id.id)
    TextView mAmMes;
    @BindView(R.id.ic)
    TextView mAmBtn;
    @BindView(R.id.h1)
    TextView mAmiTitleNum;
    @BindView(R.id.h2)
    TextView mAmiTitleAll;
    @BindView(R.id.h3)
    TextView mAmiTitleHot;
    @BindView(R.id.ie)
    RecyclerView mFhtRv;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    /**
     * Empty-state view, shown only when the list has no entries after a load.
     */
    @BindView(R.id.g7)
    LinearLayout mNoneLin;

    /**
     * Last parsed detail; null until loadActivityDetail succeeds, and read again by
     * onActivityResult to redraw the join button.
     */
    private ActivityCollectBean collectBean;
    /**
     * Activity id from the launching intent, sent with every detail and list request and passed on
     * to the join, winner and detail screens.
     */
    private String activityId = "";
    /**
     * Sort order sent as OrderBy: 1 after the h2 tab is tapped, 2 after the h3 tab; 1 is the
     * starting value.
     */
    private int orderType = 1;
    /**
     * One-based page of the list request; reset to 1 on refresh, tab change and join, raised by
     * load-more and lowered again when that page fails.
     */
    private int pageNo = 1;
    private final int pageSize = 10;

    /**
     * Rows shown by the adapter; loadActivityList clears and appends to it in place and then
     * notifies the adapter.
     */
    private List<ActivityBean> activityList = new ArrayList<>();
    private ActivityListAdapter adapter;


    /**
     * The id travels as a string extra under "id"; string concatenation turns a null argument into
     * the text "null".
     */
    public static void start(Context context, String activityId) {
        Intent intent = new Intent(context, MesActivity.class);
        intent.putExtra("id", "" + activityId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.al);
        bind();
        setLeftListener();
        setTitleName("有奖征集详情");
        // Falls back to an empty id when the extra is missing from the extras bundle.
        activityId = getIntent().getExtras().getString("id", "");
        // INVISIBLE rather than GONE keeps the header's space in the layout while its content is
        // still empty.
        mAmLin.setVisibility(View.INVISIBLE);
        loadActivityDetail(activityId);
        // Load-more moves to the next page before requesting it, and also re-requests the header
        // so counts and join state are refreshed alongside the new page.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                loadActivityDetail(activityId);
                loadActivityList();
            }
        });
        // Pull-to-refresh restarts at page 1 and reloads only the list; the header is left as it
        // was.
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadActivityList();
            }
        });
        // The adapter is attached before the first list request so that its success handler finds
        // a non-null adapter to notify.
        setRvLayoutManager(mFhtRv);
        adapter = new ActivityListAdapter(activityList);
        mFhtRv.setAdapter(adapter);
        // A row tap opens the entry in a viewer chosen by its file type.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openItemMedia(position);
            }
        });
        // First page load with orderType 1 and pageNo 1.
        loadActivityList();
    }

    /**
     * Posts the id and, on success, fills the header; failures only show a message and leave the
     * header as it was.
     */
    private void loadActivityDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        MyHttpUtils.doPost(MyUrl.GetActivity66.getUrl(), map, new DataBack() {
            @Override
            public boolean onCurrency() {
                return getMyState();
            }

            @Override
            public void onSuccess(DataBase dataBase) {
                // The response data is turned into a string and parsed into the bean; a null
                // result leaves the header untouched.
                collectBean = new GsonBuilder().serializeNulls().create().fromJson("" + dataBase.getData(), ActivityCollectBean.class);
                if (collectBean != null) {
                    GlideImageLoader.displayImageCrossFade(MesActivity.this, MyUrl.getHttpUrl(collectBean.getUrl()), mAamImg);
                    mAmTitle.setText(collectBean.getTitle());
                    mAmNum.setText(collectBean.getNumber() + "人参与");
                    // Builds the introduction from two copies of the cq string resource, the
                    // introduction and an ellipsis, before the four-character link label is
                    // appended.
                    String text = getString(R.string.cq) + getString(R.string.cq) + collectBean.getIntroduction() + "...";
                    // Only the appended label is clickable: if text is 30 characters long, the
                    // span covers 30 to 34, exactly the four characters of "查看详情", and tapping it
                    // opens the full description for this id.
                    mAmMes.setText(TopicLinkUtils.linkifyRange(text + "查看详情", text.length(), text.length() + 4, mAmMes, new ColorClickableSpan("#6384FF") {
                        @Override
                        public void onClick(View v) {
                            LookMesActivity.launch(MesActivity.this, id);
                        }
                    }));
                    // The button's look and behaviour depend on the activity status and on whether
                    // the user has already joined.
                    updateJoinButton(collectBean.getActivityStatus(), collectBean.isIsExist());
                    mAmLin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
            }
        });
    }

    /**
     * Switches the sort tab, highlighting the chosen one in orange and greying the other, then
     * reloads from page 1 in the new order.
     */
    @OnClick({R.id.h2, R.id.h3})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.h2:
                orderType = 1;
                mAmiTitleAll.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleHot.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.h3:
                orderType = 2;
                mAmiTitleHot.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleAll.setTextColor(Color.parseColor("#666666"));
                break;
        }
        // Starting again at page 1 makes the success handler clear the old rows instead of
        // appending to them.
        pageNo = 1;
        loadActivityList();
    }

    /**
     * Requests one page of entries with the current sort order, page number and page size of 10,
     * then merges the page into activityList.
     */
    private void loadActivityList() {
        Map map = new HashMap<>();
        map.put("OrderBy", "" + orderType);
        map.put("ActivityId", activityId);
        map.put("pageno", "" + pageNo);
        map.put("pagesize", "" + pageSize);
        MyHttpUtils.doPostToken(MyUrl.GetsSolicitation64.getUrl(), map, new DataBack() {
            @Override
            public boolean onCurrency() {
                return getMyState();
            }

            @Override
            public void onSuccess(DataBase dataBase) {
                JsonParser parser = new JsonParser();
                // The response data must be a JSON array; each element is parsed into one
                // ActivityBean.
                JsonArray array = parser.parse("" + dataBase.getData()).getAsJsonArray();
                // Page 1 replaces the list; later pages are appended after the existing rows.
                if (pageNo == 1) {
                    activityList.clear();
                }
                for (int i = 0; i < array.size(); i++) {
                    activityList.add(new GsonBuilder().serializeNulls().create().fromJson(array.get(i), ActivityBean.class));
                }
                // An empty first page shows the empty view and stops further load-more requests.
                if (pageNo == 1 && activityList.size() == 0) {
                    if (mNoneLin.getVisibility() != View.VISIBLE) {
                        mNoneLin.setVisibility(View.VISIBLE);
                    }
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (mNoneLin.getVisibility() != View.GONE) {
                        mNoneLin.setVisibility(View.GONE);
                    }
                    // A later page that returns nothing ends paging; the empty view comes back
                    // only if the list itself is empty.
                    if (activityList.size() == 0 || array.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                        if (activityList.size() == 0) {
                            if (mNoneLin.getVisibility() != View.VISIBLE) {
                                mNoneLin.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // Page 1 redraws everything because the old rows were cleared; later pages
                // announce only the rows just added.
                if (pageNo == 1) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (adapter != null) {
                        // With 10 rows already shown and 10 new ones parsed, the list holds 20, so
                        // the insert starts at position 10 with a count of 10.
                        adapter.notifyItemRangeInserted(activityList.size() - array.size(), array.size());
                    }
                }
                // Both spinners are stopped because the same method serves refresh and load-more
                // and either one may be running.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
                // Undoes the load-more increment so that the next load-more asks for the same page
                // again; for example, a failed page 3 drops pageNo back to 2.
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
                show("网络异常");
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }
        });
    }


    /**
     * Entries whose file type is "1" open in MessagesImagesActivity, all others in
     * MessagesVodeoActivity; both receive the entry id under "id".
     */
    private void openItemMedia(int position) {
        if (activityList.get(position).getFilesType().equals("1")) {
            Intent intent = new Intent(MesActivity.this, MessagesImagesActivity.class);
            intent.putExtra("id", activityList.get(position).getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(MesActivity.this, MessagesVodeoActivity.class);
            intent.putExtra("id", activityList.get(position).getId());
            startActivity(intent);
        }
    }


    /**
     * Multi-type adapter: each ActivityBean's item type selects one of three row layouts, and
     * fillItem fills the fields they share plus the fields specific to each type.
     */
    private class ActivityListAdapter extends BaseMultiItemQuickAdapter<ActivityBean, ItemViewHolder> {
        public ActivityListAdapter(List<ActivityBean> data) {
            super(data);
            // Type 0 is the layout with three image slots, type 1 has a single image and type 2
            // shows a preview image.
            addItemType(0, R.layout.ct);
            addItemType(1, R.layout.cu);
            addItemType(2, R.layout.cv);
        }

        @Override
        protected void convert(ItemViewHolder holder, ActivityBean item) {
            fillItem((ItemViewHolder) holder, item);
        }

        /**
         * Binds one row: author, time, title, text, counters, the optional best comment, the
         * images for the row type and the like button for the entry.
         */
        protected void fillItem(final ItemViewHolder holder, final ActivityBean item) {
            GlideImageLoader.displayImage(MesActivity.this, R.drawable.jr, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) holder.getView(R.id.ip));
            // Tapping the avatar opens the author's profile, except for anonymous entries, whose
            // taps do nothing.
            holder.getView(R.id.ip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.isAnonymous()) {
                        UserActivity.start(MesActivity.this, item.getAccountId(), item.getNickName());
                    }
                }
            });
            holder.setText(R.id.iq, item.getNickName());
            holder.setText(R.id.ir, TimeFormatter.format(item.getCreateTime()));
            // The title is wrapped in # marks on both sides.
            holder.setText(R.id.it, "#" + item.getTitle() + "#");
            holder.setText(R.id.iv, item.getContent());
            holder.setText(R.id.o0, item.getCommentTotal());
            holder.setText(R.id.o1, item.getPointTotal());
            // Rows without a best comment hide its block; the else branch rebinds all of it
            // because recycled holders may carry another row's state.
            if (item.getBestComment() == null) {
                holder.getView(R.id.nv).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.nv).setVisibility(View.VISIBLE);
                String head = item.getBestComment().getNickName() + "：";
                String text = head + item.getBestComment().getContent();
                // Only the name and the full-width colon are styled: for the nickname "Ann" the
                // head is "Ann：", four characters, so the span covers 0 to 4; its click does
                // nothing.
                holder.setText(R.id.nw, TopicLinkUtils.linkifyRange(text, 0, head.length(), (TextView) holder.getView(R.id.nw), new ColorClickableSpan("#4C90E5") {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                holder.setText(R.id.ny, item.getBestComment().getPointTotal());
                // Liked comments show the ib icon in red; otherwise the ia icon in grey.
                if (item.getBestComment().isPoint()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                    // setCompoundDrawables draws only drawables that have bounds, so each icon is
                    // sized to its minimum width and height first.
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
                    public void onClick(View v) {
                        // Type 5 marks the target as a comment; the current flag decides whether
                        // the request cancels the like or creates one.
                        togglePoint(5, item.getBestComment().getId(), item.getBestComment().isPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object t) {
                                // Runs only after the server accepts the change: it stores the new
                                // flag, adjusts the stored total by it and redraws the counter and
                                // icon in this holder.
                                item.getBestComment().setPoint((Boolean) t);
                                item.getBestComment().addPointTotal((Boolean) t);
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

            // Image list used by types 0 and 1; type 1 reads index 0, so its list must hold at
            // least one image.
            final List<String> images = item.getImages();
            switch (holder.getItemViewType()) {
                case 0: {
                    // With exactly two images the third slot is made invisible; with three or more
                    // the first three are shown; with fewer than two neither branch runs.
                    if (images.size() == 2) {
                        GlideImageLoader.displayImageCrossFade(MesActivity.this, MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageCrossFade(MesActivity.this, MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                        holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                    } else if (images.size() > 2) {
                        GlideImageLoader.displayImageCrossFade(MesActivity.this, MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageCrossFade(MesActivity.this, MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                        GlideImageLoader.displayImageCrossFade(MesActivity.this, MyUrl.getHttpUrl(images.get(2)), (ImageView) holder.getView(R.id.iy));
                        holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                    }
                    // Each image slot opens the full-screen viewer with the entry's whole image
                    // list as JSON, the tapped slot's index as "num" and an empty title.
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MesActivity.this, ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", MesActivity.this.toJson(item.getImages()));
                            bundle.putString("title", "");
                            bundle.putInt("num", 0);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MesActivity.this, ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", MesActivity.this.toJson(item.getImages()));
                            bundle.putInt("num", 1);
                            bundle.putString("title", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MesActivity.this, ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", MesActivity.this.toJson(item.getImages()));
                            bundle.putInt("num", 2);
                            bundle.putString("title", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    break;
                }
                // Single-image rows show the first image, and tapping it opens the viewer at index
                // 0.
                case 1: {
                    GlideImageLoader.displayImageCrossFade(MesActivity.this, MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MesActivity.this, ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("num", 0);
                            bundle.putString("data", MesActivity.this.toJson(item.getImages()));
                            bundle.putString("title", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    break;
                }
                // Preview rows get no click handler on the image here; a tap on them falls through
                // to the row click handled by openItemMedia.
                case 2: {
                    GlideImageLoader.displayImageCrossFade(MesActivity.this, MyUrl.getHttpUrl(item.getPreviewImage()), (ImageView) holder.getView(R.id.iw));
                    break;
                }
            }

            // Sets the entry's like icon and colour with the same red and grey scheme as the
            // best-comment counter.
            if (item.isIsPoint()) {
                Drawable drawable = MesActivity.this.getResources().getDrawable(R.drawable.ib);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));
            } else {
                Drawable drawable = MesActivity.this.getResources().getDrawable(R.drawable.ia);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#666666"));
            }

            holder.getView(R.id.o1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 4 is used for entries; on success the row's flag, its total and its
                    // counter view are updated in place without reloading the list.
                    togglePoint(4, item.getId(), item.isIsPoint(), new ResultCallback() {
                        @Override
                        public void onResult(Object t) {
                            item.setIsPoint((Boolean) t);
                            item.addPointTotal((Boolean) t);
                            holder.setText(R.id.o1, item.getPointTotal());
                            if (item.isIsPoint()) {
                                Drawable drawable = MesActivity.this.getResources().getDrawable(R.drawable.ib);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);
                                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));
                            } else {
                                Drawable drawable = MesActivity.this.getResources().getDrawable(R.drawable.ia);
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


    /**
     * startState 1 shows a disabled-looking button, 2 allows joining unless the user has already
     * joined, and 3 opens the winner list; other values leave the text and background unchanged.
     */
    private void updateJoinButton(int startState, boolean state) {
        View.OnClickListener listener = null;
        switch (startState) {
            case 1:
                mAmBtn.setBackgroundResource(R.drawable.an);
                mAmBtn.setText("未开始");
                break;
            case 2:
                // state is true once the user has joined, and then the button only shows the
                // joined label.
                if (state) {
                    mAmBtn.setBackgroundResource(R.drawable.an);
                    mAmBtn.setText("已参与");
                } else {
                    mAmBtn.setBackgroundResource(R.drawable.ch);
                    mAmBtn.setText("+参与");
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MineFragment.checkLogin(MesActivity.this, true)) {
                                Intent intent = new Intent(MesActivity.this, AddCollectActivity.class);
                                intent.putExtra("id", activityId);
                                // Joining requires a logged-in user and uses request code 101,
                                // which onActivityResult watches for.
                                startActivityForResult(intent, 101);
                            }
                        }
                    };
                }
                break;
            // Status 3 offers the winner list, whatever the joined flag is.
            case 3:
                mAmBtn.setBackgroundResource(R.drawable.ch);
                mAmBtn.setText("查看获奖名单");
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WinnerListActivity.launch(MesActivity.this, activityId);
                    }
                };
                break;
        }
        // A listener is set on every call, so a previous handler from an earlier status cannot
        // stay attached to the button.
        if (listener == null) {
            listener = (View v) -> {
            };
        }
        mAmBtn.setOnClickListener(listener);
    }

    /**
     * Handles a completed join: only request code 101 with RESULT_OK updates the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            // Marks the user as joined at once so the button changes before the reload returns.
            collectBean.setIsExist(true);
            updateJoinButton(collectBean.getActivityStatus(), collectBean.isIsExist());
            // Resetting to page 1 makes the list reload replace its rows, so the user's new entry
            // appears among them.
            pageNo = 1;
            loadActivityDetail(activityId);
            loadActivityList();
        }
    }


    /**
     * Likes or unlikes the target of the given type and id; state is the current like flag.
     */
    private void togglePoint(int type, String fromId, boolean state, final ResultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("fromId", "" + fromId);
        // A liked target is sent to the cancel URL, and an unliked one to the create URL.
        String url = state ? MyUrl.CancelPoint46.getUrl() : MyUrl.CreatePoint13.getUrl();
        MyHttpUtils.doPostToken(url, map, new DataBack() {
            @Override
            public boolean onCurrency() {
                return getMyState();
            }

            @Override
            public void onSuccess(DataBase dataBase) {
                // Reports the flipped flag, so a like that succeeds gives true and an unlike that
                // succeeds gives false.
                callback.onResult(!state);
            }

            @Override
            public void onFail(DataBase dataBase) {
                // On failure or network error the callback is not run, so the row keeps its old
                // like state and count.
                show(dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
            }
        });
    }
}
