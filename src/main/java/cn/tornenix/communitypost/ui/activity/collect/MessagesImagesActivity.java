/*
 * Shows one image post with its paged comment list, and lets the user comment, reply, like,
 * collect, follow, report, share and, as the author, choose a best comment. onCreate binds the
 * views, wires every listener and calls loadDetail with either the "id" extra or the id parsed
 * from the "data" JSON extra. loadDetail's success fills the header and image grid and only then
 * calls loadComments, so community is always set before a comment request is built. The comments
 * list, pageNo, orderBy and expandedIds are shared by all comment paths, and each page-1 reload
 * resets pageNo and expandedIds together. A reply goes from a tapped comment through parentId and
 * replyPosition into sendComment, which clears both on every outcome, while EventBus types 5 and 6
 * update a like or reload the list.
 */
package cn.tornenix.communitypost.ui.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BestCommentDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.ReportDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentReplyAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.SharePopupManager;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v4.view.animation.did.you.see.my.swallow.ConfirmDialog2;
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
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.KeyboardHelper;
import cn.tornenix.communitypost.other.ShareHelper;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.comminity.AllCommentActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.CircleImageView;
import cn.tornenix.communitypost.widget.RoundImageView;

import com.google.gson.Gson;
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
 * Implements WbShareCallback so the share SDK can report its result through the three onWbShare
 * methods at the end of the class.
 */
public class MessagesImagesActivity extends BaseActivity implements WbShareCallback {


    @BindView(R.id.ami_is_user)
    TextView mAmiIsUser;

    @BindView(R.id.community_item_img)
    CircleImageView mCommunityItemImg;
    @BindView(R.id.community_item_name)
    TextView mCommunityItemName;
    @BindView(R.id.community_item_time)
    TextView mCommunityItemTime;
    @BindView(R.id.community_item_address)
    TextView mCommunityItemAddress;



    @BindView(R.id.home_tab_rv_img1)
    RoundImageView mHomeTabRvImg1;
    @BindView(R.id.home_tab_rv_img2)
    RoundImageView mHomeTabRvImg2;
    @BindView(R.id.home_tab_rv_img3)
    RoundImageView mHomeTabRvImg3;
    @BindView(R.id.home_tab_rv_img4)
    RoundImageView mHomeTabRvImg4;
    @BindView(R.id.home_tab_rv_img5)
    RoundImageView mHomeTabRvImg5;
    @BindView(R.id.home_tab_rv_img6)
    RoundImageView mHomeTabRvImg6;
    @BindView(R.id.home_tab_rv_title)
    TextView mHomeTabRvTitle;

