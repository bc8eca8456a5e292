/*
 * Shows a paged home feed in a RecyclerView inside a SmartRefreshLayout, filled from the
 * GetsHomePageInfo48 endpoint. onCreateView wires the list, the refresh and load-more listeners,
 * and the item click routing, then starts the first load. loadHomePage posts the current pageNo
 * and appends (or, on page 1, replaces) the parsed rows in the shared items list, which
 * HomeTabAdapter renders with one of three card families chosen by item type. A report button on
 * the news-style cards opens a reason dialog, and a chosen reason goes to shieldContent, which
 * removes that item once the server accepts. pageNo, items and the bound views are shared state
 * between the listeners and the network callbacks.
 */
package cn.tornenix.communitypost.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BlockReasonDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.support.v4.view.animation.did.you.see.my.swallow.ItemViewHolder;
import android.support.v7.widget.OrientationHelper;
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
import cn.tornenix.communitypost.bean.CommunityBean;
import cn.tornenix.communitypost.bean.HelpChildBean;
import cn.tornenix.communitypost.bean.HomeTab1Bean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.WebViewActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.comminity.TopicListActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.information.InformationMesActivity;
import cn.tornenix.communitypost.ui.information.InformationVideoActivity;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.mRvLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * Extends RecyclerFragment, which supplies the showToast, toJson2 and isAttached helpers used
 * below.
 */
public class HomeTabLayout1Fragment extends RecyclerFragment {

    /**
     * Kept across view recreations, so the same inflated tree is handed back each time
     * onCreateView runs again.
     */
    private View rootView;
    @BindView(R.id.fx)
    RecyclerView mAplLv;
    @BindView(R.id.g8)
    ImageView mHomeTop;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    Unbinder unbinder;
    /**
     * Built over the same items list the fragment edits. Every change to items is followed by
     * notifyDataSetChanged so the list and the adapter stay in step.
     */
    private HomeTabAdapter adapter;
    /**
     * Assigned in onCreateView. scrollToPosition reads its visible range, so that method must not
     * run before the view is created.
     */
    private mRvLayoutManager layoutManager;
    /**
     * One-based page counter sent as pageno. Refresh and the first load reset it to 1, load-more
     * raises it, and a failed request on a page above 1 lowers it again.
     */
    private int pageNo = 1;
    /**
     * Fixed page size sent as pagesize on every request.
     */
    private final int pageSize = 10;
    /**
     * Feed rows in display order. Page 1 replaces the contents, later pages are appended, and a
     * successful shield removes the matching bean.
     */
    private List<HomeTab1Bean> items = new ArrayList<>();
    /**
     * Created lazily on the first report click and then reused. Only its listener changes between
     * clicks.
     */
    BlockReasonDialog reportDialog;

    public static HomeTabLayout1Fragment newInstance() {
        return new HomeTabLayout1Fragment();
    }

