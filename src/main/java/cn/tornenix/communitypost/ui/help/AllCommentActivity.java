/*
 * Shows a paged list of comments for one item, or for the replies under one comment, and lets the
 * user reply, like, attach photos or one video, and mark a comment through the SetBestHelp45
 * endpoint, each write first passing MineFragment.checkLogin. onCreate reads the ids from the
 * launching intent, builds a row adapter over the shared comments list, and wires the refresh,
 * load-more, input-bar and long-press handlers; loadComments fills that list page by page from the
 * server. Media picked through pickImage reaches selectedMedia in onActivityResult, and
 * refreshImageList redraws the thumbnail strip. When media is attached, submitComment uploads the
 * files and then passes their keys and urls to postComment; text-only posts call postComment
 * directly. replyParentId, replyPosition and isReply carry the reply target from a row tap to the
 * post result and are reset whenever that request returns.
 */
package cn.tornenix.communitypost.ui.help;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentReplyAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.PhotoPicker;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v4.view.animation.did.you.see.my.swallow.ConfirmDialog2;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.CreateCommentBean;
import cn.tornenix.communitypost.bean.HelpImgTypeBean;
import cn.tornenix.communitypost.bean.UpImageBean;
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
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.mRvLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.Matisse;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that the result of the request made in
 * onViewClicked, which onRequestPermissionsResult forwards, reaches onPermissionsGranted.
 */
