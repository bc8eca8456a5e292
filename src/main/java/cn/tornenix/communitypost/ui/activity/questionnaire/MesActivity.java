/*
 * Shows a questionnaire's detail screen: it fetches the questionnaire named by the "id" extra,
 * fills the header, and then pages its comments into a RecyclerView. The user can like comments,
 * reply to them, post new comments, collect the questionnaire, share it and join it. loadActivity
 * must finish parsing activityBean before loadComments runs, because loadComments sends
 * activityBean.getId(). Refresh, load-more, the sort tabs, EventBus messages and a posted
 * top-level comment all lead back to loadComments, with pageNo either reset to 1 or advanced. The
 * comments list, expandedIds and the reply target (replyToId, replyPosition) are shared between
 * the adapter callbacks, the input bar and the network callbacks.
 */
package cn.tornenix.communitypost.ui.activity.questionnaire;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.tornenix.communitypost.bean.ActivityCollectBean;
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
 * Receives Weibo share results through WbShareCallback. Every view field below is bound by
 * ButterKnife.bind in onCreate, so no view may be used before that call.
 */
public class MesActivity extends BaseActivity implements WbShareCallback {
    @BindView(R.id.i9)
    LinearLayout mALin;
    @BindView(R.id.i_)
    RoundImageView mAamImg;
    @BindView(R.id.ia)
    TextView mAmTitle;
    @BindView(R.id.ib)
    TextView mAmNum;
    @BindView(R.id.id)
    FoldTextView mAmMes;
    @BindView(R.id.ic)
    TextView mAmBtn;
    @BindView(R.id.ie)
    RecyclerView mAmiRv;
    /**
     * Stays null until loadActivity parses a response, which is why the click handlers that read
     * it check for null first.
     */
    ActivityCollectBean activityBean;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    @BindView(R.id.h1)
    TextView mAmiTitleNum;
    @BindView(R.id.h2)
    TextView mAmiTitleAll;
    @BindView(R.id.h3)
    TextView mAmiTitleHot;
    @BindView(R.id.h5)
    RelativeLayout mAmiBomNumLin;
    @BindView(R.id.h6)
    TextView mAmiBomNum;

    @BindView(R.id.h7)
    ImageView mAmiBomAdd;

    @BindView(R.id.h8)
    ImageView mAmiBomPut;
    @BindView(R.id.fz)
    TextView mAmiBomBtnAddmes;
    @BindView(R.id.fy)
    LinearLayout mAmiBomLin1;
    @BindView(R.id.g0)
    LinearLayout mAmiBomLin2;
    @BindView(R.id.g1)
    EditText mMaiEdit;
    @BindView(R.id.g2)
    TextView mMaiPut;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    /**
     * Builds each comment row in convert, binding replies, avatar, reply-on-tap and the like
     * button.
     */
    private BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder> commentAdapter;
    /**
     * An empty string means the next comment is top-level; any other value is sent to the server
     * as parentId.
     */
    private String replyToId = "";
    /**
     * The adapter position of the comment being replied to, or -1 when there is none; sendComment
     * uses it to insert the returned reply locally instead of reloading.
     */
    private int replyPosition = -1;
    /**
     * Holds the ids of comments whose full reply list is shown. Keying by id rather than position
     * keeps a row expanded when it is rebound; the set is cleared whenever page 1 is reloaded.
     */
    private Set<String> expandedIds = new ArraySet<>();
    /**
     * Read from the intent once; reused by refresh and as the share id.
     */
    private String activityId = "";


