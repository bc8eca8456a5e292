/*
 * Shows the detail page of one article. onCreate reads the "id" extra, wires the bottom bar,
 * comment list, recommendation list, share, refresh and load-more handlers, and calls loadArticle.
 * When loadArticle succeeds it fills the header, the HTML body, the counters and the
 * recommendations, reveals the page, and then starts comment paging through loadComments.
 * commentList backs commentAdapter, while pageNo, orderBy and expandedCommentIds decide what
 * loadComments fetches and how reply lists are drawn; every reload from the top resets pageNo to 1
 * and clears the expanded set first. Tapping a comment sets parentCommentId and replyPosition,
 * which make sendComment post a reply; likes go through requestPoint and favourites through
 * requestCollect, and both change local state only after the server reports success.
 */
package cn.tornenix.communitypost.ui.information;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentReplyAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.SharePopupManager;
import android.support.v4.view.animation.did.you.see.my.swallow.LogUtil;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.CreateCommentBean;
import cn.tornenix.communitypost.bean.InformationMesBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.KeyboardHelper;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.ShareHelper;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.comminity.AllCommentActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.user.UserActivity;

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
 * 资讯详情
 */

public class InformationMesActivity extends BaseActivity implements WbShareCallback {

    @BindView(R.id.aim_sv)
    NestedScrollView mAmiSv;//scrollview
    @BindView(R.id.aim_aLin)
    LinearLayout mALin;//外部布局
    @BindView(R.id.aim_title)
    TextView mAimTitle;//标题
    @BindView(R.id.aim_time)
    TextView mAimTime;//时间
    @BindView(R.id.aim_webview)
    WebView mAimWebview;//webview
    @BindView(R.id.aim_yuedu_num)
    TextView mAimYueduNum;//阅读数量
    @BindView(R.id.aim_good_num)
    TextView mAimGoodNum;//点赞数量
    @BindView(R.id.aim_tuijianLin)
    LinearLayout mAimTuijianLin;//推荐布局
    @BindView(R.id.aim_tuijian_rv)
    RecyclerView mAimTuijianRv;//推荐列表
    @BindView(R.id.ami_rvLin)
    LinearLayout mAmiRvLin;//评论布局
    @BindView(R.id.ami_title_num)
    TextView mAmiTitleNum;//全部评论数
    @BindView(R.id.homepage_refreshLayout)
    SmartRefreshLayout mHomepageRefreshLayout;//刷新加载
    @BindView(R.id.ami_rv)
    RecyclerView mAmiRv;//评论列表
    @BindView(R.id.ami_bom_numLin)
    RelativeLayout mAmiBomNumLin;//评论数量
    @BindView(R.id.ami_bom_num)
    TextView mAmiBomNum;//评论数量
    @BindView(R.id.ami_bom_add)
    ImageView mAmiBomAdd;//添加收藏
    @BindView(R.id.ami_bom_put)
    ImageView mAmiBomPut;//转发
    @BindView(R.id.ami_bom_lin1)
    LinearLayout mAmiBomLin1;//写评论外部布局1
    @BindView(R.id.ami_bom_btnAddmes)
    TextView mAmiBomBtnAddmes;//底部添加评论
    @BindView(R.id.ami_bom_lin2)
    LinearLayout mAmiBomLin2;//写评论外部布局2
    @BindView(R.id.mai_edit)
    EditText mMaiEdit;//输入框
    @BindView(R.id.mai_put)
    TextView mMaiPut;//发送
    @BindView(R.id.ami_title_all)
    TextView mAmiTitleAll;
    @BindView(R.id.ami_title_hot)
    TextView mAmiTitleHot;
    @BindView(R.id.none_lin)
    LinearLayout mNoneLin;
    /**
     * Taken from the "id" intent extra; it is sent as fromId in comment, comment-list and
     * favourite requests and is passed to ShareHelper.
     */
    private String articleId;//id
    /**
     * Stays null until loadArticle succeeds, so the favourite and share click handlers check it
     * before use.
     */
    InformationMesBean article;//详情信息
    private BaseRecyclerAdapter<InformationMesBean.ArticleRecommendListBean, CommunityViewHolder>
            recommendAdapter;//推荐适配器
    private BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder> commentAdapter;//评论适配器
    /**
     * An empty string means the next comment is top-level, and a non-empty one makes sendComment
     * add a parentId. It is reset to "" after every send outcome and when the keyboard hides while
     * the input is empty.
     */
    private String parentCommentId = "";//父评论id
    /**
     * Holds the ids of comments whose reply list the user expanded. convert checks it on each bind
     * so that the expansion survives view recycling, and it is cleared whenever pageNo goes back
     * to 1.
     */
    private Set<String> expandedCommentIds = new ArraySet<>();
    /**
     * 1-based page index. Load-more increments it before loadComments runs, and a failed load
     * undoes that; for example, page 3 becomes 4 on load-more and returns to 3 if the request
     * fails.
     */
    private int pageNo = 1;//页码
    /**
     * Kept current by the KeyboardHelper callbacks. toggleKeyboard flips the soft input, so the
     * reply tap checks this first to avoid closing a keyboard that is already open.
     */
    private boolean keyboardShown = false;//键盘状态
    List<InformationMesBean.ArticleRecommendListBean> recommendList = new ArrayList<>();
    /**
     * 评论回复时的位置
     */
    private int replyPosition = -1;
    /**
     * 是否正在回复评论
     */
    private boolean replying;
    /**
     * Backs commentAdapter. Only a page-1 response clears it; later pages append to it.
     */
    List<CreateCommentBean> commentList = new ArrayList<>();//评论
    /**
     * 排序
     */
    private int orderBy = 1;
    WbShareHandler shareHandler;
    /**
     * While true, requestCollect returns at once, so repeated taps cannot start a second favourite
     * request. Every callback outcome clears it.
     */
    private boolean collecting;//是否正在收藏中

