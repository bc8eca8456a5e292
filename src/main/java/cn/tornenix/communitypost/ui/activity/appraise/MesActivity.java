/*
 * Shows one voting selection in detail: its header, its voting options in a two-column grid and a
 * paged comment list, with actions to vote, comment, reply, like, collect and share. onCreate
 * binds the views, wires the click, refresh and keyboard listeners, and builds two adapters over
 * the shared lists comments and votingOptions, then calls loadActivity. loadActivity fills
 * appraiseBean and calls loadComments only on success, so comment loading, posting and the option
 * buttons all depend on appraiseBean being set first. pageNo, orderBy and expandedCommentIds form
 * the paging state, and every full reload resets pageNo and the expanded set together. The flags
 * isVoting, isCollecting and voteLocked block repeated requests or further votes, and EventBus
 * messages from other screens trigger reloads or like-count updates.
 */
package cn.tornenix.communitypost.ui.activity.appraise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentReplyAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.SharePopupManager;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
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
import cn.tornenix.communitypost.bean.ActivityAppraiseBean;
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
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.comminity.AllCommentActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.FoldTextView;
import cn.tornenix.communitypost.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
 * Implements WbShareCallback so that the Weibo share started through ShareHelper from the share
 * popup reports its result back to this activity.
 */
public class MesActivity extends BaseActivity implements WbShareCallback {

