/*
 * Shows the detail screen of one vote activity, with its options, its comments and actions to
 * vote, comment, reply, like, collect and share. loadDetail posts the id from the launch intent,
 * parses the reply into activityVote, fills the header and the option list, and then calls
 * loadComments, which pages comments into the shared comments list. activityVote is null until
 * that first load succeeds, and most handlers read it, so they either check it for null or run
 * only after the detail has arrived. pageNo, sortOrder and expandedIds decide what loadComments
 * fetches and how each row draws. replyToId, replyPosition and replying carry a reply target from
 * a tap on a comment to the result of postComment. The activity registers with EventBus at the end
 * of onCreate and unregisters in onDestroy.
 */
package cn.tornenix.communitypost.ui.activity.vote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseMultiItemAdapter;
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
import cn.tornenix.communitypost.bean.ActivityVoteBean;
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
import cn.tornenix.communitypost.widget.FoldTextView;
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
 * Also implements WbShareCallback, so Weibo share results come back to the three onWbShare methods
 * near the end of the class.
 */
public class MesActivity extends BaseActivity implements WbShareCallback {
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.ie)
    RecyclerView mAmiRv;
    @BindView(R.id.h1)
    TextView mAmiTitleNum;
    @BindView(R.id.h2)
    TextView mAmiTitleAll;
    @BindView(R.id.h3)
    TextView mAmiTitleHot;
    @BindView(R.id.fy)
    LinearLayout mAmiBomLin1;
    @BindView(R.id.fz)
    TextView mAmiBomBtnAddmes;
    @BindView(R.id.h5)
    RelativeLayout mAmiBomNumLin;
    @BindView(R.id.h6)
    TextView mAmiBomNum;
    @BindView(R.id.h7)
    ImageView mAmiBomAdd;
    @BindView(R.id.h8)
    ImageView mAmiBomPut;
    @BindView(R.id.g1)
    EditText mMaiEdit;
    @BindView(R.id.g2)
    TextView mMaiPut;
    @BindView(R.id.g0)
    LinearLayout mAmiBomLin2;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    @BindView(R.id.ig)
    RecyclerView mAmvRv;
    @BindView(R.id.io)
    TextView mAmvBtn;
    @BindView(R.id.i_)
    RoundImageView mAamImg;
    @BindView(R.id.ia)
    TextView mAmTitle;
    @BindView(R.id.ib)
    TextView mAmNum;
    @BindView(R.id.id)
    FoldTextView mAmMes;
    @BindView(R.id.i9)
    LinearLayout mALin;
    @BindView(R.id.am_v_title)
    TextView mAmvTitle;
    /**
     * Left package-private and replaced on every successful detail load; handlers that can fire
     * before the first load check it for null.
     */
    ActivityVoteBean activityVote = null;
    /**
     * Built in onCreate over the comments list, which is changed in place, so notify calls on this
     * adapter always see the current rows.
     */
    private BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder> commentAdapter;
    /**
     * Empty means the next post is a top-level comment. A tap on a comment body sets it, and the
     * post callbacks or a keyboard hide with empty input clear it.
     */
    private String replyToId = "";
    /**
     * Adapter position of the comment being replied to, or -1 for none; after a successful reply
     * the new reply is inserted into that row's replies.
     */
    private int replyPosition = -1;
    /**
     * Ids of comments whose full reply list is open. Rows are rebuilt on every bind, so this set
     * is what keeps a row expanded after scrolling; it is cleared whenever comments reload from
     * page 1.
     */
    private Set<String> expandedIds = new ArraySet<>();
    private String activityId = "";
    /**
     * Kept current by the KeyboardHelper listener, so callers can avoid flipping an already open
     * keyboard shut.
     */
    private boolean keyboardShown = false;
    /**
     * One-based page sent as pageno. Load-more increments it before the request, and loadComments
     * steps it back down when the request fails.
     */
    private int pageNo = 1;
    private int sortOrder = 1; // 1全部, 2最热
    /**
     * Copied from replyToId when a comment is sent, so the success callback knows whether to
     * insert a reply locally or reload the whole list.
     */
    private boolean replying = false;
    /**
     * True while a collect or uncollect request is in flight; toggleCollect ignores taps until one
     * of its callbacks resets it.
     */
    private boolean collecting = false;
    List<CreateCommentBean> comments = new ArrayList<>();
    private VoteOptionAdapter optionAdapter;
    /**
     * Blocks a second vote request. It is reset on error or failure, but on success only once the
     * following detail reload succeeds.
     */
    private boolean voting = false;
    /**
     * Sent as pagesize. A page that comes back with no entries is what marks the end of the list.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Backs optionAdapter and holds the same option objects as activityVote.getVotingOptions(),
     * because addAll copies references. Selections made in the list are therefore visible when the
     * vote button collects them.
     */
    private List<ActivityVoteBean.VotingOptionsBean> options = new ArrayList<>();

    /**
     * Option list adapter that reads activityVote and options from the outer activity. It
     * registers layouts for view types 0 and 1, and only type 1 rows load an option image.
     */
    private class VoteOptionAdapter extends BaseMultiItemAdapter<ActivityVoteBean.VotingOptionsBean, CommunityViewHolder> {
        /**
         * Uses the position as the id, matching setHasStableIds(true) in loadDetail; the ids stay
         * stable only while the option order does not change.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        public VoteOptionAdapter(List<ActivityVoteBean.VotingOptionsBean> datas) {
            super(datas);
            addItemType(0, R.layout.e2);
            addItemType(1, R.layout.e3);
        }

        @Override
        protected void convert(final CommunityViewHolder holder, final ActivityVoteBean.VotingOptionsBean votingOptionsBean, int position) {
            // Selection changes only while isIsShow is true. In multi-select a tap flips this
            // option. In single-select every option is cleared first and then this one is set:
            // with B selected, a tap on C clears B and sets C, and notifyDataSetChanged redraws
            // every row's mark.
            holder.getView(R.id.qu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activityVote.isIsShow()) {
                        if (activityVote.isIsMultiple()) {
                            votingOptionsBean.setIsok(!votingOptionsBean.isIsok());
                        } else {
                            for (int i = 0; i < options.size(); i++) {
                                options.get(i).setIsok(false);
                            }
                            votingOptionsBean.setIsok(true);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            // Hides the qy view on the last row only.
            if (position == options.size() - 1) {
                holder.getView(R.id.qy).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.qy).setVisibility(View.VISIBLE);
            }
            // Mark image follows the option's isIsok selection flag, which the click handler above
            // changes.
            if (votingOptionsBean.isIsok()) {
                holder.setImageResource(R.id.qv, R.drawable.hj);
            } else {
                holder.setImageResource(R.id.qv, R.drawable.hi);
            }

            holder.setText(R.id.qw, (CharSequence) votingOptionsBean.getName());
            // Options the user has already voted for show their count with the "(已选)" suffix in
            // orange; all other options show it in grey.
            if (votingOptionsBean.isIsVoted()) {
                holder.setText(R.id.qx, (CharSequence) (votingOptionsBean.getNumber() + "票(已选)"));
                holder.setTextColor(R.id.qx, "#F08200");
            } else {
                holder.setText(R.id.qx, (CharSequence) (votingOptionsBean.getNumber() + "票"));
                holder.setTextColor(R.id.qx, "#999999");
            }
            // Only while the status is 2 and the user has not voted are the counts hidden (GONE)
            // and the selector mark shown, and then only if isIsShow. In every other case,
            // including any status other than 1 or 2, counts show and the mark stays invisible.
            if (activityVote.getActivityStatus() == 1) {  //未开始
                holder.getView(R.id.qv).setVisibility(View.INVISIBLE);
                holder.getView(R.id.qx).setVisibility(View.VISIBLE);
            } else if (activityVote.getActivityStatus() == 2) {//进行中
                if (activityVote.isIsExist()) {//投过票了
                    holder.getView(R.id.qx).setVisibility(View.VISIBLE);
                    holder.getView(R.id.qv).setVisibility(View.INVISIBLE);
                } else {
                    if (activityVote.isIsShow()) {
                        holder.getView(R.id.qv).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.qv).setVisibility(View.INVISIBLE);
                    }

                    holder.getView(R.id.qx).setVisibility(View.GONE);
                }
            } else { //已结束
                holder.getView(R.id.qx).setVisibility(View.VISIBLE);
                holder.getView(R.id.qv).setVisibility(View.INVISIBLE);
            }
            if (holder.getItemViewType() == 1) {
                // Only view type 1 rows carry an image; the option URL goes through
                // MyUrl.getHttpUrl before loading.
                GlideImageLoader.displayImageCrossFade(MesActivity.this, MyUrl.getHttpUrl(votingOptionsBean.getUrl()), (ImageView) holder.getView(R.id.qz));
            }
        }
    }

    /**
     * Binds views, wires both lists and every listener, reads the activity id, then starts
     * loadDetail and registers with EventBus. It expects the launch intent to carry extras, as
     * start() supplies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.aq);
        ButterKnife.bind(this);

        // Header stays hidden until loadDetail succeeds and shows it.
        mALin.setVisibility(View.GONE);
        setLeftListener();
        setTitleName("投票详情");

        setRvLayoutManager(mAmiRv);

        setScAddRv(mAmiRv);
        // Does nothing before the detail loads. Otherwise it passes type 7 and the current collect
        // flag, so toggleCollect knows whether to create or cancel.
        mAmiBomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityVote != null) {
                    toggleCollect(7, activityVote.isCollect());
                }
            }
        });
        // Opens the full comment screen only when at least one comment has been loaded, passing
        // the vote id with type "7" and fixed flags.
        mAmiBomNumLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comments.size() > 0) {
                    Intent intent = new Intent(MesActivity.this, AllCommentActivity.class);
                    intent.putExtra("id", activityVote.getId());
                    intent.putExtra("type", "7");
                    intent.putExtra("isme", false);
                    intent.putExtra("isbest", false);
                    intent.putExtra("FilesType", 1);
                    startActivity(intent);
                }
            }
        });
        // Falls back to an empty id when the extra is missing.
        activityId = getIntent().getExtras().getString("id", "");
        // Each bind rebuilds the reply list, avatar, name, content, time and like state, and
        // attaches fresh click listeners to the row.
        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder>(R.layout.dl, comments) {
            @Override
            protected void convert(final CommunityViewHolder holder, final CreateCommentBean comment, final int position) {
                // With no replies the reply box pn is hidden. Otherwise an expanded comment shows
                // getChilds() and a collapsed one shows getChilds2().
                if (comment.getChilds().size() == 0) {
                    holder.getView(R.id.pn).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.pn).setVisibility(View.VISIBLE);
                    boolean expanded = expandedIds.contains(comment.getId());
                    holder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MesActivity.this, expanded ? comment.getChilds() : comment.getChilds2(), R.layout.dt) {
                        @Override
                        public void convert(CommentViewHolder holder, CreateCommentBean data, int position) {
                            String nickName = data.getNickName() + "：";
                            // Prefixes the reply with the nickname and a full-width colon, and
                            // applies the colour span over the name part only: for a nickname
                            // "Tom", the prefix "Tom：" has length 4, so characters 0 to 4 are
                            // styled.
                            holder.setText(R.id.qe, TopicLinkUtils.linkifyRange(nickName + data.getContent(), 0, (nickName).length(), (TextView) holder.getView(R.id.qe), new ColorClickableSpan("#4C90E5") {
                                @Override
                                public void onClick(View widget) {

                                }
                            }));
                        }
                    });
                    // The "view all" link appears only when there are more than five replies and
                    // the row is collapsed: with 7 replies it reads "查看全部7条评论", and with 5 or
                    // fewer it stays hidden.
                    if (comment.getChilds().size() > 5 && !expanded) {
                        holder.getView(R.id.pp).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.pp).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.pp, (CharSequence) ("查看全部" + comment.getChilds().size() + "条评论"));
                    holder.getView(R.id.pp).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is recorded before the adapter swap, so later rebinds of this
                            // row draw the full list and keep the link hidden.
                            expandedIds.add(comment.getId());
                            holder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MesActivity.this, comment.getChilds(), R.layout.dt) {
                                @Override
                                public void convert(CommentViewHolder holder, CreateCommentBean data, int position) {
                                    String nickName = data.getNickName() + "：";
                                    holder.setText(R.id.qe, TopicLinkUtils.linkifyRange(nickName + data.getContent(), 0, (nickName).length(), (TextView) holder.getView(R.id.qe), new ColorClickableSpan("#4C90E5") {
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

                // Loads the avatar with placeholder jr. A tap opens the author's profile only when
                // the comment is not anonymous.
                GlideImageLoader.displayImage(MesActivity.this, R.drawable.jr, MyUrl.getHttpUrl(comment.getHeadImage()), (ImageView) holder.getView(R.id.ox));
                holder.getView(R.id.ox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!comment.isAnonymous()) {
                            UserActivity.start(MesActivity.this, comment.getAccountId(), comment.getNickName());
                        }
                    }
                });
                holder.setText(R.id.oy, (CharSequence) comment.getNickName());
                holder.setText(R.id.pm, (CharSequence) comment.getContent());
                // Starts a reply once login passes. It stores the comment id and the bind-time
                // position, shows "@nickname" as the hint, swaps the bottom bars, focuses the
                // input with the cursor at the end, and opens the keyboard only if it is closed,
                // since toggleKeyboard flips the current state.
                holder.getView(R.id.pm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MineFragment.checkLogin(MesActivity.this, true)) {
                            replyToId = comment.getId();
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
                // Shows the formatted creation time and the current like total.
                holder.setText(R.id.pk, (CharSequence) TimeFormatter.format(comment.getCreateTime()));
                holder.setText(R.id.pl, (CharSequence) comment.getPointTotal());
                // Liked rows use icon ib with red text, others icon ia with grey. setBounds must
                // come first because setCompoundDrawables uses the bounds the drawable already
                // has.
                if (comment.isIsPoint()) {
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
                // Sends the current like state with type 5. The callback receives the new state,
                // updates the bean's flag and total, and redraws this row's count and icon
                // directly without notifying the adapter.
                holder.getView(R.id.pl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePoint(5, comment.getId(), comment.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object data) {
                                comment.setIsPoint((Boolean) data);
                                comment.addPointTotal((Boolean) data);
                                holder.setText(R.id.pl, (CharSequence) comment.getPointTotal());
                                if (comment.isIsPoint()) {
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
        // Opens the input bar for a new comment after a login check and always toggles the
        // keyboard, unlike the reply path, which checks keyboardShown first.
        mAmiBomBtnAddmes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // On hide the hint is reset. If the input is empty, the first bottom bar returns and the
        // reply target is dropped; if text remains, the input bar and the target are kept so the
        // draft can still be sent.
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
        // Whitespace-only input is rejected with a prompt. Before the detail loads the tap does
        // nothing. Otherwise the keyboard is toggled, the bars are swapped back, and the trimmed
        // text is posted before the field is cleared.
        mMaiPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMaiEdit.getText().toString().trim().length() == 0) {
                    show("请输入评论内容");
                } else if (activityVote != null) {
                    toggleKeyboard(false);
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    postComment(mMaiEdit.getText().toString().trim());
                    mMaiEdit.setText("");
                }
            }
        });
        // Sharing needs a login and a loaded detail. Picker position 0 shares with scene 1 and
        // position 1 with scene 0, both only if registerWx() succeeds. Any other position shares
        // to Weibo.
        mAmiBomPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MineFragment.checkLogin(MesActivity.this, true)) {
                    return;
                }
                if (activityVote == null) {
                    return;
                }
                SharePopupManager.getInstance().setActivity(MesActivity.this).setListener(new SharePopupManager.ShareListener() {
                    @Override
                    public void onSelect(int position) {
                        if (position == 0) {
                            ShareHelper shareHelper = new ShareHelper(MesActivity.this, 7, activityId);
                            if (shareHelper.registerWx()) {
                                shareHelper.setWxScene(1);
                                // When MainActivity.sFeatureEnabled is false, only the plain text
                                // from getContentOpenWx is shared; otherwise a web page built from
                                // the share URL, title, content and image is shared.
                                if (!MainActivity.sFeatureEnabled) {
                                    shareHelper.shareText(activityVote.getContentOpenWx());
                                } else {
                                    shareHelper.shareWebpage(MesActivity.this, activityVote.getShareUrl(), activityVote.getShareTitle(), activityVote.getShareContent(), activityVote.getShareImageUrl());
                                }
                            }
                        } else if (position == 1) {
                            ShareHelper shareHelper = new ShareHelper(MesActivity.this, 7, activityId);
                            if (shareHelper.registerWx()) {
                                shareHelper.setWxScene(0);
                                if (!MainActivity.sFeatureEnabled) {
                                    shareHelper.shareText(activityVote.getContentOpenWx());
                                } else {
                                    shareHelper.shareWebpage(MesActivity.this, activityVote.getShareUrl(), activityVote.getShareTitle(), activityVote.getShareContent(), activityVote.getShareImageUrl());
                                }
                            }
                        } else {
                            ShareHelper shareHelper = new ShareHelper(MesActivity.this, 7, activityId);
                            shareHelper.shareWeibo(MesActivity.this, activityVote.getShareUrl(), activityVote.getShareTitle(), activityVote.getShareContent(), activityVote.getShareImageUrl());
                        }
                    }
                }).show();
            }
        });

        // The page number is incremented before the request; loadComments undoes the increment if
        // the request fails.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNo++;
                loadComments();
            }
        });
        // A pull-to-refresh restarts from page 1 with no rows expanded and reloads the detail;
        // comments follow once that load succeeds.
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                expandedIds.clear();
                loadDetail(activityId);
            }
        });
        // Layout manager for the option list is set here, before loadDetail attaches its adapter.
        setRvLayoutManager(mAmvRv);
        loadDetail(activityId);
        // Registration comes after the first request has been issued; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the intent this screen expects; the id + "" concatenation turns a null id into the
     * text "null".
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MesActivity.class);
        intent.putExtra("id", id + "");
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent is passed to ShareHelper.handleIntent.
        ShareHelper.handleIntent(intent);
    }

    /**
     * Type 6 reloads comments from page 1 with expansion cleared. Type 5 finds the first comment
     * whose id equals the event id, sets its like state and total from the event, and redraws only
     * that row.
     */
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        if (event.getType() == 6) {
            pageNo = 1;
            expandedIds.clear();
            loadComments();
        } else if (event.getType() == 5) {
            // Any exception in the type 5 update, for example from a comment whose getId() is
            // null, is printed and swallowed.
            try {
                if (commentAdapter != null) {
                    //更新评论点赞信息
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).getId().equals(event.getId())) {
                            comments.get(i).setPoint(event.getPoint());
                            comments.get(i).addPointTotal(event.getPoint());
                            commentAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取详情
     */
    private void loadDetail(String id) {
        // Posts the id with the token variant. On success the parsed bean drives the header, the
        // option list and the vote button, and then the comment load.
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        MyHttpUtils.doPostToken(MyUrl.GetVote73.getUrl(), params, new DataBack() {
            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
            }

            @Override
            public void onFail(DataBase dataBase) {
                // Error code 50000 closes the screen after a one-second delay, posted on the
                // refresh layout if it is bound; the error message is shown in every failure case.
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
            public void onSuccess(DataBase dataBase) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // The data is turned into its string form before Gson parses it into the bean.
                activityVote = gson.fromJson(dataBase.getData() + "", ActivityVoteBean.class);

                if (activityVote != null) {
                    // Collect icon i0 marks a collected activity and hz an uncollected one,
                    // matching the icons toggleCollect sets.
                    if (activityVote.isCollect()) {
                        mAmiBomAdd.setImageResource(R.drawable.i0);
                    } else {
                        mAmiBomAdd.setImageResource(R.drawable.hz);
                    }

                    GlideImageLoader.displayImageCrossFade(MesActivity.this, MyUrl.getHttpUrl(activityVote.getUrl()), mAamImg);
                    mAmTitle.setText(activityVote.getTitle());
                    mAmNum.setText(activityVote.getNumber() + "人参与");

                    // The introduction is prefixed with two copies of string resource cq and
                    // folded to three lines.
                    String s = getString(R.string.cq) + getString(R.string.cq) + activityVote.getIntroduction();
                    mAmMes.setFoldLine(3);
                    mAmMes.setText(s);

                    if (activityVote.isIsMultiple()) {
                        mAmvTitle.setText(activityVote.getTitle() + "（多选）");
                    } else {
                        mAmvTitle.setText(activityVote.getTitle() + "（单选）");
                    }

                    // Vote button is shown only when isIsShow is true, the same flag that allows
                    // option selection.
                    if (activityVote.isIsShow()) {
                        mAmvBtn.setVisibility(View.VISIBLE);
                    } else {
                        mAmvBtn.setVisibility(View.GONE);
                    }
                    // Runs on every load, so the button's text, colour and listener always match
                    // the latest status.
                    updateVoteButton(activityVote.getActivityStatus(), activityVote.isIsExist());
                    // Options are refilled in place and a new adapter is attached, so selection
                    // marks start from whatever the fresh beans carry.
                    options.clear();
                    options.addAll(activityVote.getVotingOptions());
                    optionAdapter = new VoteOptionAdapter(options);
                    optionAdapter.setHasStableIds(true);
                    mAmvRv.setAdapter(optionAdapter);

                    // The header is revealed and comments are loaded only now, because
                    // loadComments reads activityVote.getId(). Releasing voting here ends a submit
                    // cycle that began in submitVote.
                    mALin.setVisibility(View.VISIBLE);
                    loadComments();
                    voting = false;
                }
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * Maps status and voted state to the button's colour and text. Only status 2 without a vote
     * gets a working listener; every other case, including an unknown status, installs an empty
     * lambda so a listener from an earlier load cannot linger.
     */
    private void updateVoteButton(int acivityStatus, boolean isExist) {
        View.OnClickListener listener = null;
        switch (acivityStatus) {
            case 1: // 未开始
                mAmvBtn.setBackgroundColor(Color.parseColor("#c8c8c8"));
                mAmvBtn.setText("未开始");
                break;
            case 2: // 进行中
                if (isExist) {
                    mAmvBtn.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    mAmvBtn.setText("您已投票");
                } else {
                    mAmvBtn.setBackgroundColor(Color.parseColor("#F08200"));
                    mAmvBtn.setText("投票");
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a comma-terminated id list from the selected options: with
                            // ids 3 and 8 selected the result is "3,8,". An empty string means
                            // nothing is selected.
                            String selectedOptions = "";
                            for (int i = 0; i < activityVote.getVotingOptions().size(); i++) {
                                selectedOptions += activityVote.getVotingOptions().get(i).isIsok() ? activityVote.getVotingOptions().get(i).getOptionId() + "," : "";
                            }
                            if (selectedOptions.length() == 0) {
                                show("您还未选择选项");
                            } else {
                                submitVote(selectedOptions);
                            }
                        }
                    };
                }
                break;
            case 3: // 已结束
                mAmvBtn.setBackgroundColor(Color.parseColor("#c8c8c8"));
                mAmvBtn.setText("活动已结束");
                break;
        }
        if (listener == null) {
            listener = (view) -> {
            };
        }
        mAmvBtn.setOnClickListener(listener);
    }

    /**
     * Ignores calls while a vote is in flight. It expects a non-empty, comma-terminated list,
     * which the vote button guarantees.
     */
    private void submitVote(String selectedOptions) {
        if (!voting) {
            voting = true;
            Map<String, String> params = new HashMap<>();
            params.put("activityId", activityId);
            // Drops the trailing comma: "3,8," becomes "3,8".
            String str = selectedOptions.substring(0, selectedOptions.length() - 1);
            params.put("optionsIds", str);
            MyHttpUtils.doPost(MyUrl.CreateVoteResults74.getUrl(), params, new DataBack() {
                @Override
                public void onErrors(Call call, Exception e, int id) {
                    show("网络异常");
                    voting = false;
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show(dataBase.getErrormsg());
                    voting = false;
                }

                @Override
                public void onSuccess(DataBase dataBase) {
                    show("投票成功");
                    // voting stays true here and is cleared when this detail reload succeeds.
                    loadDetail(activityId);//刷新活动
                }

                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        }
    }

    /**
     * 点赞(评论)
     */
    private void togglePoint(final int type, final String id, final boolean isPointed, ResultCallback callback) {
        // Runs only after a login check. The current state picks the endpoint: a liked comment is
        // cancelled, an unliked one is liked. The callback fires only on success, with the
        // inverted state, so on error the row keeps its old look.
        if (MineFragment.checkLogin(MesActivity.this, true)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", type + "");
            params.put("fromId", id + "");
            String url = isPointed ? MyUrl.CancelPoint46.getUrl() : MyUrl.CreatePoint13.getUrl();
            MyHttpUtils.doPostToken(url, params, new DataBack() {
                @Override
                public void onErrors(Call call, Exception e, int id) {
                    show("网络异常");
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show(dataBase.getErrormsg());
                }

                @Override
                public void onSuccess(DataBase dataBase) {
                    callback.onResult(!isPointed);
                }

                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        }
    }


    /**
     * 评论
     */
    private void postComment(String content) {
        // Needs activityVote to be loaded, which the send button checks. The reply target is
        // captured into replying now, because the callbacks clear replyToId when they finish.
        Map<String, String> params = new HashMap<>();
        params.put("content", content + "");
        params.put("fromId", activityVote.getId());
        params.put("type", "7");
        params.put("filestype", "1");
        if (replyToId.length() > 0) {
            replying = true;
            params.put("parentId", replyToId);
        } else {
            replying = false;
        }
        MyHttpUtils.doPostToken(MyUrl.CreateComment12.getUrl(), params, new DataBack() {
            @Override
            public void onErrors(Call call, Exception e, int id) {
                // Error and failure alike reset all reply state, so the next send starts as a
                // top-level comment.
                show("网络异常");
                replyToId = "";
                replying = false;
                replyPosition = -1;
            }

            @Override
            public void onFail(DataBase dataBase) {
                show(dataBase.getErrormsg() + "");
                replyToId = "";
                replying = false;
                replyPosition = -1;
            }

            @Override
            public void onSuccess(DataBase dataBase) {
                // A successful reply is parsed from the response and put first in the target
                // comment's replies, but only if the remembered position is still inside the list:
                // with replyPosition 2 and five comments loaded, it goes into comments[2].
                if (replying) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CreateCommentBean comment = gson.fromJson(dataBase.getData() + "", CreateCommentBean.class);
                    if (replyPosition >= 0 && comment != null && comments.size() > replyPosition) {
                        comments.get(replyPosition).getChilds().add(0, comment);
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A new top-level comment reloads the list from page 1 so it appears in server
                    // order.
                    pageNo = 1;
                    expandedIds.clear();
                    loadComments();
                }
                replyToId = "";
                replying = false;
                replyPosition = -1;
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * 评论列表
     *
     */
    private void loadComments() {
        // Reads activityVote.getId(), so it runs only after a detail load. The request pairs
        // pageNo with PAGE_SIZE and sends sortOrder as orderBy.
        Map<String, String> params = new HashMap<>();
        params.put("pageno", pageNo + "");
        params.put("pagesize", PAGE_SIZE + "");
        params.put("fromId", activityVote.getId());
        params.put("type", "7");
        params.put("orderBy", sortOrder + "");
        MyHttpUtils.doPostToken(MyUrl.GetsComment36.getUrl(), params, new DataBack() {
            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
                // Rolls back a failed load-more: if page 3 fails, pageNo returns to 2 so the next
                // pull retries page 3. Page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                show(dataBase.getErrormsg() + "");
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(DataBase dataBase) {
                // Expects the data to be a JSON array. Page 1 clears the list first, so a refresh
                // replaces the rows while later pages append.
                JsonArray jsonArray = new JsonParser().parse(dataBase.getData() + "").getAsJsonArray();
                if (pageNo == 1) {
                    comments.clear();
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CreateCommentBean comment = gson.fromJson(jsonArray.get(i), CreateCommentBean.class);
                    comments.add(comment);
                }
                // An empty page turns on the no-more-data footer, and a non-empty one turns it off
                // again, so a refresh re-enables load-more.
                if (jsonArray.size() == 0) {
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mHomepageRefreshLayout.resetNoMoreData();
                }
                mAmiBomNum.setText(dataBase.getTotal() + "");
                // The title shows "(0)" whenever no rows are loaded, whatever the server total;
                // otherwise it shows the server total, not the number of loaded rows.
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
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * toggleSoftInput flips the keyboard's current state, so the result depends on whether it is
     * open at the moment of the call.
     */
    public void toggleKeyboard(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收藏
     */
    private void toggleCollect(final int type, final boolean isCollected) {
        // Runs only when logged in, loaded and not already busy. A cancel sends the vote id as
        // "id" and a create sends it as "fromId". On success it posts EventMessage(10, "", 2) and
        // flips the local flag and icon, and collecting is cleared on every outcome.
        if (MineFragment.checkLogin(MesActivity.this, true)) {
            if (activityVote == null) {
                return;
            }
            if (collecting) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("type", type + "");
            params.put(isCollected ? "id" : "fromId", activityVote.getId());
            collecting = true;
            String url = isCollected ? MyUrl.DetailCancelCollect49.getUrl() : MyUrl.CreateCollect14.getUrl();
            MyHttpUtils.doPostToken(url, params, new DataBack() {
                @Override
                public void onErrors(Call call, Exception e, int id) {
                    show("网络异常");
                    collecting = false;
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show(dataBase.getErrormsg() + "");
                    collecting = false;
                }

                @Override
                public void onSuccess(DataBase dataBase) {
                    EventBus.getDefault().post(new EventMessage(10, "", 2));
                    if (!isCollected) {
                        activityVote.setCollect(true);
                        mAmiBomAdd.setImageResource(R.drawable.i0);
                    } else {
                        activityVote.setCollect(false);
                        mAmiBomAdd.setImageResource(R.drawable.hz);
                    }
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
     * Weibo share results are reported to the user through show().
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
     * Tab h2 sets sortOrder 1 and tab h3 sets 2, and the chosen tab turns orange. The page and
     * expansion are reset and rows rebind before the new sorted page 1 is fetched.
     */
    @OnClick({R.id.h2, R.id.h3})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.h2: //全部
                sortOrder = 1;
                mAmiTitleAll.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleHot.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.h3: //最热
                sortOrder = 2;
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
