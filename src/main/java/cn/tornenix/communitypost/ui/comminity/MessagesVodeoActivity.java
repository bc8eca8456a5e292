/*
 * Shows one video post: it loads the post's detail by id, plays the video with Jzvd, and pages the
 * post's comments into a RecyclerView whose rows hold nested reply lists. onCreate binds the
 * views, builds the comment adapter and wires the listeners, then calls loadDetail; a successful
 * detail load ends by calling loadComments, so the comments follow the post. The fields pageNo,
 * orderBy, comments and expandedCommentIds hold the list state, and each full reload sets pageNo
 * back to 1 and clears the expanded set. Replies, likes, collect, follow, report, best-comment and
 * share actions post through MyHttpUtils.doPostToken and update the local model when they succeed.
 * EventBus messages of types 5 and 6 patch or reload the list.
 */
package cn.tornenix.communitypost.ui.comminity;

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
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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
 * 信息视频详情页面
 */
public class MessagesVodeoActivity extends BaseActivity implements WbShareCallback {

    @BindView(R.id.ip)
    CircleImageView mCommunityItemImg;
    @BindView(R.id.iq)
    TextView mCommunityItemName;
    @BindView(R.id.ir)
    TextView mCommunityItemTime;
    @BindView(R.id.is)
    TextView mAmiIsUser;
    @BindView(R.id.iv)
    TextView mHomeTabRvTitle;
    @BindView(R.id.it)
    TextView mCommunityItemAddress;

    @BindView(R.id.h8)
    ImageView mAmiBomPut;
    @BindView(R.id.h7)
    ImageView mAmiBomAdd;
    @BindView(R.id.h6)
    TextView mAmiBomNum;
    @BindView(R.id.h5)
    RelativeLayout mAmiBomNumLin;

