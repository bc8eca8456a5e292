/*
 * Lists CommunityBean posts fetched page by page from MyUrl.MyGetsWorks31 in a RecyclerView inside
 * a SmartRefreshLayout. Pull-down resets mPageNo to 1 and pull-up advances it before loadWorks
 * runs. The activity and its inner CommunityAdapter share mCommunityList and the mEditMode flag:
 * outside edit mode, taps open detail, topic or image screens, while in edit mode the same taps
 * toggle each item's isGet selection. mAmcBtn enters edit mode and, on its second tap, joins the
 * selected ids for removeWorks, whose success reloads page 1. EventBus messages and the point
 * buttons update single items in place, the buttons through updatePoint.
 */
package cn.tornenix.communitypost.ui.mine.child;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseMultiItemAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.CommunityBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.comminity.TopicListActivity;
import cn.tornenix.communitypost.ui.user.UserActivity;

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

public class MyCommunityActivity extends BaseActivity {

    /**
     * Injected when bind() runs in onCreate, so these views are null before that call.
     */
    @BindView(R.id.fx)
    RecyclerView mAplLv;

    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;

    /**
     * Made visible only when page 1 comes back empty; mAmcBtn and mAmcBtnTopView are hidden at the
     * same moment and shown again once posts exist.
     */
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    /**
     * Switches edit mode; its label alternates between 编辑 and 删除, and the tap that leaves edit
     * mode deletes the selection.
     */
    @BindView(R.id.jl)
    TextView mAmcBtn;
    @BindView(R.id.jm)
    View mAmcBtnTopView;

    private CommunityAdapter mAdapter;
    /**
     * Page that loadWorks asks for next. It starts at 1 and is reset to 1 by refresh, by a
     * successful delete and by type 4 events. Load-more raises it, and a failed later page lowers
     * it again.
     */
    private int mPageNo = 1;
    /**
     * Sent as pagesize with every list request.
     */
    private final int mPageSize = 10;

    /**
     * While true, taps on a row and on most of its parts flip that post's isGet flag instead of
     * navigating, and convert shows R.id.ns in place of R.id.nt.
     */
    private boolean mEditMode = false;
    /**
     * Remembers whether the right title action last selected everything; it decides both the next
     * toggle and that action's label.
     */
    private boolean mSelectAll = false;

    /**
     * Data behind mAdapter; the activity changes this list and then calls notify on the adapter,
     * so an index here is used as the adapter position.
     */
    private List<CommunityBean> mCommunityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before bind(), and every later step uses the bound views.
        setContent(R.layout.b2);
        bind();

        setTitleName("我的社区");
        setRvLayoutManager(mAplLv);

