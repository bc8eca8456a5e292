/*
 * Shows one community post with a video, its author header and a paged list of comments, and lets
 * the user collect, share, report, follow, like, reply and choose a best comment. onCreate takes
 * the post id from the intent, or from the post JSON passed as "data", and calls loadDetail.
 * loadDetail fills the header and player from the server response and then calls loadComments,
 * which fetches one page using page and orderBy and refreshes commentAdapter. The handlers share
 * community, commentList, page, expandedIds and the reply fields (replyParentId, replyPosition,
 * isReplying). Every server call goes through MyHttpUtils.doPostToken with a DataBack whose
 * onCurrency defers to getMyState().
 */
package cn.tornenix.communitypost.ui.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.BestCommentDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentReplyAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.ConfirmDialog2;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v4.view.animation.did.you.see.my.swallow.ReportDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.SharePopupManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;
import cn.jzvd.Jzvd;
import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.CommunityBean;
import cn.tornenix.communitypost.bean.CreateCommentBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.KeyboardHelper;
import cn.tornenix.communitypost.other.ShareHelper;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.comminity.AllCommentActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements WbShareCallback so that Weibo share results arrive at the three callbacks at the end
 * of the class.
 */
public class MessagesVodeoActivity extends BaseActivity implements WbShareCallback {

    @BindView(R.id.h4)
    RecyclerView mAmiRv;
    @BindView(R.id.h_)
    ImageView amvhReturn;
    @BindView(R.id.h7)
    ImageView mAmiBomAdd;
    @BindView(R.id.h8)
    ImageView mAmiBomPut;
    @BindView(R.id.h6)
    TextView mAmiBomNum;
    @BindView(R.id.h5)
    RelativeLayout mAmiBomNumLin;
    @BindView(R.id.fy)
    LinearLayout mAmiBomLin1;
    @BindView(R.id.g0)
    LinearLayout mAmiBomLin2;
    @BindView(R.id.g1)
    EditText mMaiEdit;
    @BindView(R.id.g2)
    TextView mMaiPut;
    @BindView(R.id.fz)
    TextView mAmiBomBtnAddmes;
    @BindView(R.id.h9)
    JzvdStd mJzVideo;

    @BindView(R.id.ir)
    TextView mCommunityItemTime;
    @BindView(R.id.iu)
    LinearLayout mAmiType0Lin;
    @BindView(R.id.it)
    TextView mCommunityItemAddress;
    @BindView(R.id.iq)
    TextView mCommunityItemName;
    @BindView(R.id.ip)
    CircleImageView mCommunityItemImg;
    @BindView(R.id.gs)
    NestedScrollView mAmiSv;
    @BindView(R.id.j6)
    TextView mAmiJubaoBtn;
    @BindView(R.id.gr)
    LinearLayout mALin;
    @BindView(R.id.iv)
    TextView mHomeTabRvTitle;
    @BindView(R.id.is)
    TextView mAmiIsUser;
    @BindView(R.id.h0)
    LinearLayout mAmiRvLin;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    /**
     * Binds each CreateCommentBean in commentList to one row. It is built in onCreate after
     * loadDetail has been started, and the callbacks that can touch it null-check it.
     */
    private BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder> commentAdapter;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;

    /**
     * Holds the post being shown. It is first parsed from the "data" extra when no id is given,
     * and it is replaced as a whole on each successful loadDetail.
     */
    CommunityBean community;
    /**
     * Becomes true the first time BestCommentDialog is shown, so later loadDetail calls in the
     * same activity do not show it again.
     */
    boolean bestTipShown;
    /**
     * Created on the first report tap and reused after that; only its listener is set again on
     * each tap.
     */
    ReportDialog reportDialog;
    /**
     * An empty string means the next comment is top-level. Any other value is sent as parentId,
     * and the server response is then inserted as a reply.
     */
    private String replyParentId = "";
    /**
     * Ids of comments whose full reply list is shown instead of the short one. It is cleared every
     * time page 1 is reloaded, so a fresh list always starts collapsed.
     */
    private Set<String> expandedIds = new ArraySet<>();
    /**
     * Taken from the "isme" extra, default false. It gates the best-comment long press and the
     * best-comment tip.
     */
    private boolean isMe = false;
    /**
     * Index in commentList of the comment being replied to, or -1 when there is none. sendComment
     * uses it to insert the new reply locally.
     */
    private int replyPosition = -1;
    /**
     * Records, at send time, whether the request in flight is a reply. This lets onSuccess choose
     * between a local insert and a page-1 reload.
     */
    private boolean isReplying = false;