    @BindView(R.id.h1)
    TextView mAmiTitleNum;
    @BindView(R.id.j6)
    TextView mAmiJubaoBtn;
    @BindView(R.id.h4)
    RecyclerView commentList;
    @BindView(R.id.iu)
    LinearLayout mAmiType0Lin;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.gr)
    LinearLayout contentLayout;
    @BindView(R.id.fz)
    TextView mAmiBomBtnAddmes;
    @BindView(R.id.fy)
    LinearLayout bottomBarLayout;
    @BindView(R.id.g0)
    LinearLayout commentInputLayout;
    @BindView(R.id.g1)
    EditText mMaiEdit;
    @BindView(R.id.g2)
    TextView mMaiPut;
    @BindView(R.id.h_)
    ImageView amvhReturn;

    @BindView(R.id.h9)
    JzvdStd videoPlayer;
    @BindView(R.id.h2)
    TextView mAmiTitleAll;
    @BindView(R.id.h3)
    TextView mAmiTitleHot;
    @BindView(R.id.gs)
    NestedScrollView scrollView;

    /**
     * Sent as pagesize with every comments request. A page that comes back empty marks the list as
     * having no more data.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Built in onCreate over the same comments list this activity fills. The list is redrawn by
     * changing comments and then calling a notify method on this adapter.
     */
    private BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder> commentAdapter;

    /**
     * The post model. It is parsed from the "data" extra when no id is passed, and each successful
     * loadDetail replaces it. Several listeners check it for null because taps can arrive before
     * the detail request returns.
     */
    CommunityBean community;
    /**
     * Set the first time the best-comment dialog is shown. loadDetail runs again after a best
     * comment is chosen, so this flag limits the dialog to one showing per activity instance.
     */
    boolean hasPromptedShare;
    WbShareHandler shareHandler;
    /**
     * Id of the comment being replied to. An empty string means the next send is a top-level
     * comment. It is cleared after every send outcome, and when the keyboard closes with an empty
     * input.
     */
    private String replyParentId = "";
    @BindView(R.id.h0)
    LinearLayout commentListLayout;
    private Set<String> expandedCommentIds = new ArraySet<>(); // 展开全部回复的评论ID集合
    /**
     * Read from the "isme" extra. It enables the best-comment long press and the best-comment
     * dialog, and it is passed on to AllCommentActivity.
     */
    private boolean isOwnPost = false;
    /**
     * Used as the post id when sharing. It comes from the "id" extra, or from the parsed "data"
     * extra when that extra is empty.
     */
    private String communityId = "";
    /**
     * Adapter position of the comment being replied to, or -1 when there is none. sendComment
     * inserts the returned reply into that row only while the index is still inside comments.
     */
    private int replyPosition = -1;
    /**
     * sendComment sets this from replyParentId before the request. Its success handler reads it to
     * choose between inserting one reply and reloading the whole list.
     */
    private boolean isReplying = false; // 标记是否是回复操作
    /**
     * Created on the first report tap and reused afterwards. Its listener is assigned again on
     * every tap.
     */
    ReportDialog reportDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the views exist to bind.
        setContent(R.layout.at);
        ButterKnife.bind(this);
        setLeftListener();
        setTitleName("视频");
        // Stays hidden until loadDetail succeeds, so a partly filled post is never shown.
        contentLayout.setVisibility(View.GONE);

        amvhReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setRvLayoutManager(commentList);
        setScAddRv(commentList);
        mAmiBomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (community != null) {
                    // Passes 2 as the collect type. The current isCollect value decides whether
                    // toggleCollect removes the post or adds it.
                    toggleCollect(2, community.isCollect());
                }
            }
        });
        // getExtras() is used without a null check, so this screen must be started with extras.
        isOwnPost = getIntent().getExtras().getBoolean("isme", false);
        mAmiBomNumLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only comments loaded by a request built from community can make this list
                // non-empty. So community is set whenever this branch runs, and the full comment
                // screen opens only after something has loaded.
                if (comments.size() > 0) {
                    Intent intent = new Intent(MessagesVodeoActivity.this, AllCommentActivity.class);
                    intent.putExtra("id", community.getId());
                    intent.putExtra("FilesType", 2);
                    intent.putExtra("isme", isOwnPost);
                    intent.putExtra("isbest", community.isBest());
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            }
        });
        // With an id, the post is fetched directly. Without one, the "data" extra is parsed with a
        // serializeNulls Gson to get the id, and the full detail is still fetched from the server.
        communityId = getIntent().getExtras().getString("id", "");
        if (communityId != null && communityId.length() > 0) {
            loadDetail(communityId);
        } else {
            Gson gson = new GsonBuilder().serializeNulls().create();
            community = gson.fromJson(getIntent().getExtras().getString("data", ""), CommunityBean.class);
            communityId = community.getId();
            loadDetail(community.getId());
        }

        // 初始化评论列表适配器
        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder>(R.layout.dl, comments) {
            @Override
            protected void convert(CommunityViewHolder holder, final CreateCommentBean bean, final int position) {
                // The view pn is hidden when the comment has no child replies, and shown with a
                // nested list when it has some.
                if (bean.getChilds().size() == 0) {
                    holder.getView(R.id.pn).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.pn).setVisibility(View.VISIBLE);
                    // 检查是否已展开
                    boolean isExpanded = expandedCommentIds.contains(bean.getId());
                    // An expanded comment lists every child from getChilds; other comments use
                    // getChilds2. The choice is read from expandedCommentIds on each bind, so
                    // recycled rows keep the right state.
                    holder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MessagesVodeoActivity.this, isExpanded ? bean.getChilds() : bean.getChilds2(), R.layout.dt) {
                        @Override
                        public void convert(CommentViewHolder viewHolder, CreateCommentBean item, int itemPosition) {
                            // The nickname plus a full-width colon becomes a colored range from 0
                            // to name.length(). For example, the name "Ann：" gives the range 0 to
                            // 4, and the reply text after it stays plain. The span's click handler
                            // does nothing.
                            String name = item.getNickName() + "：";
                            String content = name + item.getContent();
                            viewHolder.setText(R.id.qe, TopicLinkUtils.linkifyRange(content, 0, name.length(), (TextView) viewHolder.getView(R.id.qe), new ColorClickableSpan("#4C90E5") {
                                @Override
                                public void onClick(View view) {
                                }
                            }));
                        }
                    });
                    // The view-all link shows only when the comment has more than 5 replies and is
                    // not expanded. With 8 replies it reads "查看全部8条评论"; with 5 or fewer replies it
                    // stays hidden.
                    if (bean.getChilds().size() > 5 && !isExpanded) {
                        holder.getView(R.id.pp).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.pp).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.pp, (CharSequence) ("查看全部" + bean.getChilds().size() + "条评论"));
                    // 设置查看全部文本点击监听
                    holder.getView(R.id.pp).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 将评论ID添加到展开集合
                            expandedCommentIds.add(bean.getId());
                            // 更新回复列表显示
                            holder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MessagesVodeoActivity.this, bean.getChilds(), R.layout.dt) {
                                @Override
                                public void convert(CommentViewHolder viewHolder, CreateCommentBean item, int itemPosition) {
                                    String name = item.getNickName() + "：";
                                    String content = name + item.getContent();
                                    viewHolder.setText(R.id.qe, TopicLinkUtils.linkifyRange(content, 0, name.length(), (TextView) viewHolder.getView(R.id.qe), new ColorClickableSpan("#4C90E5") {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }));
                                }
                            });
                            // The link is hidden right after expanding. Later rebinds also keep it
                            // hidden, because the id is now in expandedCommentIds.
                            holder.getView(R.id.pp).setVisibility(View.GONE);
                        }

                    });
                }

                GlideImageLoader.displayImage(MessagesVodeoActivity.this, R.drawable.jr, MyUrl.getHttpUrl(bean.getHeadImage()), (ImageView) holder.getView(R.id.ox));
                // 设置头像点击跳转用户主页
                holder.getView(R.id.ox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the avatar of an anonymous commenter does nothing.
                        if (!bean.isAnonymous()) {
                            UserActivity.start(MessagesVodeoActivity.this, bean.getAccountId(), bean.getNickName());
                        }

                    }
                });
                holder.setText(R.id.oy, (CharSequence) bean.getNickName());
                holder.setText(R.id.pm, (CharSequence) bean.getContent());
                // 设置评论内容点击回复
                holder.getView(R.id.pm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replying requires login. The row's id and position are stored so that
                        // sendComment can attach parentId and later insert the reply into this
                        // row.
                        if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                            replyParentId = bean.getId();
                            replyPosition = position;
                            mMaiEdit.setHint("@" + bean.getNickName());
                            // 切换到输入状态
                            bottomBarLayout.setVisibility(View.GONE);
                            commentInputLayout.setVisibility(View.VISIBLE);
                            // 键盘未打开时先打开键盘
                            mMaiEdit.setFocusable(true);
                            mMaiEdit.setFocusableInTouchMode(true);
                            mMaiEdit.requestFocus();
                            mMaiEdit.setSelection(mMaiEdit.getText().length());
                            // The keyboard is toggled only when isKeyboardOpen says it is closed.
                            // showKeyboard toggles the keyboard rather than forcing it open, so
                            // calling it while open would close it.
                            if (!isKeyboardOpen) {
                                showKeyboard(true);
                            }
                        }
                    }
                });
                // 设置时间
                holder.setText(R.id.pk, (CharSequence) TimeFormatter.format(bean.getCreateTime()));
                // 设置点赞数量
                holder.setText(R.id.pl, (CharSequence) bean.getPointTotal());
                // 设置点赞图标状态（使用CompoundDrawables）
                if (bean.isIsPoint()) {
                    // 已赞
                    Drawable drawable = MessagesVodeoActivity.this.getResources().getDrawable(R.drawable.ib);
                    // setCompoundDrawables draws a drawable only with the bounds already set on
                    // it, so the bounds are taken from the drawable's minimum size. The liked and
                    // unliked states differ in icon and text color.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.pl).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.pl).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    // 未赞
                    Drawable drawable = MessagesVodeoActivity.this.getResources().getDrawable(R.drawable.ia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.pl).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.pl).setTextColor(Color.parseColor("#666666"));
                }
                // 设置点赞点击
                holder.getView(R.id.pl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends 5 as the type for comment likes. The callback receives the new
                        // like state. That state is written to the bean and its total, and then
                        // only this holder's count, icon and color are redrawn.
                        togglePoint(5, bean.getId(), bean.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                bean.setIsPoint((Boolean) result);
                                bean.addPointTotal((Boolean) result);
                                holder.setText(R.id.pl, (CharSequence) bean.getPointTotal());
                                // 根据状态设置点赞图标
                                if (bean.isIsPoint()) {
                                    // 已赞
                                    Drawable drawable = MessagesVodeoActivity.this.getResources().getDrawable(R.drawable.ib);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.pl).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.pl).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    // 未赞
                                    Drawable drawable = MessagesVodeoActivity.this.getResources().getDrawable(R.drawable.ia);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.pl).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id
                                            .pl).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    }
                });
            }
        };
        commentList.setAdapter(commentAdapter);
        // The long press is consumed only for the post's owner while the post has no best comment.
        // In every other case it returns false, so the press is not consumed.
        commentAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {
                boolean isSet = false;
                if (isOwnPost && !community.isBest()) {
                    ConfirmDialog2.getInstance().setActivity(MessagesVodeoActivity.this).show("设为神评论", new ResultCallback() {
                        @Override
                        public void onResult(Object object) {
                            // position is the long-pressed row captured when the dialog opened.
                            // Its comment id is sent as the best comment.
                            setBestComment(community.getId(), comments.get(position).getId());
                        }
                    });
                    isSet = true;
                }
                return isSet;
            }
        });
        mAmiBomBtnAddmes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the input from the bottom bar requires login. It always toggles the
                // keyboard, without checking isKeyboardOpen as the reply path does.
                if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                    // 切换到输入状态
                    bottomBarLayout.setVisibility(View.GONE);
                    commentInputLayout.setVisibility(View.VISIBLE);
                    // 自动打开键盘
                    mMaiEdit.setFocusable(true);
                    mMaiEdit.setFocusableInTouchMode(true);
                    mMaiEdit.requestFocus();
                    mMaiEdit.setSelection(mMaiEdit.getText().length());
                    showKeyboard(true);
                }
            }
        });
        // 注册键盘监听
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // 键盘显示时标记
                isKeyboardOpen = true;

            }

            @Override
            public void onKeyboardHidden() {
                // 键盘隐藏时切换回原状态
                isKeyboardOpen = false;
                mMaiEdit.setHint("来聊点什么吧...");
                // The input falls back to the bottom bar and the reply target is dropped only when
                // nothing was typed, so a draft survives the keyboard closing.
                if (mMaiEdit.getText().toString().trim().length() == 0) {
                    bottomBarLayout.setVisibility(View.VISIBLE);
                    commentInputLayout.setVisibility(View.GONE);
                    replyParentId = "";
                }

            }
        });
        // 发送按钮点击
        mMaiPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that is empty or only whitespace is rejected with a message. Otherwise the
                // field is cleared and the bar restored before the request, so the text travels
                // only in content.
                String content = mMaiEdit.getText().toString().trim();
                if (content.length() == 0) {
                    show("请输入评论内容");
                } else {
                    mMaiEdit.setText("");
                    // 关闭键盘
                    showKeyboard(false);
                    // 切换回原状态
                    bottomBarLayout.setVisibility(View.VISIBLE);
                    commentInputLayout.setVisibility(View.GONE);
                    sendComment(content);
                }
            }
        });
        // 设置转发按钮点击监听
        mAmiBomPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                    // 检查数据是否加载完成
                    if (community == null) {
                        return;
                    }
                    // 弹出分享选择对话框
                    SharePopupManager.getInstance().setActivity(MessagesVodeoActivity.this).setListener(new SharePopupManager.ShareListener() {
                        @Override
                        public void onSelect(int position) {
                            if (position == 0) {
                                // Positions 0 and 1 share to WeChat with scenes 1 and 0, and only
                                // after registerWx succeeds. Any other position shares to Weibo.
                                // MainActivity.sFeatureEnabled chooses between sharing plain text
                                // and sharing a webpage card.
                                ShareHelper shareHelper = new ShareHelper(MessagesVodeoActivity.this, 2, communityId);
                                if (shareHelper.registerWx()) {
                                    shareHelper.setWxScene(1);
                                    if (!MainActivity.sFeatureEnabled) {
                                        shareHelper.shareText(community.getContentOpenWx());
                                    } else {
                                        shareHelper.shareWebpage(MessagesVodeoActivity.this, community.getShareUrl(), community.getShareTitle(), community.getShareContent(), community.getShareImageUrl());
                                    }
                                }
                            } else if (position == 1) {
                                ShareHelper shareHelper = new ShareHelper(MessagesVodeoActivity.this, 2, communityId);
                                if (shareHelper.registerWx()) {
                                    shareHelper.setWxScene(0);
                                    if (!MainActivity.sFeatureEnabled) {
                                        shareHelper.shareText(community.getContentOpenWx());
                                    } else {
                                        shareHelper.shareWebpage(MessagesVodeoActivity.this, community.getShareUrl(), community.getShareTitle(), community.getShareContent(), community.getShareImageUrl());
                                    }
                                }
                            } else {
                                ShareHelper shareHelper = new ShareHelper(MessagesVodeoActivity.this, 2, communityId);
                                shareHelper.shareWeibo(MessagesVodeoActivity.this, community.getShareUrl(), community.getShareTitle(), community.getShareContent(), community.getShareImageUrl());

                            }
                        }
                    }).show();
                }
            }
        });
        // 设置下拉刷新和加载更多监听
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 加载更多评论
                pageNo++;
                // pageNo moves forward before the request. loadComments steps it back if the
                // request fails, so the same page is asked for again.
                loadComments();
            }
        });

        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, and a successful page 1 clears comments before
                // appending. Expanded rows are forgotten because the reloaded list is bound fresh.
                pageNo = 1;
                // 清空展开状态
                expandedCommentIds.clear();
                loadComments();
            }
        });
        // 注册EventBus订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is handed to ShareHelper.handleIntent.
        ShareHelper.handleIntent(intent);
    }

    /**
     * Marks commentId as the best comment of post id. On success it reloads the whole detail
     * rather than only the list, because loadDetail refreshes community.isBest(), which gates the
     * long press and the dialog, and then reloads the comments. It also posts EventMessage type 4.
     */
    private void setBestComment(String id, String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("commentId", commentId + "");
        MyHttpUtils.doPostToken(MyUrl.SetBestWorks44.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                pageNo = 1;
                show("设置成功");
                expandedCommentIds.clear();
                loadDetail(community.getId());
                EventBus.getDefault().post(new EventMessage(4, null, null));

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

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, for example by
        // leaving fullscreen. In that case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player when the screen leaves the foreground, so playback does not
        // continue in the background.
        Jzvd.releaseAllVideos();
    }

    /**
     * Registered at the end of onCreate and unregistered in onDestroy. Type 6 reloads page 1 with
     * no expanded rows. Type 5 sets the like state of the comment with the matching id, adjusts
     * its total, and redraws that one row.
     */
    @Subscribe
    public void onEventMainThread(EventMessage message) {
        if (message.getType() == 6) {
            pageNo = 1;
            // 清空展开状态
            expandedCommentIds.clear();
            loadComments();
        } else if (message.getType() == 5) {
            try {
                if (commentAdapter != null) {
                    for (int i = 0; i < comments.size(); i++) {
                        // Stops at the first match. A message for a comment that is not on the
                        // loaded pages changes nothing.
                        if (comments.get(i).getId().equals(message.getId())) {
                            comments.get(i).setPoint(message.getPoint());
                            comments.get(i).addPointTotal(message.getPoint());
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
     * 根据举报状态设置举报按钮可见性
     */
    private void setReportVisible(boolean isReported) {
        if (isReported) {
            // 已举报，隐藏按钮
            mAmiJubaoBtn.setVisibility(View.GONE);
        } else {
            // 未举报，显示按钮
            mAmiJubaoBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新关注按钮显示
     */
    public void updateFollowButton(boolean show, boolean isSubscribe) {
        // This method is public, so it returns early while the view is not bound. show comes from
        // community.isShow(), and isSubscribe picks the text, background and color.
        if (mAmiIsUser == null) return;

        if (show) {
            // 需要显示关注按钮
            mAmiIsUser.setVisibility(View.VISIBLE);
            if (isSubscribe) {
                // 已关注
                mAmiIsUser.setText("已关注");
                mAmiIsUser.setBackgroundResource(R.drawable.ds);
                mAmiIsUser.setTextColor(Color.parseColor("#999999"));
            } else {
                // 未关注
                mAmiIsUser.setText("+关注");
                mAmiIsUser.setBackgroundResource(R.drawable.dw);
                mAmiIsUser.setTextColor(Color.parseColor("#F08200"));
            }
        } else {
            // 不需要显示关注按钮
            mAmiIsUser.setVisibility(View.GONE);
        }
    }

    /**
     * 关注/取消关注
     */
    private void toggleFollow(String accountId, boolean isFollowing) {
        // The current state picks the endpoint: when following, it calls the cancel URL; when not
        // following, it calls subscribe. A null or empty account id sends nothing. On success the
        // flag flips locally and the button is redrawn without fetching the post again.
        if (accountId == null || accountId.length() == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId + "");
        String url = isFollowing ?
                MyUrl.CancelSubscribeAttention26.getUrl() :
                MyUrl.SubscribeAttention25.getUrl();
        MyHttpUtils.doPostToken(url, params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                if (community != null) {
                    // 更新关注状态
                    community.setSubscribe(!isFollowing);
                    updateFollowButton(community.isShow(), community.isSubscribe());
                }
            }

            @Override
            public void onFail(DataBase data) {
                show(data.getErrormsg() + "");
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("请求超时");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * Fetches the post, then fills the header, video, collect icon and listeners, shows the
     * content, and loads page 1 of comments. Every later full refresh of the post goes through
     * here, so the listeners are assigned again on each success.
     */
    private void loadDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("Id", id + "");
        MyHttpUtils.doPostToken(MyUrl.GetWorks20.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // The data field is turned into a string and parsed. community is replaced, and
                // the listeners set below read that field when tapped, so they see the latest
                // object.
                community = gson.fromJson(data.getData() + "", CommunityBean.class);
                // 根据举报状态设置举报按钮可见性
                setReportVisible(community.isTipoff());

                // The video URL and the preview image URL are both resolved through
                // MyUrl.getHttpUrl, and an empty title is passed to the player.
                videoPlayer.setUp(MyUrl.getHttpUrl(community.getFileUrl()), "", Jzvd.SCREEN_WINDOW_NORMAL);
                // 使用统一方法更新关注按钮显示
                updateFollowButton(community.isShow(), community.isSubscribe());
                // 设置关注按钮点击
                mAmiIsUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleFollow(community.getAccountId(), community.isSubscribe());
                    }
                });
                Glide.with(MessagesVodeoActivity.this).load(MyUrl.getHttpUrl(community.getPreviewImage())).into(videoPlayer.thumbImageView);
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
                // 设置举报按钮点击监听
                mAmiJubaoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                            if (reportDialog == null) {
                                reportDialog = new ReportDialog();
                                reportDialog.setActivity(MessagesVodeoActivity.this);
                                reportDialog.setReason("可选理由，精准举报（可多选）");
                            }
                            reportDialog.setListener(new ReportDialog.ReportListener() {
                                @Override
                                public void onReport(String fromId, String reason) {
                                    reportContent(2, fromId, reason);
                                }
                            });
                            reportDialog.show(community.getId());
                        }
                    }
                });
                contentLayout.setVisibility(View.VISIBLE);
                // 加载评论列表
                pageNo = 1;
                // 清空展开状态
                expandedCommentIds.clear();
                // The best-comment dialog is offered only to the owner, only while no best comment
                // exists, and only once per instance thanks to hasPromptedShare.
                if (isOwnPost && !community.isBest() && !hasPromptedShare) {
                    hasPromptedShare = true;
                    BestCommentDialog.getInstance().setActivity(MessagesVodeoActivity.this).show(0);
                }
                // The comments request needs community.getId(), so it starts only after the detail
                // has been parsed.
                loadComments();
            }

            @Override
            public void onFail(DataBase data) {
                // Error code 50000 closes the screen after a 1000 ms delay, which leaves the error
                // message visible first. Other errors only show the message.
                if (data.getErrorcode() == 50000 && mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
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
     * Sends a like or unlike for fromId after a login check. isPoint is the current state, and
     * true calls the cancel URL. Only a success invokes callback, with the new state !isPoint.
     * Failures just show a message, so the caller's bean stays unchanged.
     */
    private void togglePoint(int type, String id, boolean isPoint, final ResultCallback callback) {
        if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", type + "");
            params.put("fromId", id + "");
            String url = isPoint ? MyUrl.CancelPoint46.getUrl() : MyUrl.CreatePoint13.getUrl();
            MyHttpUtils.doPostToken(url, params, new DataBack() {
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
    }

    /**
     * The current comment page, starting at 1. Load-more, refresh, sort changes, best-comment
     * reloads and event reloads all share it.
     */
    private int pageNo = 1;
    private int orderBy = 1; // 1-全部评论，2-热门评论
    /**
     * The backing list shared with commentAdapter. Page 1 replaces its contents, and later pages
     * append to it.
     */
    List<CreateCommentBean> comments = new ArrayList<>();

    /**
     * Posts content for the current post with type and filestype 2. A non-empty replyParentId
     * makes it a reply: the returned bean goes to the top of the children at replyPosition.
     * Otherwise page 1 is reloaded. The reply state is reset on every outcome, so the next send
     * starts as a top-level comment.
     */
    private void sendComment(String string) {
        Map<String, String> params = new HashMap<>();
        params.put("content", string + "");
        params.put("fromId", community.getId());
        params.put("type", "" + 2);
        params.put("filestype", "" + 2);
        if (replyParentId.length() > 0) {
            isReplying = true;
            params.put("parentId", replyParentId);
        } else {
            isReplying = false;
        }
        MyHttpUtils.doPostToken(MyUrl.CreateComment12.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                if (isReplying) {
                    // 回复操作，只更新当前评论的子评论
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CreateCommentBean newComment = gson.fromJson(data.getData() + "", CreateCommentBean.class);
                    // The insertion is skipped when the position is no longer valid. For example,
                    // replyPosition 7 is skipped after a reload has left only 3 comments.
                    if (replyPosition >= 0 && newComment != null && comments.size() > replyPosition) {
                        comments.get(replyPosition).getChilds().add(0, newComment);
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    // 发表评论，重新加载列表
                    pageNo = 1;
                    // 清空展开状态
                    expandedCommentIds.clear();
                    loadComments();
                }
                replyParentId = "";
                isReplying = false;
                replyPosition = -1;
            }

            @Override
            public void onFail(DataBase data) {
                show(data.getErrormsg() + "");
                replyParentId = "";
                isReplying = false;
                replyPosition = -1;
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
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
     * Requests page pageNo of PAGE_SIZE comments for the post with the current orderBy. Page 1
     * clears the list before appending. An empty page sets the no-more-data flag, and any other
     * page resets it. The title uses the server total, not the loaded count: with 23 comments and
     * one page loaded, it reads 全部评论(23) while 10 rows show.
     */
    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("pageno", pageNo + "");
        params.put("pagesize", PAGE_SIZE + "");
        params.put("fromId", community.getId());
        params.put("type", 2 + "");
        params.put("orderBy", orderBy + "");
        MyHttpUtils.doPostToken(MyUrl.GetsComment36.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse(data.getData() + "").getAsJsonArray();
                if (pageNo == 1) {
                    comments.clear();
                }
                for (int i = 0; i < array.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CreateCommentBean comment = gson.fromJson(array.get(i), CreateCommentBean.class);
                    comments.add(comment);
                }
                if (array.size() == 0) {
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mHomepageRefreshLayout.resetNoMoreData();
                }
                mAmiBomNum.setText(data.getTotal() + "");
                if (comments.size() == 0) {
                    mAmiTitleNum.setText("全部评论(0)");
                    mAmiBomNum.setVisibility(View.GONE);
                    mNoneLin.setVisibility(View.VISIBLE);
                } else {
                    mAmiTitleNum.setText("全部评论(" + data.getTotal() + ")");
                    mAmiBomNum.setVisibility(View.GONE);
                    mNoneLin.setVisibility(View.GONE);
                }
                // 更新适配器
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
                if (mHomepageRefreshLayout != null) {
                    // Both finish calls run after every outcome, so neither the refresh indicator
                    // nor the load-more indicator is left running.
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase data) {
                show(data.getErrormsg() + "");
                // A failed load-more undoes its pageNo++, while page 1 stays as it is. For
                // example, if page 3 fails, pageNo drops to 2, and the next load-more asks for
                // page 3 again.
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
     * 举报内容
     */
    private void reportContent(int type, String fromId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("fromId", fromId);
        params.put("content", content);
        MyHttpUtils.doPostToken(MyUrl.CreateTipoff43.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                show("举报成功");
                setReportVisible(true);
            }

            @Override
            public void onFail(DataBase data) {
                show(data.getErrormsg() + "");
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
     * Calls toggleSoftInput, so the result depends on the keyboard's current state: a closed
     * keyboard opens and an open one closes. The reply tap handler checks isKeyboardOpen before
     * calling it.
     */
    public void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public boolean isKeyboardShowing() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in onCreate, so no EventBus messages reach a
        // destroyed activity.
        super.onDestroy();
        // 反注册EventBus订阅者
        EventBus.getDefault().unregister(this);
    }

    /**
     * True while a collect request is in flight. toggleCollect returns early while it is set, so
     * rapid taps send only one request.
     */
    private boolean isCollecting = false;
    /**
     * Mirrors the last show or hide report from KeyboardHelper. It starts false.
     */
    private boolean isKeyboardOpen = false;

    /**
     * Adds the post to collections or removes it, after a login check. Removing sends the post id
     * as "id" to the cancel URL; adding sends it as "fromId" to the create URL. On success the
     * local flag and the icon flip and EventMessage type 10 is posted. isCollecting is cleared on
     * every outcome.
     */
    private void toggleCollect(int type, boolean isCollect) {
        if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
            if (community == null || isCollecting) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("type", type + "");
            if (isCollect) {
                params.put("id", community.getId());
            } else {
                params.put("fromId", community.getId());
            }
            String url = isCollect ? MyUrl.DetailCancelCollect49.getUrl() : MyUrl.CreateCollect14.getUrl();
            isCollecting = true;
            MyHttpUtils.doPostToken(url, params, new DataBack() {
                @Override
                public void onSuccess(DataBase data) {
                    EventBus.getDefault().post(new EventMessage(10, "", 2));
                    if (!isCollect) {
                        community.setCollect(true);
                        mAmiBomAdd.setImageResource(R.drawable.i0);
                    } else {
                        community.setCollect(false);
                        mAmiBomAdd.setImageResource(R.drawable.hz);
                    }
                    isCollecting = false;
                }

                @Override
                public void onFail(DataBase data) {
                    show(data.getErrormsg() + "");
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
     * Switching between all and hot comments sets orderBy and the tab colors. It then restarts
     * from page 1 with no expanded rows.
     */
    @OnClick({R.id.h2, R.id.h3})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.h2:
                // 全部评论
                orderBy = 1;
                mAmiTitleAll.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleHot.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.h3:
                // 热门评论
                orderBy = 2;
                mAmiTitleHot.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleAll.setTextColor(Color.parseColor("#666666"));
                break;
            default:
                break;
        }
        pageNo = 1;
        // 清空展开状态
        expandedCommentIds.clear();
        // Redrawing before the request makes the current rows rebind without expansion right away.
        // The old rows stay until a successful page 1 replaces them.
        commentAdapter.notifyDataSetChanged();
        loadComments();
    }
}