        // In edit mode the left action leaves edit mode and redraws without deleting anything;
        // isGet flags are kept. Otherwise it closes the screen.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditMode) {
                    mEditMode = false;
                    setRightText("");
                    mSelectAll = false;
                    mAdapter.notifyDataSetChanged();
                } else
                    finish();
            }
        });

        // Built over mCommunityList, which loadWorks and the click handlers below change before
        // notifying.
        mAdapter = new CommunityAdapter(mCommunityList);
        mAplLv.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
                if (mEditMode) {
                    // Flips the selection of the tapped post and redraws only that row.
                    mCommunityList.get(position).setGet(!mCommunityList.get(position).isGet());
                    baseAdapter.notifyItemChanged(position);
                } else {
                    openDetail(position);
                }
            }
        });

        //上拉加载下拉刷新
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before loading so loadWorks requests the next page; its failure
                // branches step it back.
                mPageNo++;
                loadWorks();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes loadWorks clear the list before appending.
                mPageNo = 1;
                loadWorks();
            }
        });

        // First load, for page 1.
        loadWorks();

        // Paired with unregister in onDestroy, so onEventMainThread receives posts while the
        // activity lives.
        EventBus.getDefault().register(this);


        // Right title action: select all or clear all, only meaningful in edit mode.
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditMode) {
                    mSelectAll = !mSelectAll;
                    // Applies the new flag to every loaded post; with three posts and mSelectAll
                    // turning true, all three become selected.
                    for (int i = 0; i < mCommunityList.size(); i++) {
                        mCommunityList.get(i).setGet(mSelectAll);
                    }
                    if (mSelectAll)
                        setRightText("取消全选");
                    else
                        setRightText("全选");
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode there is nothing to select, so the label is just kept
                    // empty and the flag cleared.
                    setRightText("");
                    mSelectAll = false;
                }

            }
        });

        mAmcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode; leaving edit mode is what triggers deletion.
                mEditMode = !mEditMode;
                if (mEditMode) {
                    setRightText("全选");
                    mAmcBtn.setText("删除");
                    mSelectAll = false;
                } else {
                    mAmcBtn.setText("编辑");
                    setRightText("");
                    // Joins the selected ids with commas; selecting posts 7 and 9 gives "7,9,"
                    // here and "7,9" after the trim below.
                    String ids = "";
                    for (int i = 0; i < mCommunityList.size(); i++) {
                        if (mCommunityList.get(i).isGet()) {
                            ids += mCommunityList.get(i).getId() + ",";
                        }
                    }
                    // With nothing selected no request is sent, every flag is cleared, and the
                    // method returns before the trim, which would throw on an empty string.
                    if (ids.length() == 0) {
                        for (int i = 0; i < mCommunityList.size(); i++) {
                            mCommunityList.get(i).setGet(false);
                        }
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Drops the trailing comma left by the loop.
                    ids = ids.substring(0, ids.length() - 1);
                    removeWorks(ids);
                }
                // Redraw so each row swaps between R.id.ns and R.id.nt for the new mode.
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Posts the joined ids under key ids with doPostToken. On success it reloads page 1, which
     * replaces the whole list, so deleted posts and old selection flags disappear. A failure shows
     * the server's error message, and the onErrors branch does nothing.
     */
    private void removeWorks(String ids) {
        final Map<String, String> map = new HashMap<>();
        map.put("ids", "" + ids);
        MyHttpUtils.doPostToken(MyUrl.RemoveWorks33.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                mPageNo = 1;
                loadWorks();
            }

            @Override
            public void onFail(DataBase data) {
                show("" + data.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {

            }

            @Override
            public boolean onCurrency() {
                return MyCommunityActivity.this.getMyState();
            }
        });
    }

    /**
     * Type 4 reloads from page 1. Type 5 finds the loaded post whose id equals msg.getId(), copies
     * msg.getPoint() into its point flag and total, and redraws only that row.
     */
    @Subscribe
    public void onEventMainThread(EventMessage msg) {
        if (msg.getType() == 4) {
            mPageNo = 1;
            loadWorks();
        } else if(msg.getType() ==5){
            // Any exception while matching, for example from a null id, is caught and printed, so
            // this branch does not throw back to EventBus.
            try {
                if (mAdapter != null) {
                    for (int i = 0; i < mCommunityList.size(); i++) {
                        if (mCommunityList.get(i).getId().equals(msg.getId())) {
                            mCommunityList.get(i).setPoint(msg.getPoint());
                            mCommunityList.get(i).addPointTotal(msg.getPoint());
                            mAdapter.notifyItemChanged(i);
                            // Ids are treated as unique, so the first match ends the search.
                            break;
                        }
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    //==================================   ↓↓↓↓↓  数据请求     ↓↓↓↓↓
    //-----------------------------------------------------------------------------------------
    private void loadWorks() {

        // Requests page mPageNo with mPageSize entries; the callbacks read mPageNo again, so it
        // has to still hold the page this request asked for.
        Map<String, String> map = new HashMap<>();
        map.put("pageno", "" + mPageNo);
        map.put("pagesize", "" + mPageSize);

        MyHttpUtils.doPostToken(MyUrl.MyGetsWorks31.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                // The payload is turned into text and parsed as a JSON array, and each element is
                // read into a CommunityBean.
                JsonArray jsonArray = new JsonParser().parse(data.getData() + "").getAsJsonArray();
                // Page 1 replaces the list; later pages append to it.
                if (mPageNo == 1)
                    mCommunityList.clear();
                for (int i = 0; i < jsonArray.size(); i++) {
                    mCommunityList.add(new GsonBuilder().serializeNulls().create().fromJson(jsonArray.get(i), CommunityBean.class));
                }
                // The empty state appears only when the first page has nothing. An empty later
                // page keeps the list and instead tells the layout there is no more data; for
                // example, page 4 returning [] after 30 posts stops further load-more.
                if (mPageNo == 1 && mCommunityList.size() == 0) {
                    mNoneLin.setVisibility(View.VISIBLE);
                    mAmcBtn.setVisibility(View.GONE);
                    mAmcBtnTopView.setVisibility(View.GONE);
                } else {
                    mAmcBtn.setVisibility(View.VISIBLE);
                    mAmcBtnTopView.setVisibility(View.VISIBLE);
                    mNoneLin.setVisibility(View.GONE);
                    if (jsonArray.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                // Both finish calls run because one callback serves refresh and load-more alike
                // and cannot tell which one started it.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase data) {
                // Undoes the load-more increment so the next pull retries the same page; a failed
                // page 3 leaves mPageNo at 2, and the next pull asks for 3 again. Page 1 is never
                // lowered.
                if (mPageNo > 1) mPageNo--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                // Transport errors roll back the page the same way server failures do.
                if (mPageNo > 1) mPageNo--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onCurrency() {
                return MyCommunityActivity.this.getMyState();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the post at position: filesType "1" goes to MessagesImagesActivity, any other value to
     * MessagesVodeoActivity. Both receive the whole bean as JSON under data, with null fields
     * written out by serializeNulls, and isme set to true.
     */
    private void openDetail(int position) {
        if (mCommunityList.get(position).getFilesType().equals("1")) {
            Intent intent = new Intent(this, MessagesImagesActivity.class);
            intent.putExtra("data", new GsonBuilder().serializeNulls().create().toJson(mCommunityList.get(position)));
            intent.putExtra("isme", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MessagesVodeoActivity.class);
            intent.putExtra("data", new GsonBuilder().serializeNulls().create().toJson(mCommunityList.get(position)));
            intent.putExtra("isme", true);
            startActivity(intent);
        }
    }

    /**
     * Posts type and fromId to MyUrl.CancelPoint46 when isPoint is true, else to
     * MyUrl.CreatePoint13. Only success reaches callback; failures just show a message, so the
     * caller's view stays as it was.
     */
    private void updatePoint(int type, String fromId, final boolean isPoint, final ResultCallback callback) {
        final Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        map.put("fromId", fromId + "");

        MyHttpUtils.doPostToken(isPoint ? MyUrl.CancelPoint46.getUrl() : MyUrl.CreatePoint13.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                // Passes the flipped state, so callers store the value they receive as the new
                // isPoint.
                callback.onResult(!isPoint);
            }

            @Override
            public void onFail(DataBase data) {
                MyCommunityActivity.this.show(data.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                // 网络异常 is shown for transport errors.
                MyCommunityActivity.this.show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return MyCommunityActivity.this.getMyState();
            }
        });

    }

    /**
     * Binds CommunityBean rows for three view types. convert reads the activity's mEditMode and
     * mCommunityList directly, so rows must be redrawn after either changes.
     */
    private class CommunityAdapter extends BaseMultiItemAdapter<CommunityBean, CommunityViewHolder> {

        public CommunityAdapter(List<CommunityBean> data) {
            super(data);
            // View type 0 uses R.layout.d2, 1 uses d3 and 2 uses d4; the switch in convert handles
            // the same three numbers.
            addItemType(0, R.layout.d2);
            addItemType(1, R.layout.d3);
            addItemType(2, R.layout.d4);
        }

        @Override
        protected void convert(final CommunityViewHolder holder, final CommunityBean item, final int position) {


            // In edit mode R.id.ns, whose image shows isGet, takes the place of R.id.nt.
            if (mEditMode) {
                holder.getView(R.id.nt).setVisibility(View.GONE);
                holder.getView(R.id.ns).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.nt).setVisibility(View.VISIBLE);
                holder.getView(R.id.ns).setVisibility(View.GONE);
            }

            // k6 marks a selected post, k5 an unselected one.
            if (item.isGet())
                holder.setImageResource(R.id.ns, R.drawable.k6);
            else
                holder.setImageResource(R.id.ns, R.drawable.k5);


            GlideImageLoader.displayImage(MyCommunityActivity.this, R.drawable.jr, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) holder.getView(R.id.ip));
            // Tapping R.id.ip opens UserActivity with the post's account id and nickname.
            holder.getView(R.id.ip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserActivity.start(MyCommunityActivity.this, item.getAccountId(), item.getNickName());
                }
            });

            holder.setText(R.id.iq, item.getNickName());
            holder.setText(R.id.ir, TimeFormatter.format(item.getCreateTime()));
            holder.setText(R.id.it, item.getLocation());

            // With a topic, the text becomes "#topic#" followed by the content, and only the topic
            // part is linked.
            if (item.getTopicName().length() > 0) {
                // For topic "Food", a is "#Food#" (length 6), so the span covers characters 0 to 6
                // of "#Food#" plus the content.
                String a = "#" + item.getTopicName() + "#";
                holder.setText(R.id.iv, TopicLinkUtils.linkifyRange((a + item.getContent()), 0, a.length(), (TextView) holder.getView(R.id.iv), new ColorClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // In edit mode the topic link toggles selection like the row does;
                        // otherwise it opens TopicListActivity with the topic name and id, using
                        // request code 101.
                        if (mEditMode) {
                            mCommunityList.get(position).setGet(!mCommunityList.get(position).isGet());
                            notifyItemChanged(position);
                        } else {
                            Intent intent = new Intent(MyCommunityActivity.this, TopicListActivity.class);
                            intent.putExtra("title", item.getTopicName());
                            intent.putExtra("id", item.getTopicId());
                            startActivityForResult(intent, 101);
                        }
                    }
                }));
            } else {
                holder.setText(R.id.iv, item.getContent());
            }
            // Tapping the content text follows the same rule as tapping the row itself.
            holder.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditMode) {
                        mCommunityList.get(position).setGet(!mCommunityList.get(position).isGet());
                        notifyItemChanged(position);
                    } else {
                        openDetail(position);
                    }
                }
            });
            holder.setText(R.id.o0, item.getCommentTotal());
            holder.setText(R.id.o1, item.getPointTotal());


            // R.id.nv holds the best comment and is hidden when the post has none.
            if (item.getBestComment() == null) {
                holder.getView(R.id.nv).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.nv).setVisibility(View.VISIBLE);

                // The commenter's name plus a full-width colon forms the linked range in #4C90E5;
                // for name "nick", the range is 0 to 5 of "nick：" followed by the comment.
                String a = item.getBestComment().getNickName() + "：";
                holder.setText(R.id.nw, TopicLinkUtils.linkifyRange(a + item.getBestComment().getContent(), 0, a.length(), (TextView) holder.getView(R.id.nw),
                        new ColorClickableSpan("#4C90E5") {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                holder.setText(R.id.ny, item.getBestComment().getPointTotal());
                // A pointed state uses drawable ib and red #fc0000, the other state ia and grey
                // #666666. setCompoundDrawables draws nothing without bounds, so the bounds are
                // set to the drawable's minimum size first.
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

                // In edit mode this toggles the post's selection. Otherwise it sends type 5 with
                // the best comment's id and current state, then writes the returned state and
                // total and restyles through the captured holder.
                holder.getView(R.id.ny).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mEditMode) {
                            item.setGet(!item.isGet());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            updatePoint(5, item.getBestComment().getId(), item.getBestComment().isPoint(), new ResultCallback() {
                                @Override
                                public void onResult(Object o) {
                                    item.getBestComment().setPoint((boolean) o);
                                    item.getBestComment().addPointTotal((boolean) o);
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
                    }
                });

            }

            // How the images are used depends on the view type of this holder.
            List<String> list = item.getImages();
            switch (holder.getItemViewType()) {
                case 0: {
                    // Two images fill the first two slots. More than two fill all three: with five
                    // images the first three appear, and tapping the third still hands all five to
                    // the viewer.
                    if (list.size() == 2) {
                        GlideImageLoader.displayImageNoCache(MyCommunityActivity.this, MyUrl.getHttpUrl(list.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(MyCommunityActivity.this, MyUrl.getHttpUrl(list.get(1)), (ImageView) holder.getView(R.id.ix));
                        // INVISIBLE keeps the empty third slot's space in the row.
                        holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                    } else if (list.size() > 2) {
                        GlideImageLoader.displayImageNoCache(MyCommunityActivity.this, MyUrl.getHttpUrl(list.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(MyCommunityActivity.this, MyUrl.getHttpUrl(list.get(1)), (ImageView) holder.getView(R.id.ix));
                        GlideImageLoader.displayImageNoCache(MyCommunityActivity.this, MyUrl.getHttpUrl(list.get(2)), (ImageView) holder.getView(R.id.iy));
                        holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                    }
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mEditMode) {
                                mCommunityList.get(position).setGet(!mCommunityList.get(position).isGet());
                                notifyItemChanged(position);
                            } else {
                                // ShowIamgesActivity receives every image as JSON under data, an
                                // empty title, and the tapped slot's index under num.
                                Intent intent = new Intent(MyCommunityActivity.this, ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson(item.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                    holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mEditMode) {
                                mCommunityList.get(position).setGet(!mCommunityList.get(position).isGet());
                                notifyItemChanged(position);
                            } else {
                                Intent intent = new Intent(MyCommunityActivity.this, ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson(item.getImages()));
                                bundle.putInt("num", 1);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                    holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mEditMode) {
                                mCommunityList.get(position).setGet(!mCommunityList.get(position).isGet());
                                notifyItemChanged(position);
                            } else {
                                Intent intent = new Intent(MyCommunityActivity.this, ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson(item.getImages()));
                                bundle.putInt("num", 2);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
                case 1: {

                    // Type 1 shows only list.get(0), so its image list needs at least one entry.
                    GlideImageLoader.displayImageNoCache(MyCommunityActivity.this, MyUrl.getHttpUrl(list.get(0)), (ImageView) holder.getView(R.id.iw));
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mEditMode) {
                                mCommunityList.get(position).setGet(!mCommunityList.get(position).isGet());
                                notifyItemChanged(position);
                            } else {
                                Intent intent = new Intent(MyCommunityActivity.this, ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("num", 0);
                                bundle.putString("data", toJson(item.getImages()));
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });

                }
                break;
                case 2: {
                    // Type 2 shows the post's preview image in R.id.iw instead of an image from
                    // the list.
                    GlideImageLoader.displayImageNoCache(MyCommunityActivity.this, MyUrl.getHttpUrl(item.getPreviewImage()), (ImageView) holder.getView(R.id.iw));
                }
                break;
            }


            // The post's own point state uses the same drawables, colours and bounds rule as the
            // best comment above.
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

            // In edit mode this toggles selection. Otherwise it sends type 2 with the post's id
            // and current state, and on success stores the flipped state, updates the total and
            // restyles R.id.o1.
            holder.getView(R.id.o1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditMode) {
                        item.setGet(!item.isGet());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        updatePoint(2, item.getId(), item.isPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object o) {
                                item.setPoint((boolean) o);
                                item.addPointTotal((boolean) o);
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
                }
            });
        }
    }

}
