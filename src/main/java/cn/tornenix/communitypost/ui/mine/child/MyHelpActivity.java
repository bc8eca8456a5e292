/*
 * Shows a paged list of help posts as HelpChildBean rows, with an edit mode for picking and
 * deleting several of them, and like toggles for each post and its best comment. All fetching goes
 * through loadHelpList: on page 1 it replaces helpList, and on later pages it appends. Refresh,
 * load-more, a type 7 EventBus message and a successful delete all end in that call. The editMode
 * and allSelected flags are shared by the title-bar listeners, the mAmcBtn listener and
 * HelpAdapter. On every bind, the adapter reads editMode to decide whether a tap toggles the row's
 * isGet selection flag or opens another screen. Deletion and liking are token-bearing POSTs whose
 * callbacks either reload the list or patch the bound row in place.
 */
package cn.tornenix.communitypost.ui.mine.child;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.ItemViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import cn.tornenix.communitypost.ui.help.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.help.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.user.UserActivity;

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

public class MyHelpActivity extends BaseActivity {
    /**
     * mAmcBtn switches edit mode. While editMode is true its label is 删除, and pressing it then
     * submits the selected ids for deletion.
     */
    @BindView(value = R.id.jl)
    TextView mAmcBtn;
    @BindView(value = R.id.fx)
    RecyclerView mAplLv;
    @BindView(value = R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    /**
     * Visible only when page 1 comes back with no rows; every other successful load hides it.
     */
    @BindView(value = R.id.g7)
    LinearLayout mNoneLin;
    /**
     * Both branches of the load success handler set this view to GONE, so nothing here ever shows
     * it.
     */
    @BindView(value = R.id.jm)
    View mAmcBtnTopView;

    private HelpAdapter helpAdapter;

    /**
     * 1-based page index sent as "pageno". Load-more bumps it before fetching, failures roll it
     * back, and refresh, the type 7 event and a successful delete reset it to 1.
     */
    private int pageNo = 1;
    private final int pageSize = 10;

    /**
     * When true, taps on rows, avatars, images and like counts toggle the row's isGet flag instead
     * of navigating or liking.
     */
    private boolean editMode = false;
    /**
     * Tracks whether the right title text currently reads 取消全选, so the next press of that text
     * flips every row's isGet to the opposite value.
     */
    private boolean allSelected = false;

    /**
     * The adapter is built on this list, and the code mutates it in place before calling notify. A
     * load that does not clear it appends, so it must stay the same instance the adapter holds.
     */
    private List<HelpChildBean> helpList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind() has to run after the layout is set and before any @BindView field is used below.
        setContent(R.layout.b5);
        bind();
        setTitleName("我的求助");
        setRvLayoutManager(mAplLv);

        // Back press first leaves edit mode, if it is on, instead of closing the screen. isGet
        // flags and the mAmcBtn label are left as they are; only the right text and allSelected
        // reset.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    editMode = false;
                    setRightText("");
                    allSelected = false;
                    helpAdapter.notifyDataSetChanged();
                } else {
                    finish();
                }
            }
        });

        // Set before the listeners below, because they call notify methods on helpAdapter.
        helpAdapter = new HelpAdapter(helpList);
        mAplLv.setAdapter(helpAdapter);

        // position indexes helpList directly, which works because the adapter shows that same
        // list.
        helpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (editMode) {
                    helpList.get(position).setGet(!helpList.get(position).isGet());
                    adapter.notifyItemChanged(position);
                } else {
                    openDetail(position);
                }
            }
        });

        // Increments first, so loadHelpList requests the next page. On failure the handlers
        // decrement it again, so a retry asks for the same page.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNo++;
                loadHelpList();
            }
        });
        // Resetting to 1 makes the success handler clear helpList before adding, so the refresh
        // replaces the rows instead of duplicating them.
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                loadHelpList();
            }
        });
        // The initial fetch is page 1. Registration follows so this activity receives type 7
        // messages until onDestroy unregisters it.
        loadHelpList();
        EventBus.getDefault().register(this);

        // Outside edit mode this only blanks the right text. Inside it, each press flips
        // allSelected and writes that value into every row.
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    allSelected = !allSelected;
                    for (int i = 0; i < helpList.size(); i++) {
                        helpList.get(i).setGet(allSelected);
                    }
                    if (allSelected) {
                        setRightText("取消全选");
                    } else {
                        setRightText("全选");
                    }
                    helpAdapter.notifyDataSetChanged();
                } else {
                    setRightText("");
                }
            }
        });

        mAmcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One press enters edit mode with nothing marked select-all. The next press leaves
                // edit mode and, if any rows are marked, triggers deletion.
                editMode = !editMode;
                if (editMode) {
                    setRightText("全选");
                    mAmcBtn.setText("删除");
                    allSelected = false;
                } else {
                    mAmcBtn.setText("编辑");
                    setRightText("");

                    // Builds a comma-terminated list of the marked rows' ids. For example, if rows
                    // with ids 12 and 15 are marked, the loop yields "12,15,".
                    String ids = "";
                    for (int i = 0; i < helpList.size(); i++) {
                        ids = helpList.get(i).isGet() ? ids + helpList.get(i).getId() + "," : ids;
                    }

                    // With nothing marked there is nothing to send, so this clears every flag,
                    // redraws and returns before the trailing notify.
                    if (ids.length() == 0) {
                        for (int i = 0; i < helpList.size(); i++) {
                            helpList.get(i).setGet(false);
                        }
                        helpAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Drops the trailing comma, turning "12,15," into "12,15". The length is at
                    // least 2 here, so substring cannot fail. The marked flags are not cleared
                    // locally because a successful delete reloads page 1.
                    ids = ids.substring(0, ids.length() - 1);
                    deleteHelps(ids);
                }
                // Redraws so rows switch between the edit-mode and normal views.
                helpAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventMessage message) {
        // Type 7 triggers a full reload from page 1. Type 8 is accepted and ignored, and any other
        // type is ignored as well.
        if (message.getType() == 7) {
            pageNo = 1;
            loadHelpList();
        } else if (message.getType() == 8) {

        }
    }

    /**
     * Requests one page of pageSize rows for the current pageNo. The same callbacks serve refresh
     * and load-more, so each one finishes both indicators.
     */
    private void loadHelpList() {
        Map<String, String> data = new HashMap<>();
        data.put("pageno", "" + pageNo);
        data.put("pagesize", "" + pageSize);
        MyHttpUtils.doPostToken(MyUrl.MyGetsHelp32.getUrl(), data, new DataBack() {
            @Override
            public boolean onCurrency() {
                return MyHelpActivity.this.getMyState();
            }

            @Override
            public void onSuccess(DataBase dataBase) {
                // dataBase.getData() is turned into text and parsed as a JSON array. Data that is
                // not an array throws here, before helpList is touched.
                JsonArray list = new JsonParser().parse("" + dataBase.getData()).getAsJsonArray();
                // Page 1 replaces the list, while later pages are appended after the existing
                // rows.
                if (pageNo == 1) {
                    helpList.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    // Each element is decoded into a HelpChildBean. serializeNulls affects only
                    // JSON output, so it has no effect on this decoding.
                    helpList.add(new GsonBuilder().serializeNulls().create().fromJson(list.get(i), HelpChildBean.class));
                }
                // Only a first page that is empty counts as no data, and it hides the edit button
                // with the list. An empty later page keeps the existing rows visible.
                if (pageNo == 1 && helpList.size() == 0) {
                    mNoneLin.setVisibility(View.VISIBLE);
                    mAmcBtn.setVisibility(View.GONE);
                    mAmcBtnTopView.setVisibility(View.GONE);
                } else {
                    mNoneLin.setVisibility(View.GONE);
                    mAmcBtn.setVisibility(View.VISIBLE);
                    mAmcBtnTopView.setVisibility(View.GONE);
                    // A later page with zero elements means the server has run out. The layout is
                    // then told there is no more data, so load-more stops firing.
                    if (list.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (helpAdapter != null) {
                    helpAdapter.notifyDataSetChanged();
                }
                // Both calls run on every response, because this handler cannot tell whether a
                // refresh or a load-more started it.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                // Undoes the increment from onLoadMore. Page 1 is never lowered below 1, so a
                // failed refresh retries page 1.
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
                // Same rollback as onFail, for transport errors rather than error responses from
                // the server.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the comma-joined id string built by the mAmcBtn listener in a single request.
     */
    private void deleteHelps(String ids) {
        Map<String, String> data = new HashMap<>();
        data.put("ids", ids + "");
        MyHttpUtils.doPostToken(MyUrl.RemoveHelp34.getUrl(), data, new DataBack() {
            @Override
            public boolean onCurrency() {
                return MyHelpActivity.this.getMyState();
            }

            @Override
            public void onSuccess(DataBase dataBase) {
                // Reloads from page 1 instead of removing rows locally, so the list reflects
                // whatever the server actually kept.
                pageNo = 1;
                loadHelpList();
            }

            @Override
            public void onFail(DataBase dataBase) {
                // Appending "" means a null error message is shown as the text "null" instead of
                // being passed as null.
                show(dataBase.getErrormsg() + "");
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Likes or unlikes one target. When cancel is false it posts to CreatePoint13, and when it is
     * true it posts to CancelPoint46. The callbacks here use type 3 for a help post and type 5 for
     * its best comment.
     */
    private void togglePoint(int type, String fromId, final boolean cancel, final ResultCallback callback) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type + "");
        data.put("fromId", fromId + "");
        MyHttpUtils.doPostToken(!cancel ? MyUrl.CreatePoint13.getUrl() : MyUrl.CancelPoint46.getUrl(), data, new DataBack() {
            @Override
            public boolean onCurrency() {
                return MyHelpActivity.this.getMyState();
            }

            @Override
            public void onSuccess(DataBase dataBase) {
                // Reports the new liked state, which is the opposite of cancel. Unliking (cancel
                // true) reports false, and liking reports true.
                callback.onResult(!cancel);
            }

            @Override
            public void onFail(DataBase dataBase) {
                show(dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
            }
        });
    }

    /**
     * Row adapter over helpList. BaseMultiItemQuickAdapter picks the layout for each row from the
     * item's type: 0, 1 or 2.
     */
    private class HelpAdapter extends BaseMultiItemQuickAdapter<HelpChildBean, ItemViewHolder> {

        public HelpAdapter(List<HelpChildBean> data) {
            super(data);
            // Type 0 is the multi-image layout, type 1 shows one image, and type 2 shows
            // item.getPreviewImage(). An item type with no entry here has no layout.
            addItemType(0, R.layout.d_);
            addItemType(1, R.layout.da);
            addItemType(2, R.layout.dc);
        }

        @Override
        protected void convert(ItemViewHolder viewHolder, HelpChildBean item) {
            fillItem((ItemViewHolder) viewHolder, (HelpChildBean) item);
        }

        /**
         * Runs on every bind of a recycled holder, so each visibility, text and listener is set
         * again for the current item. Every listener captures that item and holder.
         */
        protected void fillItem(final ItemViewHolder holder, final HelpChildBean item) {
            // Edit mode swaps view nt for view ns, and ns then shows the selection state through
            // the drawable chosen just below.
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

            // R.drawable.jr is passed along with the avatar URL that MyUrl.getHttpUrl resolves.
            GlideImageLoader.displayImage(MyHelpActivity.this, R.drawable.jr, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) holder.getView(R.id.ip));
            holder.getView(R.id.ip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        item.setGet(!item.isGet());
                        helpAdapter.notifyDataSetChanged();
                    } else {
                        // Anonymous posts do not open a user page; the tap is simply ignored.
                        if (!item.isAnonymous()) {
                            UserActivity.start(MyHelpActivity.this, item.getAccountId(), item.getNickName());
                        }
                    }
                }
            });
            holder.setText(R.id.iq, item.getNickName());
            holder.setText(R.id.ir, TimeFormatter.format(item.getCreateTime()));
            holder.setText(R.id.it, item.getLocation());
            holder.setText(R.id.iv, item.getContent());

            holder.setText(R.id.o0, item.getCommentTotal());
            holder.setText(R.id.o1, item.getPointTotal());

            holder.setText(R.id.j7, item.getHelpCataLogName());
            if (item.isIsSolve()) {
                holder.setText(R.id.j8, "已解决");
            } else {
                holder.setText(R.id.j8, "未解决");
            }

            if (item.getBestComment() == null) {
                holder.getView(R.id.nv).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.nv).setVisibility(View.VISIBLE);

                // The nickname plus a full-width colon is linkified over [0, name.length()). For a
                // nickname "Li" the prefix is "Li：" with length 3, so the span covers characters 0
                // to 2. Its onClick does nothing.
                String name = item.getBestComment().getNickName() + "：";
                holder.setText(R.id.nw, TopicLinkUtils.linkifyRange(name + item.getBestComment().getContent(), 0, name.length(), (TextView) holder.getView(R.id.nw), new ColorClickableSpan("#4C90E5") {

                    @Override
                    public void onClick(View widget) {

                    }
                }));
                holder.setText(R.id.ny, item.getBestComment().getPointTotal());

                if (item.getBestComment().isPoint()) {
                    // setCompoundDrawables draws a drawable only within its bounds, so they are
                    // set to its minimum size first. The ib drawable with red text marks a liked
                    // comment, and ia with grey text an unliked one.
                    Drawable drawableUp = getResources().getDrawable(R.drawable.ib);
                    drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                    holder.getTextView(R.id.ny).setCompoundDrawables(drawableUp, null, null, null);
                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable drawableUp = getResources().getDrawable(R.drawable.ia);
                    drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                    holder.getTextView(R.id.ny).setCompoundDrawables(drawableUp, null, null, null);
                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#666666"));
                }

                // In edit mode the like count acts as a selection toggle. Otherwise it likes or
                // unlikes the best comment, choosing the cancel path when isPoint() is already
                // true.
                holder.getView(R.id.ny).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            item.setGet(!item.isGet());
                            helpAdapter.notifyDataSetChanged();
                        } else {
                            togglePoint(5, item.getBestComment().getId(), item.getBestComment().isPoint(), new ResultCallback() {
                                @Override
                                public void onResult(Object bean) {
                                    // Updates the bean, then redraws only this holder's count and
                                    // icon rather than notifying the adapter, using the same red
                                    // and grey scheme as the bind code.
                                    item.getBestComment().setPoint((Boolean) bean);
                                    item.getBestComment().addPointTotal((Boolean) bean);
                                    holder.setText(R.id.ny, item.getBestComment().getPointTotal());

                                    if (item.getBestComment().isPoint()) {
                                        Drawable drawableUp = getResources().getDrawable(R.drawable.ib);
                                        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                                        holder.getTextView(R.id.ny).setCompoundDrawables(drawableUp, null, null, null);
                                        holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#fc0000"));
                                    } else {
                                        Drawable drawableUp = getResources().getDrawable(R.drawable.ia);
                                        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                                        holder.getTextView(R.id.ny).setCompoundDrawables(drawableUp, null, null, null);
                                        holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#666666"));
                                    }
                                }
                            });
                        }
                    }
                });
            }

            // Types 0 and 1 read from this list; type 2 uses the preview image instead.
            List<String> urls = item.getImages();
            switch (holder.getItemViewType()) {
                case 0:
                    // Exactly two images fill the first two slots and hide the third. Three or
                    // more show the first three, and any extra images are not shown. Fewer than
                    // two loads nothing here.
                    if (urls.size() == 2) {
                        GlideImageLoader.displayImageNoCache(MyHelpActivity.this, MyUrl.getHttpUrl(urls.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(MyHelpActivity.this, MyUrl.getHttpUrl(urls.get(1)), (ImageView) holder.getView(R.id.ix));
                        holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                    } else if (urls.size() > 2) {
                        GlideImageLoader.displayImageNoCache(MyHelpActivity.this, MyUrl.getHttpUrl(urls.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(MyHelpActivity.this, MyUrl.getHttpUrl(urls.get(1)), (ImageView) holder.getView(R.id.ix));
                        GlideImageLoader.displayImageNoCache(MyHelpActivity.this, MyUrl.getHttpUrl(urls.get(2)), (ImageView) holder.getView(R.id.iy));
                        holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                    }

                    // Listeners for all three slots are attached whatever the image count. In
                    // normal mode each slot opens the image viewer with the full list as JSON and
                    // its own index in "num": 0, 1 or 2.
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                // Same toggle as !item.isGet(), just written as a conditional.
                                item.setGet(!item.isGet() ? true : false);
                                helpAdapter.notifyDataSetChanged();
                            } else {
                                Intent go = new Intent(MyHelpActivity.this, ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson(item.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 0);
                                go.putExtras(bundle);
                                startActivity(go);
                            }
                        }
                    });
                    holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                item.setGet(item.isGet() ? false : true);
                                helpAdapter.notifyDataSetChanged();
                            } else {
                                Intent go = new Intent(MyHelpActivity.this, ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson(item.getImages()));
                                bundle.putInt("num", 1);
                                bundle.putString("title", "");
                                go.putExtras(bundle);
                                startActivity(go);
                            }
                        }
                    });
                    holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                item.setGet(!item.isGet());
                                helpAdapter.notifyDataSetChanged();
                            } else {
                                Intent go = new Intent(MyHelpActivity.this, ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson(item.getImages()));
                                bundle.putInt("num", 2);
                                bundle.putString("title", "");
                                go.putExtras(bundle);
                                startActivity(go);
                            }
                        }
                    });
                    break;
                case 1:
                    // A type 1 row needs at least one image; an empty list throws at get(0).
                    GlideImageLoader.displayImageNoCache(MyHelpActivity.this, MyUrl.getHttpUrl(urls.get(0)), (ImageView) holder.getView(R.id.iw));
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                item.setGet(!item.isGet());
                                helpAdapter.notifyDataSetChanged();
                            } else {
                                Intent go = new Intent(MyHelpActivity.this, ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("num", 0);
                                bundle.putString("data", toJson(item.getImages()));
                                bundle.putString("title", "");
                                go.putExtras(bundle);
                                startActivity(go);
                            }
                        }
                    });
                    break;
                case 2:
                    // This slot gets no click listener, so in edit mode a tap on it is handled
                    // only by the row-level item click.
                    GlideImageLoader.displayImageNoCache(MyHelpActivity.this, MyUrl.getHttpUrl(item.getPreviewImage()), (ImageView) holder.getView(R.id.iw));
                    break;
                default:
                    break;
            }

            // The post's own like count uses the same bounded-drawable scheme as the best comment:
            // ib with red text when liked, ia with grey text when not.
            if (item.isPoint()) {
                Drawable drawableUp = getResources().getDrawable(R.drawable.ib);
                drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                holder.getTextView(R.id.o1).setCompoundDrawables(drawableUp, null, null, null);
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));
            } else {
                Drawable drawableUp = getResources().getDrawable(R.drawable.ia);
                drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                holder.getTextView(R.id.o1).setCompoundDrawables(drawableUp, null, null, null);
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#666666"));
            }
            holder.getView(R.id.o1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        item.setGet(!item.isGet());
                        helpAdapter.notifyDataSetChanged();
                    } else {
                        // Type 3 with the post id. When the call succeeds, the callback writes the
                        // new state and count into the bean and this holder.
                        togglePoint(3, item.getId(), item.isPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object bean) {
                                item.setPoint((Boolean) bean);
                                item.addPointTotal((Boolean) bean);
                                holder.setText(R.id.o1, item.getPointTotal());

                                if (item.isPoint()) {
                                    Drawable drawableUp = getResources().getDrawable(R.drawable.ib);
                                    drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                                    holder.getTextView(R.id.o1).setCompoundDrawables(drawableUp, null, null, null);
                                    holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    Drawable drawableUp = getResources().getDrawable(R.drawable.ia);
                                    drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                                    holder.getTextView(R.id.o1).setCompoundDrawables(drawableUp, null, null, null);
                                    holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Opens the detail screen with the whole row serialized as JSON under "data" and "isme" set to
     * true. getFilesType must be non-null, because equals is called on it.
     */
    private void openDetail(int position) {
        // A filesType of "1" opens the image detail screen, and any other value opens
        // MessagesVodeoActivity.
        if (helpList.get(position).getFilesType().equals("1")) {
            Intent go = new Intent(MyHelpActivity.this, MessagesImagesActivity.class);
            go.putExtra("data", new GsonBuilder().serializeNulls().create().toJson(helpList.get(position)));
            go.putExtra("isme", true);
            startActivity(go);
        } else {
            Intent go = new Intent(MyHelpActivity.this, MessagesVodeoActivity.class);
            go.putExtra("data", new GsonBuilder().serializeNulls().create().toJson(helpList.get(position)));
            go.putExtra("isme", true);
            startActivity(go);
        }
    }
}