    @BindView(R.id.aam_num)
    TextView mAmNum;
    @BindView(R.id.aam_mes)
    FoldTextView mAmMes;
    @BindView(R.id.aam_img)
    RoundImageView mAamImg;
    @BindView(R.id.am_i_title_all)
    TextView mAmiTitleAll;
    @BindView(R.id.am_i_title_hot)
    TextView mAmiTitleHot;
    @BindView(R.id.am_i_title_num)
    TextView mAmiTitleNum;
    @BindView(R.id.am_i_rv)
    RecyclerView mAmiRv;
    @BindView(R.id.am_v_rv)
    RecyclerView mAmvRv;
    @BindView(R.id.am_v_title)
    TextView mAmvTitle;
    @BindView(R.id.am_i_bom_add)
    ImageView mAmiBomAdd;
    @BindView(R.id.am_i_bom_btn_addmes)
    TextView mAmiBomBtnAddmes;
    @BindView(R.id.am_i_bom_put)
    ImageView mAmiBomPut;
    @BindView(R.id.am_i_bom_lin_1)
    LinearLayout mAmiBomLin1;
    @BindView(R.id.am_i_bom_num)
    TextView mAmiBomNum;
    @BindView(R.id.am_i_bom_lin_2)
    LinearLayout mAmiBomLin2;
    @BindView(R.id.am_i_bom_num_lin)
    RelativeLayout mAmiBomNumLin;
    @BindView(R.id.maim_edit)
    EditText mMaiEdit;
    @BindView(R.id.maim_put)
    TextView mMaiPut;
    @BindView(R.id.a_lin)
    LinearLayout mALin;
    @BindView(R.id.am_a_amtitle)
    TextView mAmTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.none_lin)
    LinearLayout mNoneLin;
    /**
     * Renders the top-level comments in mAmiRv. Each row nests its own CommentReplyAdapter for the
     * replies.
     */
    private BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder> commentAdapter;
    /**
     * Renders votingOptions in the two-column mAmvRv grid. The vote button state of each cell is
     * derived from appraiseBean and voteLocked on every bind.
     */
    private BaseRecyclerAdapter<ActivityAppraiseBean.VotingOptionsBean, CommunityViewHolder> optionAdapter;
    /**
     * Stays null until the first successful loadActivity. The collect, send and share handlers
     * check it, but the option adapter and the comment-count row read it directly.
     */
    ActivityAppraiseBean appraiseBean = null;
    /**
     * An empty string means the next sendComment posts a top-level comment. A non-empty id adds it
     * as parentId.
     */
    private String replyToId = "";             // 正在回复的评论
    /**
     * Index into comments of the reply target. After a successful reply, sendComment inserts the
     * new child into that element. Any request outcome resets it to -1.
     */
    private int replyPosition = -1;            // 正在回复的评论的位置
    /**
     * Ids are added when "see all" is tapped. The set is cleared whenever paging restarts at page
     * 1, so reloaded rows start collapsed again.
     */
    private Set<String> expandedCommentIds = new ArraySet<>(); // 保存已手动展开的父评论ID
    private String activityId = "";            // 活动ID
    /**
     * Kept current by the KeyboardHelper listener. The reply handler reads it because
     * toggleKeyboard flips the keyboard rather than setting it.
     */
    private boolean keyboardShown = false;     // 键盘是否显示
    private final static int PAGE_SIZE = 10;      // 每页加载数据量
    private List<ActivityAppraiseBean.VotingOptionsBean> votingOptions = new ArrayList<>();
    /**
     * Set while a vote request is in flight. It also stops option cells from opening
     * MesDataActivity during that time. loadActivity clears it after a successful reload.
     */
    private boolean isVoting = false;          // 是否正在投票中
    /**
     * Once true, every option renders grey with no vote action until the activity is recreated. It
     * is set after a single-choice vote succeeds, or when the server answers a vote with error
     * code 50000.
     */
    private boolean voteLocked = false;        // 单选模式下投票成功后是否已锁定
    /**
     * Set from replyToId just before the comment request, so the success callback knows whether to
     * insert a child or reload the list.
     */
    private boolean isReplying = false;        // 是否正在回复
    List<CreateCommentBean> comments = new ArrayList<>();
    /**
     * One-based page index sent as "pageno". Load-more increments it before the request, and a
     * failed load decrements it again.
     */
    private int pageNo = 1;
    private int orderBy = 1; // 1:全部, 2:热门
    private boolean isCollecting = false;      // 是否正在收藏

    /**
     * Puts the id into the "id" extra that onCreate reads back. Concatenating with "" turns a null
     * id into the text "null" rather than a missing extra.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MesActivity.class);
        intent.putExtra("id", "" + id);
        context.startActivity(intent);
    }

    /**
     * 初始化评选详情页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_mes);
        ButterKnife.bind(this);
        // The content block stays hidden until loadActivity succeeds and makes it visible. A
        // failed first load therefore shows only the title bar and refresh layout.
        mALin.setVisibility(View.GONE);
        setLeftListener();
        setTitleName("评选详情");
        setRvLayoutManager(mAmiRv);
        setScAddRv(mAmiRv);
        // The current collect state decides whether toggleCollect cancels or creates. Type 8 is
        // the same content type this screen uses for comments.
        mAmiBomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appraiseBean != null) {
                    toggleCollect(8, appraiseBean.isIsCollect());
                }
            }
        });
        // Opens the full comment screen only when at least one comment is loaded. Its extras (type
        // "8", FilesType 1, the selection id) match the values sendComment posts.
        mAmiBomNumLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comments.size() > 0) {
                    Intent intent = new Intent(MesActivity.this, AllCommentActivity.class);
                    intent.putExtra("id", appraiseBean.getId());
                    intent.putExtra("type", "8");
                    intent.putExtra("isme", false);
                    intent.putExtra("isbest", false);
                    intent.putExtra("FilesType", 1);
                    startActivity(intent);
                }
            }
        });
        // getExtras is assumed non-null, which holds when the screen is launched through start,
        // since start always sets "id".
        Bundle bundle = getIntent().getExtras();
        activityId = bundle.getString("id", "");

        // Binds one top-level comment: nested replies with an optional "see all" link, avatar,
        // name, content that opens a reply, date, and the like counter with its toggle.
        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder>(R.layout.item_comment, comments) {
            @Override
            protected void convert(CommunityViewHolder holder, CreateCommentBean createCommentBean, int position) {
                // Rows with no children hide the nested reply list entirely.
                if (createCommentBean.getChilds().size() == 0) {
                    holder.getView(R.id.ti_item_rv2).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ti_item_rv2).setVisibility(View.VISIBLE);
                    // An expanded comment shows the full getChilds list. Otherwise the nested
                    // adapter gets whatever list getChilds2 returns.
                    boolean isExpanded = expandedCommentIds.contains(createCommentBean.getId());
                    holder.getListView(R.id.ti_item_rv)
                            .setAdapter(new CommentReplyAdapter<CreateCommentBean>(MesActivity.this, isExpanded ? createCommentBean.getChilds() : createCommentBean.getChilds2(), R.layout.item_comment_reply) {
                                @Override
                                public void convert(CommentViewHolder commentViewHolder, CreateCommentBean createCommentBean, int position) {
                                    String name = createCommentBean.getNickName() + "：";
                                    // linkifyRange colours characters from 0 to name.length. For a
                                    // nick "Amy" the prefix "Amy：" is 4 characters and gets
                                    // #4C90E5, while the content after it stays plain. The span's
                                    // click does nothing.
                                    commentViewHolder.setText(R.id.all_th_item_text_mes, TopicLinkUtils.linkifyRange(name + createCommentBean.getContent(), 0, name.length(), (TextView) commentViewHolder.getView(R.id.all_th_item_text_mes), new ColorClickableSpan("#4C90E5") {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }));
                                }
                            });
                    // The link appears only for more than 5 replies on a collapsed row. For
                    // example, 7 replies shows "查看全部7条评论" ("view all 7 comments"), while exactly 5
                    // shows no link.
                    if (createCommentBean.getChilds().size() > 5 && !isExpanded) {
                        holder.getView(R.id.ti_item_text_see_all).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.ti_item_text_see_all).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.ti_item_text_see_all, "查看全部" + createCommentBean.getChilds().size() + "条评论");
                    holder.getView(R.id.ti_item_text_see_all).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Recording the id keeps the row expanded when it is rebound later.
                            // The adapter swap below updates the visible row at once without a
                            // notify.
                            expandedCommentIds.add(createCommentBean.getId());
                            holder.getListView(R.id.ti_item_rv)
                                    .setAdapter(new CommentReplyAdapter<CreateCommentBean>(MesActivity.this, createCommentBean.getChilds(), R.layout.item_comment_reply) {
                                        @Override
                                        public void convert(CommentViewHolder commentViewHolder, CreateCommentBean createCommentBean, int position) {
                                            String name = createCommentBean.getNickName() + "：";
                                            commentViewHolder.setText(R.id.all_th_item_text_mes, TopicLinkUtils.linkifyRange(name + createCommentBean.getContent(), 0, name.length(), (TextView) commentViewHolder.getView(R.id.all_th_item_text_mes), new ColorClickableSpan("#4C90E5") {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            }));
                                        }
                                    });
                            holder.getView(R.id.ti_item_text_see_all).setVisibility(View.GONE);
                        }
                    });
                }
                GlideImageLoader.displayImage(MesActivity.this, R.drawable.ic_default_avatar, MyUrl.getHttpUrl(createCommentBean.getHeadImage()), (ImageView) holder.getView(R.id.thi_img));
                holder.getView(R.id.thi_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Anonymous comments do not open a profile, although the avatar still
                        // loads.
                        if (!createCommentBean.isAnonymous())
                            UserActivity.start(MesActivity.this, createCommentBean.getAccountId(), createCommentBean.getNickName());
                    }
                });
                holder.setText(R.id.ti_item_text_name, createCommentBean.getNickName());
                holder.setText(R.id.ti_item_text_mes, createCommentBean.getContent());
                holder.getView(R.id.ti_item_text_mes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the content starts a reply once the user is logged in. The
                        // comment id and its adapter position are saved for sendComment, the hint
                        // names the target, and the input row replaces the button row.
                        if (MineFragment.checkLogin(MesActivity.this, true)) {
                            replyToId = createCommentBean.getId();
                            replyPosition = position;
                            mMaiEdit.setHint("@" + createCommentBean.getNickName());
                            mAmiBomLin1.setVisibility(View.GONE);
                            mAmiBomLin2.setVisibility(View.VISIBLE);
                            mMaiEdit.setFocusable(true);
                            mMaiEdit.setFocusableInTouchMode(true);
                            mMaiEdit.requestFocus();
                            mMaiEdit.setSelection(mMaiEdit.getText().length());
                            // Toggles only when the keyboard is hidden. Because toggleKeyboard
                            // flips the state, calling it while the keyboard is shown would close
                            // it.
                            if (!keyboardShown)
                                toggleKeyboard(true);
                        }
                    }
                });
                holder.setText(R.id.ti_item_text_date, TimeFormatter.format(createCommentBean.getCreateTime()));
                holder.setText(R.id.ti_item_text_point, createCommentBean.getPointTotal());
                // Liked comments get the on icon in red (#fc0000), and others the off icon in grey
                // (#666666). setBounds is needed because setCompoundDrawables uses the drawable's
                // bounds as given.
                if (createCommentBean.isIsPoint()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_point_on);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.ti_item_text_point).setCompoundDrawables(drawable, null, null, null);   //设置左图标
                    holder.getTextView(R.id.ti_item_text_point).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_point_off);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.ti_item_text_point).setCompoundDrawables(drawable, null, null, null);   //设置左图标
                    holder.getTextView(R.id.ti_item_text_point).setTextColor(Color.parseColor("#666666"));
                }
                holder.getView(R.id.ti_item_text_point).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点赞
                        togglePoint(5, createCommentBean.getId(), createCommentBean.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object obj) {
                                // togglePoint passes the negated previous state, so result is the
                                // new like state. It is stored on the bean and handed to
                                // addPointTotal before the icon and colour are redrawn the same
                                // way as at bind time.
                                boolean result = (boolean) obj;
                                createCommentBean.setIsPoint(result);
                                createCommentBean.addPointTotal(result);
                                holder.setText(R.id.ti_item_text_point, createCommentBean.getPointTotal());
                                if (createCommentBean.isIsPoint()) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_point_on);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.ti_item_text_point).setCompoundDrawables(drawable, null, null, null);   //设置左图标
                                    holder.getTextView(R.id.ti_item_text_point).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_point_off);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.ti_item_text_point).setCompoundDrawables(drawable, null, null, null);   //设置左图标
                                    holder.getTextView(R.id.ti_item_text_point).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    }
                });
            }
        };
        mAmiRv.setAdapter(commentAdapter);

        // Opens the input row for a new comment after a login check. replyToId is not touched
        // here: it is cleared when the keyboard hides with empty input, or when sendComment
        // finishes.
        mAmiBomBtnAddmes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MineFragment.checkLogin(MesActivity.this, true)) {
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

        // When the keyboard hides, the hint returns to the default. The input row collapses and
        // the reply target is dropped only if nothing was typed, so typed text keeps its reply
        // target.
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                keyboardShown = true;
            }

            @Override
            public void onKeyboardHidden() {
                keyboardShown = false;
                mMaiEdit.setHint("来聊点什么吧...");
                if (mMaiEdit.getText().toString().trim().length() == 0) {
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    replyToId = "";
                }
            }
        });
        mMaiPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is rejected with a prompt. Otherwise the trimmed
                // text is passed to sendComment before the field is cleared, so clearing does not
                // affect the request.
                if (mMaiEdit.getText().toString().trim().length() == 0) {
                    show("请输入评论内容");
                } else if (appraiseBean != null) {
                    toggleKeyboard(false);
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    sendComment(mMaiEdit.getText().toString().trim());
                    mMaiEdit.setText("");
                }
            }
        });
        mAmiBomPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing requires a login and a loaded appraiseBean, because the share URL,
                // title, content and image come from it.
                if (MineFragment.checkLogin(MesActivity.this, true) && appraiseBean != null) {
                    SharePopupManager.getInstance()
                            .setActivity(MesActivity.this)
                            .setListener(new SharePopupManager.ShareListener() {
                                @Override
                                public void onSelect(int position) {
                                    // Popup position 0 shares to WeChat with scene 1, and position
                                    // 1 with scene 0. The WeChat paths run only when registerWx
                                    // succeeds. Any other position goes to Weibo, which reports
                                    // back through the WbShareCallback methods.
                                    if (position == 0) {
                                        ShareHelper shareHelper = new ShareHelper(MesActivity.this, 8, activityId);
                                        if (shareHelper.registerWx()) {
                                            shareHelper.setWxScene(1);
                                            shareHelper.shareWebpage(MesActivity.this,
                                                    appraiseBean.getShareUrl(),
                                                    appraiseBean.getShareTitle(),
                                                    appraiseBean.getShareContent(),
                                                    appraiseBean.getShareImageUrl()
                                            );
                                        }
                                    } else if (position == 1) {
                                        ShareHelper shareHelper = new ShareHelper(MesActivity.this, 8, activityId);
                                        if (shareHelper.registerWx()) {
                                            shareHelper.setWxScene(0);
                                            shareHelper.shareWebpage(MesActivity.this,
                                                    appraiseBean.getShareUrl(),
                                                    appraiseBean.getShareTitle(),
                                                    appraiseBean.getShareContent(),
                                                    appraiseBean.getShareImageUrl()
                                            );
                                        }
                                    } else {
                                        ShareHelper shareHelper = new ShareHelper(MesActivity.this, 8, activityId);
                                        shareHelper.shareWeibo(MesActivity.this,
                                                appraiseBean.getShareUrl(),
                                                appraiseBean.getShareTitle(),
                                                appraiseBean.getShareContent(),
                                                appraiseBean.getShareImageUrl()
                                        );
                                    }
                                }
                            })
                            .show();
                }
            }
        });

        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before loading. If the load fails, loadComments steps pageNo
                // back so the same page is requested next time.
                pageNo++;
                loadComments();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the selection itself. loadActivity then reloads comments
                // from page 1, which is why pageNo and the expanded set are reset first.
                pageNo = 1;
                expandedCommentIds.clear();
                loadActivity(activityId);
            }
        });
        setRvGVLayoutManager(mAmvRv,2);

        optionAdapter=new BaseRecyclerAdapter<ActivityAppraiseBean.VotingOptionsBean, CommunityViewHolder>(R.layout.item_voting_option, votingOptions) {
            @Override
            protected void convert(CommunityViewHolder holder, ActivityAppraiseBean.VotingOptionsBean option, int position) {
                // Loads the option image with a cross-fade. DiskCacheStrategy.RESULT caches the
                // transformed result on disk.
                Glide.with(MesActivity.this).load(MyUrl.getHttpUrl(option.getUrl())) .crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).into((ImageView)holder.getView(R.id.tai_sub_img));
                holder.setText(R.id.tai_sub_name,option.getName());
                holder.getView(R.id.tai_rv_lin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening an option's detail screen is blocked while a vote request is
                        // running. The detail screen receives the status, isShow and isExist flags
                        // so it can present the same vote state.
                        if(!isVoting){
                            MesDataActivity.start(MesActivity.this,option,appraiseBean.getActivityStatus(),appraiseBean.isIsShow(),appraiseBean.isIsExist());
                        }
                    }
                });
                // The vote button appears only when isIsShow is true. Its text and colour follow
                // the activity status, whether the user may still vote, and whether this option
                // was voted for.
                if(appraiseBean.isIsShow()){
                    holder.getView(R.id.tai_sub_but).setVisibility(View.VISIBLE);
                    View.OnClickListener onClickListener=null;
                    //活动状态（1：投票未开始，2：投票中，其他：显示得票数）
                    if(appraiseBean.getActivityStatus()==1){
                        holder.getView(R.id.tai_sub_but).setBackgroundColor(Color.parseColor("#c8c8c8"));
                        holder.setText(R.id.tai_sub_but,"未投票");
                    }else if(appraiseBean.getActivityStatus()==2){
                        // Voting is possible only when isIsExist is false and no lock has been
                        // set. Options already voted for stay grey with "已投票" ("voted"), and the
                        // rest are orange (#F08200) with a vote action.
                        if(!appraiseBean.isIsExist()&&!voteLocked){
                            if(option.isIsVoted()){
                                holder.getView(R.id.tai_sub_but).setBackgroundColor(Color.parseColor("#c8c8c8"));
                                holder.setText(R.id.tai_sub_but,"已投票");
                            }else{
                                holder.getView(R.id.tai_sub_but).setBackgroundColor(Color.parseColor("#F08200"));
                                holder.setText(R.id.tai_sub_but,"投票");
                                onClickListener=new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //投票
                                        vote(option.getOptionId(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                option.setIsVoted(true);
                                                if(!appraiseBean.isIsMultiple()){
                                                    voteLocked=true;
                                                }
                                                optionAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                };
                            }
                        }else{
                            holder.getView(R.id.tai_sub_but).setBackgroundColor(Color.parseColor("#c8c8c8"));
                            if(option.isIsVoted()){
                                holder.setText(R.id.tai_sub_but,"已投票");
                            }else{
                                holder.setText(R.id.tai_sub_but,"未投票");
                            }
                        }
                    }else{
                        // For statuses other than 1 and 2, the button shows the vote count. For
                        // example, an option with 12 votes that the user chose reads "12票(已投)"
                        // ("12 votes, voted").
                        holder.getView(R.id.tai_sub_but).setBackgroundColor(Color.parseColor("#c8c8c8"));
                        if(option.isIsVoted()){
                            holder.setText(R.id.tai_sub_but,option.getNumber()+"票(已投)");
                        }else{
                            holder.setText(R.id.tai_sub_but,option.getNumber()+"票");
                        }
                    }
                    // View holders are recycled, so an explicit no-op listener replaces any vote
                    // listener left on the button from an earlier bind.
                    if(onClickListener==null){
                        onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        };
                    }
                    holder.getView(R.id.tai_sub_but).setOnClickListener(onClickListener);
                }else{
                    holder.getView(R.id.tai_sub_but).setVisibility(View.GONE);
                }
            }
        };
        optionAdapter.setHasStableIds(true);
        mAmvRv.setAdapter(optionAdapter);

        // The first load starts before the EventBus registration. Events posted meanwhile are not
        // delivered here.
        loadActivity(activityId);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareHelper.handleIntent(intent);
    }

    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        if (eventMessage.getType() == 13) {
            pageNo = 1;
            expandedCommentIds.clear();
            loadActivity(activityId);
        } else if (eventMessage.getType() == 6) {
            pageNo = 1;
            expandedCommentIds.clear();
            loadComments();
        } else if (eventMessage.getType() == 5) {//评论点赞
            try {
                if (commentAdapter != null) {
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).getId().equals(eventMessage.getId())) {
                            comments.get(i).setPoint(eventMessage.getPoint());
                            comments.get(i).addPointTotal(eventMessage.getPoint());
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
     * Requests the selection with the token-authenticated POST. On success it rebuilds the header,
     * option list and comment list.
     */
    private void loadActivity(String activityId){
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + activityId);
        MyHttpUtils.doPostToken(MyUrl.GetSelection75.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // The data payload is turned into a string and parsed. A null parse result leaves
                // the screen unchanged and also leaves the refresh spinner to loadComments, which
                // is not called in that case.
                appraiseBean = gson.fromJson(dataBase.getData() + "", ActivityAppraiseBean.class);
                if(appraiseBean!=null){
                    if (appraiseBean.isIsCollect()) {
                        mAmiBomAdd.setImageResource(R.drawable.ic_collect_on);
                    } else {
                        mAmiBomAdd.setImageResource(R.drawable.ic_collect_off);
                    }
                    GlideImageLoader.displayImageCrossFade(MesActivity.this, MyUrl.getHttpUrl(appraiseBean.getUrl()), mAamImg);
                    mAmTitle.setText(appraiseBean.getTitle());
                    mAmNum.setText(appraiseBean.getNumber() + "人参与");
                    // Two text_indent strings are prepended to the introduction. The fold view
                    // collapses it to 3 lines.
                    String str = getString(R.string.text_indent) + getString(R.string.text_indent) + appraiseBean.getIntroduction();
                    mAmMes.setFoldLine(3);
                    mAmMes.setText(str);
                    if(appraiseBean.isIsMultiple()){
                        mAmvTitle.setText(appraiseBean.getTitle()+"（多选）");
                    }else{
                        mAmvTitle.setText(appraiseBean.getTitle()+"（单选）");
                    }
                    // The list is updated in place because optionAdapter holds this same list
                    // instance, and replacing the field would leave the adapter on the old list.
                    votingOptions.clear();
                    votingOptions.addAll(appraiseBean.getVotingOptions());
                    optionAdapter.notifyDataSetChanged();

                    mALin.setVisibility(View.VISIBLE);
                    // Comments load only after appraiseBean is set, since loadComments reads its
                    // id. isVoting is cleared here so a reloaded grid accepts votes again.
                    loadComments();
                    isVoting = false;
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                // Error code 50000 closes the screen after 1000 ms. The server message is still
                // shown and the refresh spinner is stopped.
                if(dataBase.getErrorcode() == 50000&&mHomepageRefreshLayout!=null){
                    mHomepageRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
                show(dataBase.getErrormsg());
                if (mHomepageRefreshLayout != null){
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
                if (mHomepageRefreshLayout != null){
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
     * Posts a vote for one option. A call made while another vote is in flight is dropped, and
     * every outcome clears isVoting. The success callback receives a null view.
     */
    private void vote(String optionId, final View.OnClickListener onClickListener){
        if(!isVoting){
            isVoting=true;
            Map<String, String> params = new HashMap<>();
            params.put("optionId", optionId);
            MyHttpUtils.doPost(MyUrl.CreateSelection76.getUrl(), params, new DataBack() {
                @Override
                public void onSuccess(DataBase dataBase) {
                    show("评选成功");
                    isVoting=false;
                    onClickListener.onClick(null);
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show(dataBase.getErrormsg());
                    isVoting=false;
                    // Error code 50000 on a vote locks every option, just as a single-choice
                    // success does.
                    if(dataBase.getErrorcode()==50000){
                        voteLocked=true;
                        optionAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onErrors(Call call, Exception e, int id) {
                    show( "网络异常");
                    isVoting=false;
                }

                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        }
    }

    /**
     * 点赞 / 取消点赞
     */
    private void togglePoint(int type, String fromId, boolean isPoint, ResultCallback resultCallback) {
        if (MineFragment.checkLogin(MesActivity.this, true)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "" + type);
            params.put("fromId", "" + fromId);
            MyHttpUtils.doPostToken(isPoint ? MyUrl.CancelPoint46.getUrl() : MyUrl.CreatePoint13.getUrl(), params, new DataBack() {
                @Override
                public void onSuccess(DataBase dataBase) {
                    resultCallback.onResult(!isPoint);
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show(dataBase.getErrormsg());
                }

                @Override
                public void onErrors(Call call, Exception e, int id) {
                    show( "网络异常");
                }

                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        }
    }


    /**
     * 发送评论或回复
     */
    private void sendComment(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", "" + content);
        params.put("fromId", appraiseBean.getId());
        params.put("type", "8");
        params.put("filestype", "1");
        if (replyToId.length() > 0) {
            isReplying = true;
            params.put("parentId", replyToId);
        } else {
            isReplying = false;
        }
        MyHttpUtils.doPostToken(MyUrl.CreateComment12.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                if (isReplying) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CreateCommentBean child = gson.fromJson(dataBase.getData() + "", CreateCommentBean.class);
                    // The position check stops the insert if the list has shrunk below the saved
                    // position, or if the server returned no parsable child.
                    if (replyPosition >= 0 && child != null && comments.size() > replyPosition) {
                        CreateCommentBean parent = comments.get(replyPosition);
                        parent.getChilds().add(0, child);
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    pageNo = 1;
                    expandedCommentIds.clear();
                    loadComments();
                }
                replyToId = "";
                isReplying = false;
                replyPosition = -1;
            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
                replyToId = "";
                isReplying = false;
                replyPosition = -1;
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
                replyToId = "";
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
     * 加载评论列表
     */
    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("pageno", "" + pageNo);
        params.put("pagesize", "" + PAGE_SIZE);
        params.put("fromId", appraiseBean.getId());
        params.put("type", "8");
        params.put("orderBy", "" + orderBy);
        MyHttpUtils.doPostToken(MyUrl.GetsComment36.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                JsonParser jsonParser = new JsonParser();//json解析器
                JsonArray jsonArray = jsonParser.parse(dataBase.getData() + "").getAsJsonArray();
                // The list is cleared only when the response arrives, so the old rows stay visible
                // while page 1 is loading.
                if (pageNo == 1) {
                    comments.clear();
                }
                Gson gson = null;
                for (int i = 0; i < jsonArray.size(); i++) {
                    gson = new GsonBuilder().serializeNulls().create();
                    CreateCommentBean myTopicsBean = gson.fromJson(jsonArray.get(i), CreateCommentBean.class);
                    comments.add(myTopicsBean);
                }
                // Paging ends only on an empty page, not on a short one. For example, 23 comments
                // arrive as pages of 10, 10 and 3, and the fourth request returns 0 and sets the
                // no-more-data state.
                if (jsonArray.size() == 0) {
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mHomepageRefreshLayout.resetNoMoreData();
                }
                mAmiBomNum.setText(""+dataBase.getTotal());
                // With no comments the placeholder is shown and the header reads zero. Otherwise
                // the header shows the server total, such as "全部评论(23)" ("all comments (23)").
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
                if (mHomepageRefreshLayout != null){
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
                // Rolling back means the next load-more asks for the same page again. Page 1 is
                // never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout != null){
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
                if (mHomepageRefreshLayout != null){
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
     * 切换软键盘的显示状态（参数不影响行为）
     */
    public void toggleKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration at the end of onCreate, so the bus no longer delivers events to
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收藏 / 取消收藏
     */
    private void toggleCollect(int type, boolean isCollect) {
        if (MineFragment.checkLogin(MesActivity.this, true)) {
            if (appraiseBean != null && !isCollecting) {
                Map<String, String> params = new HashMap<>();
                params.put("type", "" + type);
                params.put(isCollect ? "id" : "fromId", appraiseBean.getId());
                isCollecting = true;
                MyHttpUtils.doPostToken(isCollect ? MyUrl.DetailCancelCollect49.getUrl() : MyUrl.CreateCollect14.getUrl(), params, new DataBack() {
                    @Override
                    public void onSuccess(DataBase dataBase) {
                        EventBus.getDefault().post(new EventMessage(10, "", 2));
                        if (!isCollect) {
                            appraiseBean.setIsCollect(true);
                            mAmiBomAdd.setImageResource(R.drawable.ic_collect_on);
                        } else {
                            appraiseBean.setIsCollect(false);
                            mAmiBomAdd.setImageResource(R.drawable.ic_collect_off);
                        }
                        isCollecting = false;
                    }

                    @Override
                    public void onFail(DataBase dataBase) {
                        show("" + dataBase.getErrormsg());
                        isCollecting = false;
                    }

                    @Override
                    public void onErrors(Call call, Exception e, int id) {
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
    }


    /**
     * Switching between the all and hot tabs sets orderBy, highlights the chosen tab in orange and
     * restarts paging at page 1. The immediate notify rebinds rows so expanded reply lists
     * collapse before the new page replaces the list.
     */
    @OnClick({R.id.am_i_title_hot, R.id.am_i_title_all})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.am_i_title_all:
                orderBy = 1;
                mAmiTitleAll.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleHot.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.am_i_title_hot:
                orderBy = 2;
                mAmiTitleHot.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleAll.setTextColor(Color.parseColor("#666666"));
                break;
        }
        pageNo = 1;
        expandedCommentIds.clear();
        commentAdapter.notifyDataSetChanged();
        loadComments();
    }

    /**
     * Called by the Weibo SDK through the WbShareCallback interface after a share started from the
     * popup.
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
}