    /**
     * 跳转
     */
    public static void start(Context context, String id) {
        // Prefixing "" always stores a String; a null id is stored as the text "null".
        Intent intent = new Intent(context, MesActivity.class);
        intent.putExtra("id", "" + id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.ap);
        ButterKnife.bind(this);
        // The header stays hidden until loadActivity has a parsed questionnaire to show in it.
        mALin.setVisibility(View.GONE);
        setLeftListener();
        setTitleName("问卷调查详情");
        setRvLayoutManager(mAmiRv);
        setScAddRv(mAmiRv);

        mAmiBomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityBean != null) {
                    // Passes the current collected flag so collectActivity can choose between
                    // cancelling and creating the collection.
                    collectActivity(6, activityBean.isCollect());
                }
            }
        });
        mAmiBomNumLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment list only once at least one comment has been loaded.
                if (comments.size() > 0) {
                    Intent intent = new Intent(MesActivity.this, AllCommentActivity.class);
                    intent.putExtra("id", activityBean.getId());
                    intent.putExtra("type", "6");
                    intent.putExtra("isme", false);
                    intent.putExtra("isbest", false);
                    intent.putExtra("FilesType", 1);
                    startActivity(intent);
                }
            }
        });
        // start always puts the "id" extra; the default "" covers the case where the key is
        // missing.
        activityId = getIntent().getExtras().getString("id", "");
        // Starts the network request before the adapter below exists; loadComments null-checks
        // commentAdapter before notifying it.
        loadActivity(activityId);
        // The adapter is given the comments field; loadComments and sendComment change that list
        // in place and then notify the adapter.
        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder>(R.layout.dl, comments) {
            @Override
            protected void convert(CommunityViewHolder viewHolder, CreateCommentBean bean, final int position) {
                // A comment with no replies hides the whole reply block.
                if (bean.getChilds().size() == 0) {
                    viewHolder.getView(R.id.pn).setVisibility(View.GONE);
                } else {
                    viewHolder.getView(R.id.pn).setVisibility(View.VISIBLE);
                    // Expanded rows bind the full getChilds list; collapsed rows bind getChilds2
                    // instead.
                    boolean isAll = expandedIds.contains(bean.getId());
                    viewHolder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MesActivity.this, isAll ? bean.getChilds() :
                            bean.getChilds2(), R.layout.dt) {
                        @Override
                        public void convert(CommentViewHolder holder, CreateCommentBean data, int position) {
                            // The nickname plus a full-width colon forms a prefix, and only that
                            // character range is styled. For example, "Ann：" has length 4, so
                            // characters 0 to 3 get the blue span and the reply text stays plain.
                            String textContent = (data.getNickName() + "：");
                            holder.setText(R.id.qe, TopicLinkUtils.linkifyCharRange(textContent + data.getContent(), 0, textContent.length(), (TextView) holder.getView(R.id.qe),
                                    new ColorClickableSpan("#4C90E5") {
                                        @Override
                                        public void onClick(View widget) {
                                        }
                                    }));
                        }
                    });
                    // The "view all" link appears only when there are more than 5 replies and the
                    // row is not expanded. For example, 7 collapsed replies show the link with the
                    // count 7, while 5 replies never show it.
                    if (bean.getChilds().size() > 5 && !isAll) {
                        viewHolder.getView(R.id.pp).setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.getView(R.id.pp).setVisibility(View.GONE);
                    }


                    viewHolder.setText(R.id.pp, "查看全部" + bean.getChilds().size() + "条评论");
                    viewHolder.getView(R.id.pp).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the expansion by id before swapping the adapter, so a later
                            // rebind of this row picks the full list through isAll.
                            expandedIds.add(bean.getId());
                            viewHolder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MesActivity.this, bean.getChilds(), R.layout.dt) {
                                @Override
                                public void convert(CommentViewHolder holder, CreateCommentBean data, int position) {
                                    String textContent = (data.getNickName() + "：");
                                    holder.setText(R.id.qe, TopicLinkUtils.linkifyCharRange(textContent + data.getContent(), 0, textContent.length(), (TextView) holder.getView(R.id.qe),
                                            new ColorClickableSpan("#4C90E5") {
                                                @Override
                                                public void onClick(View widget) {
                                                }
                                            }));
                                }
                            });
                            // The full list is now shown, so the link is hidden until page 1 is
                            // reloaded and expandedIds is cleared.
                            viewHolder.getView(R.id.pp).setVisibility(View.GONE);
                        }
                    });
                }

                GlideImageLoader.displayImage(MesActivity.this, R.drawable.jr, MyUrl.getHttpUrl(bean.getHeadImage()), (ImageView) viewHolder.getView(R.id.ox));
                viewHolder.getView(R.id.ox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anonymous comments keep the avatar tap inert, so no profile screen is
                        // opened for them.
                        if (!bean.isAnonymous()) {
                            UserActivity.start(MesActivity.this, bean.getAccountId(), bean.getNickName());
                        }

                    }
                });
                viewHolder.setText(R.id.oy, bean.getNickName());
                viewHolder.setText(R.id.pm, bean.getContent());
                viewHolder.getView(R.id.pm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the comment text starts a reply, but only after
                        // MineFragment.checkLogin returns true. It stores the target id and
                        // position, shows the input bar with an "@nickname" hint, and puts the
                        // caret at the end of any existing text.
                        if (MineFragment.checkLogin(MesActivity.this, true)) {
                            replyToId = bean.getId();
                            replyPosition = position;
                            mMaiEdit.setHint("@" + bean.getNickName());
                            mAmiBomLin1.setVisibility(View.GONE);
                            mAmiBomLin2.setVisibility(View.VISIBLE);
                            mMaiEdit.setFocusable(true);
                            mMaiEdit.setFocusableInTouchMode(true);
                            mMaiEdit.requestFocus();
                            mMaiEdit.setSelection(mMaiEdit.getText().length());
                            // toggleSoftInput flips the keyboard's current state, so it is called
                            // only while keyboardShown is false; calling it with the keyboard
                            // already open would close it.
                            if (!keyboardShown) {
                                toggleSoftKeyboard(true);
                            }
                        }
                    }
                });
                viewHolder.setText(R.id.pk, TimeFormatter.format(bean.getCreateTime()));
                viewHolder.setText(R.id.pl, bean.getPointTotal());
                // Liked comments get the R.drawable.ib icon and red text; all others get
                // R.drawable.ia and grey text. The same branch is repeated after a like toggle
                // succeeds.
                if (bean.isIsPoint()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.getTextView(R.id.pl).setCompoundDrawables(drawable, null, null, null);
                    viewHolder.getTextView(R.id.pl).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.getTextView(R.id.pl).setCompoundDrawables(drawable, null, null, null);
                    viewHolder.getTextView(R.id.pl).setTextColor(Color.parseColor("#666666"));
                }
                viewHolder.getView(R.id.pl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the current liked flag; the callback receives the new flag, which
                        // is its negation.
                        togglePoint(5, bean.getId(), bean.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                // Updates the bean before redrawing, so that a later rebind of
                                // this row shows the same state; addPointTotal is given the new
                                // liked flag.
                                bean.setIsPoint((Boolean) result);
                                bean.addPointTotal((Boolean) result);
                                viewHolder.setText(R.id.pl, bean.getPointTotal());
                                if (bean.isIsPoint()) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    viewHolder.getTextView(R.id.pl).setCompoundDrawables(drawable, null, null, null);
                                    viewHolder.getTextView(R.id.pl).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    viewHolder.getTextView(R.id.pl).setCompoundDrawables(drawable, null, null, null);
                                    viewHolder.getTextView(R.id.pl).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    }
                });
            }
        };
        mAmiRv.setAdapter(commentAdapter);
        // Opens the input bar without setting replyToId, so the post is top-level unless an
        // earlier reply target is still set.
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
                    toggleSoftKeyboard(true);
                }
            }
        });
        // Keeps keyboardShown in step with the real keyboard, which the reply tap relies on.
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                keyboardShown = true;
            }

            @Override
            public void onKeyboardHidden() {
                keyboardShown = false;
                // When the keyboard closes, the hint returns to the default prompt. With an empty
                // input, the bar collapses and the reply target is dropped; typed text keeps both
                // the bar and the target.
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
            public void onClick(View v) {
                // Blank or whitespace-only text only shows a prompt; nothing is sent, and nothing
                // is sent while activityBean is still null.
                if (mMaiEdit.getText().toString().trim().length() == 0) {
                    show("请输入评论内容");
                } else if (activityBean != null) {
                    toggleSoftKeyboard(false);
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    // The trimmed text is read and sent before the field is cleared.
                    sendComment(mMaiEdit.getText().toString().trim());
                    mMaiEdit.setText("");
                }
            }
        });
        mAmiBomPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MineFragment.checkLogin(MesActivity.this, true)) {
                    if (activityBean != null) {
                        // Sharing is offered only to logged-in users and only after the
                        // questionnaire has loaded.
                        SharePopupManager.getInstance().setActivity(MesActivity.this).setListener(new SharePopupManager.ShareListener() {
                            @Override
                            public void onSelect(int index) {
                                // Choices 0 and 1 go through WeChat with scenes 1 and 0 and do
                                // nothing if registerWx returns false. They share plain text when
                                // MainActivity.sFeatureEnabled is false and a web page otherwise;
                                // any other choice shares the web page directly.
                                if (index == 0) {
                                    ShareHelper helper = new ShareHelper(MesActivity.this, 6, activityId);
                                    if (helper.registerWx()) {
                                        helper.setWxScene(1);
                                        if (!MainActivity.sFeatureEnabled) {
                                            helper.shareText(activityBean.getContentOpenWx());
                                        } else {
                                            helper.shareWebpage(MesActivity.this, activityBean.getShareUrl(), activityBean.getShareTitle(), activityBean.getShareContent(), activityBean.getShareImageUrl());
                                        }
                                    }
                                } else if (index == 1) {
                                    ShareHelper helper = new ShareHelper(MesActivity.this, 6, activityId);
                                    if (helper.registerWx()) {
                                        helper.setWxScene(0);
                                        if (!MainActivity.sFeatureEnabled) {
                                            helper.shareText(activityBean.getContentOpenWx());
                                        } else {
                                            helper.shareWebpage(MesActivity.this, activityBean.getShareUrl(), activityBean.getShareTitle(), activityBean.getShareContent(), activityBean.getShareImageUrl());
                                        }
                                    }
                                } else {
                                    ShareHelper helper = new ShareHelper(MesActivity.this, 6, activityId);
                                    helper.shareWebpage(MesActivity.this, activityBean.getShareUrl(), activityBean.getShareTitle(), activityBean.getShareContent(), activityBean.getShareImageUrl());
                                }
                            }
                        }).show();
                    }
                }
            }
        });
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request; if the request fails, loadComments steps
                // pageNo back.
                pageNo++;
                loadComments();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the header, then resets paging and expansion so that page 1 replaces the
                // list.
                loadActivity(activityId);
                pageNo = 1;
                expandedIds.clear();
                loadComments();
            }
        });
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes intents that arrive at this running screen on to ShareHelper.
        ShareHelper.handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK marks the questionnaire as joined and redraws the
        // action button.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            activityBean.setIsExist(true);
            updateActionButton(activityBean.getActivityStatus(), activityBean.isIsExist());
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage message) {
        // Type 6 reloads comments from page 1. Type 5 updates one comment's liked flag and count
        // by id and redraws just that row.
        if (message.getType() == 6) {
            pageNo = 1;
            expandedIds.clear();
            loadComments();
        } else if (message.getType() == 5) {
            try {
                if (commentAdapter != null) {
                    for (int i = 0; i < comments.size(); i++) {
                        // Stops at the first matching id. Any exception thrown during the scan,
                        // such as a null id, is caught and printed, and the list is left as it was
                        // up to that point.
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
     * Status 1 shows "not started", status 3 shows "ended", and status 2 shows either "joined" or
     * the join button. Only status 2 without a join gets a real listener.
     */
    private void updateActionButton(int status, boolean isExist) {
        View.OnClickListener listener = null;
        switch (status) {
            case 1:
                mAmBtn.setBackgroundResource(R.drawable.an);
                mAmBtn.setText("未开始");
                break;
            case 2:
                if (isExist) {
                    mAmBtn.setBackgroundResource(R.drawable.an);
                    mAmBtn.setText("已参与");
                } else {
                    mAmBtn.setBackgroundResource(R.drawable.ch);
                    mAmBtn.setText("+参与");
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MineFragment.checkLogin(MesActivity.this, true)) {
                                // Opens the join screen with the id and the introduction, prefixed
                                // by R.string.cq twice, the same text the header shows.
                                MesDataActivity.start(MesActivity.this, activityBean.getId(), getString(R.string.cq) + getString(R.string.cq) + activityBean.getIntroduction());
                            }
                        }
                    };
                }
                break;
            case 3:
                mAmBtn.setBackgroundResource(R.drawable.an);
                mAmBtn.setText("已结束");
                break;
            default:
                break;
        }
        if (listener == null) {
            // An empty listener replaces any earlier one. After onActivityResult marks the
            // questionnaire as joined, status 2 takes the "joined" branch and the old join
            // listener stops working.
            listener = view -> {

            };
        }
        mAmBtn.setOnClickListener(listener);
    }

    /**
     * 加载问卷调查详情
     */
    private void loadActivity(String id) {
        // Requests the questionnaire by id; onSuccess fills the header and then triggers the first
        // comment page.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        MyHttpUtils.doPostToken(MyUrl.GetQuestionnaire70.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase base) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // When data is null, "" + null gives the text "null", which Gson parses to null.
                // The header then stays hidden, and comments are not requested below.
                activityBean = gson.fromJson("" + base.getData(), ActivityCollectBean.class);
                if (activityBean != null) {
                    // The collect icon reflects the server's flag: R.drawable.i0 when collected,
                    // R.drawable.hz when not.
                    if (activityBean.isCollect()) {
                        mAmiBomAdd.setImageResource(R.drawable.i0);
                    } else {
                        mAmiBomAdd.setImageResource(R.drawable.hz);
                    }
                    GlideImageLoader.displayImageCrossFade(MesActivity.this, MyUrl.getHttpUrl(activityBean.getUrl()), mAamImg);
                    mAmTitle.setText(activityBean.getTitle());
                    mAmNum.setText(activityBean.getNumber() + "人参与");
                    // The introduction gets R.string.cq twice as a prefix; setFoldLine(3) is
                    // called before setText so the new text is folded at three lines.
                    String content = getString(R.string.cq) + getString(R.string.cq) + activityBean.getIntroduction();
                    mAmMes.setFoldLine(3);
                    mAmMes.setText(content);
                    updateActionButton(activityBean.getActivityStatus(), activityBean.isIsExist());
                    mALin.setVisibility(View.VISIBLE);
                }
                // loadComments reads activityBean.getId(), so it must only run after this
                // assignment has produced a bean.
                if (activityBean != null) {
                    loadComments();
                }
            }

            @Override
            public void onFail(DataBase base) {
                // For error code 50000 the screen closes after 1000 ms, which leaves time for the
                // error message below to be seen; the delay is posted on the refresh layout, so it
                // is skipped if that view is null.
                if (base.getErrorcode() == 50000) {
                    if (mHomepageRefreshLayout != null) {
                        mHomepageRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                }
                show(base.getErrormsg());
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
     * 对评论点赞
     */
    private void togglePoint(int type, String id, boolean isPoint, ResultCallback callback) {
        if (MineFragment.checkLogin(MesActivity.this, true)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", type + "");
            params.put("fromId", id + "");
            MyHttpUtils.doPostToken(isPoint ? MyUrl.CancelPoint46.getUrl() : MyUrl.CreatePoint13.getUrl(), params, new DataBack() {
                @Override
                public void onSuccess(DataBase base) {
                    callback.onResult(!isPoint);
                }

                @Override
                public void onFail(DataBase base) {
                    show(base.getErrormsg());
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
     * Updated only by the KeyboardHelper listener registered in onCreate.
     */
    private boolean keyboardShown = false;
    /**
     * Records whether the request in flight was a reply, because the success handler branches on
     * it after replyToId may have changed.
     */
    private boolean replying = false;

    /**
     * 评论
     */
    private void sendComment(String edit) {
        // Every comment is sent with type "6" and filestype "1" for this questionnaire; a parentId
        // is added only when a reply target is set.
        Map<String, String> params = new HashMap<>();
        params.put("content", edit + "");  //内容
        params.put("fromId", activityBean.getId());
        params.put("type", "6");
        params.put("filestype", "1");
        if (replyToId.length() > 0) {
            replying = true;
            params.put("parentId", replyToId);  //要回复的评论id
        } else {
            replying = false;
        }
        MyHttpUtils.doPostToken(MyUrl.CreateComment12.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase base) {
                // A reply is parsed from the response and inserted at index 0 of the parent's
                // replies, but only if replyPosition is still inside the list. A top-level comment
                // instead reloads page 1, so it appears in the server's order.
                if (replying) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CreateCommentBean bean = gson.fromJson("" + base.getData(), CreateCommentBean.class);
                    if (replyPosition >= 0 && bean != null && comments.size() > replyPosition) {
                        comments.get(replyPosition).getChilds().add(0, bean);
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    pageNo = 1;
                    expandedIds.clear();
                    loadComments();
                }
                // Every outcome (success, failure and network error) clears the reply target, so
                // the next send is top-level unless the user taps a comment again.
                replyToId = "";
                replying = false;
                replyPosition = -1;
            }

            @Override
            public void onFail(DataBase base) {
                show(base.getErrormsg() + "");
                replyToId = "";
                replying = false;
                replyPosition = -1;
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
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
     * Filled by loadComments, patched by sendComment and the EventBus handler, and read by the
     * adapter.
     */
    List<CreateCommentBean> comments = new ArrayList<>();
    /**
     * 1-based page number. It is reset to 1 by refresh, sort changes, posted comments and type 6
     * events, advanced by load-more, and stepped back on failure.
     */
    private int pageNo = 1;
    private static final int PAGE_SIZE = 10;


    /**
     * 评论列表
     */
    private int orderBy = 1;

    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        // Requests page pageNo with PAGE_SIZE items, in the order selected by orderBy.
        params.put("pageno", pageNo + "");
        params.put("pagesize", PAGE_SIZE + "");
        params.put("fromId", activityBean.getId());
        params.put("type", "6");
        params.put("orderBy", orderBy + "");
        MyHttpUtils.doPostToken(MyUrl.GetsComment36.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase base) {
                JsonParser parser = new JsonParser();
                // The data is expected to be a JSON array. Page 1 clears the list so the new
                // results replace the old ones; later pages are appended, so two full pages give
                // 20 comments.
                JsonArray arry = parser.parse("" + base.getData()).getAsJsonArray();
                if (pageNo == 1)
                    comments.clear();
                for (int i = 0; i < arry.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    comments.add(gson.fromJson(arry.get(i), CreateCommentBean.class));
                }

                // An empty page stops load-more. A non-empty page resets that state, so load-more
                // works again after a refresh.
                if (arry.size() == 0) {
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mHomepageRefreshLayout.resetNoMoreData();
                }

                // The title count uses the server's total, not the number of comments loaded; an
                // empty list shows 0 and the empty-state view.
                mAmiBomNum.setText("" + base.getTotal());
                if (comments.size() == 0) {
                    mAmiTitleNum.setText("全部评论(0)");
                    mAmiBomNum.setVisibility(View.GONE);
                    mNoneLin.setVisibility(View.VISIBLE);
                } else {
                    mAmiTitleNum.setText("全部评论(" + base.getTotal() + ")");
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
            public void onFail(DataBase base) {
                show(base.getErrormsg() + "");
                // Steps back to the page that failed, so the next load-more asks for it again. For
                // example, if page 3 fails, pageNo drops to 2 and the next pull asks for 3 again;
                // page 1 stays at 1.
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
     * 切换软键盘
     */
    public void toggleSoftKeyboard(boolean show) {
        // InputMethodManager.toggleSoftInput switches the keyboard between shown and hidden;
        // HIDE_NOT_ALWAYS is the flag passed for the hide case.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Set while a collect or uncollect request is running; collectActivity returns early while it
     * is true, and all three callbacks clear it.
     */
    private boolean collectBusy = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收藏问卷调查
     */
    private void collectActivity(int type, boolean isCollect) {
        if (MineFragment.checkLogin(MesActivity.this, true) && activityBean != null) {
            if (collectBusy) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("type", type + "");
            params.put(isCollect ? "id" : "fromId", activityBean.getId());
            collectBusy = true;
            MyHttpUtils.doPostToken(isCollect ? MyUrl.DetailCancelCollect49.getUrl() : MyUrl.CreateCollect14.getUrl(), params, new DataBack() {
                @Override
                public void onSuccess(DataBase base) {
                    EventBus.getDefault().post(new EventMessage(10, "", Integer.valueOf(2)));
                    if (!isCollect) {
                        activityBean.setCollect(true);
                        mAmiBomAdd.setImageResource(R.drawable.i0);
                    } else {
                        activityBean.setCollect(false);
                        mAmiBomAdd.setImageResource(R.drawable.hz);
                    }
                    collectBusy = false;
                }

                @Override
                public void onFail(DataBase base) {
                    show(base.getErrormsg() + "");
                    collectBusy = false;
                }

                @Override
                public void onErrors(Call call, Exception e, int id) {
                    show("网络异常");
                    collectBusy = false;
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
        pageNo = 1;
        expandedIds.clear();
        commentAdapter.notifyDataSetChanged();
        loadComments();
    }
}
