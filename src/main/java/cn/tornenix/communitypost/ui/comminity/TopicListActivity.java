/*
 * Shows a paged list of community posts for one topic, whose title and id arrive as intent extras,
 * and lets the user refresh, page, open a post's media, like posts and their best comments, and
 * start a new post in the topic. onCreate wires the RecyclerView, a scroll-to-top button and the
 * refresh layout's refresh and load-more listeners, then calls loadTopics, which posts pageNo and
 * topicId to the server and fills the shared communityList that TopicListAdapter draws. pageNo is
 * shared state: refresh and an EventBus message of type 4 reset it to 1, load-more raises it, and
 * a failed request lowers it again. Like clicks go through sendPointRequest, whose callback flips
 * the bean's state and redraws that row. The activity registers with EventBus at the end of
 * onCreate and unregisters in onDestroy.
 */
package cn.tornenix.communitypost.ui.comminity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseMultiItemAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.mRvLayoutManager;

import com.google.gson.Gson;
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
import okhttp3.myokhttp.utils.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicListActivity extends BaseActivity {


    @BindView(R.id.atll_title)
    TextView mAtllTitle;
    @BindView(R.id.atll_num)
    TextView mAtllNum;
    @BindView(R.id.atll_add)
    TextView mAtllAdd;
    @BindView(R.id.apl_LV)
    RecyclerView mAplLv;
    @BindView(R.id.homepage_refreshLayout)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.home_top)
    ImageView mHomeTop;

    /**
     * Kept as a field so scrollToItem can ask which positions are currently visible.
     */
    private mRvLayoutManager layoutManager;
    /**
     * Both start empty and are replaced from the intent extras in onCreate; topicId is sent with
     * every list request, and both are passed on to AddComminityActivity.
     */
    private String title = "";
    private String topicId = "";
    //分页页码
    private int pageNo = 1;
    //分页每页最大条数
    private final int pageSize = 10;
    private TopicListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, and loadTopics changes it in place before
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<CommunityBean> communityList = new ArrayList<>();
    // set to false by a click on the topic link so the content click that follows is swallowed
    private boolean contentClickable = true;

    /**
     * Brings position index into view by one of three ways chosen from the visible range, then
     * always starts a smooth scroll to position 0. For a visible index the child offset is index
     * minus the first visible position, so with first 3, last 8 and index 5 the list scrolls by
     * the top of child 2. With index 0, as the only caller passes, the first branch runs, or the
     * last one on an empty list where both positions are -1; both jump to 0.
     */
    public void scrollToItem(int index) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (index <= firstPosition) {
            mAplLv.scrollToPosition(index);
        } else if (index <= lastPosition) {
            int top = mAplLv.getChildAt(index - firstPosition).getTop();
            mAplLv.scrollBy(0, top);
        } else {
            mAplLv.scrollToPosition(index);
        }
        mAplLv.smoothScrollToPosition(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.bl);
        bind();
        setLeftListener();
        setTitleName("话题详情");
        // The topic title is shown wrapped in # marks, so "cats" becomes "#cats#".
        title = getIntent().getExtras().getString("title", "");
        topicId = getIntent().getExtras().getString("id", "");
        mAtllTitle.setText("#" + title + "#");

        layoutManager = new mRvLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAplLv.setLayoutManager(layoutManager);

        setScAddRv(mAplLv);

        // The scroll-to-top button is hidden only while the first visible item is position 0; the
        // visibility checks skip setVisibility calls when nothing changes.
        mAplLv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs the manager set in onCreate to be a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取可视的第一个view
                int topPosition = layoutManager.findFirstVisibleItemPosition();
                if (topPosition == 0) {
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

        adapter = new TopicListAdapter(communityList);
        mAplLv.setAdapter(adapter);
        // A tap on a row opens the viewer for that post's media.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view,
                                    int position) {
                openMedia(position);
            }
        });

        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request and is stepped back if the
                // request fails.
                pageNo++;
                loadTopics();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again at page 1 makes loadTopics clear the list before adding the fresh
                // rows.
                pageNo = 1;
                loadTopics();
            }
        });

        // The first load runs at page 1; the button starts hidden because a new list begins at its
        // top.
        loadTopics();
        mHomeTop.setVisibility(View.GONE);
        mHomeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToItem(0);
            }
        });

        // Registered after all views are set up, since a type 4 message calls loadTopics, which
        // touches the views.
        EventBus.getDefault().register(this);
    }

    /**
     * Sends the current pageNo and topicId as form fields; pagesize is sent as the literal "10"
     * and mutliword as an empty string. All three callbacks end both the load-more and the refresh
     * animation, since either listener may have started the request.
     */
    private void loadTopics() {
        Map<String, String> params = new HashMap<>();
        params.put("mutliword", "");
        params.put("pageno", pageNo + "");
        params.put("pagesize", "10");
        params.put("topicId", topicId);

        MyHttpUtils.doPostToken(MyUrl.GetsWorks29.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                // The count shown is the server's total, not the number of rows loaded so far.
                mAtllNum.setText("" + data.getTotal());
                // The payload is turned into text and parsed again as JSON; getAsJsonArray throws
                // if it is not an array.
                JsonElement jsonElement = new JsonParser().parse(data.getData() + "");
                JsonArray array = jsonElement.getAsJsonArray();
                // The list is cleared only once page 1 has arrived, so old rows stay on screen
                // while a refresh is running.
                if (pageNo == 1) {
                    communityList.clear();
                }

                // Each array element is mapped to a CommunityBean and appended, so later pages
                // extend the rows already shown.
                for (int i = 0; i < array.size(); i++) {
                    JsonElement obj = array.get(i);
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CommunityBean obdatBean = gson.fromJson(obj, CommunityBean.class);
                    communityList.add(obdatBean);
                }

                // An empty first page hides the whole refresh layout; any other result shows it
                // again. An empty later page tells the layout there is no more data, which stops
                // load-more; with 23 posts, pages 1 to 3 return 10, 10 and 3 rows, and only the
                // empty page 4 stops paging.
                if (pageNo == 1 && communityList.size() == 0) {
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
                // Redraws every row, as a first page may have replaced the whole list.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase data) {
                // Shows the server's error text and steps pageNo back so the next load-more asks
                // for the same page again; page 1 is never lowered below 1.
                show(data.getErrormsg() + "");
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
                // A network failure is handled like a server failure: message, page rollback, and
                // both animations ended.
                show("网络异常");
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
                return getMyState();
            }
        });
    }

    /**
     * Only type 4 reloads the list from page 1; other types, such as the type 5 this screen posts
     * after a like, fall through the switch and are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventMessage message) {
        switch (message.getType()) {
            case 4:
                pageNo = 1;
                loadTopics();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.atll_add)
    public void onViewClicked() {
        // Opens the new-post screen for this topic with its title and id, using request code 101.
        Intent intent = new Intent(this, AddComminityActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", topicId);
        startActivityForResult(intent, 101);
    }

    /**
     * A filesType of exactly "1" opens MessagesImagesActivity; any other value opens
     * MessagesVodeoActivity. Both receive the whole post as a JSON string in the "data" extra.
     */
    private void openMedia(int position) {
        if (communityList.get(position).getFilesType().equals("1")) {
            Intent intent = new Intent(this, MessagesImagesActivity.class);
            Gson gson = new GsonBuilder().serializeNulls().create();
            String json = gson.toJson(communityList.get(position));

            intent.putExtra("data", json);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MessagesVodeoActivity.class);
            Gson gson = new GsonBuilder().serializeNulls().create();
            String json = gson.toJson(communityList.get(position));

            intent.putExtra("data", json);
            startActivity(intent);
        }
    }

    /**
     * point is the current liked state: false picks the CreatePoint13 URL and true picks
     * CancelPoint46. On success the callback receives the new state, !point; on failure or a
     * network error only a message is shown and the callback is not called, so the row keeps its
     * old state. types is 2 for a post and 5 for a comment in the adapter below.
     */
    private void sendPointRequest(int types, String id, boolean point,
                                  final ResultCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("type", "" + types);
        // 如果是评论传评论ID 如果是帖子传帖子ID
        param.put("fromId", "" + id);

        // Copied to a final local so the anonymous callback can read it.
        final boolean isPoint = point;
        MyHttpUtils.doPostToken(!point ? MyUrl.CreatePoint13.getUrl() : MyUrl.CancelPoint46.getUrl(), param, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                callback.onResult(!isPoint);
            }

            @Override
            public void onFail(DataBase data) {
                show(data.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * Registers three item types, each with its own layout; convert fills the shared parts of a
     * row and then branches on the holder's item type for the images.
     */
    private class TopicListAdapter extends BaseMultiItemAdapter<CommunityBean, CommunityViewHolder> {


        public TopicListAdapter(List<CommunityBean> data) {
            super(data);
            addItemType(0, R.layout.d2);
            addItemType(1, R.layout.d3);
            addItemType(2, R.layout.d4);
        }

        @Override
        protected void convert(final CommunityViewHolder holder, final CommunityBean item, final int position) {
            // Tapping the avatar opens UserActivity for the post's author by account id and
            // nickname.
            holder.getView(R.id.ip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserActivity.start(TopicListActivity.this, item.getAccountId(), item.getNickName());
                }
            });
            GlideImageLoader.displayImage(TopicListActivity.this, R.drawable.jr, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) holder.getView(R.id.ip));
            holder.setText(R.id.iq, item.getNickName());
            holder.setText(R.id.ir, TimeFormatter.format(item.getCreateTime()));
            holder.setText(R.id.it, item.getLocation());
            // With a topic name the text becomes "#topic#" plus the content, and only the first
            // connect.length() characters are linked; topic "cats" and content "hi" give
            // "#cats#hi" with characters 0 to 6 linked. The link click only clears
            // contentClickable.
            if (item.getTopicName().length() > 0) {
                String connect = "#" + item.getTopicName() + "#";
                CharSequence span = TopicLinkUtils.
                        linkifyRange(
                                connect + item.getContent(),
                                0,
                                connect.length(),
                                (TextView) holder.getView(R.id.iv),
                                new ColorClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        contentClickable = false;
                                    }
                                });
                holder.setText(R.id.iv, span);
            } else {
                holder.setText(R.id.iv, item.getContent());
            }
            // The same view also has a click listener, so a tap on the topic link reaches this
            // listener as well. The flag is reset here so the next tap on the text opens the media
            // again.
            holder.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!contentClickable){
                        contentClickable = true;
                    }else {
                        TopicListActivity.this.openMedia(position);
                    }
                }
            });
            holder.setText(R.id.o0, item.getCommentTotal());
            holder.setText(R.id.o1, item.getPointTotal());

            // The best comment block is hidden when there is none; otherwise its text is
            // "nickname：" plus the content, with the name part colored and a click that does
            // nothing.
            if (item.getBestComment() == null) {
                holder.getView(R.id.nv).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.nv).setVisibility(View.VISIBLE);
                String beName = item.getBestComment().getNickName() + "：";
                CharSequence span = TopicLinkUtils.
                        linkifyRange(
                                beName + item.getBestComment().getContent(),
                                0,
                                beName.length(),
                                (TextView) holder.getView(R.id.nw),
                                new ColorClickableSpan("#4C90E5") {
                                    @Override
                                    public void onClick(View widget) {
                                    }
                                });
                holder.setText(R.id.nw, span);
                holder.setText(R.id.ny, item.getBestComment().getPointTotal());
                // A liked comment gets the red color and the drawable ib, an unliked one gray and
                // ia; the drawable needs bounds because setCompoundDrawables does not set them.
                if (item.getBestComment().isPoint()) {
                    Drawable top = getResources().getDrawable(R.drawable.ib);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    holder.getTextView(R.id.ny).setCompoundDrawables(top, null, null, null);
                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable top = getResources().getDrawable(R.drawable.ia);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    holder.getTextView(R.id.ny).setCompoundDrawables(top, null, null, null);
                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#666666"));
                }
                // Likes or unlikes the best comment with type 5 and its id; on success the bean's
                // state and total are updated and the counter and icon are redrawn in place,
                // without rebinding the row.
                holder.getView(R.id.ny).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendPointRequest(5, item.getBestComment().getId(), item.getBestComment().isPoint(),
                                new ResultCallback() {
                                    @Override
                                    public void onResult(Object result) {
                                        item.getBestComment().setPoint((Boolean) result);
                                        item.getBestComment().addPointTotal((Boolean) result);
                                        holder.setText(R.id.ny, item.getBestComment().getPointTotal());
                                        if (item.getBestComment().isPoint()) {
                                            Drawable top = getResources().getDrawable(R.drawable.ib);
                                            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                                            holder.getTextView(R.id.ny).setCompoundDrawables(top, null, null, null);
                                            holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#fc0000"));
                                        } else {
                                            Drawable top = getResources().getDrawable(R.drawable.ia);
                                            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                                            holder.getTextView(R.id.ny).setCompoundDrawables(top, null, null, null);
                                            holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#666666"));
                                        }
                                    }
                                });
                    }
                });
            }
            // Item type 0 loads up to three images, type 1 loads the first image and type 2 loads
            // the preview image.
            List<String> images = item.getImages();
            L.e("MEsL:" + images.size());
            switch (holder.getItemViewType()) {
                case 0:
                    // With exactly two images the third view is made INVISIBLE, keeping its space
                    // in the layout; with more than two only the first three are shown and it is
                    // made visible again, since recycled rows may have hidden it.
                    if (images.size() == 2) {
                        GlideImageLoader.displayImageNoCache(TopicListActivity.this, MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(TopicListActivity.this, MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                        holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                    } else if (images.size() > 2) {
                        GlideImageLoader.displayImageNoCache(TopicListActivity.this, MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(TopicListActivity.this, MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                        GlideImageLoader.displayImageNoCache(TopicListActivity.this, MyUrl.getHttpUrl(images.get(2)), (ImageView) holder.getView(R.id.iy));
                        holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    GlideImageLoader.displayImageNoCache(TopicListActivity.this, MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                    break;
                case 2:
                    GlideImageLoader.displayImageNoCache(TopicListActivity.this, MyUrl.getHttpUrl(item.getPreviewImage()), (ImageView) holder.getView(R.id.iw));
                    break;
            }
            // The post's own like counter uses the same colors and drawables as the best comment
            // counter above.
            if (item.isPoint()) {
                Drawable top = getResources().getDrawable(R.drawable.ib);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                holder.getTextView(R.id.o1).setCompoundDrawables(top, null, null, null);
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));
            } else {
                Drawable top = getResources().getDrawable(R.drawable.ia);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                holder.getTextView(R.id.o1).setCompoundDrawables(top, null, null, null);
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#666666"));
            }

            // Likes or unlikes the post with type 2 and its id, then updates the bean and redraws
            // the counter in place.
            holder.getView(R.id.o1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendPointRequest(2, item.getId(), item.isPoint(), new ResultCallback() {
                        @Override
                        public void onResult(Object result) {
                            item.setPoint((Boolean) result);
                            item.addPointTotal((Boolean) result);

                            holder.setText(R.id.o1, item.getPointTotal());
                            if (item.isPoint()) {
                                Drawable top = getResources().getDrawable(R.drawable.ib);
                                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                                holder.getTextView(R.id.o1).setCompoundDrawables(top, null, null, null);
                                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));
                            } else {
                                Drawable top = getResources().getDrawable(R.drawable.ia);
                                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                                holder.getTextView(R.id.o1).setCompoundDrawables(top, null, null, null);
                                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#666666"));
                            }
                            // Broadcasts the post id and its new liked state as a type 5 message
                            // for EventBus subscribers; this activity's own handler ignores that
                            // type.
                            EventBus.getDefault().post(new EventMessage(5, item.getId(), item.isPoint()));
                        }
                    });
                }
            });
        }
    }
}
