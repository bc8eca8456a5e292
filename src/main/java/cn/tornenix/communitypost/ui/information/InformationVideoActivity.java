/*
 * Shows one video article: it loads the article named by the "id" intent extra, fills the player,
 * stats and recommendation strip, and only then pages in its comments. Comment pages are tracked
 * by pageNo, and each reload that starts again at page 1 also clears expandedCommentIds so rebuilt
 * rows start collapsed. Tapping a comment's text stores replyToId and replyPosition, which
 * postComment reads and then resets whether the request succeeds or fails. Likes and collects pick
 * a create or cancel endpoint from the current state and update the UI only on success. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package cn.tornenix.communitypost.ui.information;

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
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.CreateCommentBean;
import cn.tornenix.communitypost.bean.InformationMesBean;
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
 * Implements WbShareCallback so Weibo share results come back through the three onWbShare methods
 * at the end of the class.
 */
public class InformationVideoActivity extends BaseActivity implements WbShareCallback {
    @BindView(R.id.homepage_refresh_layout)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.amvh_return)
    ImageView mAmvhReturn;
    @BindView(R.id.ami_rv)
    RecyclerView mAmiRv;
    @BindView(R.id.ami_title_all)
    TextView mAmiTitleAll;
    @BindView(R.id.ami_title_hot)
    TextView mAmiTitleHot;
    @BindView(R.id.ami_title_num)
    TextView mAmiTitleNum;
    @BindView(R.id.ami_bom_add)
    ImageView mAmiBomAdd;
    @BindView(R.id.ami_bom_put)
    ImageView mAmiBomPut;
    @BindView(R.id.ami_bom_num)
    TextView mAmiBomNum;
    @BindView(R.id.ami_bom_lin1)
    LinearLayout mAmiBomLin1;
    @BindView(R.id.mai_edit)
    EditText mMaiEdit;
    @BindView(R.id.mai_put)
    TextView mMaiPut;
    @BindView(R.id.ami_bom_lin2)
    LinearLayout mAmiBomLin2;
    @BindView(R.id.ami_bom_btn_addmes)
    TextView mAmiBomBtnAddmes;
    @BindView(R.id.videoplayer)
    JzvdStd mVideoplayer;
    @BindView(R.id.aim_title)
    TextView mAimTitle;
    @BindView(R.id.aim_time)
    TextView mAimTime;
    @BindView(R.id.aim_yuedu_num)
    TextView mAimYueduNum;
    @BindView(R.id.aim_pl_num)
    TextView mAimPlNum;
    @BindView(R.id.aim_good_num)
    TextView mAimGoodNum;
    @BindView(R.id.aim_tuijian_rv)
    RecyclerView mAimTuijianRv;
    @BindView(R.id.aim_tuijian_lin)
    LinearLayout mAimTuijianLin;
    @BindView(R.id.ami_sv)
    NestedScrollView mAmiSv;
    @BindView(R.id.ami_rv_lin)
    LinearLayout mAmiRvLin;
    @BindView(R.id.ami_bom_num_lin)
    RelativeLayout mAmiBomNumLin;
    @BindView(R.id.a_lin)
    LinearLayout mALin;
    @BindView(R.id.none_lin)
    LinearLayout mNoneLin;

    /**
     * Null until loadArticle succeeds; the collect and share click handlers check for null before
     * reading it.
     */
    InformationMesBean informationMes;
    /**
     * Sent as fromId in the comment, collect and post-comment requests; empty when the intent
     * carries no "id" value.
     */
    private String articleId;
    /**
     * An empty string means a top-level comment; a non-empty value makes postComment send it as
     * parentId.
     */
    private String replyToId = "";
    /**
     * Backs recommendAdapter, so it is refilled in place with clear and addAll rather than
     * replaced, keeping the adapter on the same list.
     */
    List<InformationMesBean.ArticleRecommendListBean> recommendList = new ArrayList<>();

    private BaseRecyclerAdapter<InformationMesBean.ArticleRecommendListBean, CommunityViewHolder> recommendAdapter;

    /**
     * Backs commentAdapter: a page-1 load replaces its contents and later pages append to it.
     */
    List<CreateCommentBean> commentList=new ArrayList<>();
    private BaseRecyclerAdapter<CreateCommentBean,CommunityViewHolder> commentAdapter;
    /**
     * Sent as pagesize on every comment request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * One-based page counter. Load-more raises it before the request and a failure lowers it
     * again, e.g. 3 fails back to 2, so the next load-more asks for page 3 again; it never drops
     * below 1.
     */
    private int pageNo = 1;
    /**
     * Sort order sent as orderBy: 1 for the "all" tab, 2 for the "hot" tab.
     */
    private int type = 1;
    /**
     * Kept current by the KeyboardHelper listener. The reply handler reads it because
     * toggleSoftInput3 flips the keyboard, and calling it while the keyboard is open would close
     * it.
     */
    private boolean keyboardShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the bound view fields are touched below.
        setContent(R.layout.activity_information_video);
        bind();
        mAmvhReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The article body stays hidden until loadArticle succeeds, which makes it visible again.
        mALin.setVisibility(View.GONE);
        setLeftListener();
        setTitleName("视频");

        // The default is an empty string when the extras lack "id".
        articleId = getIntent().getExtras().getString("id", "");
        setRvLayoutManager(mAmiRv);
        setScAddRv(mAmiRv);

        // Passes the current collected state so toggleCollect can choose create or cancel. Taps do
        // nothing until the article has loaded.
        mAmiBomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (informationMes != null) {
                    toggleCollect(1, informationMes.isIsCollect());
                }
            }
        });

        // Opens the full comment list only once at least one comment has loaded. FilesType 2
        // matches the filestype "2" that postComment sends.
        mAmiBomNumLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commentList.size()>0) {
                    Intent i = new Intent(InformationVideoActivity.this, AllCommentActivity.class);
                    i.putExtra("id", articleId);
                    i.putExtra("type", "1");
                    i.putExtra("FilesType", 2);
                    startActivity(i);
                }
            }
        });
        // Binds one top-level comment row: its reply sub-list, avatar, name, text, time and like
        // control.
        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder>(R.layout.item_comment, commentList) {
            @Override
            protected void convert(final CommunityViewHolder holder, final CreateCommentBean item, final int position) {
                // With no replies the whole reply section is hidden, and the "more" link is not
                // touched.
                if (item.getChilds().size() == 0) {
                    holder.getView(R.id.comment_child_lin).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.comment_child_lin).setVisibility(View.VISIBLE);
                    // Expanded rows show every reply from getChilds; collapsed rows show the list
                    // from getChilds2. State lives in expandedCommentIds so it survives row
                    // rebinding.
                    final boolean expanded = expandedCommentIds.contains(item.getId());

                    holder.getListView(R.id.comment_child_rv).setAdapter(new CommentReplyAdapter<CreateCommentBean>(InformationVideoActivity.this, expanded?item.getChilds():item.getChilds2(), R.layout.item_comment_child) {
                        @Override
                        public void convert(CommentViewHolder holder, CreateCommentBean item2, int position) {
                            // Only the nickname and full-width colon are coloured. The range runs
                            // from 0 to temp.length(), e.g. nickname "Ann" gives a length of 4, so
                            // characters 0 to 3 are styled and the content is not.
                            String temp = item2.getNickName() + "：";
                            holder.setText(R.id.child_content, TopicLinkUtils.linkifyCharRange(temp + item2.getContent(), 0, temp.length(), (TextView) holder.getView(R.id.child_content), new ColorClickableSpan("#4C90E5") {
                                @Override
                                public void onClick(View v) {
                                }
                            }));
                        }
                    });
                    // The link shows only when a collapsed comment has more than five replies: 6
                    // replies collapsed shows it, 5 does not.
                    if (item.getChilds().size() > 5 && !expanded) {
                        holder.getView(R.id.comment_child_more).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.comment_child_more).setVisibility(View.GONE);
                    }
                    // The label always shows the total reply count from getChilds.
                    holder.setText(R.id.comment_child_more, "查看全部" + item.getChilds().size() + "条评论");
                    holder.getView(R.id.comment_child_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Recording the id keeps the row expanded when the adapter later
                            // rebinds it.
                            expandedCommentIds.add(item.getId());
                            // Swaps in an adapter over the full reply list directly, so the row
                            // expands without a full notify.
                            holder.getListView(R.id.comment_child_rv).setAdapter(new CommentReplyAdapter<CreateCommentBean>(InformationVideoActivity.this, item.getChilds(), R.layout.item_comment_child) {
                                @Override
                                public void convert(CommentViewHolder holder, CreateCommentBean item2, int position) {
                                    String temp = item2.getNickName() + "：";
                                    holder.setText(R.id.child_content, TopicLinkUtils.linkifyCharRange(temp + item2.getContent(), 0, temp.length(), (TextView) holder.getView(R.id.child_content), new ColorClickableSpan("#4C90E5") {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }));
                                }
                            });
                            holder.getView(R.id.comment_child_more).setVisibility(View.GONE);
                        }
                    });
                }
                // Uses the default head drawable as the placeholder.
                GlideImageLoader.displayImage(InformationVideoActivity.this, R.drawable.default_head, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) holder.getView(R.id.comment_head));
                holder.getView(R.id.comment_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Profiles open only for non-anonymous commenters.
                        if (!item.isAnonymous()) {
                            UserActivity.start(InformationVideoActivity.this, item.getAccountId(), item.getNickName());
                        }
                    }
                });

                holder.setText(R.id.comment_name, item.getNickName());
                holder.setText(R.id.comment_content, item.getContent());
                holder.getView(R.id.comment_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts a reply: it stores the target id and row position for
                        // postComment, shows "@nickname" as the hint, swaps the bottom bars,
                        // focuses the input and puts the cursor at the end.
                        if(MineFragment.checkLogin(InformationVideoActivity.this,true) ){
                            replyToId = item.getId();
                            // This is the position captured at bind time. postComment uses it to
                            // insert the returned reply into this row's children.
                            replyPosition=position;
                            mMaiEdit.setHint("@"+item.getNickName());
                            mAmiBomLin1.setVisibility(View.GONE);
                            mAmiBomLin2.setVisibility(View.VISIBLE);
                            mMaiEdit.setFocusable(true);
                            mMaiEdit.setFocusableInTouchMode(true);
                            mMaiEdit.requestFocus();
                            mMaiEdit.setSelection(mMaiEdit.getText().length());

                            // Toggles only when the keyboard is hidden, because toggling an open
                            // keyboard would close it.
                            if (!keyboardShown) {
                                toggleSoftInput3(true);
                            }
                        }
                    }
                });

                holder.setText(R.id.comment_time, TimeFormatter.format(item.getCreateTime()));
                holder.setText(R.id.comment_good, item.getPointTotal());
                // Liked comments get the checked icon in red, others the plain icon in grey.
                // setBounds is needed because setCompoundDrawables uses the drawable's bounds as
                // given.
                if(item.isIsPoint()){
                    Drawable d= getResources().getDrawable(R.drawable.ic_good_checked);
                    d.setBounds(0,0, d.getMinimumWidth(), d.getMinimumHeight());
                    holder.getTextView(R.id.comment_good).setCompoundDrawables(d, null, null, null);
                    holder.getTextView(R.id.comment_good).setTextColor(Color.parseColor("#fc0000"));
                }else {
                    Drawable d= getResources().getDrawable(R.drawable.ic_good);
                    d.setBounds(0,0, d.getMinimumWidth(), d.getMinimumHeight());
                    holder.getTextView(R.id.comment_good).setCompoundDrawables(d, null, null, null);
                    holder.getTextView(R.id.comment_good).setTextColor(Color.parseColor("#666666"));
                }
                // Type 5 marks a comment like. The callback receives the new liked state only
                // after the server accepts the change.
                holder.getView(R.id.comment_good).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        togglePoint(5, item.getId(), item.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object o) {
                                // Updates the bean first so later rebinds agree, then redraws this
                                // holder directly instead of notifying the adapter.
                                item.setIsPoint((Boolean) o);
                                item.addPointTotal((Boolean) o);
                                holder.setText(R.id.comment_good, item.getPointTotal());
                                if(item.isIsPoint()){
                                    Drawable d= getResources().getDrawable(R.drawable.ic_good_checked);
                                    d.setBounds(0,0, d.getMinimumWidth(), d.getMinimumHeight());
                                    holder.getTextView(R.id.comment_good).setCompoundDrawables(d, null, null, null);
                                    holder.getTextView(R.id.comment_good).setTextColor(Color.parseColor("#fc0000"));
                                }else {
                                    Drawable d= getResources().getDrawable(R.drawable.ic_good);
                                    d.setBounds(0,0, d.getMinimumWidth(), d.getMinimumHeight());
                                    holder.getTextView(R.id.comment_good).setCompoundDrawables(d, null, null, null);
                                    holder.getTextView(R.id.comment_good).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    }
                });
            }
        };
        mAmiRv.setAdapter(commentAdapter);

        // Opens the input for a top-level comment after a login check, leaving replyToId as it is.
        mAmiBomBtnAddmes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MineFragment.checkLogin(InformationVideoActivity.this,true)){
                    mAmiBomLin1.setVisibility(View.GONE);
                    mAmiBomLin2.setVisibility(View.VISIBLE);
                    mMaiEdit.setFocusable(true);
                    mMaiEdit.setFocusableInTouchMode(true);
                    mMaiEdit.requestFocus();
                    mMaiEdit.setSelection(mMaiEdit.getText().length());
                    toggleSoftInput3(true);
                }
            }
        });

        // When the keyboard closes, the hint resets to the default. Only if the input is blank do
        // the bars switch back and the reply target get dropped, so a half-typed reply keeps its
        // target.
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
                    replyToId = "";
                }
            }
        });

        // Send button: requires login and rejects text that is empty after trimming.
        mMaiPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MineFragment.checkLogin(InformationVideoActivity.this, true)) {
                    String s = mMaiEdit.getText().toString().trim();
                    if (s.length() == 0) {
                        show("请输入评论内容");
                    } else {
                        // The text is already captured in s, so the input can be cleared and the
                        // bars restored before postComment reads replyToId in this same handler.
                        mMaiEdit.setText("");
                        toggleSoftInput3(false);
                        mAmiBomLin1.setVisibility(View.VISIBLE);
                        mAmiBomLin2.setVisibility(View.GONE);
                        postComment(s);
                    }
                }
            }
        });

        // The recommendation strip scrolls horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAimTuijianRv.setLayoutManager(manager);
        recommendAdapter = new BaseRecyclerAdapter<InformationMesBean.ArticleRecommendListBean, CommunityViewHolder>(R.layout.item_recommend, recommendList) {
            @Override
            protected void convert(CommunityViewHolder holder, InformationMesBean.ArticleRecommendListBean item, int position) {
                holder.setText(R.id.recommend_title, item.getTitle());
                Glide.with(InformationVideoActivity.this)
                        .load(MyUrl.getHttpUrl(item.getImage()))
                        .into((ImageView) holder.getView(R.id.recommend_image));
            }
        };
        // Both branches start this same activity for the recommended id.
        recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                if(recommendList.get(position).getType()==1){
                    Intent i=new Intent(InformationVideoActivity.this,InformationVideoActivity.class);
                    i.putExtra("id",recommendList.get(position).getId());
                    startActivity(i);
                }else {
                    Intent i=new Intent(InformationVideoActivity.this, InformationVideoActivity.class);
                    i.putExtra("id",recommendList.get(position).getId());
                    startActivity(i);
                }
            }
        });
        mAimTuijianRv.setAdapter(recommendAdapter);

        // Comments are not requested here; loadArticle starts them after the article arrives.
        loadArticle(articleId);

        // Share needs login and a loaded article. Choice 0 shares to WeChat with scene 1, choice 1
        // with scene 0, and any other choice goes to Weibo. If registerWx returns false, the
        // WeChat choices do nothing.
        mAmiBomPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MineFragment.checkLogin(InformationVideoActivity.this,true)&&informationMes!=null){
                    SharePopupManager.getInstance().setActivity(InformationVideoActivity.this).setListener(new SharePopupManager.ShareListener() {
                        @Override
                        public void onSelect(int id) {
                            if (id == 0) {
                                ShareHelper share = new ShareHelper(InformationVideoActivity.this, 1, articleId);
                                if (share.registerWx()) {
                                    share.setWxScene(1);
                                    // When MainActivity.sFeatureEnabled is false, only the
                                    // getContentOpenWx text is shared instead of a webpage card.
                                    if (!MainActivity.sFeatureEnabled) {
                                        share.shareText(informationMes.getContentOpenWx());
                                    } else {
                                        share.shareWebpage(InformationVideoActivity.this, informationMes.getShareUrl(),
                                                informationMes.getShareTitle(), informationMes.getShareContent(), informationMes.getShareImageUrl());
                                    }
                                }
                            } else if (id == 1) {
                                ShareHelper share = new ShareHelper(InformationVideoActivity.this, 1, articleId);
                                if (share.registerWx()) {
                                    share.setWxScene(0);
                                    if (!MainActivity.sFeatureEnabled) {
                                        share.shareText(informationMes.getContentOpenWx());
                                    } else {
                                        share.shareWebpage(InformationVideoActivity.this, informationMes.getShareUrl(), informationMes.getShareTitle(),
                                                informationMes.getShareContent(), informationMes.getShareImageUrl());
                                    }
                                }

                            } else {
                                ShareHelper share = new ShareHelper(InformationVideoActivity.this, 1, articleId);
                                share.shareWeibo(InformationVideoActivity.this, informationMes.getShareUrl(), informationMes.getShareTitle(),
                                        informationMes.getShareContent(), informationMes.getShareImageUrl());
                            }
                        }
                    }).show();
                }
            }
        });

        // pageNo is raised before the request; loadComments lowers it again if the request fails.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                loadComments();
            }
        });

        // Starts again at page 1 and clears expansions, because the reloaded rows are new bean
        // objects.
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                expandedCommentIds.clear();
                loadComments();
            }
        });

        // Needed for onEventMainThread; paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Passes the intent delivered back to this existing instance on to ShareHelper.
        super.onNewIntent(intent);
        ShareHelper.handleIntent(intent);
    }

    @Override
    public void onBackPressed(){
        // The video player gets the back press first; the activity closes only if the player does
        // not consume it.
        if (!Jzvd.backPress()){
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Fetches the article by id, fills the header, player and recommendations, sets up the article
     * like control, then starts comment paging.
     */
    private void loadArticle(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("Id", "" + id);
        MyHttpUtils.doPostToken(MyUrl.GetArticle11.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase model) {
                // The payload arrives as a JSON string in model.getData() and is parsed into the
                // bean.
                informationMes = new GsonBuilder().serializeNulls().create().fromJson("" + model.getData(), InformationMesBean.class);
                if (informationMes.isIsCollect()) {
                    mAmiBomAdd.setImageResource(R.drawable.ic_collect_checked);
                } else {
                    mAmiBomAdd.setImageResource(R.drawable.ic_collect);
                }
                // Releases any video already playing before pointing this player at the new file
                // URL.
                Jzvd.releaseAllVideos();
                mVideoplayer.setUp(MyUrl.getHttpUrl(informationMes.getFileUrl()), "", Jzvd.SCREEN_WINDOW_NORMAL);
                Glide.with(InformationVideoActivity.this)
                        .load(MyUrl.getHttpUrl(informationMes.getPreviewImage()))
                        .into(mVideoplayer.thumbImageView);

                // The recommendation section is hidden entirely when the article has none.
                recommendList.clear();
                recommendList.addAll(informationMes.getArticleRecommendList());
                recommendAdapter.notifyDataSetChanged();
                if (recommendList.size() == 0) {
                    mAimTuijianLin.setVisibility(View.GONE);
                } else {
                    mAimTuijianLin.setVisibility(View.VISIBLE);
                }
                mAimTitle.setText(informationMes.getTitle());
                mAimTime.setText("发布时间：" + TimeFormatter.format(informationMes.getPublishTime()));
                mAimYueduNum.setText(informationMes.getReadTotal() + "");
                mAimPlNum.setText(informationMes.getCommentTotal() + "");
                mAimGoodNum.setText(informationMes.getPointTotal() + "");
                // The article like uses a different red from the comment rows, and setBounds is
                // again required before setCompoundDrawables.
                if(informationMes.isIsPoint()){
                    Drawable d= getResources().getDrawable(R.drawable.ic_good_checked);
                    d.setBounds(0,0, d.getMinimumWidth(), d.getMinimumHeight());
                    mAimGoodNum.setCompoundDrawables(d, null, null, null);
                    mAimGoodNum.setTextColor(Color.parseColor("#FF4343"));
                }else {
                    Drawable d= getResources().getDrawable(R.drawable.ic_good);
                    d.setBounds(0,0, d.getMinimumWidth(), d.getMinimumHeight());
                    mAimGoodNum.setCompoundDrawables(d, null, null, null);
                    mAimGoodNum.setTextColor(Color.parseColor("#666666"));
                }
               // Installed only after a successful load because it reads informationMes. Type 1 is
               // an article like, and id is this method's parameter.
               mAimGoodNum.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       togglePoint(1, id, informationMes.isIsPoint(), new ResultCallback() {
                           @Override
                           public void onResult(Object o) {
                               // State and count change only after the server confirms, so a
                               // failed request leaves the display as it was.
                               informationMes.setIsPoint((Boolean) o);
                               informationMes.addPointTotal((Boolean) o);
                               mAimGoodNum.setText(informationMes.getPointTotal() + "");
                               if(informationMes.isIsPoint()){
                                   Drawable d= getResources().getDrawable(R.drawable.ic_good_checked);
                                   d.setBounds(0,0, d.getMinimumWidth(), d.getMinimumHeight());
                                   mAimGoodNum.setCompoundDrawables(d, null, null, null);
                                   mAimGoodNum.setTextColor(Color.parseColor("#FF4343"));
                               }else {
                                   Drawable d= getResources().getDrawable(R.drawable.ic_good);
                                   d.setBounds(0,0, d.getMinimumWidth(), d.getMinimumHeight());
                                   mAimGoodNum.setCompoundDrawables(d, null, null, null);
                                   mAimGoodNum.setTextColor(Color.parseColor("#666666"));
                               }
                           }
                       });
                   }
               });
                // Shows the article body hidden in onCreate.
                mALin.setVisibility(View.VISIBLE);

                // Comments load only after the article succeeds, always from page 1 with no rows
                // expanded.
                pageNo = 1;
                expandedCommentIds.clear();
                loadComments();
            }

            @Override
            public void onFail(DataBase model) {
                // Error code 50000 also closes the screen after a one-second delay, leaving the
                // error message visible meanwhile; the null check guards against the view being
                // gone.
                if (model.getErrorcode() == 50000) {
                    if (mHomepageRefreshLayout != null) {
                        mHomepageRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                }
                show(model.getErrormsg());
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
     * Type 6 reloads comments from page 1. Type 5 applies a like change to the comment whose id
     * matches, refreshes only that row and stops at the first match; any exception is caught and
     * printed.
     */
    @Subscribe
    public void onEventMainThread(EventMessage event){
        if(event.getType()==6){
            pageNo = 1;
            expandedCommentIds.clear();
            loadComments();
        }else if(event.getType()==5){
            try {
                if (commentAdapter != null) {
                    for (int i = 0; i < commentList.size(); i++) {
                        if (commentList.get(i).getId().equals(event.getId())) {
                            commentList.get(i).setPoint(event.getPoint());
                            commentList.get(i).addPointTotal(event.getPoint());
                            commentAdapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
            }catch (Exception e){e.printStackTrace();}
        }
    }

    /**
     * Does nothing unless logged in. isCheck false posts to CreatePoint13 and true to
     * CancelPoint46. On success the callback gets !isCheck, the new state; on failure only a
     * message shows and the callback is not called.
     */
    private void togglePoint(int type, String fromId, boolean isCheck, final ResultCallback callback) {
        if (MineFragment.checkLogin(this, true)) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "" + type);
            map.put("fromId", "" + fromId);
            MyHttpUtils.doPostToken(!isCheck ? MyUrl.CreatePoint13.getUrl() : MyUrl.CancelPoint46.getUrl(), map, new DataBack() {
                @Override
                public void onSuccess(DataBase model) {
                    callback.onResult(!isCheck);
                }

                @Override
                public void onFail(DataBase model) {
                    show(model.getErrormsg());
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
     * Records whether the request in flight is a reply, so onSuccess chooses its path from the
     * state when the request was sent.
     */
    private boolean replying = false;
    /**
     * Posts comment text against this article, adding parentId only when a reply target is set.
     */
    private void postComment(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("content", "" + s);
        map.put("fromId", articleId);
        map.put("filestype", "2");
        map.put("type", "1");
        if (replyToId.length() > 0) {
            replying = true;
            map.put("parentId", replyToId);
        } else {
            replying = false;
        }
        MyHttpUtils.doPostToken(MyUrl.CreateComment12.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase model) {
                // A reply is inserted from the returned bean into its parent row; a top-level
                // comment triggers a fresh page-1 load.
                if (replying) {
                    CreateCommentBean bean = new GsonBuilder().serializeNulls().create().fromJson("" + model.getData(), CreateCommentBean.class);
                    // Bounds guard, e.g. replyPosition 3 with only 3 rows (indices 0 to 2) skips
                    // the insert. Index 0 puts the new reply first.
                    if(replyPosition>=0&&bean!=null&&commentList.size()>replyPosition) {
                        commentList.get(replyPosition).getChilds().add(0, bean);
                        commentAdapter.notifyDataSetChanged();
                    }
                }else {
                    pageNo = 1;
                    expandedCommentIds.clear();
                    loadComments();
                }
                // All reply state resets after every outcome, success or failure, so the next send
                // is top-level unless a comment is tapped again.
                replyToId = "";
                replying = false;
                replyPosition=-1;
            }
            @Override
            public void onFail(DataBase model) {
                show("" + model.getErrormsg());
                replyToId = "";
                replying = false;
                replyPosition=-1;
            }
            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
                replyToId = "";
                replying = false;
                replyPosition=-1;
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * Switching tabs changes the sort order and tab colours, then reloads from page 1.
     */
    @OnClick({R.id.ami_title_all, R.id.ami_title_hot})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.ami_title_all:
                type = 1;
                mAmiTitleAll.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleHot.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ami_title_hot:
                type = 2;
                mAmiTitleHot.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleAll.setTextColor(Color.parseColor("#666666"));
                break;
        }

        pageNo = 1;
        expandedCommentIds.clear();
        // Rebinding right away makes the cleared expansions collapse visibly before the new page
        // arrives.
        commentAdapter.notifyDataSetChanged();
        loadComments();
    }

    /**
     * Blocks a second collect request while one is in flight. It is set just before the request
     * and cleared in each callback.
     */
    private boolean collectPending = false;
    /**
     * Serves refresh, load-more, tab switches and events; the current pageNo and type decide which
     * page and order are fetched.
     */
    private void loadComments() {
        Map<String, String> map = new HashMap<>();
        map.put("pageno", "" + pageNo);
        map.put("pagesize", "" + PAGE_SIZE);
        map.put("fromId", articleId);
        map.put("type", "1");
        map.put("orderBy", "" + type);
        MyHttpUtils.doPostToken(MyUrl.GetsComment36.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase model) {
                // The data field holds a JSON array, and each element becomes one
                // CreateCommentBean.
                JsonArray array = new JsonParser().parse("" + model.getData()).getAsJsonArray();
                if (pageNo == 1) {
                    commentList.clear();
                }
                for (int i = 0; i < array.size(); i++) {
                    commentList.add(new GsonBuilder().serializeNulls().create().fromJson(array.get(i), CreateCommentBean.class));
                }

                // An empty page sets the no-more-data footer, and a non-empty one clears it, so a
                // later refresh that returns rows re-enables load-more.
                if (array.size() == 0) {
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mHomepageRefreshLayout.resetNoMoreData();
                }
                mAmiBomNum.setText(model.getTotal() + "");
                // The header shows 0 when no rows are loaded, otherwise the server's total rather
                // than the number loaded so far.
                if (commentList.size() == 0) {
                    mAmiTitleNum.setText("全部评论(" + 0 + ")");
                    mAmiBomNum.setVisibility(View.GONE);
                    mNoneLin.setVisibility(View.VISIBLE);
                } else {
                    mAmiTitleNum.setText("全部评论(" + model.getTotal() + ")");
                    mAmiBomNum.setVisibility(View.GONE);
                    mNoneLin.setVisibility(View.GONE);
                }
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }

                // Both finish calls run because the same method answers both refresh and
                // load-more.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase model) {
                show("" + model.getErrormsg());

                // Undoes the increment made by load-more so the same page is retried next time.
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
     * Flips the soft keyboard with toggleSoftInput, so callers check keyboardShown where an open
     * keyboard must stay open.
     */
    public void toggleSoftInput3(boolean layout) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs login, a loaded article and no pending request. Creating sends the article as fromId
     * to CreateCollect14; cancelling sends it as id to DetailCancelCollect49.
     */
    private void toggleCollect(int type, boolean isCollect) {
        if (MineFragment.checkLogin(this, true)) {
            if(informationMes==null){
                return;
            }
            if(collectPending){
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("type", "" + type);
            map.put(isCollect ? "id" : "fromId", articleId);
            collectPending = true;
            MyHttpUtils.doPostToken(!isCollect ? MyUrl.CreateCollect14.getUrl() : MyUrl.DetailCancelCollect49.getUrl(), map,
                    new DataBack() {
                        @Override
                        public void onSuccess(DataBase model) {
                            // Posts EventMessage(10, "", 1) on every successful change, then flips
                            // the stored state and the icon.
                            EventBus.getDefault().post(new EventMessage(10, "", 1));
                            if (!isCollect) {
                                informationMes.setIsCollect(true);
                                mAmiBomAdd.setImageResource(R.drawable.ic_collect_checked);
                            } else {
                                informationMes.setIsCollect(false);
                                mAmiBomAdd.setImageResource(R.drawable.ic_collect);
                            }
                            collectPending = false;
                        }

                        @Override
                        public void onFail(DataBase model) {
                            show("" + model.getErrormsg());
                            collectPending = false;
                        }

                        @Override
                        public void onErrors(Call call, Exception e, int id) {
                            show("网络异常");
                            collectPending = false;
                        }

                        @Override
                        public boolean onCurrency() {
                            return getMyState();
                        }
                    });
        }

    }

    /**
     * Ids of comments whose replies are fully shown; cleared on every page-1 reload.
     */
    private Set<String> expandedCommentIds = new ArraySet<String>();
    /**
     * -1 means no reply target; postComment's guard skips the insert for negative values.
     */
    private int replyPosition = -1;

    @Override
    public void onWbShareSuccess() {
        show("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        show("分享失败");
    }

    /**
     * A failed Weibo share shows nothing.
     */
    @Override
    public void onWbShareFail() {}

}
