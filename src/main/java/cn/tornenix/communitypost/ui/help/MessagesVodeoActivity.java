/*
 * Shows one video help post with its comment thread and lets a signed-in user comment, reply,
 * like, collect, follow, report, share or dial the poster. onCreate wires every control, then
 * loadHelpDetail fetches the post; its success fills the header, resets paging and calls
 * loadComments, which fills the shared comments list that commentAdapter renders. Replies and
 * top-level comments share one input bar: replyParentId and replyPosition choose between them, and
 * postComment reads them. Attachments gathered from the picker or camera live in selectedImages;
 * uploadAndComment uploads them and then hands the returned keys to postComment.
 */
package cn.tornenix.communitypost.ui.help;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.BestCommentDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentReplyAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.ConfirmDialog2;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.PhotoPicker;
import android.support.v4.view.animation.did.you.see.my.swallow.ReportDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.SharePopupManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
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
import cn.tornenix.communitypost.bean.CreateCommentBean;
import cn.tornenix.communitypost.bean.HelpChildBean;
import cn.tornenix.communitypost.bean.HelpImgTypeBean;
import cn.tornenix.communitypost.bean.UpImageBean;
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
import cn.tornenix.communitypost.ui.comminity.CameraActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.CircleImageView;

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
import com.sina.weibo.sdk.share.WbShareHandler;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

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
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