    /**
     * Switches the sort order: h2 sets orderBy 1 and h3 sets orderBy 2, and the clicked title is
     * highlighted. Paging and expansion are then reset, so loadComments replaces the list instead
     * of appending to it.
     */
    @OnClick({R.id.h2, R.id.h3})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.h2:
                orderBy = 1;
                mAmiTitleAll.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleHot.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.h3:
                orderBy = 2;
                mAmiTitleHot.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleAll.setTextColor(Color.parseColor("#666666"));
                break;
        }
        page = 1;
        expandedIds.clear();
        // Rebinding before the reload makes rows that were expanded show their short reply list
        // straight away.
        commentAdapter.notifyDataSetChanged();
        loadComments();
    }

    @BindView(R.id.h2)
    TextView mAmiTitleAll;
    @BindView(R.id.h3)
    TextView mAmiTitleHot;
    @BindView(R.id.h1)
    TextView mAmiTitleNum;


    /**
     * The same list object is handed to commentAdapter, so it must be changed in place and never
     * reassigned. loadComments clears it for page 1 and appends to it for later pages.
     */
    List<CreateCommentBean> commentList = new ArrayList<>();
    private static final int PAGE_SIZE = 10;
    /**
     * Page numbers start at 1. Load-more increments page before the request, and a failed request
     * rolls it back.
     */
    private int page = 1;
    private int orderBy = 1;
    /**
     * True while a collect or uncollect request is in flight. toggleCollect ignores taps until a
     * callback clears it.
     */
    private boolean collecting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.at);
        ButterKnife.bind(this);

        setLeftListener();
        setTitleName("作品详情");
        // The post area stays hidden until loadDetail succeeds and makes it visible again.
        mALin.setVisibility(View.GONE);

        amvhReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRvLayoutManager(mAmiRv);
        setScAddRv(mAmiRv);

        //收藏或取消收藏
        mAmiBomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current collect state, which makes toggleCollect pick the cancel
                // endpoint or the create endpoint.
                if(community!=null)
                    toggleCollect(4, community.isCollect());
            }
        });

        isMe = getIntent().getExtras().getBoolean("isme", false);
        mAmiBomNumLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment list only once at least one comment has loaded. It passes
                // the post id, FilesType 2, type "4", and the isme and isbest flags.
                if (commentList.size() > 0) {
                    Intent intent = new Intent(MessagesVodeoActivity.this, AllCommentActivity.class);
                    intent.putExtra("id", community.getId());
                    intent.putExtra("FilesType", 2);
                    intent.putExtra("isme", isMe);
                    intent.putExtra("isbest", community.isBest());
                    intent.putExtra("type", "4");
                    startActivity(intent);
                }
            }
        });

        // An "id" extra takes priority. Without one, the "data" JSON is parsed only to get the id.
        // Either way, what is shown comes from loadDetail's response.
        String id = getIntent().getExtras().getString("id", "");
        if (id != null && id.length() > 0) {
            loadDetail(id);
        } else {
            community = new GsonBuilder().serializeNulls().create().fromJson(getIntent().getExtras().getString("data", ""), CommunityBean.class);
            loadDetail(community.getId());
        }

        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder>(R.layout.dl, commentList) {
            @Override
            protected void convert(CommunityViewHolder holder, final CreateCommentBean bean, final int position) {

                // Hides the reply container when the comment has no replies. Otherwise it fills
                // the container with either the full reply list or the short one.
                if (bean.getChilds().size() == 0)
                    holder.getView(R.id.pn).setVisibility(View.GONE);
                else {
                    holder.getView(R.id.pn).setVisibility(View.VISIBLE);
                    // getChilds() is used for expanded comments and getChilds2() for the rest.
                    // This lookup runs on every rebind, which is how an expansion survives
                    // notifyDataSetChanged.
                    boolean isExpanded = expandedIds.contains(bean.getId());
                    holder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MessagesVodeoActivity.this, isExpanded ? bean.getChilds() : bean.getChilds2(), R.layout.dt) {

                        @Override
                        public void convert(CommentViewHolder holder, final CreateCommentBean bean, int position) {

                            // Each reply is drawn as nickname, a full-width colon, then the
                            // content. The span covers only the prefix: for nickname "Ann" the
                            // text is "Ann：hi" and chars 0 to 4 are colored. The span's onClick is
                            // empty, so the name is colored but does nothing when tapped.
                            final String sd = bean.getNickName() + "：";
                            holder.setText(R.id.qe, TopicLinkUtils.linkifyRange(sd + bean.getContent(), 0, sd.length(), (TextView) holder.getView(R.id.qe), new ColorClickableSpan("#4C90E5") {

                                @Override
                                public void onClick(View widget) {

                                }
                            }));
                        }
                    });
                    // The "view all N" link appears only when there are more than five replies and
                    // the comment is collapsed. With 7 collapsed replies it reads 查看全部7条评论; with
                    // exactly 5 it never shows.
                    if (bean.getChilds().size() > 5 && !isExpanded)
                        holder.getView(R.id.pp).setVisibility(View.VISIBLE);
                    else holder.getView(R.id.pp).setVisibility(View.GONE);
                    holder.setText(R.id.pp, "查看全部" + bean.getChilds().size() + "条评论");
                    holder.getView(R.id.pp).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recording the id first keeps the full list after later rebinds. The
                            // adapter is then swapped in place and the link hidden, without a
                            // notify.
                            expandedIds.add(bean.getId());
                            holder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MessagesVodeoActivity.this, bean.getChilds(), R.layout.dt) {

                                @Override
                                public void convert(CommentViewHolder holder, final CreateCommentBean bean, int position) {

                                    final String sd = bean.getNickName() + "：";
                                    holder.setText(R.id.qe, TopicLinkUtils.linkifyRange(sd + bean.getContent(), 0, sd.length(), (TextView) holder.getView(R.id.qe), new ColorClickableSpan("#4C90E5") {
                                        @Override
                                        public void onClick(View widget) {

                                        }
                                    }));
                                }
                            });
                            holder.getView(R.id.pp).setVisibility(View.GONE);
                        }
                    });
                }

                // Loads the commenter's avatar, with R.drawable.jr as the placeholder.
                GlideImageLoader.displayImage(MessagesVodeoActivity.this, R.drawable.jr, MyUrl.getHttpUrl(bean.getHeadImage()), (ImageView) holder.getView(R.id.ox));
                holder.getView(R.id.ox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anonymous comments do not open a profile.
                        if (!bean.isAnonymous())
                            UserActivity.start(MessagesVodeoActivity.this, bean.getAccountId(), bean.getNickName());
                    }
                });
                holder.setText(R.id.oy, bean.getNickName());
                holder.setText(R.id.pm, bean.getContent());
                // Tapping a comment's text starts a reply to it. The comment id and row position
                // are stored, the hint becomes "@nickname", the input bar replaces the bottom bar,
                // and the edit field is focused.
                holder.getView(R.id.pm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                            replyParentId = bean.getId();
                            replyPosition = position;
                            mMaiEdit.setHint("@" + bean.getNickName());
                            mAmiBomLin1.setVisibility(View.GONE);
                            mAmiBomLin2.setVisibility(View.VISIBLE);

                            mMaiEdit.setFocusable(true);
                            mMaiEdit.setFocusableInTouchMode(true);
                            mMaiEdit.requestFocus();
                            mMaiEdit.setSelection(mMaiEdit.getText().length());
                            // toggleKeyboard flips the current state, so it is called only when
                            // the keyboard is known to be hidden. Calling it while open would
                            // close the keyboard.
                            if (!keyboardShown)
                                toggleKeyboard(true);
                        }
                    }
                });
                holder.setText(R.id.pk, TimeFormatter.format(bean.getCreateTime()));
                holder.setText(R.id.pl, bean.getPointTotal());
                // A liked comment gets drawable ib and red text, otherwise ia and grey. setBounds
                // is needed because setCompoundDrawables draws nothing for a drawable with empty
                // bounds.
                if (bean.isIsPoint()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    holder.getTextView(R.id.pl).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.pl).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    holder.getTextView(R.id.pl).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.pl).setTextColor(Color.parseColor("#666666"));
                }
                // Toggles the like with type 5. The callback receives the new state, updates the
                // bean and its count, and redraws this row through the holder directly rather than
                // through the adapter.
                holder.getView(R.id.pl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点赞或取消点赞
                        togglePoint(5, bean.getId(), bean.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object data) {
                                bean.setIsPoint((boolean) data);
                                bean.addPointTotal((boolean) data);
                                holder.setText(R.id.pl, bean.getPointTotal());
                                if (bean.isIsPoint()) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.pl).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.pl).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.pl).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.pl).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    }
                });
            }
        };
        mAmiRv.setAdapter(commentAdapter);
        // Only the owner of a post that has no best comment yet can long-press. After
        // confirmation, the comment at index i is sent as the best one. Returning true consumes
        // the press; returning false lets it pass on.
        commentAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, final int i) {
                if (isMe && !community.isBest()) {
                    ConfirmDialog2.getInstance().setActivity(MessagesVodeoActivity.this).show("设为神评论", new ResultCallback() {
                        @Override
                        public void onResult(Object data) {
                            setBestComment(community.getId(),commentList.get(i).getId());
                        }
                    });
                    return true;
                }
                return false;
            }
        });

        //打开评论输入框
        mAmiBomBtnAddmes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                    mAmiBomLin1.setVisibility(View.GONE);
                    mAmiBomLin2.setVisibility(View.VISIBLE);

                    mMaiEdit.setFocusable(true);
                    mMaiEdit.setFocusableInTouchMode(true);
                    mMaiEdit.requestFocus();
                    mMaiEdit.setSelection(mMaiEdit.getText().length());
                    toggleKeyboard(true);
                }
            }
        });


        // Keeps keyboardShown in step with the real keyboard. When the keyboard hides with empty
        // input, the bottom bar returns and replyParentId is dropped, which cancels a pending
        // reply. Text that was already typed keeps the reply target.
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                keyboardShown = true;
            }

            @Override
            public void onKeyboardHidden() {
                keyboardShown = false;
                mMaiEdit.setHint("来聊点什么吧...");
                if (mMaiEdit.getText().toString().trim().length() == 0) {
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    replyParentId = "";
                }
            }
        });


        // Rejects input that is blank after trimming. Otherwise it clears the field, hides the
        // keyboard, restores the bottom bar, and sends the trimmed text.
        mMaiPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String txt = mMaiEdit.getText().toString().trim();
                if (txt.length() == 0) {
                    show("请输入评论内容");
                } else {
                    mMaiEdit.setText("");
                    toggleKeyboard(false);
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    // sendComment reads replyParentId when it is called, so the reply target in
                    // effect at that moment decides whether this is a reply.
                    sendComment(txt);
                }
            }
        });


        // Sharing needs login and a loaded post. Option 0 shares to WeChat with scene 1, option 1
        // with scene 0, and any other option to Weibo. MainActivity.sFeatureEnabled chooses
        // between plain text and a web page card.
        mAmiBomPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                    //分享
                    if (community != null)
                        SharePopupManager.getInstance().setActivity(MessagesVodeoActivity.this).setListener(new SharePopupManager.ShareListener() {
                            @Override
                            public void onSelect(int type) {
                                if (type == 0) {

                                    // The local id here is the "id" extra read in onCreate, not
                                    // community.getId(). The WeChat branches go ahead only when
                                    // registerWx returns true.
                                    ShareHelper shareHelper = new ShareHelper(MessagesVodeoActivity.this, 4, id);
                                    boolean wxShowDialog = shareHelper.registerWx();
                                    if (wxShowDialog) {
                                        shareHelper.setWxScene(1);
                                        if (!MainActivity.sFeatureEnabled) {
                                            shareHelper.shareText(MessagesVodeoActivity.this.community.getContentOpenWx());
                                        } else {
                                            shareHelper.shareWebpage((Context) MessagesVodeoActivity.this, MessagesVodeoActivity.this.community.getShareUrl(), MessagesVodeoActivity.this.community.getShareTitle(), MessagesVodeoActivity.this.community.getShareContent(), MessagesVodeoActivity.this.community.getShareImageUrl());
                                        }
                                    }
                                } else if (type == 1) {
                                    ShareHelper shareHelper = new ShareHelper(MessagesVodeoActivity.this, 4, id);
                                    boolean wxShowDialog = shareHelper.registerWx();
                                    if (wxShowDialog) {
                                        shareHelper.setWxScene(0);
                                        if (!MainActivity.sFeatureEnabled) {
                                            shareHelper.shareText(MessagesVodeoActivity.this.community.getContentOpenWx());
                                        } else {
                                            shareHelper.shareWebpage((Context) MessagesVodeoActivity.this, MessagesVodeoActivity.this.community.getShareUrl(), MessagesVodeoActivity.this.community.getShareTitle(), MessagesVodeoActivity.this.community.getShareContent(), MessagesVodeoActivity.this.community.getShareImageUrl());
                                        }
                                    }
                                } else {
                                    ShareHelper shareHelper = new ShareHelper(MessagesVodeoActivity.this, 4, id);
                                    shareHelper.shareWeibo(MessagesVodeoActivity.this, MessagesVodeoActivity.this.community.getShareUrl(), MessagesVodeoActivity.this.community.getShareTitle(), MessagesVodeoActivity.this.community.getShareContent(), MessagesVodeoActivity.this.community.getShareImageUrl());
                                }
                            }
                        }).show();
                }
            }
        });

        // Advances the page before loading. loadComments' failure callbacks step it back, so the
        // next attempt asks for the same page again.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadComments();
            }
        });
        // Pull-to-refresh restarts from page 1 with every comment collapsed.
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                expandedIds.clear();
                loadComments();
            }
        });

        // Registered here and unregistered in onDestroy, so events reach this activity only during
        // that span.
        EventBus.getDefault().register(this);
    }

    /**
     * Lets ShareHelper process an intent delivered to this existing activity when a share returns.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareHelper.handleIntent(intent);
    }

    /**
     * Marks commentId as the best comment of post id. On success it reloads the detail, which
     * refreshes isBest and then the comments, and it posts EventMessage type 4 to other
     * subscribers.
     */
    private void setBestComment(String id, String commentId) {
        Map<String, String> p = new HashMap<>();
        p.put("id", id + "");
        p.put("commentId", commentId + "");

        MyHttpUtils.doPostToken(MyUrl.SetBestWorks44.getUrl(), p, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                show("设置成功");
                page=1;
                expandedIds.clear();
                loadDetail(community.getId());
                EventBus.getDefault().post(new EventMessage(4, null, null));
            }

            @Override
            public void onFail(DataBase data) {
                show(data.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int code) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player has handled the back press itself, and in
        // that case the activity must not close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback while the activity is not in front.
        Jzvd.releaseAllVideos();
    }


    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the event. Type 6
     * reloads page 1. Type 5 copies a like change onto the matching comment.
     */
    @Subscribe
    public void onEventMainThread(EventMessage msg) {
        if (msg.getType() == 6) {
            page = 1;
            expandedIds.clear();
            loadComments();
        } else if (msg.getType() == 5) {
            // Only the first comment whose id matches is updated. Any exception, for example from
            // a comment with a null id, is caught and printed, so a bad event cannot crash the
            // list.
            try {
                if (commentAdapter != null)
                    for (int i = 0; i < commentList.size(); i++) {
                        if (commentList.get(i).getId().equals(msg.getId())) {
                            commentList.get(i).setPoint(msg.getPoint());
                            commentList.get(i).addPointTotal(msg.getPoint());
                            commentAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * true hides the report button and false shows it. loadDetail passes community.isTipoff(), and
     * a successful report passes true.
     */
    private void updateReportButton(boolean show) {
        if (show)
            mAmiJubaoBtn.setVisibility(View.GONE);
        else
            mAmiJubaoBtn.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the follow button only when hasUser is true. hasFollow then chooses between the
     * followed text and style and the unfollowed ones. The null check covers calls made when the
     * view is not bound.
     */
    public void updateFollowButton(boolean hasUser, boolean hasFollow) {
        //是否可以关注
        if (mAmiIsUser != null)
            if (hasUser) {
                mAmiIsUser.setVisibility(View.VISIBLE);
                if (hasFollow) {
                    mAmiIsUser.setText("已关注");
                    mAmiIsUser.setBackgroundResource(R.drawable.ds);
                    mAmiIsUser.setTextColor(Color.parseColor("#999999"));
                } else {
                    mAmiIsUser.setText("+关注");
                    mAmiIsUser.setBackgroundResource(R.drawable.dw);
                    mAmiIsUser.setTextColor(Color.parseColor("#F08200"));
                }
            } else {
                mAmiIsUser.setVisibility(View.GONE);
            }
    }

    /**
     * Does nothing for a null or empty accountId. The current follow state picks the cancel
     * endpoint or the subscribe endpoint. On success the local flag is flipped and the button
     * redrawn, without reloading the detail.
     */
    private void toggleSubscribe(final String accountId, final boolean hasFollow) {
        if (accountId == null || accountId.length() == 0)
            return;
        Map<String, String> p = new HashMap<>();
        p.put("accountId", accountId + "");

        MyHttpUtils.doPostToken(hasFollow ? MyUrl.CancelSubscribeAttention26.getUrl() : MyUrl.SubscribeAttention25.getUrl(), p, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                if (community != null) {
                    community.setSubscribe(!hasFollow);
                    updateFollowButton(community.isShow(), community.isSubscribe());
                }
            }

            @Override
            public void onFail(DataBase data) {
                show("" + data.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int code) {
                show("请求超时");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }


    /**
     * Fetches the post by id and rebuilds every part of the header from the result. Because
     * loadComments reads community.getId(), the call to it comes after community is replaced.
     */
    private void loadDetail(final String id) {
        Map<String, String> p = new HashMap<>();
        p.put("id", id + "");
        MyHttpUtils.doPostToken(MyUrl.GetSolicitation69.getUrl(), p, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                community = new GsonBuilder().serializeNulls().create().fromJson(data.getData() + "", CommunityBean.class);
                updateReportButton(community.isTipoff());
                // Loads the video URL in normal, non-fullscreen mode, and the preview image below
                // is loaded into the player's thumbnail view.
                mJzVideo.setUp(MyUrl.getHttpUrl(community.getFileUrl()), "", Jzvd.SCREEN_WINDOW_NORMAL);
                updateFollowButton(community.isShow(), community.isSubscribe());
                mAmiIsUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleSubscribe(community.getAccountId(), community.isSubscribe());
                    }
                });
                Glide.with(MessagesVodeoActivity.this).load(MyUrl.getHttpUrl(community.getPreviewImage())).into(mJzVideo.thumbImageView);

                // Drawable i0 marks a collected post and hz an uncollected one. toggleCollect uses
                // the same pair.
                if (community.isCollect()) {
                    mAmiBomAdd.setImageResource(R.drawable.i0);
                } else {
                    mAmiBomAdd.setImageResource(R.drawable.hz);
                }
                GlideImageLoader.displayImage(MessagesVodeoActivity.this, R.drawable.jr, MyUrl.getHttpUrl(community.getHeadImage()), mCommunityItemImg);
                mCommunityItemImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActivity.start(MessagesVodeoActivity.this, community.getAccountId(), community.getNickName());
                    }
                });
                mCommunityItemName.setText(community.getNickName());
                mCommunityItemTime.setText(TimeFormatter.format(community.getCreateTime()));
                mHomeTabRvTitle.setText(community.getContent());

                mCommunityItemAddress.setText(community.getLocation());
                // The report listener is set on each tap because it captures this activity. The
                // dialog returns reasons and a remark, which are handed to submitReport with type
                // 4.
                mAmiJubaoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                            if (reportDialog == null) {
                                reportDialog = new ReportDialog();
                                reportDialog.setActivity(MessagesVodeoActivity.this);
                                reportDialog.setReason("可选理由，精准举报（可多选）");
                            }
                            reportDialog.setListener(new ReportDialog.ReportListener() {
                                @Override
                                public void onReport(String reasons, String remark) {
                                    submitReport(4, reasons, remark);
                                }
                            });
                            reportDialog.show(community.getId());
                        }
                    }
                });
                mALin.setVisibility(View.VISIBLE);
                // A detail reload always restarts comment paging from page 1.
                page = 1;
                expandedIds.clear();

                // The tip is shown at most once per activity, and only to the owner of a post that
                // has no best comment yet.
                if (isMe && !community.isBest() && !bestTipShown) {
                    bestTipShown=true;
                    BestCommentDialog.getInstance().setActivity(MessagesVodeoActivity.this).show(0);
                }
                loadComments();
            }

            @Override
            public void onFail(DataBase data) {
                // Error code 50000 also closes the activity after 1000 ms. The error message is
                // shown for every failure.
                if (data.getErrorcode() == 50000)
                    if (mHomepageRefreshLayout != null)
                        mHomepageRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                show(data.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int code) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }


    /**
     * Does nothing unless the user is logged in. isPoint is the current state: true cancels the
     * like and false creates one. The callback runs only on success and receives the new state,
     * !isPoint.
     */
    private void togglePoint(int type, String fromId, boolean isPoint, final ResultCallback callback) {
        if (MineFragment.checkLogin(this, true)) {
            Map<String, String> p = new HashMap<>();
            p.put("type", type + "");
            p.put("fromId", fromId + "");

            MyHttpUtils.doPostToken(isPoint ? MyUrl.CancelPoint46.getUrl() : MyUrl.CreatePoint13.getUrl(), p, new DataBack() {
                @Override
                public void onSuccess(DataBase data) {
                    callback.onResult(!isPoint);
                }

                @Override
                public void onFail(DataBase data) {
                    show(data.getErrormsg());
                }

                @Override
                public void onErrors(Call call, Exception e, int code) {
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
     * Posts the comment against the current post with type 4 and filestype 2. parentId is added
     * only when a reply target is set.
     */
    private void sendComment(String txt) {
        Map<String, String> p = new HashMap<>();
        p.put("content", txt + "");
        p.put("fromId", community.getId());
        p.put("type", 4 + "");
        p.put("filestype", 2 + "");
        if (replyParentId.length() > 0) {
            isReplying = true;
            p.put("parentId", replyParentId);
        } else isReplying = false;
        MyHttpUtils.doPostToken(MyUrl.CreateComment12.getUrl(), p, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                // A reply is parsed from the response and put first in the parent's reply list.
                // The position is checked first: if a refresh has shrunk the list to 2 rows,
                // replyPosition 3 skips the insert.
                if (isReplying) {
                    CreateCommentBean bean = new GsonBuilder().serializeNulls().create().fromJson(data.getData() + "", CreateCommentBean.class);
                    if (replyPosition >= 0 && bean != null && commentList.size() > replyPosition) {
                        commentList.get(replyPosition).getChilds().add(0, bean);
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    page = 1;
                    expandedIds.clear();
                    loadComments();
                }
                //还原回复状态
                replyParentId = "";
                isReplying = false;
                replyPosition = -1;
            }

            @Override
            public void onFail(DataBase data) {
                show("" + data.getErrormsg());
                //还原回复状态
                replyParentId = "";
                isReplying = false;
                replyPosition = -1;
            }

            @Override
            public void onErrors(Call call, Exception e, int code) {
                show("网络异常");
                //还原回复状态
                replyParentId = "";
                isReplying = false;
                replyPosition = -1;
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }


    /**
     * Requests page number page with PAGE_SIZE items for the current post, type 4 and orderBy.
     * Results are appended to commentList.
     */
    private void loadComments() {
        Map<String, String> p = new HashMap<>();
        p.put("pageno", page + "");
        p.put("pagesize", PAGE_SIZE + "");
        p.put("fromId", community.getId());
        p.put("type", 4 + "");
        p.put("orderBy", orderBy + "");
        MyHttpUtils.doPostToken(MyUrl.GetsComment36.getUrl(), p, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                JsonArray array = new JsonParser().parse(data.getData() + "").getAsJsonArray();
                // Page 1 clears the list first, so a refresh or a change of sort replaces the list
                // rather than adding to it.
                if (page == 1)
                    commentList.clear();
                for (int i = 0; i < array.size(); i++) {
                    CreateCommentBean bean = new GsonBuilder().serializeNulls().create().fromJson(array.get(i), CreateCommentBean.class);
                    commentList.add(bean);
                }

                // An empty page marks the list as having no more data. Any non-empty page
                // re-enables load-more, even when it holds fewer than PAGE_SIZE items.
                if (array.size() == 0) {
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mHomepageRefreshLayout.resetNoMoreData();
                }
                // The title uses the server's total, not commentList.size(). For example, a total
                // of 23 with one page loaded shows 全部评论(23).
                mAmiBomNum.setText(data.getTotal() + "");
                if (commentList.size() == 0) {
                    mAmiTitleNum.setText("全部评论(" + 0 + ")");
                    mAmiBomNum.setVisibility(View.GONE);
                    mNoneLin.setVisibility(View.VISIBLE);
                } else {
                    mAmiTitleNum.setText("全部评论(" + data.getTotal() + ")");
                    mAmiBomNum.setVisibility(View.GONE);
                    mNoneLin.setVisibility(View.GONE);
                }
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }

                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase data) {
                show("" + data.getErrormsg());
                // Undoes the increment from load-more. Page 1 is never stepped below 1.
                if (page > 1)
                    page--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int code) {
                show("网络异常");
                if (page > 1)
                    page--;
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
     * Posts type, fromId and content to the report endpoint. On success it hides the report
     * button.
     */
    private void submitReport(int type, String fromId, String content) {

        Map<String, String> p = new HashMap<>();
        p.put("type", type + "");
        p.put("fromId", fromId);

        p.put("content", content);

        MyHttpUtils.doPostToken(MyUrl.CreateTipoff43.getUrl(), p, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                show("举报成功");
                updateReportButton(true);
            }

            @Override
            public void onFail(DataBase data) {
                show("" + data.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int code) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * Set only by the KeyboardHelper listener. The reply tap reads it so that toggleKeyboard does
     * not close a keyboard that is already open.
     */
    private boolean keyboardShown = false;

    /**
     * The argument is not read. toggleSoftInput flips the current state, showing the keyboard if
     * hidden and hiding it if shown, so callers must know which state it is in.
     */
    public void toggleKeyboard(boolean keyboardShow) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * InputMethodManager.isActive() reports whether any view in this window is active for input.
     * It does not report whether the keyboard is on screen.
     */
    public boolean isKeyboardActive() {
        return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignores the call unless the user is logged in, the post is loaded and no collect request is
     * in flight. Cancelling sends the post id under "id" and creating sends it under "fromId".
     */
    private void toggleCollect(int type, final boolean collect) {
        if (MineFragment.checkLogin(this, true)&&community!=null&& !collecting) {
            Map<String, String> p = new HashMap<>();
            p.put("type", type + "");
            //id-取消收藏
            p.put(collect ? "id" : "fromId", community.getId());
            collecting = true;
            MyHttpUtils.doPostToken(collect ? MyUrl.DetailCancelCollect49.getUrl() : MyUrl.CreateCollect14.getUrl(), p, new DataBack() {
                @Override
                public void onSuccess(DataBase data) {
                    // On success it posts EventMessage type 10 before flipping the local flag and
                    // icon. Every outcome clears collecting so that the button works again.
                    EventBus.getDefault().post(new EventMessage(10, "", 2));
                    if (!collect) {
                        community.setCollect(true);
                        mAmiBomAdd.setImageResource(R.drawable.i0);
                    } else {
                        community.setCollect(false);
                        mAmiBomAdd.setImageResource(R.drawable.hz);
                    }
                    collecting = false;
                }

                @Override
                public void onFail(DataBase data) {
                    show("" + data.getErrormsg());
                    collecting = false;
                }


                @Override
                public void onErrors(Call call, Exception e, int code) {
                    show("网络异常");
                    collecting = false;
                }

                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        }
    }

    /**
     * 分享成功的回调
     */
    @Override
    public void onWbShareSuccess() {
        show("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        show("分享失败");
    }

    /**
     * A failed Weibo share does nothing here.
     */
    @Override
    public void onWbShareFail() {

    }
}
