/*
 * Shows a paged list of comments for one item named by the Intent extras, and lets the user like
 * comments, reply to one, post a top-level comment and, when allowed, mark a comment as best.
 * onCreate reads the extras, builds an adapter over the shared comments list, wires the refresh
 * and load-more listeners and the bottom input bar, then calls loadComments for page 1. Tapping a
 * comment's text stores parentId and replyPosition. sendComment later reads both and clears them
 * in every result callback. Each request goes through MyHttpUtils.doPostToken with a DataBack
 * whose onCurrency defers to getMyState() from BaseActivity.
 */
package cn.tornenix.communitypost.ui.comminity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentReplyAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.ConfirmDialog2;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.CreateCommentBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.KeyboardHelper;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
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
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AllCommentActivity extends BaseActivity {

    /**
     * Sent as "pagesize" with every list request. loadComments detects the end of the list by an
     * empty page, not by a page shorter than this.
     */
    private static final int pageSize = 10;
    @BindView(R.id.homepage_refresh_layout)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.apl_lv)
    RecyclerView mAplLv;
    /**
     * Built over the comments list. loadComments and sendComment change that list directly and
     * then call notifyDataSetChanged on this adapter.
     */
    private BaseRecyclerAdapter<CreateCommentBean,CommunityViewHolder> commentAdapter;
    /**
     * Taken from the "id" extra. It is sent as fromId in the list and create requests, and as "id"
     * in setBestComment.
     */
    private String fromId = "";
    private String type = "";
    /**
     * Taken from the "FilesType" extra and sent only when a comment is created, as "filestype".
     */
    private int filesType = 0;
    /**
     * 1-based page index. Load more increments it before the request, and the failure paths undo
     * that only when it is above 1. Refresh and a posted top-level comment reset it to 1. A
     * successful page-1 response replaces the list instead of appending to it.
     */
    private int pageNo = 1;
    @BindView(R.id.ami_bom_btn_addmes)
    TextView mAmiBomBtnAddmes;
    @BindView(R.id.ami_bom_lin1)
    LinearLayout mAmiBomLin1;
    @BindView(R.id.ami_bom_lin2)
    LinearLayout mAmiBomLin2;
    @BindView(R.id.mai_edit)
    EditText mMaiEdit;
    @BindView(R.id.mai_put)
    TextView mMaiPut;

    /**
     * Id of the comment being replied to; an empty value means the next post is top-level. It is
     * set by tapping a comment's text. It is cleared when the keyboard hides with empty input, and
     * after every send result.
     */
    private String parentId = "";

    /**
     * Held as a field so scrollToItem can read the first and last visible positions.
     */
    private mRvLayoutManager layoutManager;

    /**
     * Read from the "isme" extra, default false. Long press shows the best-comment dialog only
     * when this is true and isBest is false.
     */
    private boolean isMe = false;//是否显示设置神评论

    /**
     * Read from the "isbest" extra, default true, so an Intent without it disables the long-press
     * dialog.
     */
    private boolean isBest = true;//为true时不可设置神评论
    /**
     * Ids of comments whose full reply list is shown. convert picks getChilds() or getChilds2() by
     * membership here, so an expanded row stays expanded when it is rebound. It is cleared on
     * refresh and after a top-level post, so reloaded rows start collapsed.
     */
    private Set<String> expandedIds = new ArraySet<>();//已展开的id
    List<CreateCommentBean> comments = new ArrayList<>();
    /**
     * toggleSoftInput flips the keyboard's current state. The same call opens the keyboard when
     * the input bar appears and closes it after sending, which relies on the keyboard being in the
     * opposite state each time.
     */
    public void toggleSoftInput2(){
        InputMethodManager imm = (InputMethodManager) AllCommentActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Picks a scroll method from where the target sits relative to the visible window, then starts
     * a smooth scroll to position 0.
     */
    public void scrollToItem(int position) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();

        if (position <= firstPosition) {
            // 如果目标位置在可见范围之前，直接滚动到目标位置
            mAplLv.scrollToPosition(position);
        } else if (position <= lastPosition) {
            // 如果目标位置在可见范围内，计算偏移量并滚动
            int top = mAplLv.getChildAt(position - firstPosition).getTop();
            mAplLv.scrollBy(0, top);
        } else {
            // 如果目标位置在可见范围之后，直接滚动到目标位置
            mAplLv.scrollToPosition(position);
        }
        mAplLv.smoothScrollToPosition(0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_all_comment);
        // Every @BindView field is used only after this call, so the layout is set and bound
        // before any listener is attached.
        bind();
        setLeftListener();
        setTitleName("全部评论");

        // The starting Intent must carry extras, because getExtras() returns null otherwise and
        // this line would throw. The defaults are isbest true, isme false, empty id and type, and
        // FilesType 0.
        isBest = this.getIntent().getExtras().getBoolean("isbest",true);
        isMe = this.getIntent().getExtras().getBoolean("isme",false);
        fromId = this.getIntent().getExtras().getString("id","");
        type = this.getIntent().getExtras().getString("type","");
        filesType = this.getIntent().getExtras().getInt("FilesType",0);

        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean,CommunityViewHolder>(R.layout.item_comment,comments) {

            @Override
            protected void convert(CommunityViewHolder holder, final CreateCommentBean bean, final int position) {
                // getChilds() must not be null here. A row with no replies hides the reply block
                // entirely.
                if (bean.getChilds().size() == 0) {
                    holder.getView(R.id.comment_child_layout).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.comment_child_layout).setVisibility(View.VISIBLE);
                    boolean isExpand = expandedIds.contains(bean.getId());
                    // Expanded rows list every reply from getChilds(); collapsed rows list
                    // getChilds2() instead.
                    holder.getListView(R.id.comment_child_list).setAdapter(new CommentReplyAdapter<CreateCommentBean>(AllCommentActivity.this, isExpand ? bean.getChilds() : bean.getChilds2(), R.layout.item_comment_child) {
                        @Override
                        public void convert(CommentViewHolder holder, final CreateCommentBean childBean, int childPosition) {
                            // The nickname gets a full-width colon, and linkifyRange styles only
                            // the range 0..name.length. For example, nickname "Ann" gives "Ann：",
                            // so characters 0–4 (name and colon) get the blue span and the content
                            // after them stays plain.
                            String name = childBean.getNickName() + "：";
                            holder.setText(R.id.child_content, TopicLinkUtils.linkifyRange(name + childBean.getContent(), 0, name.length(), (TextView) holder.getView(R.id.child_content), new ColorClickableSpan("#4C90E5") {
                                @Override
                                public void onClick(View widget) {
                                }
                            }));
                        }
                    });

                    // The "more" link appears only for a collapsed row with over 5 replies. With 6
                    // replies it shows "查看全部6条评论"; with exactly 5 it stays hidden.
                    if (bean.getChilds().size() > 5 && !isExpand) {
                        holder.getView(R.id.comment_child_more).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.comment_child_more).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.comment_child_more, "查看全部" + bean.getChilds().size() + "条评论");
                    holder.getView(R.id.comment_child_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recording the id first means later rebinds (recycling,
                            // notifyDataSetChanged) keep the row expanded. The adapter swap below
                            // updates the visible row at once, without waiting for a rebind.
                            expandedIds.add(bean.getId());
                            holder.getListView(R.id.comment_child_list).setAdapter(new CommentReplyAdapter<CreateCommentBean>(AllCommentActivity.this, bean.getChilds(), R.layout.item_comment_child) {
                                @Override
                                public void convert(CommentViewHolder holder, final CreateCommentBean childBean, int childPosition) {
                                    String name = childBean.getNickName() + "：";
                                    holder.setText(R.id.child_content, TopicLinkUtils.linkifyRange(name + childBean.getContent(), 0, name.length(), (TextView) holder.getView(R.id.child_content), new ColorClickableSpan("#4C90E5") {
                                        @Override
                                        public void onClick(View widget) {
                                        }
                                    }));
                                }
                            });
                            holder.getView(R.id.comment_child_more).setVisibility(View.GONE);
                        }
                    });
                }
                // Loads the avatar from the URL built by MyUrl.getHttpUrl, with default_head as
                // the placeholder.
                GlideImageLoader.displayImage(AllCommentActivity.this, R.drawable.default_head, MyUrl.getHttpUrl(bean.getHeadImage()), (ImageView) holder.getView(R.id.comment_head));
                holder.getView(R.id.comment_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Avatar taps on anonymous comments do nothing. Other taps open the
                        // author's profile.
                        if (!bean.isAnonymous())
                            UserActivity.start(AllCommentActivity.this, bean.getAccountId(), bean.getNickName());
                    }
                });
                holder.setText(R.id.comment_nick_name, bean.getNickName());
                holder.setText(R.id.comment_content, bean.getContent());
                holder.getView(R.id.comment_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets up a reply: parentId and replyPosition are what sendComment reads
                        // to attach the post to this comment. The hint shows "@nickname", the bar
                        // switches to the input row, and the keyboard opens.
                        if (MineFragment.checkLogin(AllCommentActivity.this, true)) {
                            parentId = bean.getId();
                            // This is the adapter position captured when the row was bound.
                            // sendComment checks it only against the list size before inserting
                            // the reply.
                            replyPosition = position;
                            mMaiEdit.setHint("@" + bean.getNickName());
                            mAmiBomLin1.setVisibility(View.GONE);
                            mAmiBomLin2.setVisibility(View.VISIBLE);
                            mMaiEdit.setFocusable(true);
                            mMaiEdit.setFocusableInTouchMode(true);
                            mMaiEdit.requestFocus();
                            mMaiEdit.setSelection(mMaiEdit.getText().length());
                            toggleSoftInput2();
                        }
                    }
                });
                holder.setText(R.id.comment_time, TimeFormatter.format(bean.getCreateTime()));
                holder.setText(R.id.comment_point, bean.getPointTotal());
                // Liked comments get ic_point_on in red; all others get ic_point_off in grey.
                // setBounds is required because setCompoundDrawables draws with the drawable's own
                // bounds, which are empty until set.
                if (bean.isIsPoint()) {
                    Drawable drawable1 = getResources().getDrawable(R.drawable.ic_point_on);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    holder.getTextView(R.id.comment_point).setCompoundDrawables(drawable1, null, null, null);
                    holder.getTextView(R.id.comment_point).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable drawable1 = getResources().getDrawable(R.drawable.ic_point_off);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    holder.getTextView(R.id.comment_point).setCompoundDrawables(drawable1, null, null, null);
                    holder.getTextView(R.id.comment_point).setTextColor(Color.parseColor("#666666"));
                }
                holder.getView(R.id.comment_point).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes 5 as the like type together with the current state. The callback
                        // runs only on success and receives the new state (!old), so the bean and
                        // the row change only after the server accepts the request.
                        togglePoint(5, bean.getId(), bean.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                bean.setIsPoint((Boolean) result);
                                bean.addPointTotal((Boolean) result);
                                holder.setText(R.id.comment_point, bean.getPointTotal());
                                if (bean.isIsPoint()) {
                                    Drawable drawable1 = getResources().getDrawable(R.drawable.ic_point_on);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    holder.getTextView(R.id.comment_point).setCompoundDrawables(drawable1, null, null, null);
                                    holder.getTextView(R.id.comment_point).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    Drawable drawable1 = getResources().getDrawable(R.drawable.ic_point_off);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    holder.getTextView(R.id.comment_point).setCompoundDrawables(drawable1, null, null, null);
                                    holder.getTextView(R.id.comment_point).setTextColor(Color.parseColor("#666666"));
                                }
                                // Posts code 5 with the comment id and its new like state on the
                                // default EventBus.
                                EventBus.getDefault().post(new EventMessage(5, bean.getId(), bean.isIsPoint()));
                            }
                        });
                    }
                });
            }
        };

        // Returning true consumes the long press only when the dialog is shown. The comment id is
        // looked up from comments at the moment the user confirms, using the pressed position.
        commentAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {
                boolean isHand = false;
                if (isMe && !AllCommentActivity.this.isBest) {
                    ConfirmDialog2.getInstance().setActivity(AllCommentActivity.this).show("设为神评论", new ResultCallback() {
                        @Override
                        public void onResult(Object result) {
                            setBestComment(fromId, comments.get(position).getId());
                        }
                    });
                    isHand = true;
                } else {
                    isHand = false;
                }
                return isHand;
            }
        });

        // Initialize RecyclerView layout manager and set adapter
        layoutManager = new mRvLayoutManager(this);
        layoutManager.setOrientation(mRvLayoutManager.VERTICAL);
        mAplLv.setLayoutManager(layoutManager);
        mAplLv.setAdapter(commentAdapter);

        // Load data
        loadComments();

        //加载更多
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Increments before the request; loadComments' failure paths decrement it again so
                // the next attempt asks for the same page.
                pageNo++;
                loadComments();
            }
        });
        //下拉刷新
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to page 1 and collapses all reply lists. The page-1 success path then
                // clears the list before filling it.
                pageNo = 1;
                expandedIds.clear();
                loadComments();
            }
        });
        // Opens the input bar without touching parentId, so a post from here goes to whatever
        // reply target is still held, or is top-level if none is.
        mAmiBomBtnAddmes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MineFragment.checkLogin(AllCommentActivity.this, true)) {
                    mAmiBomLin1.setVisibility(View.GONE);
                    mAmiBomLin2.setVisibility(View.VISIBLE);
                    mMaiEdit.setFocusable(true);
                    mMaiEdit.setFocusableInTouchMode(true);
                    mMaiEdit.requestFocus();
                    mMaiEdit.setSelection(mMaiEdit.getText().length());
                    toggleSoftInput2();
                }
            }
        });
        //监听软件盘隐藏
        KeyboardHelper.register(AllCommentActivity.this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden() {
                // The hint is always reset. The bar collapses and the reply target is dropped only
                // when the input is empty, so a typed draft keeps its target.
                mMaiEdit.setHint("来聊点什么吧...");
                if (mMaiEdit.getText().toString().trim().length() == 0) {
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    parentId = "";
                }
            }
        });
        mMaiPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MineFragment.checkLogin(AllCommentActivity.this, true)) {
                    // Trimmed input; a blank entry only shows a toast and sends nothing.
                    String content = mMaiEdit.getText().toString().trim();
                    if (content.length() == 0)
                    {
                        show("请输入评论内容");
                    }else{
                        //发送消息
                        mMaiEdit.setText("");
                        toggleSoftInput2();
                        mAmiBomLin1.setVisibility(View.VISIBLE);
                        mAmiBomLin2.setVisibility(View.GONE);
                        sendComment(content);
                    }
                }
            }
        });
    }

    /**
     * -1 means no reply target. It is set together with parentId and reset in every sendComment
     * callback.
     */
    private int replyPosition = -1; // 回复对象的位置

    /**
     * Sends the item id and the chosen comment id. On success it posts EventBus codes 6 and 4 with
     * null payloads; failures only show a message.
     */
    private void setBestComment(String id, String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        params.put("commentId", "" + commentId);
        String url = MyUrl.SetBestWorks44.getUrl();
        MyHttpUtils.doPostToken(url, params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                show("设置成功");
                EventBus.getDefault().post(new EventMessage(6, null, null));
                EventBus.getDefault().post(new EventMessage(4, null, null));
            }

            @Override
            public void onFail(DataBase dataBase) {
                show(dataBase.getErrormsg());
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

    // Method to fetch comments from the server
    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        // Page index and size, plus the item's fromId and type, select which comments the server
        // returns.
        params.put("pageno", ""+pageNo);
        params.put("pagesize", "" + pageSize);
        params.put("fromId", fromId);
        params.put("type", type);
        String url = MyUrl.GetsComment36.getUrl();
        MyHttpUtils.doPostToken(url, params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                String ss = "" + dataBase.getData();
                JsonParser parser = new JsonParser();
                // The response data is turned into a string and parsed as a JSON array.
                // getAsJsonArray throws if the data is not an array.
                JsonArray jsonArray = parser.parse(ss).getAsJsonArray();
                // Page 1 replaces the list and later pages append, so a refresh never duplicates
                // rows.
                if (pageNo==1)
                    comments.clear();
                for (int i = 0; i < jsonArray.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    // Each array element becomes one CreateCommentBean, and the beans are appended
                    // in server order.
                    CreateCommentBean _Bean = gson.fromJson(jsonArray.get(i), CreateCommentBean.class);
                    comments.add(_Bean);
                }
                // 如果是第一页但没有数据，则隐藏列表
                if (pageNo == 1 && comments.size() == 0) {
                    if (mHomepageRefreshLayout.getVisibility() == View.VISIBLE) {
                        mHomepageRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (mHomepageRefreshLayout.getVisibility() == View.GONE) {
                        mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    if (jsonArray.size() == 0) {
                        // 没有更多数据。
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // 还有更多的数据。
                        mHomepageRefreshLayout.resetNoMoreData();
                    }
                }

                // Both finish calls run whichever gesture started the load, so neither spinner is
                // left running.
                if (commentAdapter != null)
                {
                    commentAdapter.notifyDataSetChanged();
                }
                if (mHomepageRefreshLayout != null)
                {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }
            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
                // Undoes the load-more increment so the next pull retries the failed page. Page 1
                // never drops below 1.
                if (pageNo > 1)
                    pageNo--;
                if (mHomepageRefreshLayout != null)
                {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
                if (pageNo > 1)
                    pageNo--;
                if (mHomepageRefreshLayout != null)
                {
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
     * 点赞
     */
    private void togglePoint(int type, String id, final boolean isPoint, final ResultCallback callback) {
        // When not logged in, nothing is sent and the callback never runs. isPoint picks the
        // endpoint: false calls CreatePoint13 and true calls CancelPoint46.
        if (MineFragment.checkLogin(this, true)) {
            Map<String, String> params = new HashMap<>();
            // This type is the method argument (5 from the adapter), which hides the activity's
            // type field.
            params.put("type", "" + type);
            params.put("fromId", "" + id);
            String url;
            if (!isPoint) {
                url = MyUrl.CreatePoint13.getUrl();
            } else {
                url = MyUrl.CancelPoint46.getUrl();
            }
            MyHttpUtils.doPostToken(url, params, new DataBack() {
                @Override
                public void onSuccess(DataBase dataBase) {
                    // Reports the flipped state; fail and error paths only show a message and
                    // leave the bean unchanged.
                    callback.onResult(!isPoint);
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show(dataBase.getErrormsg());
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
    }

    /**
     * Fixed from parentId when the request is built, and read in the success callback to choose
     * between inserting a reply and reloading the list.
     */
    private boolean isReplying = false; // 标记是否正在回复

    /**
     * 评论
     */
    private void sendComment(String title) {
        if (MineFragment.checkLogin(this, true)) {
            Map<String, String> params = new HashMap<>();
            params.put("content", "" + title);
            params.put("fromId", fromId);
            params.put("type", "" + type);
            params.put("filestype", "" + filesType);

            // A non-empty parentId turns the post into a reply and sends it as "parentId".
            if (parentId.length() > 0) {
                isReplying = true; // 正在回复评论
                params.put("parentId", parentId);

            } else {
                isReplying = false; // 没有回复评论
            }
            String url = MyUrl.CreateComment12.getUrl();
            MyHttpUtils.doPostToken(url, params, new DataBack() {
                @Override
                public void onSuccess(DataBase datas) {
                    EventBus.getDefault().post(new EventMessage(6, null, null));
                    // A reply is parsed from the response and inserted locally without a reload. A
                    // top-level post instead reloads page 1 with every row collapsed.
                    if (isReplying) {
                        // 先获取回复的内容
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        CreateCommentBean bean = gson.fromJson("" + datas.getData(), CreateCommentBean.class);
                        // Inserts only when replyPosition still points inside the list and the
                        // response parsed to a bean; otherwise the reply is not added to the list.
                        if (replyPosition >= 0 && bean != null && comments.size() > replyPosition) {
                            // 回复其他评论
                            comments.get(replyPosition).getChilds().add(0, bean); // 新回复插入到子评论首位
                            commentAdapter.notifyDataSetChanged(); // 刷新RecyclerView
                        }
                    } else{
                        // 回复主评论
                        pageNo = 1;
                        expandedIds.clear();
                        loadComments();
                    }

                    // 重置状态
                    parentId = "";
                    isReplying = false;
                    replyPosition = -1;
                }

                @Override
                public void onFail(DataBase datas) {
                    show("" + datas.getErrormsg());
                    parentId = "";
                    isReplying = false;
                    replyPosition = -1;
                }

                @Override
                public void onErrors(Call call, Exception e, int id) {
                    show("网络异常");
                    parentId = "";
                    isReplying = false;
                    replyPosition = -1;
                }

                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        }
    }

}