public class MessagesVodeoActivity extends BaseActivity implements WbShareCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Sent as pagesize on every comment request. Paging stops only when a page comes back with
     * zero rows, not when a page is shorter than this.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.mHomeTabRvTitle)
    TextView mHomeTabRvTitle;
    @BindView(R.id.mJzVideo)
    JzvdStd mJzVideo;
    @BindView(R.id.mAmiRv)
    RecyclerView mAmiRv;
    @BindView(R.id.mMaiEdit)
    EditText mMaiEdit;
    @BindView(R.id.amihGetPhoto)
    ImageView mAmihGetPhoto;
    @BindView(R.id.mAmihGetVideo)
    ImageView mAmihGetVideo;
    @BindView(R.id.mMaiPut)
    TextView mMaiPut;
    @BindView(R.id.mAmiBomLin1)
    LinearLayout mAmiBomLin1;
    @BindView(R.id.mAmiBomLin2)
    LinearLayout mAmiBomLin2;
    @BindView(R.id.mAmiBomBtnAddmes)
    TextView mAmiBomBtnAddmes;
    @BindView(R.id.mAmiBomAdd)
    ImageView mAmiBomAdd;
    @BindView(R.id.mAmiBomPhone)
    ImageView mAmiBomPhone;
    @BindView(R.id.mAmiBomPut)
    ImageView mAmiBomPut;
    @BindView(R.id.mALin)
    LinearLayout mALin;
    @BindView(R.id.mAmiIsUser)
    TextView mAmiIsUser;
    @BindView(R.id.mAmiJubaoBtn)
    TextView mAmiJubaoBtn;
    @BindView(R.id.mCommunityItemType)
    TextView mCommunityItemType;
    @BindView(R.id.mCommunityItemState)
    TextView mCommunityItemState;
    @BindView(R.id.mCommunityItemImg)
    CircleImageView mCommunityItemImg;
    @BindView(R.id.mCommunityItemName)
    TextView mCommunityItemName;
    @BindView(R.id.mCommunityItemTime)
    TextView mCommunityItemTime;
    @BindView(R.id.mCommunityItemAddress)
    TextView mCommunityItemAddress;
    @BindView(R.id.mAmiBomNum)
    TextView mAmiBomNum;
    @BindView(R.id.mAmiBomNumLin)
    RelativeLayout mAmiBomNumLin;
    @BindView(R.id.mAmiTitleNum)
    TextView mAmiTitleNum;
    @BindView(R.id.mAmiTitleAll)
    TextView mAmiTitleAll;
    @BindView(R.id.mAmiTitleHot)
    TextView mAmiTitleHot;
    @BindView(R.id.mAmiRvLin)
    LinearLayout mAmiRvLin;
    @BindView(R.id.mHomepageRefreshLayout)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.mAmiSv)
    NestedScrollView mAmiSv;
    @BindView(R.id.amiType0Lin)
    LinearLayout amiType0Lin;
    @BindView(R.id.amihPuImgRv)
    RecyclerView amihPuImgRv;
    @BindView(R.id.bomLin)
    LinearLayout bomLin;
    @BindView(R.id.amvhReturn)
    ImageView amvhReturn;
    @BindView(R.id.mNoneLin)
    LinearLayout mNoneLin;
    /**
     * Renders the shared comments list in place, so each loadComments or reply insert needs a
     * notify call before the screen changes.
     */
    private BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder> commentAdapter;
    /**
     * Set by the gallery picker's selection callback when the first chosen path is a video.
     * refreshImageList uses it for the thumbnail and onActivityResult stores it in the attachment
     * bean.
     */
    private Uri selectedVideoUri;
    /**
     * Built lazily by refreshImageList on its first call and kept for the activity's life;
     * postComment notifies it only after attachments have existed, so it is non-null by then.
     */
    private BaseRecyclerAdapter<HelpImgTypeBean, CommunityViewHolder> imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//加载布局
        setContent(R.layout.au);
        //ButterKnife绑定
        ButterKnife.bind(this);
        // The header block stays hidden until loadHelpDetail succeeds and makes it visible, so no
        // half-filled header is shown.
        mALin.setVisibility(View.GONE);
        setTitleName("视频");
        // getIntent().getExtras() must be non-null here, because a bare intent would throw. A
        // missing isme flag defaults to false, which turns off the best-comment long press and
        // prompt.
        isMe = getIntent().getExtras().getBoolean("isme", false);
        //返回键的监听
        setLeftListener();
        // Same effect as the toolbar's back listener: it just closes the screen.
        amvhReturn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This later call replaces the title set above, so the screen ends up titled 详情.
        setTitleName("详情");
        //设置回复列表的布局样式
        setRvLayoutManager(mAmiRv);
        setScAddRv(mAmiRv);
        // The collect toggle does nothing until the post detail has loaded and helpBean exists.
        mAmiBomAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //收藏
                if (helpBean != null) {
                    // Type 3 is the post kind this screen always sends, and the current collect
                    // flag decides whether toggleCollect calls the create or the cancel endpoint.
                    toggleCollect(3, helpBean.isCollect());
                }
            }
        });
        mAmiBomNumLin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments are only fetched after the detail has loaded, so a non-empty list also
                // means helpBean is set when it is read below.
                if (comments.size() > 0) {
                    //跳转到全部评论页面
                    Intent intent = new Intent(MessagesVodeoActivity.this, AllCommentActivity.class);
                    intent.putExtra("id", helpBean.getId());
                    intent.putExtra("type", "3");
                    intent.putExtra("FilesType", 2);
                    intent.putExtra("isbest", helpBean.isBest());
                    intent.putExtra("isme", isMe);
                    intent.putExtra("idc", "");
                    startActivity(intent);
                }
            }
        });
        // There are two ways in: an id extra, or a JSON data extra holding the post. Both end in
        // loadHelpDetail, so the displayed fields always come from the server and the passed JSON
        // only supplies the id.
        helpId = getIntent().getExtras().getString("id", "");
        if (helpId != null && helpId.length() > 0) {
            loadHelpDetail(helpId);
        } else {
            String str = getIntent().getExtras().getString("data", "");
            Gson gson = new GsonBuilder().serializeNulls().create();
            // If the data extra is absent the empty-string default reaches Gson, so callers must
            // send one of the two extras.
            helpBean = gson.fromJson(str, HelpChildBean.class);
            helpId = helpBean.getId();
            loadHelpDetail(helpBean.getId());
        }
        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder>(R.layout.dm, comments) {
            @Override
            protected void convert(CommunityViewHolder holder, final CreateCommentBean item, final int position) {
                // getChilds() must be non-null for every comment, because it is dereferenced
                // without a check. An empty list hides the reply box entirely.
                if (item.getChilds().size() == 0) {
                    holder.getView(R.id.rvCommentReplay).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.rvCommentReplay).setVisibility(View.VISIBLE);
                    // Comments whose id is in expandedCommentIds show the full reply list from
                    // getChilds. The others show the shorter list from getChilds2.
                    boolean expanded = expandedCommentIds.contains(item.getId());
                    holder.getListView(R.id.rvCommentReplayitem).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MessagesVodeoActivity.this, expanded ? item.getChilds() : item.getChilds2(), R.layout.dt) {
                        @Override
                        public void convert(CommentViewHolder holde, CreateCommentBean item2, final int position2) {
                            // The nickname plus a full-width colon is colored by linkifyRange over
                            // characters 0 to name.length(). For the nickname ab the prefix is
                            // ab：, length 3, so characters 0 to 3 get the #4C90E5 span and the
                            // reply text after it stays plain.
                            String name = item2.getNickName() + "：";
                            holde.setText(R.id.mDtacrItemContent, TopicLinkUtils.linkifyRange(name + item2.getContent(),
                                    0, name.length(),
                                    (TextView) holde.getView(R.id.mDtacrItemContent),
                                    new ColorClickableSpan("#4C90E5") {
                                        @Override
                                        public void onClick(View widget) {
                                        }
                                    }));
                        }
                    });

                    // The show-all link appears only when a comment has more than five replies and
                    // is still collapsed. With 7 replies it reads 查看全部7条评论 until tapped.
                    if (item.getChilds().size() > 5 && !expanded) {
                        holder.getView(R.id.mDmtvturnChild).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.mDmtvturnChild).setVisibility(View.GONE);
                    }

                    holder.setText(R.id.mDmtvturnChild, "查看全部" + item.getChilds().size() + "条评论");
                    holder.getView(R.id.mDmtvturnChild).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recording the id keeps the full list on later rebinds, because the
                            // convert call above checks expandedCommentIds. Refresh, reorder,
                            // best-set and new top-level comments clear the set, which collapses
                            // every thread again.
                            expandedCommentIds.add(item.getId());
                            holder.getListView(R.id.rvCommentReplayitem).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MessagesVodeoActivity.this, item.getChilds(), R.layout.dt) {
                                @Override
                                public void convert(CommentViewHolder holde, CreateCommentBean item2, int position2) {
                                    String name = item2.getNickName() + "：";
                                    holde.setText(R.id.mDtacrItemContent, TopicLinkUtils.linkifyRange(name + item2.getContent(),
                                            0, name.length(),
                                            (TextView) holde.getView(R.id.mDtacrItemContent),
                                            new ColorClickableSpan("#4C90E5") {
                                                @Override
                                                public void onClick(View widget) {
                                                }
                                            }));
                                }
                            });
                            // The link hides itself once the full list is shown, so a second tap
                            // cannot rebuild the adapter again.
                            holder.getView(R.id.mDmtvturnChild).setVisibility(View.GONE);
                        }
                    });
                }

                // getFileTotal decides whether the attachment grid appears. When it is positive,
                // getImages() feeds one cell per entry.
                if (item.getFileTotal() > 0) {

                    holder.getView(R.id.mDtaImgLin).setVisibility(View.VISIBLE);
                    holder.getGridView(R.id.mDtaImgLin).setAdapter(new CommentReplyAdapter<String>(MessagesVodeoActivity.this, item.getImages(), R.layout.d8) {
                        @Override
                        public void convert(CommentViewHolder holde, final String item2, final int position2) {
                            Glide.with(context)
                                    .load(MyUrl.getHttpUrl(item.getFilesType() == 1 ? item2 : item.getPreviewImage()))
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .into((ImageView) holde.getView(R.id.mCommentItemImg));
                            if (item.getFilesType() == 2) {
                                holde.getView(R.id.mCommentItemImgStart).setVisibility(View.VISIBLE);
                            } else {
                                holde.getView(R.id.mCommentItemImgStart).setVisibility(View.GONE);
                            }
                            holde.getView(R.id.mCommentItemImgLin).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //图片查看
                                    if (item.getFilesType() == 1) {
                                        // Image attachments open the viewer with the whole list
                                        // serialized to JSON and the tapped index, so the viewer
                                        // starts on the cell the user chose.
                                        Intent intent = new Intent(MessagesVodeoActivity.this, ShowIamgesActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("data", MessagesVodeoActivity.this.toJson(item.getImages()));
                                        bundle.putInt("num", position2);
                                        bundle.putString("title", "");
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else if (item.getFilesType() == 2) {
                                        // Video attachments open the player with the preview image
                                        // and the tapped entry as the video address.
                                        Intent intent = new Intent(MessagesVodeoActivity.this, VideoActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("img", item.getPreviewImage());
                                        bundle.putString("video", item2);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    });

                } else {
                    holder.getView(R.id.mDtaImgLin).setVisibility(View.GONE);
                }

                //回复人的头像
                GlideImageLoader.displayImage(MessagesVodeoActivity.this, R.drawable.jr, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) holder.getView(R.id.mDmDateChildImg));
                holder.getView(R.id.mDmDateChildImg).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //回复头像的点击
                        if (!item.isAnonymous()) {
                            UserActivity.start(MessagesVodeoActivity.this, item.getAccountId(), item.getNickName());
                        }
                    }
                });

                holder.setText(R.id.mDmDateChildName, item.getNickName());
                holder.setText(R.id.mDmChildHuifuTxt, item.getContent());
                holder.getView(R.id.mDmChildHuifuTxt).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //回复评论
                        if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                            // These two fields are only read by postComment. The position is the
                            // adapter position at bind time and is used later to insert the
                            // server's reply into that comment's child list.
                            replyParentId = item.getId();
                            replyPosition = position;
                            mMaiEdit.setHint("@" + item.getNickName());
                            mAmiBomLin1.setVisibility(View.GONE);
                            mAmiBomLin2.setVisibility(View.VISIBLE);
                            mMaiEdit.setFocusable(true);
                            mMaiEdit.setFocusableInTouchMode(true);
                            mMaiEdit.requestFocus();
                            mMaiEdit.setSelection(mMaiEdit.getText().length());
                            // Reply mode hides bomLin, while the top-level comment button shows
                            // it.
                            bomLin.setVisibility(View.GONE);
                            // toggleKeyboard flips the soft keyboard's current state, so it is
                            // only called when the keyboard is not already up. Otherwise it would
                            // close it.
                            if (!isKeyboardShown) {
                                toggleKeyboard(true);
                            }
                        }
                    }
                });
                holder.setText(R.id.mDmChildTimeTxt, TimeFormatter.format(item.getCreateTime()));
                holder.setText(R.id.mDmChildReplyTxt, item.getPointTotal());
                if (item.isIsPoint()) {
                    //点赞了
                    Drawable likeDrawable = getResources().getDrawable(R.drawable.ib);
                    likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
                    holder.getTextView(R.id.mDmChildReplyTxt).setCompoundDrawables(likeDrawable, null, null, null);
                    holder.getTextView(R.id.mDmChildReplyTxt).setTextColor(Color.parseColor("#fc0000"));
                } else {
                    //没有点赞
                    Drawable likeDrawable = getResources().getDrawable(R.drawable.ia);
                    likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
                    holder.getTextView(R.id.mDmChildReplyTxt).setCompoundDrawables(likeDrawable, null, null, null);
                    holder.getTextView(R.id.mDmChildReplyTxt).setTextColor(Color.parseColor("#666666"));
                }
                holder.getView(R.id.mDmChildReplyTxt).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点赞
                        togglePoint(5, item.getId(), item.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                // result is the new liked flag. addPointTotal gets the same flag,
                                // and the count text and its drawable and color are then redrawn
                                // to match.
                                item.setIsPoint((Boolean) result);
                                item.addPointTotal((Boolean) result);
                                holder.setText(R.id.mDmChildReplyTxt, item.getPointTotal());
                                if (item.isIsPoint()) {
                                    //点赞了
                                    Drawable likeDrawable = getResources().getDrawable(R.drawable.ib);
                                    likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
                                    holder.getTextView(R.id.mDmChildReplyTxt).setCompoundDrawables(likeDrawable, null, null, null);
                                    holder.getTextView(R.id.mDmChildReplyTxt).setTextColor(Color.parseColor("#fc0000"));
                                } else {
                                    //没有点赞
                                    Drawable likeDrawable = getResources().getDrawable(R.drawable.ia);
                                    likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
                                    holder.getTextView(R.id.mDmChildReplyTxt).setCompoundDrawables(likeDrawable, null, null, null);
                                    holder.getTextView(R.id.mDmChildReplyTxt).setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });

                    }
                });
            }
        };
        mAmiRv.setAdapter(commentAdapter);

        commentAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, final int position) {
                // Long press offers the best-comment action only on the user's own post, and only
                // while no best comment has been chosen. Returning false otherwise lets the press
                // fall through.
                if (isMe && !helpBean.isBest()) {
                    //是自己的求助，并且没有神助人，可以设置为神助
                    ConfirmDialog2.getInstance().setActivity(MessagesVodeoActivity.this).show("设为神助攻", new ResultCallback() {
                        @Override
                        public void onResult(Object result) {
                            // The position captured at long-press time indexes the comments list,
                            // so the list must not have been reloaded between the press and the
                            // confirm.
                            setBestComment(helpBean.getId(), comments.get(position).getId());
                        }
                    });
                    return true;
                } else {
                    return false;
                }
            }
        });

        mAmiBomBtnAddmes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Top-level comment mode keeps replyParentId as it was. The keyboard-hidden
                // listener is what clears it when the bar collapses empty.
                if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                    mAmiBomLin1.setVisibility(View.GONE);
                    mAmiBomLin2.setVisibility(View.VISIBLE);
                    mMaiEdit.setFocusable(true);
                    mMaiEdit.setFocusableInTouchMode(true);
                    mMaiEdit.requestFocus();
                    mMaiEdit.setSelection(mMaiEdit.getText().length());
                    bomLin.setVisibility(View.VISIBLE);
                    toggleKeyboard(true);
                }
            }
        });

        // Tracks keyboard visibility for the reply path's toggle check. It also restores the
        // collapsed bar when the keyboard hides.
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                isKeyboardShown = true;
            }

            @Override
            public void onKeyboardHidden() {
                isKeyboardShown = false;
                mMaiEdit.setHint("我来帮忙");
                // The bar collapses, and the reply target is dropped, only when the text is blank
                // and nothing is attached. Half-written comments keep their mode.
                if (mMaiEdit.getText().toString().trim().length() == 0 && selectedImages.size() == 0) {
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    replyParentId = "";
                }
            }
        });
        mMaiPut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                    String content = mMaiEdit.getText().toString().trim();
                    // Blank text is rejected even when attachments are selected, so a comment
                    // always carries content.
                    if (content.length() == 0) {
                        show("请输入评论内容");
                        return;
                    }

                    //添加评论
                    mMaiEdit.setText("");
                    toggleKeyboard(false);
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);

                    // Without attachments the comment is posted at once with a fresh parameter
                    // map. Otherwise the files are uploaded first and postComment runs from the
                    // upload's success callback.
                    if (selectedImages.size() == 0) {
                        postComment(content, new HashMap<String, String>());
                    } else {
                        uploadAndComment(content);
                    }

                }
            }
        });
        // 注册
        EventBus.getDefault().register(this);
        mAmihGetPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取图片
                if (EasyPermissions.hasPermissions(MessagesVodeoActivity.this, requiredPermissions)) {
                    openMediaPicker(1);
                } else {
                    // Request code 101 is for the gallery, 103 is for the camera and 102 is for
                    // the phone. onPermissionsGranted routes on these same codes to resume the
                    // action the user started.
                    EasyPermissions.requestPermissions(MessagesVodeoActivity.this, "请允许这些权限进行图片的相关处理", 101, requiredPermissions);
                }
            }
        });
        mAmihGetVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取视频
                if (EasyPermissions.hasPermissions(MessagesVodeoActivity.this, requiredPermissions)) {
                    openMediaPicker(2);
                } else {
                    EasyPermissions.requestPermissions(MessagesVodeoActivity.this, "请允许这些权限进行图片的相关处理", 103, requiredPermissions);
                }
            }
        });
        // Sharing needs a signed-in user and a loaded post, because every option reads share
        // fields from helpBean.
        mAmiBomPut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                    if (helpBean != null) {
                        //分享
                        SharePopupManager.getInstance().setActivity(MessagesVodeoActivity.this).setListener(new SharePopupManager.ShareListener() {
                            @Override
                            public void onSelect(int index) {
                                // Index 0 uses scene 1 and index 1 uses scene 0, both through
                                // registerWx. Any other index goes through shareWeibo.
                                if (index == 0) {
                                    ShareHelper helper = new ShareHelper(MessagesVodeoActivity.this, 3, helpId);
                                    if (helper.registerWx()) {
                                        helper.setWxScene(1);
                                        // With sFeatureEnabled off, only the post's text is
                                        // shared. With it on, a web page card is built from the
                                        // four share fields.
                                        if (!MainActivity.sFeatureEnabled) {
                                            helper.shareText(helpBean.getContentOpenWx());
                                        } else {
                                            helper.shareWebpage((Context) MessagesVodeoActivity.this, helpBean.getShareUrl(), helpBean.getShareTitle(), helpBean.getShareContent(), helpBean.getShareImageUrl());
                                        }
                                    }
                                } else if (index == 1) {
                                    ShareHelper helper = new ShareHelper(MessagesVodeoActivity.this, 3, helpId);
                                    if (helper.registerWx()) {
                                        helper.setWxScene(0);
                                        if (!MainActivity.sFeatureEnabled) {
                                            helper.shareText(helpBean.getContentOpenWx());
                                        } else {
                                            helper.shareWebpage((Context) MessagesVodeoActivity.this, helpBean.getShareUrl(), helpBean.getShareTitle(), helpBean.getShareContent(), helpBean.getShareImageUrl());
                                        }
                                    }
                                } else {
                                    ShareHelper helper = new ShareHelper(MessagesVodeoActivity.this, 3, helpId);
                                    helper.shareWeibo(MessagesVodeoActivity.this, helpBean.getShareUrl(), helpBean.getShareTitle(), helpBean.getShareContent(), helpBean.getShareImageUrl());
                                }

                            }
                        }).show();
                    }
                }
            }
        });
        //加载更多
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is bumped before the request, and loadComments rolls it back on
                // failure so a retry asks for the same page.
                pageNo++;
                loadComments();
            }
        });

        //下拉刷新
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, which makes loadComments clear the list, and it
                // collapses every expanded reply thread.
                pageNo = 1;
                expandedCommentIds.clear();
                loadComments();
            }
        });

    }


    /**
     * Marks one comment as the best answer for this post. On success the whole detail is reloaded,
     * which in turn reloads comments from page 1.
     */
    private void setBestComment(String helpId, String commentId) {
        //神助
        Map<String, String> params = new HashMap();
        params.put("id", helpId + "");
        params.put("commentId", commentId + "");
        MyHttpUtils.doPostToken(MyUrl.SetBestHelp45.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                pageNo = 1;
                expandedCommentIds.clear();
                show("设置成功");
                loadHelpDetail(helpBean.getId());
                // Event type 7 lets other screens react to the best-comment change.
                EventBus.getDefault().post(new EventMessage(7, null, null));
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets ShareHelper process a result intent delivered back to this already-running
        // activity.
        ShareHelper.handleIntent(intent);
    }

    /**
     * Set the first time the best-comment prompt is shown, so later loadHelpDetail calls, such as
     * after setting a best comment, do not show it again on this instance.
     */
    boolean hasPromptedBest;
    LoadingDialog loadingDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 102) {
            // Granted only counts when every requested permission is in perms. A partial grant
            // shows the manual-grant toast instead of acting.
            if (perms.size() == callPermissions.length) {
                dialPhone(helpBean.getMobilePhone());
            } else {
                show("请手动赋予" + getString(R.string.cd) + "电话权限");
            }
        } else {
            if (requestCode == 101) {
                // All five requiredPermissions must be granted before the gallery or camera opens.
                if (perms.size() == requiredPermissions.length) {
                    openMediaPicker(1);
                } else {
                    show("请手动赋予" + getString(R.string.cd) + "存储权限");
                }
            } else if (requestCode == 103) {
                if (perms.size() == requiredPermissions.length) {
                    openMediaPicker(2);
                } else {
                    show("请手动赋予" + getString(R.string.cd) + "存储权限");
                }
            }
        }

    }

    /**
     * A denial has no handling of its own, and the user simply stays on the screen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Attachments are capped at six. Type 1 opens the gallery for the remaining slots, and any
     * other type opens CameraActivity under request code 0.
     */
    private void openMediaPicker(final int type) {
        if (selectedImages.size() >= 6) {
            show("图片已达到上限");
            return;
        }
        if (type == 1) {
            // The picker limit is what is left of six. With two attachments already chosen, at
            // most four more can be picked.
            Matisse.from(this).choose(MimeType.ofAll(), false).countable(true).maxSelectable(6 - selectedImages.size())
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(0.8f).setOnSelectedListener((uri, path, listener, videoUri) -> {
                if (path.size() > 0) {
                    // The first selected path is matched by file-name suffix. A video suffix calls
                    // listener.isOK(true, 1) and keeps its URI. Anything else passes the remaining
                    // slot count, 6 minus the current size.
                    if (((String) path.get(0)).endsWith("mpeg") || ((String) path.get(0)).endsWith("mpg")
                            || ((String) path.get(0)).endsWith("mp4") || ((String) path.get(0)).endsWith("m4v")
                            || ((String) path.get(0)).endsWith("mov") || ((String) path.get(0)).endsWith("3gp")
                            || ((String) path.get(0)).endsWith("3gpp") || ((String) path.get(0)).endsWith("3g2")
                            || ((String) path.get(0)).endsWith("3gpp2") || ((String) path.get(0)).endsWith("mkv")
                            || ((String) path.get(0)).endsWith("webm") || ((String) path.get(0)).endsWith("ts")
                            || ((String) path.get(0)).endsWith("avi")) {
                        listener.isOK(true, 1);
                        this.selectedVideoUri = videoUri;
                    } else {
                        listener.isOK(false, 6 - selectedImages.size());
                    }
                }
            }).imageEngine(new GlideEngine()).forResult(1);
        } else {
            Intent intent = new Intent(this, CameraActivity.class);
            // The camera result comes back in onActivityResult under request code 0, with result
            // code 101 for a photo and 102 for a video.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the back press itself, and only
        // otherwise does the activity handle it.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }


    /**
     * Creates the attachment strip on first use, then syncs its visibility and the two picker
     * icons with selectedImages and notifies the adapter.
     */
    private void refreshImageList() {
        if (imageAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            amihPuImgRv.setLayoutManager(manager);
            // The adapter is backed by selectedImages itself, so adds, removes and clears
            // elsewhere show up after a notify call.
            imageAdapter = new BaseRecyclerAdapter<HelpImgTypeBean, CommunityViewHolder>(R.layout.d9, selectedImages) {
                @Override
                protected void convert(CommunityViewHolder holder, final HelpImgTypeBean item, final int position) {
                    if (item.isImage()) {
                        Glide.with(MessagesVodeoActivity.this).load(item.getPhoto()).
                                diskCacheStrategy(DiskCacheStrategy.NONE).
                                into((ImageView) holder.getView(R.id.mCommentItemImg));
                        holder.getView(R.id.mCommentItemImgStart).setVisibility(View.GONE);
                    } else {
                        // A video with no photo file is thumbnailed from selectedVideoUri when
                        // there is one. Otherwise MediaMetadataRetriever extracts a representative
                        // frame from the video file.
                        if (item.getPhoto() == null) {
                            if (selectedVideoUri != null) {
                                Glide.with(MessagesVodeoActivity.this)
                                        .load(selectedVideoUri)
                                        .crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into((ImageView) holder.getView(R.id.mCommentItemImg));
                            } else {
                                MediaMetadataRetriever m = new MediaMetadataRetriever();
                                m.setDataSource(item.getFile().toString());
                                ((ImageView) holder.getView(R.id.mCommentItemImg)).setImageBitmap(m.getFrameAtTime());
                            }
                        } else {
                            Glide.with(MessagesVodeoActivity.this).load(item.getPhoto()).
                                    diskCacheStrategy(DiskCacheStrategy.NONE).
                                    into((ImageView) holder.getView(R.id.mCommentItemImg));
                            holder.getView(R.id.mCommentItemImgStart).setVisibility(View.GONE);
                        }
                        // Every video item ends with the play overlay visible, which overrides the
                        // GONE set in the branch above.
                        holder.getView(R.id.mCommentItemImgStart).setVisibility(View.VISIBLE);
                    }
                    holder.getView(R.id.mCommentItemImgLocea).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removal goes by the bound item, not its position. Emptying the list
                            // hides the strip and restores both default icons.
                            selectedImages.remove(item);
                            imageAdapter.notifyDataSetChanged();
                            if (selectedImages.size() == 0) {
                                amihPuImgRv.setVisibility(View.GONE);
                                mAmihGetPhoto.setImageResource(R.drawable.iw);
                                mAmihGetVideo.setImageResource(R.drawable.iz);
                            }
                        }
                    });

                }
            };
            amihPuImgRv.setAdapter(imageAdapter);
        }
        if (selectedImages.size() == 0) {
            amihPuImgRv.setVisibility(View.GONE);
            mAmihGetPhoto.setImageResource(R.drawable.iw);
            mAmihGetVideo.setImageResource(R.drawable.iz);
        } else {
            amihPuImgRv.setVisibility(View.VISIBLE);
            // The icons follow what is attached: a leading image changes the video icon, and a
            // leading video changes the photo icon.
            if (selectedImages.get(0).isImage()) {
                mAmihGetPhoto.setImageResource(R.drawable.iw);
                mAmihGetVideo.setImageResource(R.drawable.j0);
            } else {
                mAmihGetPhoto.setImageResource(R.drawable.ix);
                mAmihGetVideo.setImageResource(R.drawable.iz);
            }
        }
        imageAdapter.notifyDataSetChanged();
        // This flips the keyboard state and does not force it open.
        toggleKeyboard(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {


            // Camera results are keyed on resultCode: 101 means one photo and 102 means a video.
            case 0:
                switch (resultCode) {
                    case 101:
                        if (resultCode == 101) {
                            //图片
                            Bundle bundle = data.getExtras();
                            String path = bundle.getString("path", "");

                            try {
                                // A photo is compressed before it is added. If compression throws,
                                // nothing is added, but the strip is still refreshed.
                                selectedImages.add(new HelpImgTypeBean(true, new Compressor(this).compressToFile(new File(path))));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            refreshImageList();
                        }
                        break;
                    case 102:
                        if (resultCode == 102) {
                            //视频
                            selectedImages.clear();
                            Bundle bundle = data.getExtras();
                            String path = bundle.getString("path", "");
                            // The url extra and the path extra become the two files of the video
                            // bean, in that order.
                            String img = data.getExtras().getString("url", "");
                            selectedImages.add(new HelpImgTypeBean(false, new File(img), new File(path)));

                            refreshImageList();
                        }
                        break;

                }
                break;
            case 1:
                // Gallery results are read only when the picker returned data with RESULT_OK.
                // Canceling leaves the attachments unchanged.
                if (data != null && resultCode == RESULT_OK) {
                    try {
                        List<String> images = Matisse.obtainPathResult(data);
                        for (int i = 0; i < images.size(); i++) {


                            // A video file clears the list, becomes the only attachment and ends
                            // the loop. Picking a.jpg, b.mp4 and c.jpg leaves just b.mp4, because
                            // a.jpg was cleared and c.jpg is never reached.
                            if (images.get(i).endsWith("mpeg") || images.get(i).endsWith("mpg")
                                    || images.get(i).endsWith("mp4") || images.get(i).endsWith("m4v")
                                    || images.get(i).endsWith("mov") || images.get(i).endsWith("3gp")
                                    || images.get(i).endsWith("3gpp") || images.get(i).endsWith("3g2")
                                    || images.get(i).endsWith("3gpp2") || images.get(i).endsWith("mkv")
                                    || images.get(i).endsWith("webm") || images.get(i).endsWith("ts")
                                    || images.get(i).endsWith("avi")) {


                                selectedImages.clear();
                                selectedImages.add(new HelpImgTypeBean(false, new File(images.get(i)), selectedVideoUri));


                                break;

                            }

                            try {
                                // Each image is compressed before it is added. One that fails is
                                // skipped and the loop carries on.
                                selectedImages.add(new HelpImgTypeBean(true, new Compressor(this).compressToFile(new File(images.get(i)))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        refreshImageList();
                    } catch (Exception e) {
                    }
                }
                break;

        }
    }

    /**
     * Uploads every attachment, then posts the comment with the returned keys and URLs. The
     * loading dialog is dismissed on every outcome.
     */
    private void uploadAndComment(String content) {
        // Any dialog still open from an earlier upload is dismissed before a new one replaces it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        final Map<String, String> params = new HashMap<>();

        loadingDialog = new LoadingDialog(MessagesVodeoActivity.this, "请稍后...");
        List<File> fileList = new ArrayList<>();
        // filestype is overwritten for each item, so the last one decides it. The picker keeps the
        // list either all images or one video, which makes the value consistent.
        for (int i = 0; i < selectedImages.size(); i++) {
            if (selectedImages.get(i).isImage()) {
                fileList.add(selectedImages.get(i).getPhoto());
                params.put("filestype", "1");
            } else {
                fileList.add(selectedImages.get(i).getFile());
                params.put("filestype", "2");
            }
        }

        params.put("filetotal", selectedImages.size() + "");
        // The same params map is captured by the callback and later passed to postComment, so
        // filestype and filetotal travel with the comment request.
        MyHttpUtils.postFiles(4, fileList, MyUrl.UploadFile18.getUrl(), new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                String urls = "";
                String numbers = "";
                // The response data is a JSON array of upload results. Keys and URLs are joined
                // with commas and no trailing comma, so two files give k1,k2.
                JsonArray array = new JsonParser().parse(data.getData() + "").getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    UpImageBean bean = gson.fromJson(array.get(i) + "", UpImageBean.class);
                    if (i == array.size() - 1) {
                        numbers = numbers + bean.getAttachmentKey();
                        urls = urls + bean.getUrl();
                    } else {
                        numbers = numbers + bean.getAttachmentKey() + ",";
                        urls = urls + bean.getUrl() + ",";
                    }
                }
                params.put("attachmentkey", numbers);
                params.put("fileurl", urls);

                postComment(content, params);
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(DataBase data) {
                // Error code 50000 uses the long toast, and every other failure uses the short
                // one.
                if (data.getErrorcode() == 50000) {
                    showlong(data.getErrormsg());
                } else {
                    show(data.getErrormsg());
                }
                loadingDialog.dismiss();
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


    /**
     * Switches comment ordering and highlights the chosen tab. Order 1 or 2 is sent as orderBy,
     * and the list restarts from page 1.
     */
    @OnClick({R.id.mAmiTitleAll, R.id.mAmiTitleHot})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.mAmiTitleAll:
                orderType = 1;
                mAmiTitleAll.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleHot.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.mAmiTitleHot:
                orderType = 2;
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
     * The gallery and camera flows both check and request this whole set together.
     */
    String[] requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Shared by the picker, the camera result, the attachment strip, the upload and the
     * post-success clear. It holds at most six entries, or a single video.
     */
    private List<HelpImgTypeBean> selectedImages = new ArrayList<>();
    private boolean isKeyboardShown;
    HelpChildBean helpBean;
    PhotoPicker pendingDialog;
    WbShareHandler weiboShareHandler;
    ReportDialog reportDialog;
    String[] callPermissions = new String[]{Manifest.permission.CALL_PHONE};
    /**
     * An empty value means a top-level comment. A non-empty value is sent as parentId and is reset
     * after every post outcome.
     */
    private String replyParentId = "";
    /**
     * -1 means there is no reply target. postComment only inserts a returned reply when this is a
     * valid index into comments.
     */
    private int replyPosition = -1;
    /**
     * Set by postComment before its request and read in its success callback to choose between an
     * in-place insert and a full reload.
     */
    private boolean isReplying;
    /**
     * Ids of comments whose reply threads are fully expanded. It is cleared whenever comments
     * reload from page 1.
     */
    private Set<String> expandedCommentIds = new ArraySet<>();
    /**
     * The list behind commentAdapter. loadComments appends to it, or replaces it on page 1.
     */
    List<CreateCommentBean> comments = new ArrayList<>();
    private boolean isMe;
    private String helpId = "";
    /**
     * A 1-based page index. Every full reload resets it to 1, which makes loadComments clear the
     * list first.
     */
    private int pageNo = 1;
    private int orderType = 1;
    /**
     * Guards toggleCollect so only one collect request is in flight. Each callback clears it.
     */
    private boolean isCollecting;

    //拨打求助详情中电话号码
    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in. The user still has to confirm
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    //设置举报的显示
    private void setReportVisible(boolean b) {
        // true hides the report button. loadHelpDetail passes the post's isTipoff flag, and a
        // successful report passes true.
        if (b) {
            mAmiJubaoBtn.setVisibility(View.GONE);
        } else {
            mAmiJubaoBtn.setVisibility(View.VISIBLE);
        }
    }

    //设置关注的显示
    public void setFollowState(boolean show, boolean follow) {
        //头像上面的关注状状态
        if (mAmiIsUser != null) {
            if (show) {

                mAmiIsUser.setVisibility(View.VISIBLE);
                if (follow) {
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

    //修改关注的状态
    private void subscribeUser(String accountId, boolean status) {

        // No request is sent for a missing or empty account id.
        if (accountId != null && accountId.length() != 0) {
            Map<String, String> params = new HashMap();
            params.put("accountId", "" + accountId);
            // status is the current follow state: true calls the cancel endpoint and false calls
            // the subscribe endpoint. Success stores the opposite of status and redraws the badge.
            String url = status ? MyUrl.CancelSubscribeAttention26.getUrl() : MyUrl.SubscribeAttention25.getUrl();
            MyHttpUtils.doPostToken(url, params, new DataBack() {
                @Override
                public void onSuccess(DataBase data) {
                    if (helpBean != null) {
                        helpBean.setSubscribe(!status);
                        setFollowState(helpBean.isShow(), helpBean.isSubscribe());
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
    }

    //加载求助详情
    private void loadHelpDetail(String helpId) {
        //求助详情
        Map<String, String> params = new HashMap();
        params.put("Id", "" + helpId);
        MyHttpUtils.doPostToken(MyUrl.GetHelp23.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                //求助的详情
                Gson gson = new GsonBuilder().serializeNulls().create();
                // helpBean is replaced wholesale by the server copy, so every listener below reads
                // it at click time and sees the latest state.
                helpBean = gson.fromJson(data.getData() + "", HelpChildBean.class);
                //判断举报的显示哦
                setReportVisible(helpBean.isTipoff());
                setFollowState(helpBean.isShow(), helpBean.isSubscribe());
                // The follow state is read when the badge is tapped, so each tap sends the
                // opposite of whatever the last success stored.
                mAmiIsUser.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //"+关注、取消关注"
                        subscribeUser(helpBean.getAccountId(), helpBean.isSubscribe());
                    }
                });
                //标题
                mHomeTabRvTitle.setText(helpBean.getContent());
                //视频
                mJzVideo.setUp(MyUrl.getHttpUrl(helpBean.getFileUrl()), "", Jzvd.SCREEN_WINDOW_NORMAL);
                Glide.with(MessagesVodeoActivity.this).load(MyUrl.getHttpUrl(helpBean.getPreviewImage())).into(mJzVideo.thumbImageView);
                // The dial button appears only when the post publishes its phone number.
                if (helpBean.isPublishTell()) {
                    //公开
                    mAmiBomPhone.setVisibility(View.VISIBLE);
                    mAmiBomPhone.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打电话
                            if (EasyPermissions.hasPermissions(MessagesVodeoActivity.this, callPermissions)) {
                                //拨打电话

                                if (helpBean != null && helpBean.getMobilePhone().length() > 0) {
                                    dialPhone(helpBean.getMobilePhone());
                                }
                            } else {
                                EasyPermissions.requestPermissions(MessagesVodeoActivity.this, "我们需要电话权限来拨打电话", 102, callPermissions);
                            }
                        }
                    });
                } else {
                    mAmiBomPhone.setVisibility(View.GONE);
                }
                if (helpBean.isCollect()) {
                    mAmiBomAdd.setImageResource(R.drawable.i0);
                } else {
                    mAmiBomAdd.setImageResource(R.drawable.hz);
                }
                //内容类型
                mCommunityItemType.setText(helpBean.getHelpCataLogName());
                if (helpBean.isIsSolve()) {
                    mCommunityItemState.setText("已解决");
                } else {
                    mCommunityItemState.setText("未解决");
                }

                //发布人头像
                GlideImageLoader.displayImage(MessagesVodeoActivity.this, R.drawable.jr, MyUrl.getHttpUrl(helpBean.getHeadImage()), mCommunityItemImg);
                //发布人信息
                mCommunityItemImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //求助详情发布人头像的点击
                        if (!helpBean.isAnonymous()) {
                            UserActivity.start(MessagesVodeoActivity.this, helpBean.getAccountId(), helpBean.getNickName());
                        }
                    }
                });
                mCommunityItemName.setText(helpBean.getNickName());
                mCommunityItemTime.setText(TimeFormatter.format(helpBean.getCreateTime()));
                mCommunityItemAddress.setText(helpBean.getLocation());
                //求助举报
                mAmiJubaoBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
                            //举报
                            if (reportDialog == null) {
                                reportDialog = new ReportDialog();
                                reportDialog.setActivity(MessagesVodeoActivity.this);
                                reportDialog.setReason("可选理由，精准举报（可多选）");
                            }
                            reportDialog.setListener(new ReportDialog.ReportListener() {
                                @Override
                                public void onReport(String s, String s1) {
                                    // Type 3 matches the post kind used by the other requests on
                                    // this screen.
                                    reportContent(3, s, s1);
                                }
                            });
                            reportDialog.show(helpBean.getId());
                        }
                    }
                });
                mALin.setVisibility(View.VISIBLE);
                // Paging and expansion reset before comments load, so a detail reload always shows
                // page 1 freshly collapsed.
                pageNo = 1;
                expandedCommentIds.clear();
                if (isMe && !helpBean.isBest() && !hasPromptedBest) {
                    //说明是自己发的求助，弹框提示神助攻
                    hasPromptedBest = true;
                    BestCommentDialog.getInstance().setActivity(MessagesVodeoActivity.this).show(1);
                }
                loadComments();

            }

            @Override
            public void onFail(DataBase data) {
                // Error code 50000 closes the screen after one second. The server message is shown
                // in every failure case.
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


    //求助点赞
    private void togglePoint(int type, String fromId, boolean isPoint, ResultCallback callback) {
        // Sends nothing unless the user is signed in. isPoint true calls the cancel endpoint and
        // false calls the create endpoint, and success reports the flipped flag.
        if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {
            Map<String, String> params = new HashMap();
            params.put("type", "" + type);
            params.put("fromId", "" + fromId);
            MyHttpUtils.doPostToken(isPoint ? MyUrl.CancelPoint46.getUrl() : MyUrl.CreatePoint13.getUrl(), params, new DataBack() {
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

    //添加评论
    private void postComment(String content, Map<String, String> params) {
        //添加评论
        params.put("content", "" + content);
        params.put("fromId", helpBean.getId());
        params.put("type", "3");
        if (replyParentId.length() > 0) {
            isReplying = true;
            params.put("parentId", replyParentId);
        } else {
            isReplying = false;

        }
        MyHttpUtils.doPostToken(MyUrl.CreateComment12.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                // A successful post clears the attachments and resets the strip and icons, so the
                // next comment starts empty.
                if (selectedImages.size() > 0) {
                    selectedImages.clear();
                    imageAdapter.notifyDataSetChanged();
                    if (selectedImages.size() == 0) {
                        amihPuImgRv.setVisibility(View.GONE);
                        mAmihGetPhoto.setImageResource(R.drawable.iw);
                        mAmihGetVideo.setImageResource(R.drawable.iz);
                    }
                }
                // A reply is parsed from the response and inserted first in its parent's child
                // list, with no reload, so the loaded pages and scroll stay put.
                if (isReplying) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CreateCommentBean bean = gson.fromJson(data.getData() + "", CreateCommentBean.class);
                    if (replyPosition >= 0) {
                        if (bean != null && comments.size() > replyPosition) {
                            comments.get(replyPosition).getChilds().add(0, bean);
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A new top-level comment reloads from page 1 so it appears in the server's
                    // order.
                    pageNo = 1;
                    expandedCommentIds.clear();
                    loadComments();
                }
                // The reply target is cleared on success, failure and network error alike, so the
                // next send is top-level unless the user taps a comment again.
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

    //加载评论
    private void loadComments() {
        //评论列表
        Map<String, String> params = new HashMap();
        params.put("pageno", pageNo + "");
        params.put("pagesize", PAGE_SIZE + "");
        // helpBean must be loaded before this runs, because its id is read without a check.
        params.put("fromId", helpBean.getId());
        params.put("type", "3");
        params.put("orderBy", "" + orderType);
        MyHttpUtils.doPostToken(MyUrl.GetsComment36.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                JsonArray array = new JsonParser().parse(data.getData() + "").getAsJsonArray();
                if (pageNo == 1) {
                    comments.clear();
                }
                for (int i = 0; i < array.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CreateCommentBean bean = gson.fromJson(array.get(i), CreateCommentBean.class);
                    comments.add(bean);
                }
                // An empty page marks the end of the data and stops load-more, while a non-empty
                // page re-enables it.
                if (array.size() == 0) {
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mHomepageRefreshLayout.resetNoMoreData();
                }
                // The bottom count badge gets the server total but stays hidden in both branches
                // below.
                mAmiBomNum.setText("" + data.getTotal());
                //评论数量的显示
                if (comments.size() == 0) {
                    mAmiTitleNum.setText("全部评论(0)");
                    mAmiBomNum.setVisibility(View.GONE);
                    mNoneLin.setVisibility(View.VISIBLE);
                } else {
                    // The heading shows the server's total, not the number of rows loaded so far.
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
                show(data.getErrormsg() + "");
                // Rolls back the increment made by load-more, so the failed page is asked for
                // again next time. Page 1 is never rolled back.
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

    //求助举报
    private void reportContent(int type, String fromId, String content) {
        //举报
        Map<String, String> params = new HashMap();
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

    //切换键盘
    public void toggleKeyboard(boolean isOpen) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    protected void onDestroy() {
        // Matches the register in onCreate, so events stop reaching this finished activity.
        super.onDestroy();
        //注销
        EventBus.getDefault().unregister(this);
    }

    //收藏
    private void toggleCollect(final int type, final boolean collected) {
        if (MineFragment.checkLogin(MessagesVodeoActivity.this, true)) {

            if (helpBean != null && !isCollecting) {

                //收藏
                Map<String, String> params = new HashMap();
                params.put("type", "" + type);
                params.put(collected ? "id" : "fromId", helpBean.getId());
                isCollecting = true;
                MyHttpUtils.doPostToken(collected ? MyUrl.DetailCancelCollect49.getUrl() : MyUrl.CreateCollect14.getUrl(), params, new DataBack() {
                    @Override
                    public void onSuccess(DataBase data) {
                        // Event type 10 with type 3 lets other screens update their collect state.
                        EventBus.getDefault().post(new EventMessage(10, "", 3));

                        // The new flag is the opposite of the one passed in, and the icon is set
                        // to match.
                        if (!collected) {
                            helpBean.setCollect(true);
                            mAmiBomAdd.setImageResource(R.drawable.i0);
                        } else {
                            helpBean.setCollect(false);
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
    }

    //分享
    @Override
    public void onWbShareSuccess() {
        //分享成功
        show("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        show("分享失败");
    }

    /**
     * A failed share shows nothing, while a canceled share shows the failure toast above.
     */
    @Override
    public void onWbShareFail() {

    }

    //事件的回调
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // Type 6 reloads comments from page 1. Type 5 applies a like change to the first top-level
        // comment whose id matches, then redraws only that row.
        if (event.getType() == 6) {
            //刷新评论
            pageNo = 1;
            expandedCommentIds.clear();
            loadComments();
        } else if (event.getType() == 5) {

            try {
                if (commentAdapter != null) {
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).getId().equals(event.getId())) {
                            // The event's point flag both sets the liked state and adjusts the
                            // count, which mirrors the row's own like callback.
                            comments.get(i).setPoint(event.getPoint());
                            comments.get(i).addPointTotal(event.getPoint());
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
}
