/*
 * Shows a paged, pull-to-refresh list of articles for one catalog and sends taps to a web, article
 * or video screen. onCreate reads FromId and catalogId from the launch extras, wires the list, the
 * scroll-to-top button and the refresh and load-more listeners, then calls loadArticles for page
 * 1. loadArticles posts the catalog and page number and replaces or extends the items list that
 * HomeAdapter renders. pageNo is shared state: load-more advances it, refresh resets it, and a
 * failed request rolls it back. Each row's report button opens a reason dialog whose choice calls
 * shieldItem, which removes that row from items on success.
 */
package cn.tornenix.communitypost.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BlockReasonDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.ItemViewHolder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.HomeTab1Bean2;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.WebViewActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.information.InformationMesActivity;
import cn.tornenix.communitypost.ui.information.InformationVideoActivity;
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

/**
 * 资讯列表页
 */
public class NewHomeActivity extends BaseActivity {
    /**
     * Catalog filter sent with every list request and passed on to the search screen; onCreate
     * overwrites it from the launch extras.
     */
    private String catalogId = "";

    @BindView(R.id.fx)
    RecyclerView mAplLv;
    /**
     * Kept as a field so scrollToPosition can ask for the first and last visible positions.
     */
    private mRvLayoutManager layoutManager;

    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    /**
     * One-based page number shared by the load-more and refresh listeners and by the request
     * callbacks.
     */
    private int pageNo = 1;