    /**
     * 滚动到指定位置
     */
    public void scrollToPosition(int p) {
        // Both positions come from the layout manager's current visible window. The branches below
        // compare p against it: before the window, inside it, or after it.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();

        if (p <= firstItem) {
            mAplLv.scrollToPosition(p);
        } else if (p <= lastItem) {
            // The child index is relative to the first visible item. For example, with firstItem 3
            // and p 5 the view at child index 2 is measured, and scrolling by its top offset
            // brings it to the top edge.
            int top = mAplLv.getChildAt(p - firstItem).getTop();
            mAplLv.scrollBy(0, top);
        } else {
            mAplLv.scrollToPosition(p);
        }
        // Runs after whichever branch was taken, so the call always ends in a smooth scroll toward
        // position 0. The only caller in this file passes 0, which takes the first branch.
        mAplLv.smoothScrollToPosition(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only when rootView is null reuses the earlier tree. Passing a null parent
        // means no container is attached at inflate time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.a7, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so a reused rootView has to be detached from its
        // previous container before it is returned again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding must come before any use of mAplLv, mHomeTop or mHomepageRefreshLayout below,
        // because those fields are filled only by this call.
        unbinder = ButterKnife.bind(this, rootView);
        //创建默认的线性LayoutManager
        layoutManager = new mRvLayoutManager(getActivity());
        // A new layout manager and adapter are made on each onCreateView even when rootView is
        // reused, so the RecyclerView always gets fresh instances.
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mAplLv.setLayoutManager(layoutManager);

        // The listener only forwards to the superclass and adds no behaviour of its own.
        mAplLv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The adapter is given the fragment's items list. The click handler below reads items by
        // the same position the adapter reports.
        adapter = new HomeTabAdapter(items);
        mAplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = null;
                // Routing depends on the item's getType(). Values 1, 2 and 3 each open a detail
                // screen, and any other value leaves the click without effect.
                switch (items.get(position).getType()) {
                    case 1:
                        // A non-empty link URL takes precedence over the file type and opens the
                        // web view. Otherwise filesType 1 opens the text/image detail and any
                        // other filesType opens the video detail, both keyed by fromId.
                        if (items.get(position).getLinkUrl().length() > 0) {
                            intent = new Intent(getActivity(), WebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "" + items.get(position).getLinkUrl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (items.get(position).getFilesType() == 1) {
                            intent = new Intent(getActivity(), InformationMesActivity.class);
                            intent.putExtra("id", items.get(position).getFromId());
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), InformationVideoActivity.class);
                            intent.putExtra("id", items.get(position).getFromId());
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        // Type 2 rows are turned into a CommunityBean with the id, file type (as a
                        // string) and file URL, because the detail screens take that bean as JSON
                        // under "data".
                        CommunityBean bean = new CommunityBean();
                        bean.setId(items.get(position).getFromId());
                        bean.setFilesType(items.get(position).getFilesType() + "");
                        bean.setFileUrl(items.get(position).getFileUrl());
                        if (items.get(position).getFilesType() == 1) {
                            intent = new Intent(getActivity(), MessagesImagesActivity.class);
                            // serializeNulls keeps null fields in the JSON, so the receiving
                            // screen sees every key of the bean even when it is unset.
                            intent.putExtra("data", new GsonBuilder().serializeNulls().create().toJson(bean));
                            startActivity(intent);
                        } else {
                            // Only the video path copies the preview image, so the image-detail
                            // screen receives the bean without one.
                            bean.setPreviewImage(items.get(position).getPreviewImage());
                            intent = new Intent(getActivity(), MessagesVodeoActivity.class);
                            intent.putExtra("data", new GsonBuilder().serializeNulls().create().toJson(bean));
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        // Type 3 follows the same pattern with HelpChildBean and sends the JSON to
                        // the screens in the help package.
                        HelpChildBean bean1 = new HelpChildBean();
                        bean1.setId(items.get(position).getFromId());
                        bean1.setFilesType(items.get(position).getFilesType() + "");
                        bean1.setFileUrl(items.get(position).getFileUrl());
                        if (items.get(position).getFilesType() == 1) {
                            // The fully qualified names pick the help-package activities, which
                            // share their simple names with the imported comminity ones.
                            intent = new Intent(getActivity(), cn.tornenix.communitypost.ui.help.MessagesImagesActivity.class);
                            intent.putExtra("data", new GsonBuilder().serializeNulls().create().toJson(bean1));
                            startActivity(intent);
                        } else {
                            bean1.setPreviewImage(items.get(position).getPreviewImage());
                            intent = new Intent(getActivity(), cn.tornenix.communitypost.ui.help.MessagesVodeoActivity.class);
                            intent.putExtra("data", new GsonBuilder().serializeNulls().create().toJson(bean1));
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        //设置上拉加载更多和下拉刷新监听器
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number advances before the request is sent. A failed request steps it
                // back, so the next load-more asks for the same page again.
                pageNo += 1;
                loadHomePage();
            }
        });

        // A pull-to-refresh starts again at page 1, so a successful response clears items before
        // the new rows are added.
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                loadHomePage();
            }
        });

