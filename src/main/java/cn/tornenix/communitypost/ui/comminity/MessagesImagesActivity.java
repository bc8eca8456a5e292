/*
 * Shows one post's detail screen: it fetches the post by id, draws the author header, text and one
 * to six images, then pages the post's comments into a RecyclerView underneath. onCreate wires
 * every listener and calls loadWork; only loadWork's success calls loadComments, so comments are
 * never requested before community is set. The fields pageNo, orderBy, comments and
 * expandedCommentIds form the list state, and every restart from page one (refresh, sort change,
 * new top-level comment, event type 6) resets them together. Replying, liking, collecting,
 * following, reporting, sharing and picking a best comment each post to a server endpoint and
 * change the screen only in that request's success callback.
 */
package cn.tornenix.communitypost.ui.comminity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.support.v4.view.animation.did.you.see.my.swallow.BestCommentDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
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
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.CircleImageView;
import cn.tornenix.communitypost.widget.RoundImageView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements WbShareCallback so the Weibo share flow started from the share popup reports its
 * result to the onWbShare methods at the end of this class.
 */
public class MessagesImagesActivity extends BaseActivity implements WbShareCallback {
    /**
     * Drives comment paging: pulling up increments pageNo and loads the next page, pulling down
     * resets to page one; loadComments ends both animations whatever the outcome.
     */
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;

    @BindView(R.id.it)
    TextView mCommunityItemAddress;
    @BindView(R.id.ip)
    CircleImageView mCommunityItemImg;
    @BindView(R.id.iq)
    TextView mCommunityItemName;
    @BindView(R.id.ir)
    TextView mCommunityItemTime;
    /**
     * The six grid images; the first three sit in the top row and mHomeTabRvImg4 to 6 in
     * mAmiType2Lin, which loadWork shows only for four or more images.
     */
    @BindView(R.id.iw)
    RoundImageView mHomeTabRvImg1;
    /**
     * The lone image of the single-image layout, used only when the post has exactly one image.
     */
    @BindView(R.id.j5)
    RoundImageView mHomeTabRvImg12;
    @BindView(R.id.ix)
    RoundImageView mHomeTabRvImg2;
    @BindView(R.id.iy)
    RoundImageView mHomeTabRvImg3;
    @BindView(R.id.j0)
    RoundImageView mHomeTabRvImg4;
    @BindView(R.id.j1)
    RoundImageView mHomeTabRvImg5;
    @BindView(R.id.j2)
    RoundImageView mHomeTabRvImg6;
    @BindView(R.id.iv)
    TextView mHomeTabRvTitle;
    @BindView(R.id.j4)
    TextView mHomeTabRvTitle2;

    /**
     * Second grid row, holding images four to six.
     */
    @BindView(R.id.iz)
    LinearLayout mAmiType2Lin;
    /**
     * Single-image layout; loadWork shows it only when the post has exactly one image.
     */
    @BindView(R.id.j3)
    LinearLayout mAmiType1Lin;
    /**
     * Multi-image grid layout, shown for any image count other than one, including zero.
     */
    @BindView(R.id.iu)
    LinearLayout mAmiType0Lin;
    @BindView(R.id.h4)
    RecyclerView mAmiRv;
    @BindView(R.id.h0)
    LinearLayout mAmiRvLin;
    @BindView(R.id.gs)
    NestedScrollView mAmiSv;
    /**
     * Header line "全部评论(n)", where n is the server total, not the count of rows loaded so far.
     */
    @BindView(R.id.h1)
    TextView mAmiTitleNum;
    @BindView(R.id.h2)
    TextView mAmiTitleAll;

    @BindView(R.id.h3)
    TextView mAmiTitleHot;

    /**
     * Whole content area; onCreate hides it and loadWork's success shows it, so a half-bound
     * header is never visible.
     */
    @BindView(R.id.gr)
    LinearLayout mALin;

    /**
     * Button on the collapsed bottom bar that opens the comment editor. mAmiBomLin1 and
     * mAmiBomLin2 are always switched as a pair, one VISIBLE and the other GONE.
     */
    @BindView(R.id.fz)
    TextView mAmiBomBtnAddmes;
    @BindView(R.id.h7)
    ImageView mAmiBomAdd;
    /**
     * Tapping this opens the full comment screen, but only after at least one comment has been
     * loaded.
     */
    @BindView(R.id.h5)
    RelativeLayout mAmiBomNumLin;
    @BindView(R.id.h6)
    TextView mAmiBomNum;
    @BindView(R.id.fy)
    LinearLayout mAmiBomLin1;
    @BindView(R.id.g2)
    TextView mMaiPut;
    @BindView(R.id.g1)
    EditText mMaiEdit;
    @BindView(R.id.g0)
    LinearLayout mAmiBomLin2;
    @BindView(R.id.h8)
    ImageView mAmiBomPut;