    @BindView(R.id.ami_bom_add)
    ImageView mAmiBomAdd;
    @BindView(R.id.ami_bom_put)
    ImageView mAmiBomPut;
    @BindView(R.id.ami_bom_btn_addmes)
    TextView mAmiBomBtnAddmes;
    @BindView(R.id.ami_j_btn)
    TextView mAmiJubaoBtn;
    @BindView(R.id.ami_sv)
    NestedScrollView mAmiSv;
    @BindView(R.id.ami_type0_lin)
    LinearLayout mAmiType0Lin;
    @BindView(R.id.homepage_refreshLayout)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.ami_bom_lin1)
    LinearLayout mAmiBomLin1;
    @BindView(R.id.ami_bom_lin2)
    LinearLayout mAmiBomLin2;
    @BindView(R.id.mai_edit)
    EditText mMaiEdit;
    @BindView(R.id.mai_put)
    TextView mMaiPut;
    @BindView(R.id.a_lin)
    LinearLayout mALin;
    @BindView(R.id.ami_type1_lin)
    LinearLayout mAmiType1Lin;
    @BindView(R.id.home_tab_rv_img_single)
    RoundImageView mHomeTabRvImgSingle;
    @BindView(R.id.home_tab_rv_title2)
    TextView mHomeTabRvTitle2;


    /**
     * Parsed post detail; null until the "data" extra is parsed or loadDetail succeeds, and
     * replaced by each later loadDetail success, so click handlers read it at click time to get
     * the latest flags.
     */
    CommunityBean community;

    @BindView(R.id.ami_bom_num)
    TextView mAmiBomNum;
    @BindView(R.id.ami_rv_lin)
    LinearLayout mAmiRvLin;
    @BindView(R.id.none_lin)
    LinearLayout mNoneLin;
    @BindView(R.id.ami_bom_num_lin)
    RelativeLayout mAmiBomNumLin;

    /**
     * Sent as "pagesize" in every comment request; an empty page ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Empty means the next comment is top-level; a tapped comment sets it to that comment's id,
     * and it is cleared when the keyboard hides with blank input or when sendComment finishes.
     */
    private String parentId = "";
    /**
     * Index in comments of the comment being replied to, or -1 when none; sendComment uses it to
     * put the returned reply into that row without reloading.
     */
    private int replyPosition = -1;
    /**
     * Ids of comments whose reply list was expanded; rows in this set bind getChilds, others bind
     * getChilds2. It is cleared on every page-1 reload so a fresh list starts collapsed.
     */
    private Set<String> expandedIds = new ArraySet<>();
    /**
     * Read from the "isme" extra, defaulting to false; only when true can a long press set a best
     * comment and the best-comment prompt appear.
     */
    private boolean isMe = false;
    private boolean keyboardShown = false;  // 键盘是否显示
    /**
     * Set from parentId while the request is built and read in onSuccess to choose between
     * inserting the reply locally and reloading page 1.
     */
    private boolean isReplying = false;     // 是否是回复操作
    /**
     * loadDetail can run more than once, for example after setBestComment, so this flag keeps the
     * prompt to one showing per activity instance.
     */
    boolean bestPromptShown;                // "设为神评论"提示是否已显示
    /**
     * Created in onCreate over the comments list; loadComments and the event handler check it for
     * null before notifying.
     */
    private BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder> commentAdapter;
    /**
     * Backing list of the adapter; it is cleared only when a page-1 response arrives, so the old
     * rows stay on screen until new data replaces them.
     */
    List<CreateCommentBean> comments = new ArrayList<>();
    /**
     * One-based page number; load-more increments it before requesting and a failed request steps
     * it back.
     */
    private int pageNo = 1;
    private int orderBy = 1;    // 排序方式 1-全部 2-热度
    @BindView(R.id.ami_i_tr_all)
    TextView mAmiTitleAll;
    @BindView(R.id.ami_i_tr_hot)
    TextView mAmiTitleHot;
    @BindView(R.id.ami_i_tr_num)
    TextView mAmiTitleNum;
    @BindView(R.id.ami_i_rv)
    RecyclerView mAmiRv;
    @BindView(R.id.ami_type2_lin)
    LinearLayout mAmiType2Lin;

    /**
     * Created lazily on the first report click and then reused; its listener is set again on each
     * click.
     */
    ReportDialog reportDialog;
    /**
     * Order matters here: views are bound before any listener uses them, loadDetail starts before
     * the adapter exists, and the adapter is ready by the time the asynchronous detail response
     * calls loadComments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.ar);
        ButterKnife.bind(this);
        mALin.setVisibility(View.GONE);
        setLeftListener();
        setTitleName("作品详情");
        setRvLayoutManager(mAmiRv);
        setScAddRv(mAmiRv);
        // getExtras() is assumed non-null; the "id" and "data" reads below rely on the same
        // bundle.
        isMe = getIntent().getExtras().getBoolean("isme", false);

        mAmiBomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (community != null) {
                    // The current collected state is passed as isCancel, so a collected post sends
                    // a cancel request and an uncollected one sends a create request.
                    toggleCollect(4, community.isCollect());
                }

            }
        });
        String id = getIntent().getExtras().getString("id", "");

        mAmiBomNumLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all-comments screen opens only once at least one comment is loaded; it
                // receives the post id, type "4", the author flag, the best flag and FilesType 1.
                if (comments.size() > 0) {
                    Intent intent = new Intent(MessagesImagesActivity.this, AllCommentActivity.class);
                    intent.putExtra("id", community.getId());
                    intent.putExtra("type", "4");
                    intent.putExtra("isme",isMe);
                    intent.putExtra("isbest",community.isBest());
                    intent.putExtra("FilesType",1);
                    startActivity(intent);
                }
            }
        });

        // A non-empty "id" loads the detail directly; otherwise the "data" JSON is parsed into
        // community first, so collect and share have a bean before loadDetail replaces it.
        if (id != null && id.length() > 0) {
            loadDetail(id);
        } else {
            Gson gson = new GsonBuilder().serializeNulls().create();
            community = gson.fromJson(getIntent().getExtras().getString("data", ""), CommunityBean.class);
            loadDetail(community.getId());
        }
        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder>(R.layout.dl, comments) {
            @Override
            protected void convert(CommunityViewHolder holder, CreateCommentBean bean, int position) {
                // A comment with no child replies hides the whole reply block; otherwise the
                // nested list binds either all children or getChilds2, depending on expandedIds.
                if (bean.getChilds().size() == 0) {
                    holder.getView(R.id.commentReply_line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.commentReply_line).setVisibility(View.VISIBLE);
                    boolean isExpanded = expandedIds.contains(bean.getId());
                    holder.getListView(R.id.rvThumb).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MessagesImagesActivity.this, isExpanded ? bean.getChilds() : bean.getChilds2(), R.layout.dt) {
                        @Override
                        public void convert(CommentViewHolder holder, final CreateCommentBean bean, int position) {
                            // Each reply shows as "nickname：content", and linkifyRange colors only
                            // the characters from 0 to name.length() with #4C90E5; the span's
                            // click does nothing.
                            String name = bean.getNickName() + "：";
                            holder.setText(R.id.mCommentItem_tv, TopicLinkUtils.linkifyRange(name + bean.getContent(), 0, name.length(), (TextView) holder.getView(R.id.mCommentItem_tv), new ColorClickableSpan("#4C90E5") {
                                @Override
                                public void onClick(View v) {
                                }
                            }));
                        }
                    });
                    // The "more" link appears only for more than five children on a collapsed row;
                    // for example 7 children collapsed shows the link with the text "查看全部7条评论",
                    // while 5 children or an expanded row hides it.
                    if (bean.getChilds().size() > 5 && !isExpanded) {
                        holder.getView(R.id.tvMoreReply).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tvMoreReply).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.tvMoreReply, "查看全部" + bean.getChilds().size() + "条评论");
                    holder.getView(R.id.tvMoreReply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recording the id keeps the row expanded when the outer adapter
                            // rebinds it; swapping in a new adapter over all children shows them
                            // at once without notifying the outer list.
                            expandedIds.add(bean.getId());
                            holder.getListView(R.id.rvThumb).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MessagesImagesActivity.this, bean.getChilds(), R.layout.dt) {
                                @Override
                                public void convert(CommentViewHolder holder, CreateCommentBean bean, int position) {
                                    String name = bean.getNickName() + "：";
                                    holder.setText(R.id.mCommentItem_tv, TopicLinkUtils.linkifyRange(name + bean.getContent(), 0, name.length(), (TextView) holder.getView(R.id.mCommentItem_tv), new ColorClickableSpan("#4C90E5") {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }));
                                }
                            });
                            // 隐藏自己
                            holder.getView(R.id.tvMoreReply).setVisibility(View.GONE);
                        }
                    });
                }
                // Loads the commenter's avatar from the URL built by MyUrl.getHttpUrl, with
                // R.drawable.jr passed as the placeholder resource.
                GlideImageLoader.displayImage(MessagesImagesActivity.this, R.drawable.jr, MyUrl.getHttpUrl(bean.getHeadImage()), (ImageView) holder.getView(R.id.cmI_hImg));
                holder.getView(R.id.cmI_hImg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anonymous commenters' profiles are not opened.
                        if (!bean.isAnonymous()) {
                            UserActivity.start(MessagesImagesActivity.this, bean.getAccountId(), bean.getNickName());
                        }
                    }
                });
                holder.setText(R.id.cmI_name, bean.getNickName());
                holder.setText(R.id.cmI_msg, bean.getContent());
                holder.getView(R.id.cmI_msg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a comment's text starts a reply: after the login check it stores
                        // the comment id and the row position bound here, shows the commenter's
                        // name as the hint and switches the bottom bar to the input row.
                        if (MineFragment.checkLogin(MessagesImagesActivity.this, true)) {
                            parentId = bean.getId();
                            replyPosition = position;
                            mMaiEdit.setHint("@" + bean.getNickName());
                            mAmiBomLin1.setVisibility(View.GONE);
                            mAmiBomLin2.setVisibility(View.VISIBLE);
                            mMaiEdit.setFocusable(true);
                            mMaiEdit.setFocusableInTouchMode(true);
                            mMaiEdit.requestFocus();
                            mMaiEdit.setSelection(mMaiEdit.getText().length());
                            // 如果键盘未显示，才手动弹出
                            if (!keyboardShown) {
                                toggleSoftInput(true);
                            }
                        }
                    }
                });
                holder.setText(R.id.cmI_time, TimeFormatter.format(bean.getCreateTime()));
                // The like count and the drawable and colour below both come from the bean, so a
                // rebind after an event-driven change redraws the current state.
                holder.setText(R.id.cmI_like, bean.getPointTotal());
                if (bean.isIsPoint()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.cmI_like).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.cmI_like).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.cmI_like).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.cmI_like).setTextColor(Color.parseColor("#666666"));
                }
                holder.getView(R.id.cmI_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Like type 5 is sent with the current state; the callback receives the
                        // new state, stores it, passes it to addPointTotal to adjust the count and
                        // redraws only this holder rather than notifying the adapter.
                        togglePoint(5, bean.getId(), bean.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object obj) {
                                bean.setIsPoint((Boolean) obj);
                                bean.addPointTotal((Boolean) obj);
                                holder.setText(R.id.cmI_like, bean.getPointTotal());
                                if (bean.isIsPoint()) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.cmI_like).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.cmI_like).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.cmI_like).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.cmI_like).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });

                    }
                });

            }

        };
        mAmiRv.setAdapter(commentAdapter);

        // A long press is consumed only when the viewer is the author and the post has no best
        // comment; otherwise it returns false and nothing happens.
        commentAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {
                if (isMe && !community.isBest()) {
                    ConfirmDialog2.getInstance().setActivity(MessagesImagesActivity.this).show("设为神评论", new ResultCallback() {
                        @Override
                        public void onResult(Object obj) {
                            // Sends the post id and the id of the comment at the pressed position,
                            // read from comments when the dialog is confirmed.
                            setBestComment(
                                    community.getId(),
                                    comments.get(position).getId()
                            );
                        }
                    });
                    return true;
                }
                return false;
            }
        });

        // Opens the input row for a top-level comment after a login check; unlike the reply path
        // it always toggles the keyboard.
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
                    toggleSoftInput(true);
                }
            }
        });

        // 初始化键盘监听，自动监听键盘收起/弹出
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
                    parentId = "";
                }
            }
        });


        mMaiPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a prompt and sends nothing.
                if (mMaiEdit.getText().toString().trim().length() == 0) {
                    show("请输入评论内容");
                    return;
                } else {
                    toggleSoftInput(false);
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    // 发布评论

                    sendComment(mMaiEdit.getText().toString().trim());
                    mMaiEdit.setText("");
                }
            }
        });


        // Sharing requires login and a loaded community. Choice 0 sets registerWx scene 1 and
        // choice 1 sets scene 0; either is skipped when registerWx returns false. When
        // MainActivity.sFeatureEnabled is false they share getContentOpenWx text, otherwise a
        // webpage. Any other choice shares the webpage through ShareHelper without the registerWx
        // step.
        mAmiBomPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MineFragment.checkLogin(MessagesImagesActivity.this, true)) {
                    if (community != null) {
                        SharePopupManager.getInstance().setActivity(MessagesImagesActivity.this).setListener(new SharePopupManager.ShareListener() {
                            @Override
                            public void onSelect(int type) {
                                if (type == 0) {
                                    ShareHelper shareHelper = new ShareHelper(MessagesImagesActivity.this, 4, id);
                                    if (shareHelper.registerWx()) {
                                        shareHelper.setWxScene(1);
                                        if (!MainActivity.sFeatureEnabled) {
                                            shareHelper.shareText(community.getContentOpenWx());
                                        } else {
                                            shareHelper.shareWebpage(MessagesImagesActivity.this,
                                                    community.getShareUrl(),
                                                    community.getShareTitle(),
                                                    community.getShareContent(),
                                                    community.getShareImageUrl());
                                        }
                                    }
                                } else if (type == 1) {
                                    ShareHelper shareHelper = new ShareHelper(MessagesImagesActivity.this, 4, id);
                                    if (shareHelper.registerWx()) {
                                        shareHelper.setWxScene(0);
                                        if (!MainActivity.sFeatureEnabled) {
                                            shareHelper.shareText(community.getContentOpenWx());
                                        } else {
                                            shareHelper.shareWebpage(MessagesImagesActivity.this,
                                                    community.getShareUrl(),
                                                    community.getShareTitle(),
                                                    community.getShareContent(),
                                                    community.getShareImageUrl());
                                        }
                                    }
                                } else {
                                    new ShareHelper(MessagesImagesActivity.this, 4, id).shareWebpage(
                                            MessagesImagesActivity.this,
                                            community.getShareUrl(), 
                                            community.getShareTitle(), 
                                            community.getShareContent(), 
                                            community.getShareImageUrl());
                                }
                            }
                        }).show();
                    }
                }
            }
        });


        // Incrementing first means loadComments asks for the next page; its failure handlers undo
        // the increment.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNo++;
                loadComments();
            }
        });
        // Pull-to-refresh restarts at page 1 with every row collapsed; comments is cleared when
        // the response arrives.
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                expandedIds.clear();  // 清除展开状态，刷新后重置显示逻辑
                loadComments();

            }
        });

        // Registered last, after the adapter exists, because event type 5 notifies it; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Hands each new intent delivered to this activity to ShareHelper.handleIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareHelper.handleIntent(intent);
    }

    /**
     * Sends the post id as "id" and the chosen comment id as "commentId"; failure shows the server
     * message and a network error shows a fixed toast.
     */
    private void setBestComment(String typeId, String Id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", typeId + "");  // 作品ID
        params.put("commentId", Id + "");  // 评论ID
        MyHttpUtils.doPostToken(MyUrl.SetBestWorks44.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                show("设置成功");
                // After a best comment is set, the detail and the list reload from page 1 and an
                // event of type 4 is posted on EventBus.
                pageNo = 1;
                expandedIds.clear();
                // loadDetail ends by calling loadComments, and because pageNo was just set to 1
                // that call replaces the whole list.
                loadDetail(community.getId());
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


    /**
     * Type 6 reloads comments from page 1. Type 5 finds the comment with the event's id, stores
     * the event's point value, passes it to addPointTotal and redraws that one row; any other type
     * is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventMessage bean) {
        if (bean.getType() == 6) {
            pageNo = 1;
            expandedIds.clear();
            loadComments();
        } else if (bean.getType() == 5){
            try {
                if(commentAdapter!=null){
                    for (int i = 0; i < comments.size() ; i++) {
                        if(comments.get(i).getId().equals(bean.getId())){
                            comments.get(i).setPoint(bean.getPoint());
                            comments.get(i).addPointTotal(bean.getPoint());
                            commentAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A reported post hides the report button so the same user cannot report it again from this
     * screen.
     */
    private void setReported(boolean isReport) {
        if (isReport) {
            mAmiJubaoBtn.setVisibility(View.GONE);
        } else {
            mAmiJubaoBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * isShow controls whether the follow button appears at all; isSubscribe picks the followed or
     * unfollowed text, background and colour.
     */
    public void updateSubscribeState(boolean isShow, boolean isSubscribe) {
        if (mAmiIsUser != null) {
            if (isShow) {
                mAmiIsUser.setVisibility(View.VISIBLE);
                if (isSubscribe) {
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
    }

    /**
     * isSubscribe is the current state: true sends the cancel request, false the subscribe
     * request. A null or empty account id sends nothing.
     */
    private void toggleSubscribe(String accountId, final boolean isSubscribe) {
        if (accountId == null || accountId.length() == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId + "");
        MyHttpUtils.doPostToken(isSubscribe ?
                MyUrl.CancelSubscribeAttention26.getUrl() :
                MyUrl.SubscribeAttention25.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                if (community != null) {
                    // Only a successful response flips the stored flag and redraws the button;
                    // failures leave both unchanged.
                    community.setSubscribe(!isSubscribe);
                    updateSubscribeState(community.isShow(), community.isSubscribe());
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


    /**
     * 加载作品详情，异步，回调中更新 UI
     */
    private void loadDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        MyHttpUtils.doPostToken(MyUrl.GetSolicitation69.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // Replaces any bean parsed from the "data" extra, so all later reads see server
                // state.
                community = gson.fromJson(dataBase.getData() + "", CommunityBean.class);
                // 收藏状态
                if (community.isCollect()) {
                    mAmiBomAdd.setImageResource(R.drawable.i0);
                } else {
                    mAmiBomAdd.setImageResource(R.drawable.hz);
                }
                // 关注按钮状态更新
                updateSubscribeState(community.isShow(), community.isSubscribe());
                // The click reads community when tapped, so after a toggle the next click sends
                // the opposite request.
                mAmiIsUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleSubscribe(community.getAccountId(), community.isSubscribe());
                    }
                });
                // 举报状态
                setReported(community.isTipoff());

                GlideImageLoader.displayImage(MessagesImagesActivity.this, R.drawable.jr, MyUrl.getHttpUrl(community.getHeadImage()), mCommunityItemImg);
                // 头像点击跳转个人主页
                mCommunityItemImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActivity.start(MessagesImagesActivity.this, community.getAccountId(), community.getNickName());
                    }
                });
                mCommunityItemName.setText(community.getNickName());
                mCommunityItemTime.setText(TimeFormatter.format(community.getCreateTime()));
                mCommunityItemAddress.setText(community.getLocation());

                // 根据图片数量切换布局
                List<String> images = community.getImages();
                // Exactly one image uses the single-image layout; two or more, and also an empty
                // list, take the multi-image branch, where for an empty list none of the size
                // checks below run.
                if (images.size() == 1) {
                    // ===== 单图布局 =====
                    mAmiType0Lin.setVisibility(View.GONE);   // 隐藏多图布局
                    mAmiType1Lin.setVisibility(View.VISIBLE); // 显示单图布局
                    // 话题 TextView
                    if (community.getTopicName().length() > 0) {
                        String top = "#" + community.getTopicName() + "#";
                        mHomeTabRvTitle2.setText(TopicLinkUtils.linkifyRange(top + community.getContent(), 0, top.length(), mHomeTabRvTitle2, new ColorClickableSpan() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                    } else {
                        mHomeTabRvTitle2.setText(community.getContent());
                    }
                    // 显示单图
                    GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(images.get(0)), mHomeTabRvImgSingle);
                } else {
                    // ===== 多图布局 =====
                    mAmiType0Lin.setVisibility(View.VISIBLE); // 显示多图布局
                    mAmiType1Lin.setVisibility(View.GONE);    // 隐藏单图布局
                    if (community.getTopicName().length() > 0) {
                        mHomeTabRvTitle.setText(community.getContent());
                    } else {
                        mHomeTabRvTitle.setText(community.getContent());
                    }
                    // 多图布局按图片数量逐个加载并控制显隐
                    if (images.size() > 1) {
                        GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(images.get(0)), mHomeTabRvImg1);
                        GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(images.get(1)), mHomeTabRvImg2);
                        mHomeTabRvImg3.setVisibility(View.INVISIBLE);
                        mAmiType2Lin.setVisibility(View.GONE);
                    }
                    if (images.size() > 2) {
                        mHomeTabRvImg3.setVisibility(View.VISIBLE);
                        mAmiType2Lin.setVisibility(View.GONE);
                        GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(images.get(2)), mHomeTabRvImg3);
                    }
                    if (images.size() > 3) {
                        mAmiType2Lin.setVisibility(View.VISIBLE);
                        mHomeTabRvImg4.setVisibility(View.VISIBLE);
                        mHomeTabRvImg5.setVisibility(View.INVISIBLE);
                        mHomeTabRvImg6.setVisibility(View.INVISIBLE);
                        GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(images.get(3)), mHomeTabRvImg4);
                    }
                    if (images.size() > 4) {
                        mHomeTabRvImg5.setVisibility(View.VISIBLE);
                        mHomeTabRvImg6.setVisibility(View.INVISIBLE);
                        GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(images.get(4)), mHomeTabRvImg5);
                    }
                    if (images.size() > 5) {
                        mHomeTabRvImg6.setVisibility(View.VISIBLE);
                        GlideImageLoader.displayImageCrossFade(MessagesImagesActivity.this, MyUrl.getHttpUrl(images.get(5)), mHomeTabRvImg6);
                    }
                }
                // 举报按钮
                mAmiJubaoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The report dialog opens only for logged-in users; the report is sent
                        // with type 4 and the reason id and text the dialog returns.
                        if (MineFragment.checkLogin(MessagesImagesActivity.this, true)) {
                            if (reportDialog == null) {
                                reportDialog = new ReportDialog();
                                reportDialog.setActivity(MessagesImagesActivity.this);
                                reportDialog.setReason("可选理由，精准举报（可多选）");
                            }
                            reportDialog.setListener(new ReportDialog.ReportListener() {
                                @Override
                                public void onReport(String typeId, String content) {
                                    report(4, typeId, content);
                                }
                            });
                            reportDialog.show(community.getId());
                        }
                    }
                });

                // The content area, hidden in onCreate, is shown only once the detail has loaded.
                mALin.setVisibility(View.VISIBLE);
                // 是作者：提示设置神评论（仅一次）
                if (isMe && !community.isBest() && !bestPromptShown) {
                    bestPromptShown = true;
                    BestCommentDialog.getInstance().setActivity(MessagesImagesActivity.this).show(0);
                }
                // 加载评论列表
                loadComments();
            }

            @Override
            public void onFail(DataBase dataBase) {
                // With error code 50000 the activity finishes 1000 ms later, posted through the
                // refresh layout so the message stays visible; other failures only show the
                // message.
                if (dataBase.getErrorcode() == 50000 && mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MessagesImagesActivity.this.finish();
                        }
                    }, 1000);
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
     * isDoing is the current liked state: false sends the create request, true the cancel one.
     * Only success calls the callback, with the new state, so failures leave the row unchanged;
     * without login nothing is sent.
     */
    private void togglePoint(int type, String fromId, boolean isDoing, ResultCallback callback) {
        if (MineFragment.checkLogin(this,true)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", type + "");  // 类型
            params.put("fromId", fromId + "");  // 评论ID
            MyHttpUtils.doPostToken(!isDoing ? MyUrl.CreatePoint13.getUrl() : MyUrl.CancelPoint46.getUrl(), params, new DataBack() {
                @Override
                public void onSuccess(DataBase dataBase) {

                    callback.onResult(!isDoing);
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
     * Every comment is sent with type "4" and filestype "1" for this post; a non-empty parentId
     * adds "parentId" and makes it a reply.
     */
    private void sendComment(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content + "");  // 评论内容
        params.put("fromId", community.getId());
        params.put("type", "4");
        params.put("filestype", "1");
        if (parentId.length() > 0) {
            isReplying = true;
            params.put("parentId", parentId);  // 父评论ID
        } else {
            isReplying = false;
        }
        MyHttpUtils.doPostToken(MyUrl.CreateComment12.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // 回复评论：局部刷新
                if (isReplying) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CreateCommentBean bean = gson.fromJson(dataBase.getData() + "", CreateCommentBean.class);
                    // The parsed reply goes to the head of the parent's getChilds only if the
                    // stored position is still inside the list; then the whole adapter is redrawn.
                    if (replyPosition >= 0 && bean != null && comments.size() > replyPosition) {
                        comments.get(replyPosition).getChilds().add(0, bean);  // 添加到父评论的childs列表头部
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    // 新评论：重新加载列表
                    pageNo = 1;
                    expandedIds.clear();
                    loadComments();
                }
                // Reply state is reset on success, failure and network error alike, so the next
                // send is top-level unless a comment is tapped again.
                parentId = "";
                isReplying = false;
                replyPosition = -1;
            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
                parentId = "";
                isReplying = false;
                replyPosition = -1;
            }

            @Override
            public void onErrors(Call call, Exception e, int i) {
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

    /**
     * Requests page pageNo of size PAGE_SIZE, sorted by orderBy, for this post with type "4";
     * community must already be set because its id is read here.
     */
    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("pageno", pageNo + "");  // 页码
        params.put("pagesize", PAGE_SIZE + "");  // 每页数量
        params.put("fromId", community.getId());
        params.put("type", "4");
        params.put("orderBy", orderBy + "");  // 排序方式
        MyHttpUtils.doPostToken(MyUrl.GetsComment36.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                JsonArray asJsonArray = new JsonParser().parse(dataBase.getData() + "").getAsJsonArray();

                // On page 1 the old rows are dropped only now, when the response arrives, and
                // later pages append, so the list grows page by page.
                if (pageNo == 1) {
                    comments.clear();

                }
                for (int i = 0; i < asJsonArray.size(); i++) {
                    comments.add(new GsonBuilder().serializeNulls().create().fromJson(asJsonArray.get(i),
                            CreateCommentBean.class));
                }
                // An empty page marks the end so load-more stops; any non-empty page re-enables
                // it, which a refresh needs after an earlier end.
                if (asJsonArray.size() == 0) {
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mHomepageRefreshLayout.resetNoMoreData();    // 重置无更多数据状态
                }

                mAmiBomNum.setText("" + dataBase.getTotal());
                if (comments.size() == 0) {
                    mAmiTitleNum.setText("全部评论(0)");
                    mAmiBomNum.setVisibility(View.GONE);
                    mNoneLin.setVisibility(View.VISIBLE);
                } else {
                    // The title shows the server's total rather than the loaded count; for example
                    // 23 comments with 10 loaded shows "全部评论(23)".
                    mAmiTitleNum.setText("全部评论(" + dataBase.getTotal() + ")");
                    mAmiBomNum.setVisibility(View.GONE);
                    mNoneLin.setVisibility(View.GONE);
                }
                if (commentAdapter != null)
                    commentAdapter.notifyDataSetChanged();
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
                // Stepping back keeps the next load-more on the same page; for example a failed
                // page 3 returns pageNo to 2, and the next load-more asks for page 3 again.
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
     * Sends the report with its type, target id and reason text; only success hides the report
     * button.
     */
    private void report(int type, String typeId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);  // 类型
        params.put("fromId", typeId);
        params.put("content", content);  // 举报内容
        MyHttpUtils.doPostToken(MyUrl.CreateTipoff43.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                show("举报成功");
                setReported(true);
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
     * Opens the image viewer with the whole image list as JSON and the tapped cell's index, 0 to
     * 5; the single-image view also uses index 0.
     */
    @OnClick({R.id.home_tab_rv_img1,  R.id.home_tab_rv_img_single, R.id.home_tab_rv_img3, R.id.home_tab_rv_img4, R.id.home_tab_rv_img5, R.id.home_tab_rv_img6, R.id.home_tab_rv_img2})
    public void onViewClicked(View view) {
        Intent intent = new Intent(MessagesImagesActivity.this, ShowIamgesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", toJson(community.getImages()));
        switch (view.getId()) {
            case R.id.home_tab_rv_img1:
                bundle.putInt("num", 0);
                break;
            case R.id.home_tab_rv_img_single:
                bundle.putInt("num", 0);
                break;
            case R.id.home_tab_rv_img2:
                bundle.putInt("num", 1);
                break;
            case R.id.home_tab_rv_img3:
                bundle.putInt("num", 2);
                break;
            case R.id.home_tab_rv_img4:
                bundle.putInt("num", 3);
                break;
            case R.id.home_tab_rv_img5:
                bundle.putInt("num", 4);
                break;
            case R.id.home_tab_rv_img6:
                bundle.putInt("num", 5);
                break;
        }
        bundle.putString("title", "" );
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Calls InputMethodManager.toggleSoftInput, which flips the keyboard between shown and hidden
     * whatever the argument is, so callers must know the current state.
     */
    public void toggleSoftInput(boolean show) {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Pairs with the register call at the end of onCreate so events stop reaching a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Guards against overlapping collect requests; set before the request is posted and cleared on
     * success, failure and network error.
     */
    private boolean isCollectDoing = false;

    /**
     * Share success from the share SDK shows a toast.
     */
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
     * isCancel true sends the cancel request with the post id under "id"; false sends the create
     * request with it under "fromId". Without login, without a loaded post or while a request is
     * running, nothing is sent.
     */
    private void toggleCollect(int type, boolean isCancel) {
        if (MineFragment.checkLogin(MessagesImagesActivity.this, true)) {
            if (community == null || isCollectDoing) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("type", type + "");  // 类型
            params.put(isCancel ? "id" : "fromId", community.getId());
            isCollectDoing = true;
            MyHttpUtils.doPostToken(isCancel ? MyUrl.DetailCancelCollect49.getUrl() : MyUrl.CreateCollect14.getUrl(), params, new DataBack() {
                @Override
                public void onSuccess(DataBase dataBase) {
                    // On success an event of type 10 is posted with "" and 2 before the local flag
                    // and icon change.
                    EventBus.getDefault().post(new EventMessage(10, "", 2));
                    if (!isCancel) {
                        community.setCollect(true);
                        mAmiBomAdd.setImageResource(R.drawable.i0);
                    } else {
                        community.setCollect(false);
                        mAmiBomAdd.setImageResource(R.drawable.hz);
                    }
                    isCollectDoing = false;
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show("" + dataBase.getErrormsg());
                    isCollectDoing = false;
                }
                @Override
                public void onErrors(Call call, Exception e, int i) {
                    show("网络异常");
                    isCollectDoing = false;
                }
                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        }
    }

    /**
     * Sets the sort order and highlights the chosen tab, then restarts at page 1 with every row
     * collapsed; notifying first rebinds visible rows collapsed before the new page arrives.
     */
    @OnClick({R.id.ami_i_tr_all, R.id.ami_i_tr_hot})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.ami_i_tr_all:
                orderBy = 1;
                mAmiTitleAll.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleHot.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ami_i_tr_hot:
                orderBy = 2;
                mAmiTitleHot.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleAll.setTextColor(Color.parseColor("#666666"));
                break;
        }
        pageNo = 1;
        expandedIds.clear();
        commentAdapter.notifyDataSetChanged();
        loadComments();
    }
}