public class AllCommentActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Sent as pagesize with every loadComments request, together with the current page number.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.apl_lv)
    RecyclerView mAplLv;
    @BindView(R.id.ami_bom_lin1)
    LinearLayout mAmiBomLin1;
    @BindView(R.id.homepage_refreshLayout)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.ig_get_photo)
    ImageView amihGetPhoto;
    @BindView(R.id.am_phu_img_rv)
    RecyclerView amihPuImgRv;
    @BindView(R.id.am_mai_edit)
    EditText mMaiEdit;
    @BindView(R.id.am_mai_put)
    TextView mMaiPut;
    @BindView(R.id.ami_bom_lin2)
    LinearLayout mAmiBomLin2;
    @BindView(R.id.ig_get_video)
    ImageView amihGetVideo;
    @BindView(R.id.bom_lin)
    LinearLayout bomLin;
    @BindView(R.id.ami_bom_btn_addmes)
    TextView mAmiBomBtnAddmes;
    /**
     * Kept as a field so that scrollToPosition can read the first and last visible adapter
     * positions.
     */
    private mRvLayoutManager layoutManager;

    /**
     * Picks a jump for the target row from the visible range. For example, with rows 3 to 8 on
     * screen: position 2 is at or above the first row and is jumped to; position 5 is on screen,
     * so child 5 - 3 = 2 is found and the list scrolls by that child's top offset, moving it to
     * the top edge; position 12 is below the last row and is jumped to. The child lookup assumes
     * that child indexes follow adapter order from the first visible row.
     */
    public void scrollToPosition(int position) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            mAplLv.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = mAplLv.getChildAt(position - firstItem).getTop();
            mAplLv.scrollBy(0, top);
        } else {
            mAplLv.scrollToPosition(position);
        }
        // Runs after every branch, so the call always ends with a smooth scroll toward row 0,
        // whichever position was passed.
        mAplLv.smoothScrollToPosition(0);
    }

    /**
     * Adapter over the comments list; convert binds one top-level comment row and nests reply,
     * media, avatar, like and reply-tap handlers built from that row's bean.
     */
    private BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder> commentAdapter;
    /**
     * Id of the item whose comments are shown; it is sent as fromId when posting and when marking
     * a comment, and as the list query's fromId when commentId is empty.
     */
    private String fromId = "";
    private String type = "";
    /**
     * One-based page index. Load-more raises it before the request, refresh and a successful post
     * reset it to 1, and a failed request steps it back.
     */
    private int page = 1;

    /**
     * Id of the comment being replied to. An empty value means the next post is not a reply to a
     * tapped row.
     */
    private String replyParentId = "";
    /**
     * When it is non-empty, the list is queried by this id instead of fromId, and new posts carry
     * it as parentId.
     */
    private String commentId = "";
    private int filesType = 0;
    /**
     * Ids of comments whose full reply list the user opened. They survive rebinding, so a recycled
     * row stays expanded, and they are cleared on refresh and after a non-reply post.
     */
    private Set<String> expandedIds = new ArraySet<>();
    /**
     * Read from the intent. Together with isBest, it decides whether a long press offers the mark
     * dialog.
     */
    private boolean isMe = false;
    private boolean isBest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.a6);

        bind();
        setLeftListener();
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle or onCreate throws a NullPointerException.
        isBest = getIntent().getExtras().getBoolean("isbest", true);
        isMe = getIntent().getExtras().getBoolean("isme", false);
        setTitleName("全部评论");

        fromId = getIntent().getExtras().getString("id", "");
        // The "idc" extra switches the screen to the replies of a single comment; see loadComments
        // and postComment for where it replaces fromId.
        commentId = getIntent().getExtras().getString("idc", "");
        type = getIntent().getExtras().getString("type", "");
        filesType = getIntent().getExtras().getInt("FilesType", 0);

        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder>(R.layout.dm, comments) {
            @Override
            protected void convert(CommunityViewHolder holder, CreateCommentBean item, int position) {
                // Rows without child comments hide R.id.pn entirely, so the nested list and the
                // expand link are only bound for rows that have children.
                if (item.getChilds().size() == 0) {
                    holder.getView(R.id.pn).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.pn).setVisibility(View.VISIBLE);
                    // Expansion is looked up by comment id and not by row position, so the state
                    // follows the comment when rows are recycled or the list shifts.
                    boolean isExpanded = expandedIds.contains(item.getId());

                    // A fresh nested adapter is set on every bind. Expanded rows show getChilds();
                    // the others show getChilds2().
                    holder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(AllCommentActivity.this,
                            isExpanded ? item.getChilds() : item.getChilds2(), R.layout.dt) {
                        @Override
                        public void convert(CommentViewHolder holder, CreateCommentBean s, int position) {
                            // The nickname plus a full-width colon is made a coloured span from
                            // offset 0 to name.length(), so only the name part takes the colour
                            // and the click listener, and the reply text after it stays plain.
                            String name = s.getNickName() + "：";
                            holder.setText(R.id.qe, TopicLinkUtils.linkifyRange(name + s.getContent(), 0, name.length(),
                                    (TextView) holder.getView(R.id.qe), new ColorClickableSpan("#4C90E5") {
                                        @Override
                                        public void onClick(View widget) {

                                        }
                                    }));
                        }
                    });

                    // The expand link shows only when there are more than five children and the
                    // row is not yet expanded. For example, 8 children on a collapsed row show the
                    // link with the count 8, while 5 children never show it.
                    if (item.getChilds().size() > 5 && !isExpanded) {
                        holder.getView(R.id.pp).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.pp).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.pp, "查看全部" + item.getChilds().size() + "条评论");
                    holder.getView(R.id.pp).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is recorded before the nested list is swapped, so a later
                            // rebind of this row also takes the expanded branch and keeps the link
                            // hidden.
                            expandedIds.add(item.getId());
                            holder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(AllCommentActivity.this,
                                    item.getChilds(), R.layout.dt) {
                                @Override
                                public void convert(CommentViewHolder holder, CreateCommentBean s, int position) {
                                    String name = s.getNickName() + "：";
                                    holder.setText(R.id.qe, TopicLinkUtils.linkifyRange(name + s.getContent(), 0, name.length(),
                                            (TextView) holder.getView(R.id.qe), new ColorClickableSpan("#4C90E5") {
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
                // The media grid is shown only when the server reports a positive file total, and
                // each image string then becomes one grid cell.
                if (item.getFileTotal() > 0) {
                    holder.getView(R.id.pq).setVisibility(View.VISIBLE);
                    holder.getGridView(R.id.pq).setAdapter(new CommentReplyAdapter<String>(AllCommentActivity.this,
                            item.getImages(), R.layout.d8) {
                        @Override
                        public void convert(final CommentViewHolder holder, final String url, final int position) {
                            // For filesType 1 each cell loads its own url. For any other type,
                            // every cell loads the comment's single preview image instead.
                            Glide.with(this.mContext)
                                    .load(MyUrl.getHttpUrl(item.getFilesType() == 1 ?
                                            url : item.getPreviewImage()))
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .into((ImageView) holder.getView(R.id.o8));
                            // R.id.o9 is made visible only for filesType 2, the same value that
                            // sends a cell click to VideoActivity.
                            if (item.getFilesType() == 2) {
                                holder.getView(R.id.o9).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.o9).setVisibility(View.GONE);
                            }
                            holder.getView(R.id.o7).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Type 1 opens ShowIamgesActivity with the whole image list as
                                    // JSON and the tapped index as "num". For example, tapping the
                                    // third cell passes 2. Type 2 opens VideoActivity with the
                                    // preview image and this cell's url. Other values do nothing
                                    // on click.
                                    if (item.getFilesType() == 1) {
                                        Intent intent = new Intent(AllCommentActivity.this, ShowIamgesActivity.class);
                                        Bundle extras = new Bundle();
                                        extras.putString("data", AllCommentActivity.this.toJson(item.getImages()));
                                        extras.putString("title", "");
                                        extras.putInt("num", position);
                                        intent.putExtras(extras);
                                        AllCommentActivity.this.startActivity(intent);
                                    } else if (item.getFilesType() == 2) {

                                        Intent intent = new Intent(AllCommentActivity.this, VideoActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("img", item.getPreviewImage());
                                        bundle.putString("video", url);
                                        intent.putExtras(bundle);
                                        AllCommentActivity.this.startActivity(intent);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    holder.getView(R.id.pq).setVisibility(View.GONE);
                }
                GlideImageLoader.displayImage(AllCommentActivity.this, R.drawable.jr, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) holder.getView(R.id.ox));
                holder.getView(R.id.ox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anonymous comments ignore avatar taps, so no user page opens for them.
                        if (!item.isAnonymous()) {
                            UserActivity.start(AllCommentActivity.this, item.getAccountId(), item.getNickName());
                        }
                    }
                });
                holder.setText(R.id.oy, item.getNickName());
                holder.setText(R.id.pm, item.getContent());
                // Tapping the comment text makes it the reply target: it stores the comment id and
                // the row position for postComment, sets the hint to the nickname, opens the input
                // bar with the cursor at the end, and hides bomLin, so the media controls are not
                // offered for a reply.
                holder.getView(R.id.pm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MineFragment.checkLogin(AllCommentActivity.this, true)) {
                            replyParentId = item.getId();
                            replyPosition = position;
                            mMaiEdit.setHint("@" + item.getNickName());
                            mAmiBomLin1.setVisibility(View.GONE);
                            mAmiBomLin2.setVisibility(View.VISIBLE);
                            mMaiEdit.setFocusable(true);
                            mMaiEdit.setFocusableInTouchMode(true);
                            mMaiEdit.requestFocus();
                            mMaiEdit.setSelection(mMaiEdit.getText().length());
                            bomLin.setVisibility(View.GONE);
                            toggleKeyboard();
                        }
                    }
                });
                // The creation time goes through TimeFormatter before display; the raw server
                // value is never shown.
                holder.setText(R.id.pk, TimeFormatter.format(item.getCreateTime()));
                holder.setText(R.id.pl, item.getPointTotal());
                // The like icon and text colour follow isIsPoint(). The same two branches are
                // repeated in the click callback so that the row updates without a rebind.
                if (item.isIsPoint()) {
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
                holder.getView(R.id.pl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current like state decides which endpoint togglePoint calls. On
                        // success, the callback gets the new state, then the bean's flag and count
                        // are updated before the row is redrawn.
                        togglePoint(5, item.getId(), item.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                item.setIsPoint((Boolean) result);
                                // addPointTotal receives the new state, so the count is adjusted
                                // in the same direction as the flag that was just set.
                                item.addPointTotal((Boolean) result);
                                holder.setText(R.id.pl, item.getPointTotal());
                                if (item.isIsPoint()) {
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
                                // After the local update, the change is broadcast on EventBus with
                                // the comment id and new state, so other subscribers can follow
                                // it.
                                EventBus.getDefault().post(new EventMessage(5, item.getId(), item.isIsPoint()));
                            }
                        });
                    }
                });
            }
        };
        // The layout manager is created before loadComments, because scrollToPosition and the
        // adapter both rely on it being attached.
        layoutManager = new mRvLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mAplLv.setLayoutManager(layoutManager);
        mAplLv.setAdapter(commentAdapter);
        loadComments();

        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; loadComments steps it back if the request
                // fails.
                page++;
                loadComments();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // A pull-to-refresh collapses every expanded reply list and reloads from page 1,
                // which clears the comments list on success.
                expandedIds.clear();
                loadComments();
            }
        });
        // Opens the input bar for a new comment without touching replyParentId. bomLin is shown
        // only when commentId is empty, so media can be attached on the item's own comment list
        // but not on a single comment's reply screen.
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
                    if (commentId.length() == 0) {
                        bomLin.setVisibility(View.VISIBLE);
                    } else {
                        bomLin.setVisibility(View.GONE);
                    }
                    toggleKeyboard();
                }
            }
        });

        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHidden() {
                // Whenever the keyboard hides, the hint goes back to the default text. The bar
                // collapses and the reply target is dropped only when the text is blank and no
                // media is attached, so a draft keeps its reply target.
                mMaiEdit.setHint("我来帮忙");
                if (mMaiEdit.getText().toString().trim().length() == 0 && selectedMedia.size() == 0) {
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    replyParentId = "";
                }
            }
        });
        mMaiPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MineFragment.checkLogin(AllCommentActivity.this, true)) {
                    String content = mMaiEdit.getText().toString().trim();
                    // Trimmed empty text shows a prompt and stops there, even if media is
                    // attached.
                    if (content.length() == 0) {
                        show("请输入评论内容");
                        return;
                    }
                    // The field is cleared and the bar collapsed before the request is sent, so
                    // the typed text is only held in the local content string from here on.
                    mMaiEdit.setText("");
                    toggleKeyboard();
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    // With no media, a new empty map goes straight to postComment. Otherwise
                    // submitComment uploads the files first and then calls postComment with the
                    // returned keys.
                    if (selectedMedia.size() == 0) {
                        postComment(content, new HashMap<String, String>());
                    } else {
                        submitComment(content);
                    }
                }
            }
        });
        commentAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, final int position) {
                boolean achieve = false;
                // Only when isMe is true and isBest is false does a long press show the confirm
                // dialog; returning true consumes the press, and returning false lets it fall
                // through.
                if (isMe && !isBest) {
                    ConfirmDialog2.getInstance().setActivity(AllCommentActivity.this)
                            .show("设为神助攻",
                                    new ResultCallback() {
                                        @Override
                                        public void onResult(final Object result) {
                                            // The comment id is read from the list when the dialog
                                            // confirms, not when the press happens, so it uses
                                            // whatever row sits at that position by then.
                                            setBestComment(fromId, comments.get(position).getId());
                                        }
                                    });
                    achieve = true;
                }
                return achieve;
            }
        });
    }

    /**
     * Posts the item id and the chosen comment id. On success it shows a confirmation and posts
     * EventMessage 6 and 7 with null payloads; failures only show a message.
     */
    private void setBestComment(String fromId, String s){
        if (MineFragment.checkLogin(AllCommentActivity.this, true)) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "" + fromId);
            map.put("commentId", "" + s);
            MyHttpUtils.doPostToken(MyUrl.SetBestHelp45.getUrl(), map, new DataBack() {
                @Override
                public void onSuccess(DataBase dataBase) {
                    show("设置成功");
                    EventBus.getDefault().post(new EventMessage(6, null, null));
                    EventBus.getDefault().post(new EventMessage(7, null, null));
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


    //-----------------写评论-------------------------------
    private BaseRecyclerAdapter<HelpImgTypeBean, CommunityViewHolder> imageAdapter;
    /**
     * The five permissions requested together before any media is picked; onPermissionsGranted
     * compares its list size against this length.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Attachments for the comment being written. Entries are either images, capped at six by
     * pickImage, or a single video, because each video path clears the list before adding it.
     */
    private List<HelpImgTypeBean> selectedMedia = new ArrayList<>();

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Picking starts only when the granted list is as long as the requested array, i.e. all
        // five; a partial grant does nothing.
        if (perms.size() == permissions.length) {
            pickImage();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result to EasyPermissions, which dispatches it to onPermissionsGranted
        // or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    PhotoPicker photoPicker;


    private void pickImage() {
        // Six is the attachment cap. A list that starts with a video blocks further picking,
        // because a video entry cannot be mixed with images.
        if (selectedMedia.size() >= 6) {
            show("图片已达到上限");
        } else if (selectedMedia.size() > 0 && !selectedMedia.get(0).isImage()) {
            show("已选择了一个视频");
        } else {
            // The picker is created once and reused. Its dismiss listener reopens the input bar
            // and toggles the keyboard, so the user returns to the draft after closing the picker.
            if (photoPicker == null) {
                photoPicker = new PhotoPicker(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mAmiBomLin1.setVisibility(View.GONE);
                        mAmiBomLin2.setVisibility(View.VISIBLE);
                        mMaiEdit.setFocusable(true);
                        mMaiEdit.setFocusableInTouchMode(true);
                        mMaiEdit.requestFocus();
                        mMaiEdit.setSelection(mMaiEdit.getText().length());
                        toggleKeyboard(true);
                    }
                });
            }
            // The picker is told how many slots are left. For example, with 2 attachments it may
            // return up to 6 - 2 = 4 more.
            photoPicker.pick(this, 6 - selectedMedia.size());
        }
    }

    private void refreshImageList() {
        // The strip's adapter is built on the first call and bound to selectedMedia itself, so
        // later calls only need notifyDataSetChanged after the list changes.
        if (imageAdapter == null) {
            LinearLayoutManager layoutManagers = new LinearLayoutManager(this);
            layoutManagers.setOrientation(LinearLayoutManager.HORIZONTAL);
            amihPuImgRv.setLayoutManager(layoutManagers);
            imageAdapter = new BaseRecyclerAdapter<HelpImgTypeBean, CommunityViewHolder>(R.layout.d9, selectedMedia) {
                @Override
                protected void convert(final CommunityViewHolder holder, final HelpImgTypeBean item, final int position) {
                    // Images load from their compressed photo file without disk caching. For a
                    // video, the thumbnail source falls back from photo to uri to the first frame
                    // read by MediaMetadataRetriever from the video file.
                    if (item.isImage()) {
                        Glide.with(AllCommentActivity.this).load(item.getPhoto()).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.o8));
                        holder.getView(R.id.o9).setVisibility(View.GONE);
                    } else {
                        if (item.getPhoto() == null) {
                            if (item.getUri() != null) {
                                Glide.with(AllCommentActivity.this).load(item.getUri()).crossFade().diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.o8));
                            } else {
                                MediaMetadataRetriever media = new MediaMetadataRetriever();   //创建MediaMetadataRetriever对象
                                media.setDataSource(item.getFile().toString());
                                ((ImageView) holder.getView(R.id.o8)).setImageBitmap(media.getFrameAtTime());   //获得视频第一帧的Bitmap对象
                            }
                        } else {
                            Glide.with(AllCommentActivity.this).load(item.getPhoto()).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.o8));
                            holder.getView(R.id.o9).setVisibility(View.GONE);
                        }
                        // This runs after the inner branches for every video entry, so R.id.o9
                        // ends up visible for videos even when the photo branch hid it.
                        holder.getView(R.id.o9).setVisibility(View.VISIBLE);
                    }
                    holder.getView(R.id.o_).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The remove button drops this entry from the shared list. When the
                            // list becomes empty, it also hides the strip and resets both picker
                            // icons.
                            selectedMedia.remove(item);
                            imageAdapter.notifyDataSetChanged();

                            if (selectedMedia.size() == 0) {
                                amihPuImgRv.setVisibility(View.GONE);
                                amihGetPhoto.setImageResource(R.drawable.iw);
                                amihGetVideo.setImageResource(R.drawable.iz);
                            }
                        }
                    });
                }
            };
            amihPuImgRv.setAdapter(imageAdapter);
        }
        // The two picker icons reflect the list's content: one pair for an empty list, one pair
        // when the first entry is an image, and another when it is a video.
        if (selectedMedia.size() == 0) {
            amihPuImgRv.setVisibility(View.GONE);
            amihGetPhoto.setImageResource(R.drawable.iw);
            amihGetVideo.setImageResource(R.drawable.iz);
        } else {
            amihPuImgRv.setVisibility(View.VISIBLE);
            if (selectedMedia.get(0).isImage()) {
                amihGetPhoto.setImageResource(R.drawable.iw);
                amihGetVideo.setImageResource(R.drawable.j0);
            } else {
                amihGetPhoto.setImageResource(R.drawable.ix);
                amihGetVideo.setImageResource(R.drawable.iz);
            }
        }
        imageAdapter.notifyDataSetChanged();
        // Called after every media change, so each pick result toggles the soft keyboard once
        // more.
        toggleKeyboard(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 carries result codes 101 and 102 with paths in the extras; request code 1
        // is read through Matisse.obtainPathResult.
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    // Result 101 adds one compressed image. If compression throws, nothing is
                    // added, but the strip is still refreshed.
                    case 101:
                        if (resultCode == 101) {
                            String path = data.getExtras().getString("path", "");
                            try {
                                selectedMedia.add(new HelpImgTypeBean(true, new Compressor(this).compressToFile(new File(path))));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            refreshImageList();
                        }
                        break;
                    case 102:
                        if (resultCode == 102) {
                            // Result 102 replaces everything with a single video whose "url" extra
                            // is the video file and whose "path" extra is its preview file.
                            selectedMedia.clear();
                            String preview = data.getExtras().getString("path", "");
                            String path = data.getExtras().getString("url", "");
                            selectedMedia.add(new HelpImgTypeBean(false, new File(path), new File(preview)));
                            refreshImageList();
                        }
                        break;
                }
                break;
            case 1:
                // A null data intent means nothing was picked, so the method returns before
                // touching the list.
                if (data == null) {
                    return;
                }
                if (resultCode == RESULT_OK) {
                    try {
                        List<String> paths = Matisse.obtainPathResult(data);
                        // Paths are scanned in order. Images are compressed and appended; the
                        // first path ending in a listed video suffix clears the list, adds that
                        // video with PhotoPicker.outputFile as its second file, and stops the
                        // loop, so images earlier in the same pick are dropped.
                        for (int i = 0; i < paths.size(); i++) {
                            //视频文件添加集合；并将urls集合清空， 返回
                            if (paths.get(i).endsWith("mpeg")
                                    || paths.get(i).endsWith("mpg")
                                    || paths.get(i).endsWith("mp4")
                                    || paths.get(i).endsWith("m4v")
                                    || paths.get(i).endsWith("mov")
                                    || paths.get(i).endsWith("3gp")
                                    || paths.get(i).endsWith("3gpp")
                                    || paths.get(i).endsWith("3g2")
                                    || paths.get(i).endsWith("3gpp2")
                                    || paths.get(i).endsWith("mkv")
                                    || paths.get(i).endsWith("webm")
                                    || paths.get(i).endsWith("ts")
                                    || paths.get(i).endsWith("avi")) {
                                final String image = paths.get(i);
                                selectedMedia.clear();
                                selectedMedia.add(new HelpImgTypeBean(false, new File(image), PhotoPicker.outputFile));
                                break;
                            } else {
                                try {
                                    // A failure to compress one image is logged and that path is
                                    // skipped; the loop goes on with the rest.
                                    selectedMedia.add(new HelpImgTypeBean(true, new Compressor(this).compressToFile(new File(paths.get(i)))));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Any exception from obtaining the paths or from the loop skips the
                        // refresh silently, and it lands in the empty outer catch.
                        refreshImageList();
                    } catch (Exception E) {

                    }
                }
                break;
        }
    }


    /**
     * Backing list for commentAdapter. loadComments clears and appends to it, and the reply path
     * in postComment inserts into a row's children.
     */
    List<CreateCommentBean> comments = new ArrayList<>();

    /**
     * Requests one page and merges it into comments: page 1 replaces the list, and later pages
     * append. Both success and failure finish the refresh and load-more spinners.
     */
    private void loadComments() {
        Map<String, String> map = new HashMap<>();
        map.put("pageno", "" + page);
        map.put("pagesize", "" + PAGE_SIZE);
        // On a reply screen commentId replaces fromId as the query key; otherwise fromId is sent.
        map.put("fromId", commentId.length() == 0 ? (fromId) : (commentId));
        map.put("type", type);
        MyHttpUtils.doPostToken(MyUrl.GetsComment36.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // The data is turned into a string and parsed as a JSON array. A non-array payload
                // makes getAsJsonArray throw IllegalStateException inside onSuccess.
                JsonArray gData = new JsonParser().parse(dataBase.getData() + "").getAsJsonArray();
                // The list is cleared only after the response arrives, so the old rows stay on
                // screen while a refresh is in flight.
                if (page == 1) {
                    comments.clear();
                }
                for (int i = 0; i < gData.size(); i++) {
                    comments.add(new GsonBuilder()
                            .serializeNulls().create().fromJson(gData.get(i), CreateCommentBean.class));
                }
                // An empty first page hides the whole refresh layout; any other outcome makes it
                // visible again.
                if (page == 1 && comments.size() == 0) {
                    if (mHomepageRefreshLayout.getVisibility() == View.VISIBLE) {
                        mHomepageRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (mHomepageRefreshLayout.getVisibility() == View.GONE) {
                        mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // A later page with zero rows marks the end, so load-more stops. For example,
                    // if page 3 returns nothing, finishLoadMoreWithNoMoreData runs. Any non-empty
                    // page re-enables loading.
                    if (gData.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mHomepageRefreshLayout.resetNoMoreData();
                    }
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
                // Stepping back keeps the counter on the last loaded page. For example, if page 3
                // fails, page returns to 2 and the next load-more asks for 3 again; page 1 is
                // never lowered.
                if (page > 1) page--;
                mHomepageRefreshLayout.finishLoadMore();
                mHomepageRefreshLayout.finishRefresh();
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
                if (page > 1) page--;
                mHomepageRefreshLayout.finishLoadMore();
                mHomepageRefreshLayout.finishRefresh();
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }


    /**
     * Chooses the create or the cancel endpoint from the current state and, on success only, hands
     * the callback the opposite state as a Boolean. Failures show a message and leave the caller's
     * item unchanged.
     */
    private void togglePoint(final int type, final String id, final boolean ispoint, final ResultCallback callback) {
        if (MineFragment.checkLogin(this, true)) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "" + type);
            map.put("fromId", "" + id);
            MyHttpUtils.doPostToken(!ispoint ? MyUrl.CreatePoint13.getUrl() : MyUrl.CancelPoint46.getUrl(), map, new DataBack() {
                @Override
                public void onSuccess(DataBase dataBase) {
                    callback.onResult(!ispoint);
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


    private void submitComment(final String content) {
        if (MineFragment.checkLogin(this, true)) {
            // Any dialog left from an earlier upload is dismissed before a new one is assigned, so
            // only one dialog is referenced at a time.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            final Map<String, String> map = new HashMap<>();
            loadingDialog = new LoadingDialog(this, "请稍后...");
            List<File> files = new ArrayList<>();
            // filestype is overwritten on each pass, so the last entry decides it; this matches
            // every entry as long as the list holds images only or a single video.
            for (int i = 0; i < selectedMedia.size(); i++) {
                if (selectedMedia.get(i).isImage()) {
                    files.add(selectedMedia.get(i).getPhoto());
                    map.put("filestype", "1");
                } else {
                    files.add(selectedMedia.get(i).getFile());
                    map.put("filestype", "2");
                }
            }
            // filetotal is the attachment count, set before the upload so that postComment sends
            // it with the keys.
            map.put("filetotal", "" + selectedMedia.size());
            MyHttpUtils.postFiles(4, files, MyUrl.UploadFile18.getUrl(), new DataBack() {
                @Override
                public void onSuccess(DataBase dataBase) {
                    JsonArray array = new JsonParser().parse(dataBase.getData() + "").getAsJsonArray();
                    String key = "";
                    String value = "";
                    // The returned keys and urls are joined with commas in response order, with no
                    // trailing comma. For example, two results with keys k1 and k2 give "k1,k2".
                    for (int i = 0; i < array.size(); i++) {
                        UpImageBean bean = new GsonBuilder()
                                .serializeNulls().create().fromJson(array.get(i) + "", UpImageBean.class);
                        if (i == array.size() - 1) {
                            key += bean.getAttachmentKey();
                            value += bean.getUrl();
                        } else {
                            key += bean.getAttachmentKey() + ",";
                            value += bean.getUrl() + ",";
                        }
                    }
                    map.put("attachmentkey", key);
                    map.put("fileurl", value);
                    // The same map that already holds filestype and filetotal is passed on, so
                    // postComment adds the text and target fields to it.
                    postComment(content, map);
                    loadingDialog.dismiss();
                }

                @Override
                public void onFail(DataBase dataBase) {
                    loadingDialog.dismiss();
                    // Error code 50000 shows its message with showlong; other failures use the
                    // short show.
                    if (dataBase.getErrorcode() == 50000)
                        showlong(dataBase.getErrormsg());
                    else
                        show(dataBase.getErrormsg());
                }

                @Override
                public void onErrors(Call call, Exception e, int id) {
                    loadingDialog.dismiss();
                    show("网络异常");
                }

                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        }

    }

    private LoadingDialog loadingDialog;

    /**
     * Fills the shared map with content, fromId, type and the parent id, then posts it. On success
     * it resets paging, clears attachments, and either updates the replied row or reloads from
     * page 1.
     */
    private void postComment(final String content, Map<String, String> map) {
        map.put("content", "" + content);
        map.put("fromId", fromId);
        map.put("type", "" + type);
        // A non-empty replyParentId makes this a reply and is sent as parentId. On the replies
        // screen of one comment, commentId is sent as parentId instead.
        // isReply tells the success handler to insert locally instead of reloading.
        if (replyParentId.length() > 0) {
            isReply = true;
            map.put("parentId", replyParentId);
        } else {
            isReply = false;
            if (commentId.length() > 0) {
                map.put("parentId", commentId);
            }
        }
        MyHttpUtils.doPostToken(MyUrl.CreateComment12.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // Every success resets paging, scrolls to the top, re-enables load-more, posts
                // EventMessage 6 and reloads. This happens before the reply-specific handling
                // below.
                page = 1;
                scrollToPosition(0);
                mHomepageRefreshLayout.setNoMoreData(false);
                EventBus.getDefault().post(new EventMessage(6, null, null));
                loadComments();
                // imageAdapter exists here because each branch of onActivityResult that adds
                // entries also calls refreshImageList.
                if (selectedMedia.size() > 0) {
                    selectedMedia.clear();
                    imageAdapter.notifyDataSetChanged();
                    if (selectedMedia.size() == 0) {
                        amihPuImgRv.setVisibility(View.GONE);
                        amihGetPhoto.setImageResource(R.drawable.iw);
                        amihGetVideo.setImageResource(R.drawable.iz);
                    }
                }
                // For a reply, the response data is parsed as one comment and inserted at the
                // front of the tapped row's children. The bounds check skips the insert if the
                // list has shrunk since the tap; for example, replyPosition 4 with three comments
                // loaded does nothing.
                if (isReply) {
                    CreateCommentBean bean = new GsonBuilder()
                            .serializeNulls().create().fromJson("" + dataBase.getData(), CreateCommentBean.class);
                    if (replyPosition >= 0 && bean != null && comments.size() > replyPosition) {
                        comments.get(replyPosition).getChilds().add(0, bean);
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-reply post also collapses every expanded row, and it reloads from page
                    // 1 once more.
                    page = 1;
                    expandedIds.clear();
                    loadComments();
                }
                // The reply target is cleared on success, failure and network error alike, so the
                // next post starts as a non-reply unless another row is tapped.
                replyParentId = "";
                isReply = false;
                replyPosition = -1;
            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
                replyParentId = "";
                isReply = false;
                replyPosition = -1;
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
                replyParentId = "";
                isReply = false;
                replyPosition = -1;
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * Set by postComment from replyParentId; the success handler reads it to choose between the
     * local insert and the full reload.
     */
    private boolean isReply = false;
    /**
     * Adapter position of the row whose text was tapped. -1 means no reply target, and the success
     * handler's bounds check rejects it.
     */
    private int replyPosition = -1;

    /**
     * Used by the picker dismiss listener and refreshImageList; it forwards to toggleKeyboard()
     * and does not read its flag.
     */
    public void toggleKeyboard(boolean isOk) {
        toggleKeyboard();
    }

    /**
     * 开&关键盘
     */
    public void toggleKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Both media buttons take the same path: pick at once when all five permissions are held,
     * otherwise request them with code 101 and continue in onPermissionsGranted.
     */
    @OnClick({R.id.ig_get_photo, R.id.ig_get_video})
    public void onViewClicked(View view) {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            pickImage();
        } else {
            EasyPermissions.requestPermissions(this,
                    "请允许这些权限进行图片的相关处理", 101, permissions);
        }
    }
}