        // The first load always starts at page 1, including when the view is recreated around a
        // cached rootView.
        pageNo = 1;
        loadHomePage();
        // The back-to-top button starts hidden. Its click handler asks scrollToPosition for
        // position 0.
        mHomeTop.setVisibility(View.GONE);
        mHomeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToPosition(0);
            }
        });
        return rootView;
    }

    /**
     * Sends the request for the current pageNo. The callbacks below update items, the refresh
     * indicators and pageNo itself depending on the result.
     */
    private void loadHomePage() {
        Map<String, String> map = new HashMap<>();
        // The empty mutliWord value goes out with every request, next to the page number and size
        // as strings. For example, the second load-more request sends pageno "3" and pagesize
        // "10".
        map.put("mutliWord", "");
        map.put("pageno", pageNo + "");
        map.put("pagesize", "" + pageSize);
        MyHttpUtils.doPostToken(MyUrl.GetsHomePageInfo48.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase result) {
                // The data payload is converted to a string and parsed as JSON. It is then treated
                // as an array of rows, one per feed item.
                JsonElement jsonElement = new JsonParser().parse(result.getData() + "");
                JsonArray rows = jsonElement.getAsJsonArray();
                // Clearing only on page 1 makes a refresh replace the list, while later pages are
                // appended after the rows already shown.
                if (pageNo == 1) {
                    items.clear();
                }
                for (int i = 0; i < rows.size(); i++) {
                    // Each row becomes a HomeTab1Bean in response order. A new Gson instance is
                    // built for every row.
                    HomeTab1Bean bean = new GsonBuilder().serializeNulls().create().fromJson(rows.get(i), HomeTab1Bean.class);
                    items.add(bean);
                }
                // The rows are already in items when this check runs. If the view has been
                // destroyed, the method stops here without touching the adapter or the indicators.
                if (mHomepageRefreshLayout == null) return;
                // An empty first page hides the whole refresh layout, and any non-empty result
                // shows it again. For example, a page-1 response with zero rows leaves items empty
                // and the layout GONE.
                if (pageNo == 1 && items.size() == 0) {
                    if (mHomepageRefreshLayout.getVisibility() == View.VISIBLE)
                        mHomepageRefreshLayout.setVisibility(View.GONE);
                } else {
                    if (mHomepageRefreshLayout.getVisibility() == View.GONE)
                        mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                    // An empty page after the first marks the end of the feed, so the footer
                    // reports no more data instead of offering another load.
                    if (rows.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs for every successful response, including an empty one, so a page-1 clear
                // with no new rows also empties the list on screen.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Both indicators are stopped whichever gesture started the request, so either
                // spinner ends even though the code does not track which one is running.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase info) {
                // On failure the list is left as it was. Only the message is passed to
                // showToast and the indicators are stopped.
                HomeTabLayout1Fragment.this.showToast("" + info.getErrormsg());
                // A failed first page stays at 1, so the counter never drops below one.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                // A transport error keeps the current list, steps a later page back, and stops
                // the indicators after reporting.
                HomeTabLayout1Fragment.this.showToast("网络异常");
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onCurrency() {
                // Returns the fragment's attached state from isAttached, which the DataBack
                // contract asks for alongside the result callbacks.
                return HomeTabLayout1Fragment.this.isAttached();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the bound view fields. Callbacks that arrive later see
        // mHomepageRefreshLayout as null and skip their view work.
        unbinder.unbind();
    }

    /**
     * Multi-type adapter over HomeTab1Bean that picks one of nine layouts by item type and fills
     * it in bindItem. Type values group in threes: 0–2, 3–5 and 6–8, each with a multi-image, a
     * single-image and a preview-image form.
     */
    private class HomeTabAdapter extends BaseMultiItemQuickAdapter<HomeTab1Bean, ItemViewHolder> {


        public HomeTabAdapter(List<HomeTab1Bean> data) {
            super(data);
            // Each addItemType call pairs a type value with its row layout. The adapter inflates
            // the layout that matches each bean's item type.
            addItemType(0, R.layout.dd);
            addItemType(1, R.layout.de);
            addItemType(2, R.layout.df);
            addItemType(3, R.layout.d2);
            addItemType(4, R.layout.d3);
            addItemType(5, R.layout.d4);
            addItemType(6, R.layout.d_);
            addItemType(7, R.layout.db);
            addItemType(8, R.layout.dc);

        }

        @Override
        protected void convert(ItemViewHolder helpHolder, HomeTab1Bean item) {
            // Delegates straight to bindItem. The holder is already an ItemViewHolder, so the cast
            // does not change anything.
            bindItem((ItemViewHolder) helpHolder, item);
        }

        /**
         * 绑定 item 内容
         */
        protected void bindItem(ItemViewHolder holder, final HomeTab1Bean bean) {
            // Types 0 to 2 share this branch. It fills the mark, content and formatted publish
            // time, hides p7, shows o2 and wires the report button, then the inner switch handles
            // the images.
            if (holder.getItemViewType() < 3) {
                // The mark TextView is passed to the bean's getMark, so the bean itself decides
                // what goes into that view.
                bean.getMark(holder.getTextView(R.id.p6));
                holder.getView(R.id.p7).setVisibility(View.GONE);
                holder.getView(R.id.o2).setVisibility(View.VISIBLE);
                holder.setText(R.id.iv, bean.getContent());
                holder.setText(R.id.p4, TimeFormatter.format(bean.getPublishTime()));
                // The report button works only after MineFragment.checkLogin passes for the
                // current activity with its second argument true. Without that, no dialog is
                // shown.
                holder.getView(R.id.p5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MineFragment.checkLogin(getActivity(), true)) {
                            // The dialog is made once, bound to the current activity, and reused
                            // for later clicks on any row.
                            if (reportDialog == null) {
                                reportDialog = new BlockReasonDialog();
                                reportDialog.setActivity(getActivity());
                            }
                            // The listener is replaced on every click so it captures the bean of
                            // the row that was tapped. Otherwise a reused dialog would shield the
                            // earlier row.
                            reportDialog.setListener(new BlockReasonDialog.OnReasonSelectedListener() {
                                @Override
                                public void onSelected(String fromId, String content) {
                                    shieldContent(bean.getType(), fromId, content,bean);
                                }
                            });
                            // The dialog is opened with the row's fromId. onSelected passes a
                            // fromId back, and shieldContent receives that value together with the
                            // bean's type.
                            reportDialog.showDialog(bean.getFromId());
                        }
                    }
                });
                List<String> images = bean.getImages();
                // Within this branch 0 shows up to three thumbnails, 1 shows one image and 2 shows
                // the preview image.
                switch (holder.getItemViewType()) {
                    case 0:
                        // Two images fill the first two slots and hide the third. Three or more
                        // fill all three slots, and anything past index 2 is not shown. Fewer than
                        // two images load nothing here.
                        if (images.size() == 2) {
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                            // INVISIBLE rather than GONE keeps the third slot's space, so the two
                            // visible thumbnails stay the same size as in a three-image row.
                            holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                        } else if (images.size() > 2) {
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), ((ImageView) holder.getView(R.id.iw)));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(1)), ((ImageView) holder.getView(R.id.ix)));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(2)), ((ImageView) holder.getView(R.id.iy)));
                            holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                        }
                        // Each thumbnail opens the full image viewer with the whole list as JSON
                        // and its own slot as num: 0, 1 or 2 for the first, second and third slot.
                        holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                // The whole image list is sent, not only the tapped one, so the
                                // viewer can page through every image starting at num.
                                bundle.putString("data", HomeTabLayout1Fragment.this.toJson2(bean.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout1Fragment.this.toJson2(bean.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout1Fragment.this.toJson2(bean.getImages()));
                                bundle.putString("title", "");

                                bundle.putInt("num", 2);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 1:
                        // The single-image layout reads index 0, so a row of this type is expected
                        // to carry at least one image.
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout1Fragment.this.toJson2(bean.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        // The preview-image form loads getPreviewImage and sets no click listener
                        // on it, so taps fall through to the item click handler.
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(bean.getPreviewImage()), (ImageView) holder.getView(R.id.iw));
                        break;
                }
            } else if (holder.getItemViewType() > 2 && holder.getItemViewType() < 6) {
                holder.getView(R.id.om).setVisibility(View.GONE);
                holder.getView(R.id.o2).setVisibility(View.VISIBLE);
                holder.getView(R.id.nv).setVisibility(View.GONE);
                /**
                 *   用户头像
                 */
                GlideImageLoader.displayImage(getActivity(), R.drawable.jr, MyUrl.getHttpUrl(bean.getHeadImage()), ((ImageView) holder.getView(R.id.ip)));
                // Tapping the avatar opens the author's profile by account id and nickname, with
                // no anonymity check in this branch.
                holder.getView(R.id.ip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActivity.start(getActivity(), bean.getAccountId(), bean.getNickName());
                    }
                });

                /**
                 *    用户名字
                 */
                holder.setText(R.id.iq, bean.getNickName());
                /**
                 *    发布时间
                 */
                holder.setText(R.id.ir, TimeFormatter.format(bean.getPublishTime()));
                /**
                 *    发布地址
                 */
                holder.setText(R.id.it, bean.getLocation());
                /**
                 * 内容
                 */
                if (bean.getCataLogName().length() > 0) {
                    // The topic name is wrapped in # marks and placed in front of the content. For
                    // example, catalog "Food" and content "Hi" give "#Food#Hi", with the clickable
                    // span covering characters 0 to 6.
                    String str = "#" + bean.getCataLogName() + "#";
                    // linkifyRange receives the full text, the span range and the target TextView.
                    // Only the "#name#" prefix opens the topic list.
                    holder.setText(R.id.iv, TopicLinkUtils.linkifyRange(str + bean.getContent(), 0, str.length(), (TextView) holder.getView(R.id.iv), new ColorClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(getActivity(), TopicListActivity.class);
                            intent.putExtra("title", bean.getCataLogName());
                            intent.putExtra("id", bean.getCataLogId());
                            // The topic list is started for a result with request code 101. No
                            // result handling for that code appears in this class.
                            startActivityForResult(intent, 101);
                        }
                    }));
                } else {
                    holder.setText(R.id.iv, bean.getContent());
                }
                // Tapping the content text opens the same community detail screens as item type 2
                // in the list click handler, built from this row's bean.
                holder.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommunityBean bean1 = new CommunityBean();
                        bean1.setId(bean.getFromId());
                        bean1.setFilesType(bean.getFilesType() + "");
                        bean1.setFileUrl(bean.getFileUrl());
                        // filesType 1 opens the image detail without a preview image. Any other
                        // value adds the preview and opens the video detail.
                        if (bean.getFilesType() == 1) {
                            Intent intent = new Intent(getActivity(), MessagesImagesActivity.class);
                            intent.putExtra("data", new GsonBuilder().serializeNulls().create().toJson(bean1));
                            startActivity(intent);
                        } else {
                            bean1.setPreviewImage(bean.getPreviewImage());
                            Intent intent = new Intent(getActivity(), MessagesVodeoActivity.class);
                            intent.putExtra("data", new GsonBuilder().serializeNulls().create().toJson(bean1));
                            startActivity(intent);
                        }
                    }
                });
                List<String> images = bean.getImages();
                switch (holder.getItemViewType()) {
                    case 3:
                        // Same slot rules as types 0 to 2: two images hide the third slot, three
                        // or more fill all three slots.
                        if (images.size() == 2) {
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                            holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                        } else if (images.size() > 2) {
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), ((ImageView) holder.getView(R.id.iw)));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(1)), ((ImageView) holder.getView(R.id.ix)));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(2)), ((ImageView) holder.getView(R.id.iy)));
                            holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                        }
                        holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout1Fragment.this.toJson2(bean.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout1Fragment.this.toJson2(bean.getImages()));
                                bundle.putInt("num", 1);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout1Fragment.this.toJson2(bean.getImages()));
                                bundle.putInt("num", 2);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 4:
                        // The single-image form again reads index 0 and opens the viewer at num 0.
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("num", 0);
                                bundle.putString("data", HomeTabLayout1Fragment.this.toJson2(bean.getImages()));
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 5:
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(bean.getPreviewImage()), (ImageView) holder.getView(R.id.iw));
                        break;
                }
            } else if (holder.getItemViewType() > 5 && holder.getItemViewType() < 9) {
                holder.getView(R.id.nz).setVisibility(View.GONE);
                holder.getView(R.id.o2).setVisibility(View.VISIBLE);
                holder.getView(R.id.nv).setVisibility(View.GONE);
                /**
                 *   用户头像
                 */
                GlideImageLoader.displayImage(getActivity(), R.drawable.jr, MyUrl.getHttpUrl(bean.getHeadImage()), ((ImageView) holder.getView(R.id.ip)));
                holder.getView(R.id.ip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anonymous rows ignore the avatar tap, so no profile is opened for them.
                        if (!bean.isAnonymous()) {
                            UserActivity.start(getActivity(), bean.getAccountId(), bean.getNickName());
                        }
                    }
                });

                /**
                 *    用户名字
                 */
                holder.setText(R.id.iq, bean.getNickName());
                /**
                 *    发布时间
                 */
                holder.setText(R.id.ir, TimeFormatter.format(bean.getPublishTime()));
                /**
                 *    发布地址
                 */
                holder.setText(R.id.it, bean.getLocation());
                /**
                 * 内容
                 */
                holder.setText(R.id.iv, bean.getContent());
                /**
                 * 问题分类名称
                 */
                holder.setText(R.id.j7, bean.getCataLogName());
                // The status text comes from isSolve(): 已解决 when true, 未解决 otherwise.
                if (bean.isSolve()) {
                    holder.setText(R.id.j8, "已解决");
                } else {
                    holder.setText(R.id.j8, "未解决");
                }
                // The status label is filled but then set GONE, so in this list it never shows.
                holder.getView(R.id.j8).setVisibility(View.GONE);
                List<String> images = bean.getImages();

                // Within this branch 6 shows up to three thumbnails, 7 one image and 8 the preview
                // image, with the same slot and num rules as the other branches.
                switch (holder.getItemViewType()) {
                    case 6:
                        if (images.size() == 2) {
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                            holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                        } else if (images.size() > 2) {
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), ((ImageView) holder.getView(R.id.iw)));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(1)), ((ImageView) holder.getView(R.id.ix)));
                            GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(2)), ((ImageView) holder.getView(R.id.iy)));
                            holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                        }
                        holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout1Fragment.this.toJson2(bean.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout1Fragment.this.toJson2(bean.getImages()));
                                bundle.putInt("num", 1);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", HomeTabLayout1Fragment.this.toJson2(bean.getImages()));
                                bundle.putInt("num", 2);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 7:
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("num", 0);
                                bundle.putString("data", HomeTabLayout1Fragment.this.toJson2(bean.getImages()));
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 8:
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(bean.getPreviewImage()), (ImageView) holder.getView(R.id.iw));
                        break;
                }
            }
        }
    }

    //屏蔽
    private void shieldContent(int type, String fromId, String content,HomeTab1Bean bean) {
        // Sends a shield request made of the row type, the fromId from the dialog and the chosen
        // reason text. The type is sent as a decimal string.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("type", type + "");
        hashMap.put("fromId", fromId);
        hashMap.put("content", content);
        // The call goes through the token-carrying post helper, and its callbacks are tied to this
        // fragment through onCurrency like the feed request.
        MyHttpUtils.doPostToken(MyUrl.CreateShielding15.getUrl(), hashMap, new DataBack() {
            @Override
            public void onSuccess(DataBase result) {
                HomeTabLayout1Fragment.this.showToast("屏蔽成功");
                // Removal uses the bean captured when the report button was tapped, so the right
                // row goes away even if the list has changed since. A bean that is no longer in
                // items leaves the list as it is.
                items.remove(bean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(DataBase jo) {
                // A rejected or failed request only shows a message and leaves the list unchanged.
                HomeTabLayout1Fragment.this.showToast("" + jo.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                HomeTabLayout1Fragment.this.showToast("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return HomeTabLayout1Fragment.this.isAttached();
            }
        });
    }

}