    /**
     * Empty-state view, visible only when the loaded comment list is empty.
     */
    @BindView(R.id.g7)
    LinearLayout mNoneLin;

    /**
     * Follow button; updateSubscribeView sets its visibility, text and colours from the post's
     * isShow and isSubscribe flags.
     */
    @BindView(R.id.is)
    TextView mAmiIsUser;

    /**
     * Report button; it is hidden once the post is reported, either by the server flag isTipoff or
     * by a successful reportWork.
     */
    @BindView(R.id.j6)
    TextView mAmiJubaoBtn;

    /**
     * The handler is never assigned in this class, so it stays null here.
     */
    WbShareHandler shareHandler;


    /**
     * Built on the first tap of the report button and reused afterwards; its listener is replaced
     * on every tap.
     */
    ReportDialog reportDialog;


    /**
     * 帖详情
     */
    CommunityBean community;

    /**
     * Number of comments asked for per page; a page that comes back empty marks the list as fully
     * loaded.
     */
    private static final int pageSize = 10;

    /**
     * Binds the shared comments list; adapter code changes comment beans in place and then
     * notifies, so the list and the rows stay in step.
     */
    private BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder> commentAdapter;

    /**
     * Parent comment id for the next send. An empty string means a top-level comment, and
     * sendComment adds a parentId parameter only when this is non-empty.
     */
    private String replyParentId = "";
    /**
     * 回复楼层
     */
    private int replyPosition = -1;
    /**
     * 展开楼层的评论id
     */
    private Set<String> expandedCommentIds = new ArraySet<>();
    /**
     * Taken from the "isme" extra; when true and the post has no best comment yet, long-pressing a
     * comment offers to make it the best comment.
     */
    private boolean isMine = false;