    /**
     * Sets up the views and listeners. The article and its comments appear only after loadArticle
     * succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_information_mes);
        bind();

        // The outer layout stays hidden until loadArticle fills it, so empty views are never
        // shown.
        mALin.setVisibility(View.GONE);
        setLeftListener();
        setTitleName("资讯详情");
        // Assumes the intent carries extras; if the "id" key is missing, the id falls back to "".
        articleId = getIntent().getExtras().getString("id", "");
        setRvLayoutManager(mAmiRv);
        setScAddRv(mAmiRv);
        mAmiBomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a login and a loaded article, and passes the current favourite state so
                // that requestCollect picks cancel or create.
                if (MineFragment.checkLogin(InformationMesActivity.this, true) && article != null) {
                    requestCollect(1, article.isIsCollect());
                }
            }
        });
        mAmiBomNumLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment list only after at least one comment has loaded, passing
                // the article id along with fixed type and FilesType values.
                if (commentList.size() > 0) {
                    Intent intent = new Intent(InformationMesActivity.this, AllCommentActivity.class);
                    intent.putExtra("id", articleId);
                    intent.putExtra("type", "1");
                    intent.putExtra("FilesType", 1);
                    startActivity(intent);
                }
            }
        });
        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder>(R.layout.item_comment, commentList) {

            @Override
            protected void convert(final CommunityViewHolder holder, final CreateCommentBean bean, final int position) {
                // A comment without children hides its child area completely, and the reply
                // adapter and the "more" link are skipped.
                if (bean.getChilds().size() == 0) {
                    holder.getView(R.id.item_comment_childLin).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.item_comment_childLin).setVisibility(View.VISIBLE);
                    //展开全部
                    boolean showAll = expandedCommentIds.contains(bean.getId());
                    // Expanded comments bind every child from getChilds(); the others bind
                    // getChilds2().
                    List<CreateCommentBean> childList = showAll ? bean.getChilds() : bean.getChilds2();
                    // A new reply adapter is built on each bind. Each line is nickname, full-width
                    // colon and content, and only the range from 0 to the length of nickname plus
                    // colon gets the coloured span. For example, "Ann" and "hi" give "Ann：hi",
                    // with characters 0 to 4 coloured. The span's click does nothing.
                    CommentReplyAdapter<CreateCommentBean> replyAdapter = new CommentReplyAdapter<CreateCommentBean>(InformationMesActivity.this, childList, R.layout.item_comment_child) {

                        @Override
                        public void convert(CommentViewHolder holder1, CreateCommentBean item1, int position1) {
                            String s1 = item1.getNickName() + "：";
                            String str = s1 + item1.getContent();
                            holder1.setText(R.id.item_child_content,
                                    TopicLinkUtils.linkifyCharRange(str,
                                            0, s1.length(), (TextView) holder1.getView(R.id.item_child_content),
                                            new ColorClickableSpan("#4C90E5") {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            })
                            );
                        }
                    };
                    holder.getListView(R.id.item_comment_child_rv)
                            .setAdapter(replyAdapter);
                    // The link shows only for more than 5 children while collapsed. Seven
                    // collapsed replies show "查看全部7条评论", and exactly five replies show no link.
                    if (bean.getChilds().size() > 5 && showAll == false) {
                        holder.getView(R.id.item_comment_more).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.item_comment_more).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.item_comment_more, "查看全部" + bean.getChilds().size() + "条评论");
                    // Records the id so later rebinds stay expanded, swaps in an adapter over the
                    // full child list right away, and hides the link without rebinding the row.
                    holder.getView(R.id.item_comment_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            expandedCommentIds.add(bean.getId());
                            CommentReplyAdapter<CreateCommentBean> replyAdapter = new CommentReplyAdapter<CreateCommentBean>(InformationMesActivity.this, bean.getChilds(), R.layout.item_comment_child) {

                                @Override
                                public void convert(CommentViewHolder holder1, CreateCommentBean item1, int position1) {
                                    String s1 = item1.getNickName() + "：";
                                    String str = s1 + item1.getContent();
                                    holder1.setText(R.id.item_child_content,
                                            TopicLinkUtils.linkifyCharRange(str,
                                                    0, s1.length(), (TextView) holder1.getView(R.id.item_child_content),
                                                    new ColorClickableSpan("#4C90E5") {
                                                        @Override
                                                        public void onClick(View view) {
                                                        }
                                                    })
                                    );
                                }
                            };
                            holder.getListView(R.id.item_comment_child_rv)
                                    .setAdapter(replyAdapter);
                            holder.getView(R.id.item_comment_more).setVisibility(View.GONE);
                        }
                    });
                }


                // The avatar URL goes through MyUrl.getHttpUrl, and ic_default_head serves as the
                // default image.
                GlideImageLoader.displayImage(InformationMesActivity.this, R.drawable.ic_default_head,
                        MyUrl.getHttpUrl(bean.getHeadImage()), (ImageView) holder.getView(R.id.item_comment_head));
                holder.getView(R.id.item_comment_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anonymous comments have no profile to open, so the tap is ignored for
                        // them.
                        if (!bean.isAnonymous()) {
                            UserActivity.start(InformationMesActivity.this,
                                    bean.getAccountId(), bean.getNickName());
                        }

                    }
                });

                holder.setText(R.id.item_comment_name, bean.getNickName());
                holder.setText(R.id.item_comment_content, bean.getContent());
                // Tapping the text enters reply mode. It stores the parent id and the row
                // position, shows "@nickname" as the hint, swaps the bottom bars, and focuses the
                // input with the cursor at the end.
                holder.getView(R.id.item_comment_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MineFragment.checkLogin(InformationMesActivity.this, true)) {

                            parentCommentId = bean.getId();
                            replyPosition = position;
                            mMaiEdit.setHint("@" + bean.getNickName());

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
                holder.setText(R.id.item_comment_time, TimeFormatter.format(bean.getCreateTime()));
                holder.setText(R.id.item_comment_good, bean.getPointTotal());
                // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to
                // the intrinsic minimum size first, or the icon would not show.
                if (bean.isIsPoint()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_good_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.item_comment_good).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.item_comment_good).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_good_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.getTextView(R.id.item_comment_good).setCompoundDrawables(drawable, null, null, null);
                    holder.getTextView(R.id.item_comment_good).setTextColor(Color.parseColor("#666666"));
                }
                holder.getView(R.id.item_comment_good).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The like request uses type 5 and this comment's id. On success the
                        // callback gets the new state, the bean's flag and total are updated, and
                        // only this holder's views are redrawn instead of notifying the adapter.
                        requestPoint(5, bean.getId(), bean.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object obj) {
                                bean.setIsPoint((Boolean) obj);
                                bean.addPointTotal((Boolean) obj);
                                holder.setText(R.id.item_comment_good, bean.getPointTotal());
                                if (bean.isIsPoint()) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_good_selected);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.item_comment_good).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.item_comment_good).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_good_normal);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.getTextView(R.id.item_comment_good).setCompoundDrawables(drawable, null, null, null);
                                    holder.getTextView(R.id.item_comment_good).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    }
                });
            }

        };
        mAmiRv.setAdapter(commentAdapter);
        // Opens the input for a top-level comment. parentCommentId is left as it is, so a reply
        // target that is still pending stays in effect.
        mAmiBomBtnAddmes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MineFragment.checkLogin(InformationMesActivity.this, true)) {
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
        // On hide, the hint returns to the default. If the input is empty, the bar collapses and
        // parentCommentId is cleared, so an abandoned reply does not become the parent of the next
        // comment; typed text keeps the reply target.
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                keyboardShown = true;
            }

            @Override
            public void onKeyboardHidden() {
                keyboardShown = false;
                mMaiEdit.setHint("来聊点什么吧...");
                String content = mMaiEdit.getText().toString().trim();
                if (content.length() == 0) {
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    parentCommentId = "";
                }
            }
        });
        // Empty trimmed input only shows a prompt. Otherwise the field is cleared, the keyboard
        // toggled and the bar collapsed, and then the trimmed text is sent.
        mMaiPut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String content = mMaiEdit.getText().toString().trim();
                if (content.length() == 0) {
                    show("请输入评论内容");
                } else {
                    mMaiEdit.setText("");
                    toggleKeyboard(false);
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    sendComment(content);
                }
            }
        });

        //推荐列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A horizontal layout makes the recommendations scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAimTuijianRv.setLayoutManager(linearLayoutManager);
        recommendAdapter = new BaseRecyclerAdapter<InformationMesBean.ArticleRecommendListBean,
                CommunityViewHolder>(R.layout.item_recommend, recommendList) {
            @Override
            protected void convert(CommunityViewHolder holder, InformationMesBean.ArticleRecommendListBean
                    articleRecommendListBean, int position) {
                holder.setText(R.id.item_recommend_title, articleRecommendListBean.getTitle());
                Glide.with(InformationMesActivity.this).load(MyUrl.getHttpUrl(articleRecommendListBean.
                        getImage())).into((ImageView) holder.getView(R.id.item_recommend_img));
            }
        };
        recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View holder, int position) {
                // A recommendation with getType() 1 opens another instance of this activity, and
                // any other type opens InformationVideoActivity; both pass the item id.
                if (recommendList.get(position).getType() == 1) {
                    Intent intent = new Intent(InformationMesActivity.this, InformationMesActivity.class);
                    intent.putExtra("id", recommendList.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(InformationMesActivity.this, InformationVideoActivity
                            .class);
                    intent.putExtra("id", recommendList.get(position).getId());
                    startActivity(intent);
                }

            }
        });
        mAimTuijianRv.setAdapter(recommendAdapter);
        loadArticle(articleId);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives messages
        // only while the activity exists.
        EventBus.getDefault().register(this);

        mAmiBomPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MineFragment.checkLogin(InformationMesActivity.this, true) && article != null) {
                    // Popup index 0 and index 1 both go through registerWx, with scene 1 and scene
                    // 0 respectively, and any other index uses shareWeibo. When
                    // MainActivity.sFeatureEnabled is false, the registerWx paths share the plain
                    // text from getContentOpenWx instead of a webpage.
                    SharePopupManager.getInstance().setActivity(InformationMesActivity.this).setListener(new SharePopupManager.ShareListener() {
                        @Override
                        public void onSelect(int index) {
                            if (index == 0) {
                                ShareHelper shareHelper = new ShareHelper(InformationMesActivity.this, 1, articleId);
                                if (shareHelper.registerWx()) {
                                    shareHelper.setWxScene(1);
                                    if (!MainActivity.sFeatureEnabled) {
                                        shareHelper.shareText(article.getContentOpenWx());
                                    } else {
                                        shareHelper.shareWebpage(InformationMesActivity.this, article
                                                .getShareUrl(), article.getShareTitle(), article.getShareContent
                                                (), article.getShareImageUrl());
                                    }
                                }
                            } else if (index == 1) {
                                ShareHelper shareHelper = new ShareHelper(InformationMesActivity.this, 1, articleId);
                                if (shareHelper.registerWx()) {
                                    shareHelper.setWxScene(0);
                                    if (!MainActivity.sFeatureEnabled) {
                                        shareHelper.shareText(article.getContentOpenWx());
                                    } else {
                                        shareHelper.shareWebpage(InformationMesActivity.this, article
                                                .getShareUrl(), article.getShareTitle(), article.getShareContent
                                                (), article.getShareImageUrl());
                                    }
                                }
                            } else {
                                ShareHelper helper = new ShareHelper(InformationMesActivity.this, 1, articleId);
                                helper.shareWeibo(InformationMesActivity.this, article
                                        .getShareUrl(), article.getShareTitle(), article.getShareContent
                                        (), article.getShareImageUrl());
                            }

                        }

                    }).show();

                }

            }
        });
        // Load-more fetches the next page. Refresh goes back to page 1 and collapses all reply
        // lists before fetching again.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                loadComments();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                expandedCommentIds.clear();
                loadComments();
            }
        });
    }

    /**
     * Hands every new intent to ShareHelper.handleIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareHelper.handleIntent(intent);
    }

    /**
     * 获取详情
     */
    private void loadArticle(final String id) {
        Map<String, String> map = new HashMap<>();
        map.put("Id", id + "");
        MyHttpUtils.doPostToken(MyUrl.GetArticle11.getUrl(), map, new DataBack() {

            @Override
            public void onSuccess(DataBase dataBase) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                LogUtil.log(dataBase.getData() + "");
                article = gson.fromJson(dataBase.getData() + "", InformationMesBean.class);

                recommendList.clear();
                recommendList.addAll(article.getArticleRecommendList());
                recommendAdapter.notifyDataSetChanged();
                // An empty recommendation list hides the whole recommendation block, not just the
                // list.
                if (recommendList.size() == 0) {
                    mAimTuijianLin.setVisibility(View.GONE);

                } else {
                    mAimTuijianLin.setVisibility(View.VISIBLE);
                }

                mAimTitle.setText(article.getTitle());
                mAimTime.setText("发布时间：" + TimeFormatter.format(article.getPublishTime()));
                // The charset is given inside the MIME type so that non-ASCII text in the HTML
                // body is decoded as UTF-8.
                mAimWebview.loadData(article.getConTentHtml(), "text/html; charset=UTF-8", null);
                mAimYueduNum.setText("阅读：" + article.getReadTotal());
                mAimGoodNum.setText(article.getPointTotal() + "");
                if (article.isIsCollect()) {
                    mAmiBomAdd.setImageResource(R.drawable.ic_collect_selected);
                } else {
                    mAmiBomAdd.setImageResource(R.drawable.ic_collect_normal);
                }
                // The article's like icon uses a different highlight colour from the comment rows.
                if (article.isIsPoint()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_good_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mAimGoodNum.setCompoundDrawables(drawable, null, null, null);
                    mAimGoodNum.setTextColor(Color.parseColor("#FF4343"));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_good_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mAimGoodNum.setCompoundDrawables(drawable, null, null, null);
                    mAimGoodNum.setTextColor(Color.parseColor("#666666"));
                }
                // The handler is installed on each successful load. It likes with type 1 and this
                // id, and after the server succeeds it updates article's flag, its total and the
                // icon.
                mAimGoodNum.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        requestPoint(1, id, article.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object obj) {
                                article.setIsPoint((Boolean) obj);
                                article.addPointTotal((Boolean) obj);
                                mAimGoodNum.setText(article.getPointTotal() + "");
                                if (article.isIsPoint()) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_good_selected);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    mAimGoodNum.setCompoundDrawables(drawable, null, null, null);
                                    mAimGoodNum.setTextColor(Color.parseColor("#FF4343"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_good_normal);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    mAimGoodNum.setCompoundDrawables(drawable, null, null, null);
                                    mAimGoodNum.setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    }
                });
                mALin.setVisibility(View.VISIBLE);
                // Comment paging always starts again from the first page once the article has
                // loaded.
                pageNo = 1;
                expandedCommentIds.clear();
                loadComments();
            }