    private final int pageSize = 20;
    /**
     * Backing list owned by this activity and handed to HomeAdapter, so every change here is
     * followed by notifyDataSetChanged.
     */
    private List<HomeTab1Bean2> items = new ArrayList<>();
    private HomeAdapter adapter;
    /**
     * Optional id from the launch extras; loadArticles sends it with the first request only and
     * then clears it.
     */
    private String fromId = "";
    /**
     * Scroll-to-top button, hidden while the first row is visible.
     */
    @BindView(R.id.g8)
    ImageView mHomeTop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.b9);
        setLeftListener();
        setTitleName("资讯");
        setRightIcon(R.drawable.ii);
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search limited to the same catalog.
                Intent intent = new Intent(NewHomeActivity.this, SearchNewHomeActivity.class);
                intent.putExtra("catalogId", catalogId);
                startActivity(intent);
            }
        });
        bind();
        layoutManager = new mRvLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAplLv.setLayoutManager(layoutManager);
        // Both values are read through getExtras(), so the launching intent must carry a Bundle; a
        // missing key leaves the field null.
        fromId = getIntent().getExtras().getString("FromId");
        catalogId = getIntent().getExtras().getString("catalogId");
        //实现滚动监听，控制返回顶部按钮显隐
        mAplLv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hides the button when row 0 is the first visible row and shows it otherwise; the
                // visibility checks skip redundant setVisibility calls on every scroll event.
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
        adapter = new HomeAdapter(items);
        mAplLv.setAdapter(adapter);
        //设置列表Item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing order: a non-empty link URL wins and opens the web view; otherwise
                // filesType 1 opens the article screen and any other type opens the video screen.
                // Example: an empty linkUrl with filesType 2 goes to the video screen.
                if (items.get(position).getLinkUrl().length() > 0) {
                    Intent intent = new Intent(NewHomeActivity.this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "" + items.get(position).getLinkUrl());
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (items.get(position).getFilesType() == 1) {

                    Intent intent = new Intent(NewHomeActivity.this, InformationMesActivity.class);
                    intent.putExtra("id", items.get(position).getId());
                    startActivity(intent);

                } else {
                    //视频文章，跳转视频播放页面
                    Intent intent = new Intent(NewHomeActivity.this, InformationVideoActivity.class);
                    intent.putExtra("id", items.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        //设置刷新
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; onFail and onErrors undo this step so
                // the same page is asked for again on the next pull.
                pageNo = pageNo + 1;
                loadArticles();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes onSuccess clear items before adding the fresh
                // results.
                pageNo = 1;
                loadArticles();
            }
        });
        // Initial request for page 1, made once the adapter and listeners are in place.
        loadArticles();
        //设置返回顶部按钮隐藏
        mHomeTop.setVisibility(View.GONE);
        mHomeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToPosition(0);
            }
        });
    }

    /**
     * 滑动到Top
     */
    public void scrollToPosition(int n) {
        // Three cases bring row n near the top: a row at or above the first visible one, or below
        // the last visible one, is jumped to directly; a row already on screen is scrolled by its
        // child's top offset. The smooth scroll to row 0 afterwards runs in every case, so the
        // list always ends at the top. Example: with n 0 and row 12 first visible, the first
        // branch jumps to 0.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mAplLv.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mAplLv.getChildAt(n - firstItem).getTop();
            mAplLv.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mAplLv.scrollToPosition(n);
        }
        mAplLv.smoothScrollToPosition(0);

    }

    /**
     * 获取列表
     */
    private void loadArticles() {
        // Every request sends an empty keyword, the catalog, the page and the page size of 20 as
        // strings, plus fromId when one is pending.
        Map<String, String> params = new HashMap<>();
        params.put("mutliWord", "");
        params.put("catalogId", catalogId);
        if (fromId != null && fromId.length() > 0) {
            params.put("fromId", fromId);
            // Cleared so that later pages and refreshes do not send it again.
            fromId = "";
        }
        params.put("pageno", pageNo + "");
        params.put("pagesize", pageSize + "");
        MyHttpUtils.doPostToken(MyUrl.GetsArticle47.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase mDataBase) {
                // The response data is turned into text and parsed as a JSON array; each element
                // becomes one HomeTab1Bean2 appended to items.
                JsonArray jsonArray = new JsonParser().parse(mDataBase.getData() + "").getAsJsonArray();
                // Page 1 replaces the list; later pages append to it.
                if (pageNo == 1) {
                    items.clear();
                }
                for (int j = 0; j < jsonArray.size(); j++) {
                    items.add(new GsonBuilder()
                            .serializeNulls()
                            .create()
                            .fromJson(jsonArray.get(j),
                                    HomeTab1Bean2.class));
                }
                // An empty first page hides the whole refresh layout; any other result shows it
                // again. A later page that returns no rows marks load-more as exhausted. Example:
                // page 3 with 0 rows stops further load-more, while page 1 with 0 rows hides the
                // list.
                if (pageNo == 1 && items.size() == 0) {
                    if (mHomepageRefreshLayout.getVisibility() == View.VISIBLE) {
                        mHomepageRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (mHomepageRefreshLayout.getVisibility() == View.GONE) {
                        mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    if (jsonArray.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Ends whichever refresh or load-more animation started this request.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }

            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }

            @Override
            public void onFail(DataBase mDataBase) {
                show("" + mDataBase.getErrormsg());
                // Rolls back the load-more step; page 1 stays at 1. Example: a failed page 4
                // returns pageNo to 3, so the next load-more asks for page 4 again.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int types) {
                show("网络异常");
                // Same rollback and indicator reset when the request fails at the network level.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }
        });

    }

    // 多类型Item的adapter
    private class HomeAdapter extends BaseMultiItemQuickAdapter<HomeTab1Bean2, ItemViewHolder> {


        /**
         * Registers one layout per item type; the adapter picks a row's layout from its bean's
         * item type, and bindItem switches on the same values 0, 1 and 2.
         */
        public HomeAdapter(List<HomeTab1Bean2> data) {
            super(data);
            addItemType(0, R.layout.dd);
            addItemType(1, R.layout.de);
            addItemType(2, R.layout.df);
        }

        @Override
        protected void convert(ItemViewHolder helper, HomeTab1Bean2 item) {
            // All binding is done in bindItem.
            bindItem((ItemViewHolder) helper, (HomeTab1Bean2) item);
        }

        // 显示
        protected void bindItem(final ItemViewHolder holder, final HomeTab1Bean2 item) {

            // Shared part for every type: mark text, title, formatted publish time and fixed
            // visibility for two views, set on each bind because row views are recycled.
            item.getMark(holder.getTextView(R.id.p6));
            holder.getView(R.id.p7).setVisibility(View.GONE);
            holder.getView(R.id.o2).setVisibility(View.VISIBLE);
            holder.setText(R.id.iv, item.getTitle());
            holder.setText(R.id.p4, TimeFormatter.format(item.getPublishTime()));
            // The report button acts only after the login check passes.
            holder.getView(R.id.p5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MineFragment.checkLogin(NewHomeActivity.this, true)) {
                        // The dialog is built once and reused; its listener is replaced on each
                        // click so a chosen reason applies to the row that was tapped.
                        if (reportHelper == null) {
                            reportHelper = new BlockReasonDialog();
                            reportHelper.setActivity(NewHomeActivity.this);
                        }
                        reportHelper.setListener(new BlockReasonDialog.OnReasonSelectedListener() {
                            @Override
                            public void onSelected(String id, String reason) {
                                // The dialog's id and reason become shieldItem's formId and
                                // itemId, and this item is passed along so it can be removed on
                                // success.
                                shieldItem(item.getFilesType(), id, reason, item);
                            }
                        });
                        reportHelper.showDialog(item.getId());
                    }
                }
            });
            List<String> images = item.getImages();
            switch (holder.getItemViewType()) {
                case 0:
                    // Type 0 is the multi-image row: exactly two images hide the third slot while
                    // keeping its space, and three or more fill all three slots with the first
                    // three images. With fewer than two, no image is loaded here.
                    if (images.size() == 2) {
                        GlideImageLoader.displayImageNoCache(NewHomeActivity.this, MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(NewHomeActivity.this, MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                        holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                    } else if (images.size() > 2) {
                        GlideImageLoader.displayImageNoCache(NewHomeActivity.this, MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(NewHomeActivity.this, MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                        GlideImageLoader.displayImageNoCache(NewHomeActivity.this, MyUrl.getHttpUrl(images.get(2)), (ImageView) holder.getView(R.id.iy));
                        holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                    }
                    // Each slot opens the image viewer with the whole image list as JSON and its
                    // own index as num, so the third slot starts at index 2.
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(NewHomeActivity.this, ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", toJson(item.getImages()));
                            bundle.putString("title", "");
                            bundle.putInt("num", 0);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    });
                    holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(NewHomeActivity.this, ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", toJson(item.getImages()));
                            bundle.putString("title", "");
                            bundle.putInt("num", 1);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    });
                    holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(NewHomeActivity.this, ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", toJson(item.getImages()));
                            bundle.putString("title", "");
                            bundle.putInt("num", 2);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    });
                    break;
                case 1:
                    // Type 1 shows only the first image, so its images list must not be empty.
                    GlideImageLoader.displayImageNoCache(NewHomeActivity.this, MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(NewHomeActivity.this, ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", toJson(item.getImages()));
                            bundle.putString("title", "");
                            bundle.putInt("num", 0);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    // Type 2 shows the preview image instead of the images list.
                    GlideImageLoader.displayImageNoCache(NewHomeActivity.this, MyUrl.getHttpUrl(item.getPreviewImage()), (ImageView) holder.getView(R.id.iw));
                    break;
            }

        }

    }

    /**
     * Created on the first report click and shared by all rows afterwards.
     */
    BlockReasonDialog reportHelper;

    /**
     * 屏蔽操作
     *
     * @param item 数据实体类对象
     */
    private void shieldItem(final int type, String formId, String itemId, final HomeTab1Bean2 item) {
        // fromId carries the id chosen in the dialog and content carries the reason text; type is
        // always sent as "1".
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("fromId", formId);
        params.put("content", itemId);
        MyHttpUtils.doPostToken(MyUrl.CreateShielding15.getUrl(), params, new DataBack() {

            @Override
            public void onSuccess(DataBase mDataBase) {
                show("屏蔽成功");
                // On success the row's bean is removed from the shared list by equality and the
                // whole list is redrawn; failures only show a message and leave the list as it is.
                items.remove(item);
                adapter.notifyDataSetChanged();

            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }

            @Override
            public void onFail(DataBase mDataBase) {
                show("" + mDataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int types) {
                show("网络异常");
            }
        });
    }


}