    /**
     * 作品id
     */
    private String workId = "";
    /**
     * Updated only by the KeyboardHelper callbacks. Because toggleKeyboard flips the current
     * keyboard state, the reply path checks this first so a keyboard that is already open does not
     * get closed.
     */
    private boolean keyboardShown = false;
    /**
     * Copied from replyParentId when a send starts, so the success callback knows whether to
     * insert the reply locally or reload the list.
     */
    private boolean isReplying = false;
    /**
     * Makes the best-comment hint dialog appear at most once for this activity instance, even
     * though setBestComment calls loadWork again.
     */
    boolean bestHintShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.ar);
        ButterKnife.bind(this);

        // Stays hidden until loadWork binds the post header.
        mALin.setVisibility(View.GONE);

        setLeftListener();
        setTitleName("详情");

        setRvLayoutManager(mAmiRv);
        setScAddRv(mAmiRv);

        // getExtras() is dereferenced directly, so the launching intent must carry extras; "isme"
        // defaults to false.
        isMine = getIntent().getExtras().getBoolean("isme", false);

        // community is filled asynchronously, so taps made before the post loads do nothing; type
        // 2 is the collect type sent to the server.
        mAmiBomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (community != null) {
                    toggleCollect(2, community.isCollect());
                }
            }
        });

        // Opens the full comment list with the post id, its best flag and fixed type "2" and
        // FilesType 1, the same type values sendComment uses.
        mAmiBomNumLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comments.size() > 0) {
                    Intent intent = new Intent(MessagesImagesActivity.this, AllCommentActivity.class);
                    intent.putExtra("id", community.getId());
                    intent.putExtra("type", "2");
                    intent.putExtra("isme", isMine);
                    intent.putExtra("isbest", community.isBest());
                    intent.putExtra("FilesType", 1);
                    startActivity(intent);
                }
            }
        });

        // There are two ways in: a non-empty "id" extra loads directly; otherwise the "data" extra
        // is parsed as a CommunityBean only to get its id, and loadWork still fetches the full
        // post from the server.
        workId = getIntent().getExtras().getString("id", "");
        if (workId != null && workId.length() > 0) {
            loadWork(workId);
        } else {
            community = new GsonBuilder().serializeNulls().create().fromJson(getIntent().getExtras().getString("data", ""), CommunityBean.class);
            workId = community.getId();
            loadWork(community.getId());
        }

        // Binds one comment row. The reply block (pn) is hidden when there are no children. A
        // collapsed row shows getChilds2 and an expanded row shows the full getChilds. Expansion
        // is kept in expandedCommentIds by comment id, so it survives rebinding after
        // notifyDataSetChanged.
        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder>(R.layout.dl, comments) {
            @Override
            protected void convert(CommunityViewHolder holder, final CreateCommentBean comment, final int position) {
                if (comment.getChilds().size() == 0) {
                    holder.getView(R.id.pn).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.pn).setVisibility(View.VISIBLE);

                    boolean isOpened = expandedCommentIds.contains(comment.getId());

                    // The adapter list is chosen per bind from the expansion state, so a row
                    // recycled for another comment never keeps the previous comment's list.
                    holder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MessagesImagesActivity.this, isOpened ? comment.getChilds() : comment.getChilds2(), R.layout.dt) {
                        @Override
                        public void convert(CommentViewHolder itemHolder, CreateCommentBean item2, int arg2) {

                            // Each reply is drawn as "nickname：content", with only the nickname
                            // and colon coloured. For nickname "Ann", preStr is "Ann：" of length
                            // 4, so characters 0 to 3 get the #4C90E5 span.
                            String preStr = item2.getNickName() + "：";
                            itemHolder.setText(R.id.qe, TopicLinkUtils.linkifyRange(preStr + item2.getContent(), 0, preStr.length(), (TextView) itemHolder.getView(R.id.qe), new ColorClickableSpan("#4C90E5") {
                                @Override
                                public void onClick(View view) {
                                }
                            }));
                        }
                    });

                    // The "view all" link appears only when there are more than five replies and
                    // the row is collapsed; with seven replies it reads "查看全部7条评论".
                    if (comment.getChilds().size() > 5 && !isOpened) {
                        holder.getView(R.id.pp).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.pp).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.pp, "查看全部" + comment.getChilds().size() + "条评论");
                    holder.getView(R.id.pp).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The id is recorded before the adapter is swapped, so later full
                            // rebinds show the expanded list too. A refresh, sort change or new
                            // top-level comment clears the set and collapses every row again.
                            expandedCommentIds.add(comment.getId());
                            holder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MessagesImagesActivity.this, comment.getChilds(), R.layout.dt) {
                                @Override
                                public void convert(CommentViewHolder itemHolder, CreateCommentBean item2, int arg2) {

                                    String preStr = item2.getNickName() + "：";
                                    itemHolder.setText(R.id.qe, TopicLinkUtils.linkifyRange(preStr + item2.getContent(), 0, preStr.length(), (TextView) itemHolder.getView(R.id.qe), new ColorClickableSpan("#4C90E5") {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }));
                                }
                            });
                            holder.getView(R.id.pp).setVisibility(View.GONE);
                        }
                    });
                }

                // Avatar with placeholder jr; tapping it opens the commenter's profile except for
                // anonymous comments.
                GlideImageLoader.displayImage(MessagesImagesActivity.this, R.drawable.jr, MyUrl.getHttpUrl(comment.getHeadImage()), (ImageView) holder.getView(R.id.ox));
                holder.getView(R.id.ox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!comment.isAnonymous()) {
                            UserActivity.start(MessagesImagesActivity.this, comment.getAccountId(), comment.getNickName());
                        }
                    }
                });

                holder.setText(R.id.oy, comment.getNickName());
                holder.setText(R.id.pm, comment.getContent());

                // Tapping a comment's text makes it the reply target: its id and row index are
                // stored, the hint becomes "@nickname", the editor bar replaces the button bar,
                // and the cursor moves to the end of any draft.
                holder.getView(R.id.pm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MineFragment.checkLogin(MessagesImagesActivity.this, true)) {
                            replyParentId = comment.getId();
                            replyPosition = position;
                            mMaiEdit.setHint("@" + comment.getNickName());

                            mAmiBomLin1.setVisibility(View.GONE);
                            mAmiBomLin2.setVisibility(View.VISIBLE);
                            mMaiEdit.setFocusable(true);
                            mMaiEdit.setFocusableInTouchMode(true);
                            mMaiEdit.requestFocus();
                            mMaiEdit.setSelection(mMaiEdit.getText().length());

                            if (!keyboardShown) {
                                toggleKeyboard(true);
                            }
                        }
                    }
                });


                // Like state is drawn twice, here and after a toggle, with the same rule: liked
                // uses icon ib in red, not liked uses icon ia in grey. setBounds is required
                // because setCompoundDrawables draws with the drawable's own bounds, which are
                // empty until set.
                holder.setText(R.id.pk, TimeFormatter.format(comment.getCreateTime()));
                holder.setText(R.id.pl, comment.getPointTotal());
                if (comment.isIsPoint()) {
                    Drawable drawable1 = getResources().getDrawable(R.drawable.ib);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    holder.getTextView(R.id.pl).setCompoundDrawables(drawable1, null, null, null);
                    holder.getTextView(R.id.pl).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable drawable1 = getResources().getDrawable(R.drawable.ia);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    holder.getTextView(R.id.pl).setCompoundDrawables(drawable1, null, null, null);
                    holder.getTextView(R.id.pl).setTextColor(Color.parseColor("#666666"));
                }

                // togglePoint with type 5 likes or unlikes this comment. Its callback receives the
                // new liked state, which is written into the bean, added to the total, and redrawn
                // on this holder only, without notifying the adapter.
                holder.getView(R.id.pl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePoint(5, comment.getId(), comment.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object data) {
                                comment.setIsPoint((boolean) data);
                                comment.addPointTotal((boolean) data);
                                holder.setText(R.id.pl, comment.getPointTotal());

                                if (comment.isIsPoint()) {
                                    Drawable drawable1 = getResources().getDrawable(R.drawable.ib);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    holder.getTextView(R.id.pl).setCompoundDrawables(drawable1, null, null, null);
                                    holder.getTextView(R.id.pl).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    Drawable drawable1 = getResources().getDrawable(R.drawable.ia);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    holder.getTextView(R.id.pl).setCompoundDrawables(drawable1, null, null, null);
                                    holder.getTextView(R.id.pl).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    }
                });
            }
        };
        mAmiRv.setAdapter(commentAdapter);
        // Long press is consumed only when the owner views a post without a best comment; in every
        // other case it returns false and the press passes on.
        commentAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, final int position) {
                if (isMine && !community.isBest()) {
                    ConfirmDialog2.getInstance().setActivity(MessagesImagesActivity.this).show("设为神评论", new ResultCallback() {
                        @Override
                        public void onResult(Object data) {
                            // position is the long-pressed row when the dialog opened; if comments
                            // reloads before confirmation, the index refers to whatever row is
                            // there then.
                            setBestComment(community.getId(), comments.get(position).getId());
                        }
                    });
                    return true;
                }
                return false;
            }
        });
        // Opens the editor without changing replyParentId, so a reply target set earlier stays in
        // effect until the keyboard hides with an empty editor.
        mAmiBomBtnAddmes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MineFragment.checkLogin(MessagesImagesActivity.this, true)) {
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

        // Keeps keyboardShown in step with the real keyboard. On hide, the hint is reset, and only
        // an empty editor collapses the bar and drops the reply target, so a typed draft keeps its
        // target.
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyHeight) {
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

        // Whitespace-only input is rejected with a toast. Otherwise the trimmed text is sent while
        // replyParentId still holds the target, because sendComment reads it before any callback
        // clears it, and the editor is emptied right after.
        mMaiPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMaiEdit.getText().toString().trim().length() == 0) {
                    show("请输入评论内容");
                } else {
                    toggleKeyboard(false);
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    sendComment(mMaiEdit.getText().toString().trim());
                    mMaiEdit.setText("");
                }
            }
        });

        // Sharing needs a logged-in user and a loaded post. Popup position 0 calls setWxScene(1),
        // position 1 calls setWxScene(0), and any other position shares to Weibo.
        // MainActivity.sFeatureEnabled decides between sharing plain text from getContentOpenWx
        // and a web page built from the share fields.
        mAmiBomPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MineFragment.checkLogin(MessagesImagesActivity.this, true)) {
                    if (community != null) {
                        SharePopupManager.getInstance().setActivity(MessagesImagesActivity.this).setListener(new SharePopupManager.ShareListener() {
                            @Override
                            public void onSelect(int position) {
                                if (position == 0) {
                                    ShareHelper helper = new ShareHelper(MessagesImagesActivity.this, 2, workId);
                                    if (helper.registerWx()) {
                                        helper.setWxScene(1);
                                        if (!(MainActivity.sFeatureEnabled)) {
                                            helper.shareText(community.getContentOpenWx());
                                        } else {
                                            helper.shareWebpage(MessagesImagesActivity.this, community.getShareUrl(), community.getShareTitle(), community.getShareContent(), community.getShareImageUrl());
                                        }
                                    }
                                } else if (position == 1) {
                                    ShareHelper helper = new ShareHelper(MessagesImagesActivity.this, 2, workId);
                                    if (helper.registerWx()) {
                                        helper.setWxScene(0);
                                        if (!(MainActivity.sFeatureEnabled)) {
                                            helper.shareText(community.getContentOpenWx());
                                        } else {
                                            helper.shareWebpage(MessagesImagesActivity.this, community.getShareUrl(), community.getShareTitle(), community.getShareContent(), community.getShareImageUrl());
                                        }
                                    }
                                } else {
                                    ShareHelper helper = new ShareHelper(MessagesImagesActivity.this, 2, workId);
                                    helper.shareWeibo(MessagesImagesActivity.this, community.getShareUrl(), community.getShareTitle(), community.getShareContent(), community.getShareImageUrl());
                                }
                            }
                        }).show();
                    }
                }
            }
        });

        // pageNo is incremented before the request; loadComments moves it back if the request
        // fails, so the same page is asked for again next time.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                loadComments();
            }
        });

        // A pull refresh also collapses every expanded reply list.
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                expandedCommentIds.clear();
                loadComments();
            }
        });
        // Registration is needed for onEventMainThread to receive EventMessage posts and is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Share results can come back through a new intent to this activity, so each one is handed to
     * ShareHelper.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareHelper.handleIntent(intent);
    }

    /**
     * Makes commentId the best comment of post fromId. On success the whole post is reloaded, so
     * community.isBest turns true and the long press stops offering the choice. pageNo is set to 1
     * because loadWork ends by calling loadComments. EventMessage type 4 is then broadcast.
     */
    private void setBestComment(String fromId, String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + fromId);
        params.put("commentId", "" + commentId);

        MyHttpUtils.doPostToken(MyUrl.SetBestWorks44.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                show("设置成功");
                pageNo = 1;
                loadWork(community.getId());
                EventBus.getDefault().post(new EventMessage(4, null, null));
            }

            @Override
            public void onFail(DataBase dataBase) {
                show(dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int i) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventMessage msg) {
        if (msg.getType() == 6) {
            pageNo = 1;
            expandedCommentIds.clear();
            loadComments();
        } else if (msg.getType() == 5) {
            try {
                if (commentAdapter != null) {
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).getId().equals(msg.getId())) {
                            //更新点赞数
                            comments.get(i).setPoint(msg.getPoint());
                            comments.get(i).addPointTotal(msg.getPoint());
                            commentAdapter.notifyItemChanged(i);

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
     * true means the post has already been reported, so the report button is hidden; false shows
     * it.
     */
    private void setTipoffVisible(boolean isTipshow) {
        if (isTipshow) {
            mAmiJubaoBtn.setVisibility(View.GONE);
        } else {
            mAmiJubaoBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing before the views are bound. When isShow is false the button is hidden and
     * isSubscribe is ignored; otherwise "已关注" is drawn grey and "+关注" orange.
     */
    public void updateSubscribeView(boolean isShow, boolean isSubscribe) {
        if (mAmiIsUser != null) {
            if (isShow) {
                mAmiIsUser.setVisibility(View.VISIBLE);
            } else {
                mAmiIsUser.setVisibility(View.GONE);
                return;
            }

            if (isSubscribe) {
                mAmiIsUser.setText("已关注");
                mAmiIsUser.setBackgroundResource(R.drawable.ds);
                mAmiIsUser.setTextColor(Color.parseColor("#999999"));
            } else {
                mAmiIsUser.setText("+关注");
                mAmiIsUser.setBackgroundResource(R.drawable.dw);
                mAmiIsUser.setTextColor(Color.parseColor("#F08200"));
            }
        }
    }

    /**
     * isSubscribe is the current state: true calls the cancel endpoint, false the subscribe
     * endpoint. A null or empty account id sends no request. On success the local flag is inverted
     * and the button redrawn, and failures only show a toast.
     */
    private void toggleSubscribe(final String id, final boolean isSubscribe) {
        if (id != null && id.length() != 0) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("accountId", "" + id);

            String url = isSubscribe ? MyUrl.CancelSubscribeAttention26.getUrl() : MyUrl.SubscribeAttention25.getUrl();

            MyHttpUtils.doPostToken(url, params, new DataBack() {
                @Override
                public void onSuccess(DataBase dataBase) {
                    if (community != null) {
                        community.setSubscribe(!isSubscribe);
                        updateSubscribeView(community.isShow(), community.isSubscribe());
                    }
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show("" + dataBase.getErrormsg());
                }

                @Override
                public void onErrors(Call call, Exception e, int i) {
                    show("请求超时");
                }

                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        }
    }

    /**
     * Fetches the post by "Id" and replaces community with the server copy, including any copy
     * parsed from the "data" extra. It binds the collect icon, follow button, report state, author
     * header and images, then reveals the content and finally starts loadComments.
     */
    private void loadWork(final String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Id", "" + id);

        MyHttpUtils.doPostToken(MyUrl.GetWorks20.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                community = new GsonBuilder().serializeNulls().create().fromJson("" + dataBase.getData(), CommunityBean.class);

                // Icon i0 means collected and hz means not collected; toggleCollect uses the same
                // pair.
                if (community.isCollect()) {
                    mAmiBomAdd.setImageResource(R.drawable.i0);
                } else {
                    mAmiBomAdd.setImageResource(R.drawable.hz);
                }

                updateSubscribeView(community.isShow(), community.isSubscribe());
                // The listener reads community at tap time, so it always acts on the latest loaded
                // post and follow state.
                mAmiIsUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleSubscribe(community.getAccountId(), community.isSubscribe());
                    }
                });

                //更新举报状态
                setTipoffVisible(community.isTipoff());

                GlideImageLoader.displayImage(MessagesImagesActivity.this, R.drawable.jr, MyUrl.getHttpUrl(community.getHeadImage()), mCommunityItemImg);
                mCommunityItemImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActivity.start(MessagesImagesActivity.this, community.getAccountId(), community.getNickName());
                    }
                });
                mCommunityItemName.setText(community.getNickName());
                mCommunityItemTime.setText(TimeFormatter.format(community.getCreateTime()));
                mCommunityItemAddress.setText(community.getLocation());

                // Exactly one image uses the single layout; any other count uses the grid. The if
                // blocks run in order, and each later one overrides what the earlier ones hid.
                // With four images: the first block shows images 1 and 2, the second shows image
                // 3, the third shows the second row with image 4 and leaves 5 and 6 INVISIBLE.
                // INVISIBLE cells keep their space in the row. With zero images no block runs.
                List<String> list = community.getImages();
                if (list.size() == 1) {
                    mAmiType0Lin.setVisibility(View.GONE);
                    mAmiType1Lin.setVisibility(View.VISIBLE);

                    // A non-empty topic name is prefixed as "#name#" and only that prefix is
                    // linkified. For topic "cats", preStr is "#cats#" and characters 0 to 5 get
                    // the span.
                    if (community.getTopicName().length() > 0) {
                        String preStr = "#" + community.getTopicName() + "#";
                        mHomeTabRvTitle2.setText(TopicLinkUtils.linkifyRange(preStr + community.getContent(), 0, preStr.length(), mHomeTabRvTitle2, new ColorClickableSpan() {
                            @Override
                            public void onClick(View view) {
                            }
                        }));
                    } else {
                        mHomeTabRvTitle2.setText(community.getContent());
                    }
                    GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(list.get(0)), mHomeTabRvImg12);
                } else {
                    mAmiType0Lin.setVisibility(View.VISIBLE);
                    mAmiType1Lin.setVisibility(View.GONE);

                    if (community.getTopicName().length() > 0) {
                        String preStr = "#" + community.getTopicName() + "#";
                        mHomeTabRvTitle.setText(TopicLinkUtils.linkifyRange(preStr + community.getContent(), 0, preStr.length(), mHomeTabRvTitle, new ColorClickableSpan() {
                            @Override
                            public void onClick(View view) {
                            }
                        }));
                    } else {
                        mHomeTabRvTitle.setText(community.getContent());
                    }

                    if (list.size() > 1) {
                        GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(list.get(0)), mHomeTabRvImg1);
                        GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(list.get(1)), mHomeTabRvImg2);

                        mHomeTabRvImg3.setVisibility(View.INVISIBLE);
                        mAmiType2Lin.setVisibility(View.GONE);
                    }

                    if (list.size() > 2) {
                        mHomeTabRvImg3.setVisibility(View.VISIBLE);

                        mAmiType2Lin.setVisibility(View.GONE);

                        GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(list.get(2)), mHomeTabRvImg3);
                    }

                    if (list.size() > 3) {
                        mAmiType2Lin.setVisibility(View.VISIBLE);

                        mHomeTabRvImg4.setVisibility(View.VISIBLE);

                        mHomeTabRvImg5.setVisibility(View.INVISIBLE);
                        mHomeTabRvImg6.setVisibility(View.INVISIBLE);

                        GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(list.get(3)), mHomeTabRvImg4);
                    }

                    if (list.size() > 4) {
                        mHomeTabRvImg5.setVisibility(View.VISIBLE);
                        mHomeTabRvImg6.setVisibility(View.INVISIBLE);

                        GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(list.get(4)), mHomeTabRvImg5);
                    }

                    if (list.size() > 5) {
                        mHomeTabRvImg6.setVisibility(View.VISIBLE);

                        GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(list.get(5)), mHomeTabRvImg6);
                    }
                }

                // Reporting needs a login. The dialog returns the reported id and the reasons
                // chosen, which are sent as a report of type 2.
                mAmiJubaoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (MineFragment.checkLogin(MessagesImagesActivity.this, true)) {
                            if (reportDialog == null) {
                                reportDialog = new ReportDialog();
                                reportDialog.setActivity(MessagesImagesActivity.this);
                                reportDialog.setReason("可选理由，精准举报（可多选）");
                            }
                            reportDialog.setListener(new ReportDialog.ReportListener() {
                                @Override
                                public void onReport(String id, String reason) {
                                    reportWork(2, id, reason);
                                }
                            });

                            reportDialog.show(community.getId());
                        }
                    }
                });

                mALin.setVisibility(View.VISIBLE);

                // The best-comment hint is shown only to the owner, only while no best comment
                // exists, and at most once; a reload after setBestComment does not show it again.
                if (isMine && !community.isBest() && !bestHintShown) {
                    bestHintShown = true;
                    BestCommentDialog.getInstance().setActivity(MessagesImagesActivity.this).show(0);
                }

                // Must come after community is assigned, because loadComments reads
                // community.getId().
                loadComments();
            }

            @Override
            public void onFail(DataBase dataBase) {
                // For error code 50000 the activity finishes after 1000 ms. The error message is
                // shown in every case.
                if (dataBase.getErrorcode() == 50000) {
                    if (mHomepageRefreshLayout != null) {
                        mHomepageRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                }

                show(dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int i) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * isPoint is the current state: false calls the create endpoint, true the cancel endpoint.
     * Only on success does the callback receive the new state, !isPoint. Failures show a toast and
     * leave the caller's view unchanged. Without a login no request is made.
     */
    private void togglePoint(int type, String fromId, final boolean isPoint, final ResultCallback callback) {
        if (MineFragment.checkLogin(this, true)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", "" + type);
            params.put("fromId", "" + fromId);

            String url = !isPoint ? MyUrl.CreatePoint13.getUrl() : MyUrl.CancelPoint46.getUrl();

            MyHttpUtils.doPostToken(url, params, new DataBack() {
                @Override
                public void onSuccess(DataBase dataBase) {
                    callback.onResult(!isPoint);
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show(dataBase.getErrormsg());
                }

                @Override
                public void onErrors(Call call, Exception e, int i) {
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
     * Sends a comment on the current post with type "2" and filestype "1". parentId is added only
     * when replying.
     */
    private void sendComment(String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", "" + content);
        params.put("fromId", community.getId());
        params.put("type", "2");
        params.put("filestype", "1");

        if (replyParentId.length() > 0) {
            isReplying = true;
            params.put("parentId", replyParentId);
        } else {
            isReplying = false;
        }

        MyHttpUtils.doPostToken(MyUrl.CreateComment12.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // A successful reply is parsed from the response and put first in its parent's
                // reply list, then the list is redrawn. The bounds check skips the insert if the
                // row no longer exists, for example after a reload shortened the list. A top-level
                // comment reloads the list from page one instead.
                if (isReplying) {
                    CreateCommentBean newReply = new GsonBuilder().serializeNulls().create().fromJson("" + dataBase.getData(), CreateCommentBean.class);
                    if (replyPosition >= 0 && newReply != null && comments.size() > replyPosition) {
                        comments.get(replyPosition).getChilds().add(0, newReply);
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    pageNo = 1;
                    expandedCommentIds.clear();

                    loadComments();
                }

                // Every outcome clears replyParentId, isReplying and replyPosition, so the next
                // send is a top-level comment unless a comment is tapped again.
                replyParentId = "";
                isReplying = false;
                replyPosition = -1;

            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());

                replyParentId = "";
                isReplying = false;
                replyPosition = -1;
            }

            @Override
            public void onErrors(Call call, Exception e, int i) {
                show("网络异常");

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
     * Page counter starting at 1; it is reset to 1 for every fresh load and moved back by one when
     * a later page fails.
     */
    private int pageNo = 1;

    /**
     * Sort order sent to the server: 1 for the "all" tab and 2 for the "hot" tab, set in
     * onViewClicked2.
     */
    private int orderBy = 1;
    /**
     * The list owned by commentAdapter. It is changed only in place (clear, add, insert), never
     * replaced, so the adapter always holds the current data.
     */
    List<CreateCommentBean> comments = new ArrayList<>();

    /**
     * Requests page pageNo of size pageSize in order orderBy. Page 1 replaces the list and later
     * pages append to it. An empty response marks the end of paging, and a non-empty one allows
     * paging again. Example: if a load of page 3 fails, pageNo goes back to 2, so the next pull
     * asks for page 3 again.
     */
    private void loadComments() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageno", "" + pageNo);
        params.put("pagesize", "" + pageSize);
        params.put("fromId", community.getId());
        params.put("type", "2");
        params.put("orderBy", "" + orderBy);

        MyHttpUtils.doPostToken(MyUrl.GetsComment36.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                JsonArray jsonArray = new JsonParser().parse("" + dataBase.getData()).getAsJsonArray();

                if (pageNo == 1) {
                    comments.clear();
                }

                for (int i = 0; i < jsonArray.size(); i++) {
                    comments.add(new GsonBuilder().serializeNulls().create().fromJson(jsonArray.get(i), CreateCommentBean.class));
                }

                // An empty page ends paging; a page with any rows, even fewer than pageSize,
                // allows another pull.
                if (jsonArray.size() == 0) {
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mHomepageRefreshLayout.resetNoMoreData();
                }

                // The bottom count and the title use getTotal from the server, not
                // comments.size().
                mAmiBomNum.setText("" + dataBase.getTotal());

                if (comments.size() == 0) {
                    mAmiTitleNum.setText("全部评论(0)");
                    mAmiBomNum.setVisibility(View.GONE);

                    mNoneLin.setVisibility(View.VISIBLE);
                } else {
                    mAmiTitleNum.setText("全部评论(" + dataBase.getTotal() + ")");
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
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());

                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int i) {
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
     * Files a report with the reasons chosen in the dialog. On success the report button is hidden
     * for the rest of this screen's life; failures only show a toast.
     */
    private void reportWork(final int type, String fromId, String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "" + type);
        params.put("fromId", fromId);
        params.put("content", content);

        MyHttpUtils.doPostToken(MyUrl.CreateTipoff43.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                show("举报成功");
                setTipoffVisible(true);
            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int i) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * Opens the image viewer with the post's full image list as JSON and the tapped index. The
     * single-image view j5 maps to index 0, as does the first grid image.
     */
    @OnClick({R.id.iw, R.id.ix, R.id.iy, R.id.j0, R.id.j1, R.id.j2, R.id.j5})
    public void onViewClicked(View view) {
        Intent intent3 = new Intent(this, ShowIamgesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", toJson(community.getImages()));
        switch (view.getId()) {
            case R.id.iw:
                bundle.putInt("num", 0);
                break;
            case R.id.ix:
                bundle.putInt("num", 1);
                break;
            case R.id.iy:
                bundle.putInt("num", 2);
                break;
            case R.id.j0:
                bundle.putInt("num", 3);
                break;
            case R.id.j1:
                bundle.putInt("num", 4);
                break;
            case R.id.j2:
                bundle.putInt("num", 5);
                break;
            case R.id.j5:
                bundle.putInt("num", 0);
                break;
        }
        bundle.putString("title", "");
        intent3.putExtras(bundle);
        startActivity(intent3);
    }

    /**
     * toggleSoftInput flips the keyboard between shown and hidden based on its current state;
     * callers use keyboardShown to decide whether to call it.
     */
    public void toggleKeyboard(boolean isShow) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * True while a collect request is in flight. Extra taps are ignored until one of the three
     * callbacks clears it, so a request cannot be sent twice.
     */
    private boolean isCollecting = false;

    /**
     * 收藏/取消收藏
     */
    private void toggleCollect(final int type, final boolean collected) {
        // collected is the current state. Collecting sends the post as "fromId" to the create
        // endpoint. Uncollecting sends it as "id" to the cancel endpoint. On success
        // EventMessage(10, "", 2) is posted, and the local flag and the icon (i0 or hz) are
        // flipped.
        if (MineFragment.checkLogin(this, true) && community != null) {
            if (isCollecting) {
                return;
            }

            Map<String, String> params = new HashMap();
            params.put("type", "" + type);
            params.put(collected ? "id" : "fromId", community.getId());

            isCollecting = true;
            MyHttpUtils.doPostToken(!collected ? MyUrl.CreateCollect14.getUrl() : MyUrl.DetailCancelCollect49.getUrl(), params, new DataBack() {
                @Override
                public void onSuccess(DataBase d) {
                    EventBus.getDefault().post(new EventMessage(10, "", 2));
                    if (!collected) {
                        community.setCollect(true);
                        mAmiBomAdd.setImageResource(R.drawable.i0);
                    } else {
                        community.setCollect(false);
                        mAmiBomAdd.setImageResource(R.drawable.hz);
                    }

                    isCollecting = false;
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show("" + dataBase.getErrormsg());

                    isCollecting = false;
                }

                @Override
                public void onErrors(Call call, Exception e, int i) {
                    show("网络异常");

                    isCollecting = false;
                }

                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        }
    }

    // 新浪微博分享回调
    @Override
    public void onWbShareSuccess() {
        show("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        show("分享失败");
    }

    @Override
    public void onWbShareFail() {

    }

    /**
     * Switches the sort between "all" (orderBy 1) and "hot" (orderBy 2) and highlights the chosen
     * tab in #F08200. The list is then reloaded from page one with all rows collapsed. The old
     * rows stay on screen until page one arrives, because only loadComments clears the list.
     */
    @OnClick({R.id.h2, R.id.h3})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.h2: {
                orderBy = 1;
                mAmiTitleAll.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleHot.setTextColor(Color.parseColor("#666666"));
            }
            break;
            case R.id.h3: {
                orderBy = 2;
                mAmiTitleHot.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleAll.setTextColor(Color.parseColor("#666666"));
            }
            break;
        }
        pageNo = 1;
        expandedCommentIds.clear();
        commentAdapter.notifyDataSetChanged();
        loadComments();
    }
}