            @Override
            public void onFail(DataBase dataBase) {
                // For error code 50000 the activity finishes after a delay of 1000 ms, posted
                // through the refresh layout. The server message is shown in every failure case.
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
     * Type 6 reloads the comments from page 1. Type 5 looks for the comment whose id matches the
     * message, applies the new like state and total to the first match only and redraws that one
     * row. Any exception in that loop is printed instead of being thrown.
     */
    @Subscribe
    public void onEventMainThread(EventMessage msg) {
        if (msg.getType() == 6) {
            pageNo = 1;
            expandedCommentIds.clear();
            loadComments();
        } else if (msg.getType() == 5) {

            try {
                if (commentAdapter != null) {
                    for (int i = 0; i < commentList.size(); i++) {
                        if (commentList.get(i).getId().equals(msg.getId())) {
                            commentList.get(i).setPoint(msg.getPoint());
                            commentList.get(i).addPointTotal(msg.getPoint());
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
     * 点赞
     */
    private void requestPoint(int type, String id, boolean isPoint, final ResultCallback callback) {
        if (MineFragment.checkLogin(InformationMesActivity.this, true)) {
            if (MineFragment.checkLogin(InformationMesActivity.this, true)) {
                Map<String, String> map = new HashMap<>();
                map.put("type", type + "");
                map.put("fromId", id + "");
                String url = isPoint ? MyUrl.CancelPoint46.getUrl() : MyUrl.CreatePoint13.getUrl();
                MyHttpUtils.doPostToken(url, map, new DataBack() {

                    @Override
                    public void onSuccess(DataBase dataBase) {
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
    }

    /**
     * 评论
     */
    private void sendComment(String s) {
        if (MineFragment.checkLogin(InformationMesActivity.this, true)) {

            Map<String, String> map = new HashMap<>();
            map.put("content", s + "");
            map.put("fromId", articleId);
            map.put("type", "1");
            map.put("filestype", "1");
            if (parentCommentId.length() > 0) {
                replying = true;
                map.put("parentId", parentCommentId);
            } else {
                replying = false;
            }
            MyHttpUtils.doPostToken(MyUrl.CreateComment12.getUrl(), map, new DataBack() {

                @Override
                public void onSuccess(DataBase dataBase) {
                    // A reply is inserted locally at the head of its parent's children without a
                    // reload. A top-level comment instead reloads page 1 so that it shows in
                    // server order.
                    if (replying) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        CreateCommentBean childComment = gson
                                .fromJson(dataBase.getData() + "", CreateCommentBean.class);
                        // Checks that replyPosition still lies inside commentList; if the list
                        // shrank in the meantime, the insert is skipped.
                        if (replyPosition >= 0 && childComment != null && commentList.size() > replyPosition) {
                            commentList.get(replyPosition)
                                    .getChilds()
                                    .add(0, childComment);
                            commentAdapter.notifyDataSetChanged();
                        }

                    } else {
                        pageNo = 1;
                        expandedCommentIds.clear();
                        loadComments();
                    }
                    // All three outcomes clear the reply state, so the next send starts as a
                    // top-level comment.
                    parentCommentId = "";
                    replying = false;
                    replyPosition = -1;
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show(dataBase.getErrormsg() + "");
                    parentCommentId = "";
                    replying = false;
                    replyPosition = -1;
                }

                @Override
                public void onErrors(Call call, Exception e, int id) {
                    show("网络异常");
                    parentCommentId = "";
                    replying = false;
                    replyPosition = -1;
                }

                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });

        }
    }

    /**
     * Requests one page of comments with pageno, pagesize, fromId, type and orderBy, and parses
     * the data as a JSON array of CreateCommentBean.
     */
    private void loadComments() {
        Map<String, String> map = new HashMap<>();
        map.put("pageno", pageNo + "");
        map.put("pagesize", PAGE_SIZE + "");
        map.put("fromId", articleId);
        map.put("type", "1");
        map.put("orderBy", orderBy + "");
        MyHttpUtils.doPostToken(MyUrl.GetsComment36.getUrl(), map, new DataBack() {

            @Override
            public void onSuccess(DataBase dataBase) {
                JsonArray jsonArray = new JsonParser().parse(dataBase.getData() + "").getAsJsonArray();
                //更新列表信息
                if (pageNo == 1) {
                    commentList.clear();
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    commentList.add(new GsonBuilder().serializeNulls().create().
                            fromJson(jsonArray.get(i), CreateCommentBean.class));
                }
                //设置没有更多数据
                if (jsonArray.size() == 0) {
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mHomepageRefreshLayout.resetNoMoreData();
                }

                mAmiBomNum.setText("" + dataBase.getTotal());
                // Both the empty state and the header count depend on the rows held locally. The
                // header shows the server total, while the empty state shows "(0)".
                if (commentList.size() == 0) {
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
                // Both finish calls are made because the response may answer either a refresh or a
                // load-more.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                show(dataBase.getErrormsg() + "");
                // Undoes the load-more increment so that the next attempt asks for the same page
                // again; page 1 is never lowered.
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
     * toggleSoftInput flips whatever the current keyboard state is, so each call opens or closes
     * it depending on that state.
     */
    public void toggleKeyboard(boolean shouldShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 开关效果的实现，一个打开则另一个就会关闭
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing without a login, without a loaded article, or while a request is still running.
     */
    private void requestCollect(int type, final boolean isCollect) {
        if (MineFragment.checkLogin(InformationMesActivity.this, true) && article != null) {
            if (collecting) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("type", type + "");
            // A cancel sends articleId under "id" to the cancel URL, and a create sends it under
            // "fromId" to the create URL.
            map.put(isCollect ? "id" : "fromId", articleId);
            collecting = true;
            MyHttpUtils.doPostToken(isCollect ? MyUrl.DetailCancelCollect49.getUrl() : MyUrl.CreateCollect14.getUrl(), map, new DataBack() {

                @Override
                public void onSuccess(DataBase dataBase) {
                    // On success it posts EventMessage(10, "", 1) on EventBus for other
                    // subscribers, then flips the article's favourite flag and icon.
                    EventBus.getDefault().post(new EventMessage(10,
                            "", 1));
                    if (!isCollect) {
                        article.setIsCollect(true);
                        mAmiBomAdd.setImageResource(R.drawable.ic_collect_selected);
                    } else {
                        article.setIsCollect(false);
                        mAmiBomAdd.setImageResource(R.drawable.ic_collect_normal);
                    }
                    collecting = false;
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show(dataBase.getErrormsg() + "");
                    collecting = false;
                }

                @Override
                public void onErrors(Call call, Exception e, int id) {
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
     * Weibo share callbacks. Success and cancel each show a toast, and fail shows nothing.
     */
    @Override
    public void onWbShareSuccess() {
        show("分享成功");// 分享成功
    }

    @Override
    public void onWbShareCancel() {
        show("分享失败");// 取消分享
    }

    @Override
    public void onWbShareFail() {

    }

    /**
     * Sets orderBy, highlights the chosen tab, resets the page number and reply expansion, rebinds
     * the rows so their reply lists collapse, and reloads. The old rows stay visible until the
     * page-1 response clears them.
     */
    @OnClick({R.id.ami_title_all, R.id.ami_title_hot})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.ami_title_all:
                orderBy = 1;
                mAmiTitleAll.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleHot.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ami_title_hot:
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
     * Sent as "pagesize" on every comment page request.
     */
    private final static int PAGE_SIZE = 10;
}
