/*
 * Shows one help post with its images, author and a paged comment list, and lets the signed-in
 * user comment, reply, like comments, collect, follow, report, share, dial and pick a best
 * comment. onCreate reads the launch extras and calls loadHelpDetail, which fills the header from
 * the server and then always calls loadComments; loadComments fills the shared comments list
 * behind commentAdapter. The composer state (replyParentId, replyPosition, isReplyingComment,
 * selectedImages) is set by taps and picker results and is consumed and reset by sendComment.
 * Attachments go through uploadFilesAndComment first, which passes the returned keys and urls on
 * to sendComment. Every server call uses MyHttpUtils with a DataBack whose onCurrency returns
 * getMyState().
 */
package cn.tornenix.communitypost.ui.help;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentReplyAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.ConfirmDialog2;
import android.support.v4.view.animation.did.you.see.my.swallow.LogUtil;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v4.view.animation.did.you.see.my.swallow.BestCommentDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.PhotoPicker;
import android.support.v4.view.animation.did.you.see.my.swallow.ReportDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.SharePopupManager;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.CreateCommentBean;
import cn.tornenix.communitypost.bean.HelpChildBean;
import cn.tornenix.communitypost.bean.HelpImgTypeBean;
import cn.tornenix.communitypost.bean.UpImageBean;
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
import cn.tornenix.communitypost.ui.comminity.CameraActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.user.UserActivity;
import cn.tornenix.communitypost.widget.CircleImageView;
import cn.tornenix.communitypost.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

/**
 * Implementing WbShareCallback makes this activity the receiver of the Weibo SDK's share results
 * in the onWbShare methods. EasyPermissions.PermissionCallbacks routes permission results to
 * onPermissionsGranted and onPermissionsDenied once onRequestPermissionsResult forwards them.
 */
public class MessagesImagesActivity extends BaseActivity implements WbShareCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Hidden in onCreate and made visible only at the end of a successful loadHelpDetail, so the
     * header never appears with empty fields.
     */
    @BindView(R.id.gr)
    LinearLayout mALin;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.it)
    TextView mCommunityItemAddress;
    @BindView(R.id.ir)
    TextView mCommunityItemTime;
    @BindView(R.id.iq)
    TextView mCommunityItemName;
    @BindView(R.id.ip)
    CircleImageView mCommunityItemImg;
    @BindView(R.id.gs)
    NestedScrollView mAmiSv;
    @BindView(R.id.j8)
    TextView mCommunityItemState;
    @BindView(R.id.iv)
    TextView mHomeTabRvTitle;
    @BindView(R.id.iw)
    RoundImageView mHomeTabRvImg1;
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
    @BindView(R.id.h5)
    RelativeLayout mAmiBomNumLin;
    @BindView(R.id.h6)
    TextView mAmiBomNum;
    @BindView(R.id.h8)
    ImageView mAmiBomPut;
    @BindView(R.id.h7)
    ImageView mAmiBomAdd;
    @BindView(R.id.j9)
    ImageView mAmiBomPhone;
    @BindView(R.id.h0)
    LinearLayout mAmiRvLin;
    @BindView(R.id.h1)
    TextView mAmiTitleNum;
    @BindView(R.id.fy)
    LinearLayout mAmiBomLin1;
    @BindView(R.id.fz)
    TextView mAmiBomBtnAddmes;
    @BindView(R.id.j3)
    LinearLayout mAmiType1Lin;
    @BindView(R.id.j4)
    TextView mHomeTabRvTitle2;
    @BindView(R.id.j5)
    RoundImageView mHomeTabRvImg12;
    @BindView(R.id.iz)
    LinearLayout mAmiType2Lin;
    @BindView(R.id.iu)
    LinearLayout mAmiType0Lin;
    @BindView(R.id.h4)
    RecyclerView mAmiRv;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    @BindView(R.id.g0)
    LinearLayout mAmiBomLin2;
    @BindView(R.id.g1)
    EditText mMaiEdit;
    @BindView(R.id.g2)
    TextView mMaiPut;
    @BindView(R.id.g4)
    LinearLayout bomLin;
    @BindView(R.id.g3)
    RecyclerView amihPuImgRv;
    @BindView(R.id.g5)
    ImageView mAmihGetPhoto;
    @BindView(R.id.g6)
    ImageView mAmihGetVideo;
    @BindView(R.id.j7)
    TextView mCommunityItemType;
    @BindView(R.id.is)
    TextView mAmiIsUser;
    @BindView(R.id.j6)
    TextView mAmiJubaoBtn;
    @BindView(R.id.h2)
    TextView mAmiTitleAll;
    @BindView(R.id.h3)
    TextView mAmiTitleHot;

    PhotoPicker photoPicker;

    /**
     * Ids of comments whose full child list is shown instead of getChilds2. It is cleared whenever
     * page 1 is reloaded, so an expansion never carries over to a freshly fetched list.
     */
    private Set<String> expandedCommentIds = new ArraySet<>();
    /**
     * An empty string means a top-level comment. Tapping a comment's text sets it, sendComment
     * sends it as parentId, and it is reset after every send outcome or when the keyboard hides
     * while the composer is empty.
     */
    private String replyParentId = "";
    /**
     * Built in onCreate over the comments list itself, so any change to comments must be followed
     * by a notify call to reach the screen.
     */
    private BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder> commentAdapter;
    List<CreateCommentBean> comments = new ArrayList<>();
    /**
     * One-based page index. Load-more raises it before the request, a failed request lowers it
     * again when it is above 1, and every full reload sets it back to 1 so loadComments replaces
     * the list instead of appending.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Created on the first report tap and reused afterwards. Its listener is replaced on every
     * tap.
     */
    ReportDialog reportDialog;
    /**
     * Keeps BestCommentDialog to one showing per activity instance, because loadHelpDetail runs
     * again after a best comment is set.
     */
    boolean guideShown;
    HelpChildBean helpBean;
    LoadingDialog loadingDialog;

    /**
     * onPermissionsGranted acts only when the granted count equals this array's length, so all
     * five must be granted before the picker or camera opens.
     */
    String[] mediaPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    String[] callPermissions = {
            Manifest.permission.CALL_PHONE
    };

    /**
     * Chooses what sendComment does on success: true inserts the returned reply into the parent's
     * children locally, false reloads page 1.
     */
    private boolean isReplyingComment = false;
    /**
     * Adapter position of the comment being replied to, or -1 when there is none. Reset together
     * with replyParentId.
     */
    private int replyPosition = -1;

    /**
     * Created lazily by the first refreshPreviewImages call and reused afterwards.
     */
    private BaseRecyclerAdapter<HelpImgTypeBean, CommunityViewHolder> imageAdapter;

    /**
     * Holds either image entries, up to six, or a single video entry. onActivityResult clears the
     * list before switching between the two kinds.
     */
    private List<HelpImgTypeBean> selectedImages = new ArrayList<>();

    /**
     * Set by the picker's selection listener when the first selected path has a video extension.
     * The preview adapter uses it as the thumbnail source for a video entry without a photo.
     */
    private Uri videoUri;
    private String helpId = "";
    /**
     * Read from the "isme" extra. It enables the long-press best-comment action and the one-time
     * guide dialog, and only while the post has no best comment.
     */
    private boolean isMe = false;

    /**
     * Kept up to date by the KeyboardHelper listener. The comment-tap handler checks it because
     * toggleKeyboard flips the keyboard rather than setting it.
     */
    private boolean keyboardShown = false;
    /**
     * Sent as orderBy: 1 for the first sort tab, 2 for the second. Set by onViewClicked2.
     */
    private int sortOrder = 1;
    /**
     * Set before a collect request and cleared in each of its callbacks, so repeated taps while
     * one request is in flight are ignored.
     */
    private boolean isCollecting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.as);
        ButterKnife.bind(this);
        // Stays hidden until loadHelpDetail has filled the header.
        mALin.setVisibility(View.GONE);
        setLeftListener();
        setTitleName("详情");
        // getExtras() is dereferenced without a check, so the launching intent must carry extras.
        isMe = getIntent().getExtras().getBoolean("isme", false);

        setRvLayoutManager(mAmiRv);
        setScAddRv(mAmiRv);

        // Ignored until the detail has loaded. It passes the current collect state so
        // toggleCollect can choose between the cancel and create endpoints.
        mAmiBomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helpBean != null) {
                    toggleCollect(3, helpBean.isCollect());
                }
            }
        });

        // Opens the full comment list only once at least one comment has loaded. Comments only
        // load after loadHelpDetail has set helpBean, so helpBean is present here.
        mAmiBomNumLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comments.size() > 0) {
                    Intent intent = new Intent(MessagesImagesActivity.this, AllCommentActivity.class);
                    intent.putExtra("id", helpBean.getId());
                    intent.putExtra("type", "3");
                    intent.putExtra("FilesType", 1);
                    intent.putExtra("isme", isMe);
                    intent.putExtra("isbest", helpBean.isBest());
                    intent.putExtra("idc", "");
                    startActivity(intent);
                }
            }
        });

        // A non-empty "id" extra wins. Otherwise the "data" extra is parsed as a HelpChildBean
        // only to get its id, and the full detail is still fetched, so the header always comes
        // from the server. One of the two extras must be present.
        helpId = getIntent().getExtras().getString("id", "");
        if (helpId != null && helpId.length() > 0) {
            loadHelpDetail(helpId);
        } else {
            helpBean = new GsonBuilder().serializeNulls().create().fromJson(getIntent().getExtras().getString("data", ""), HelpChildBean.class);
            helpId = helpBean.getId();
            loadHelpDetail(helpBean.getId());
        }

        // Binds each CreateCommentBean: child replies, attachments, avatar, text, time and like
        // count. It also wires the tap-to-reply and tap-to-like handlers.
        commentAdapter = new BaseRecyclerAdapter<CreateCommentBean, CommunityViewHolder>(R.layout.dm, comments) {
            @Override
            protected void convert(final CommunityViewHolder holder, final CreateCommentBean s, final int position) {

                // When there are no child replies, pn is hidden and the rest of the branch is
                // skipped.
                if (s.getChilds().size() == 0) {
                    holder.getView(R.id.pn).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.pn).setVisibility(View.VISIBLE);

                    // The adapter gets the full getChilds list only for expanded comments and
                    // getChilds2 otherwise. The expanded state comes from expandedCommentIds, so
                    // it survives rebinding.
                    boolean expanded = expandedCommentIds.contains(s.getId());

                    holder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MessagesImagesActivity.this, expanded ? s.getChilds() : s.getChilds2(), R.layout.dt) {
                        @Override
                        public void convert(CommentViewHolder holder, CreateCommentBean bean, int position) {
                            // The nickname plus a full-width colon forms the colored range [0,
                            // replyName.length()). For a nickname "Ann" the prefix "Ann：" has
                            // length 4, so characters 0 to 3 get the span and the content after
                            // them stays plain.
                            String replyName = bean.getNickName() + "：";
                            String fullText = replyName + bean.getContent();
                            holder.setText(R.id.qe, TopicLinkUtils.linkifyRange(fullText, 0, replyName.length(), (TextView) holder.getView(R.id.qe), new ColorClickableSpan("#4C90E5") {
                                @Override
                                public void onClick(View widget) {
                                }
                            }));
                        }
                    });

                    // The "view all" link appears only when there are more than five children and
                    // the comment is not expanded. For example, 7 children collapsed shows it and
                    // 5 children never do.
                    if (s.getChilds().size() > 5 && !expanded) {
                        holder.getView(R.id.pp).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.pp).setVisibility(View.GONE);
                    }

                    // The label always carries the full child count, e.g. 7 children gives
                    // "查看全部7条评论".
                    holder.setText(R.id.pp, "查看全部" + s.getChilds().size() + "条评论");
                    holder.getView(R.id.pp).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recording the id first keeps the full list when this row is rebound
                            // later. The adapter is then swapped and the link hidden directly,
                            // without notifying commentAdapter.
                            expandedCommentIds.add(s.getId());
                            holder.getListView(R.id.po).setAdapter(new CommentReplyAdapter<CreateCommentBean>(MessagesImagesActivity.this, s.getChilds(), R.layout.dt) {
                                @Override
                                public void convert(CommentViewHolder holder, CreateCommentBean bean, int position) {
                                    String replyName = bean.getNickName() + "：";
                                    String fullText = replyName + bean.getContent();
                                    holder.setText(R.id.qe, TopicLinkUtils.linkifyRange(fullText, 0, replyName.length(), (TextView) holder.getView(R.id.qe), new ColorClickableSpan("#4C90E5") {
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

                // The attachment grid is shown only when getFileTotal() is positive and binds one
                // cell per entry in getImages().
                if (s.getFileTotal() > 0) {
                    holder.getView(R.id.pq).setVisibility(View.VISIBLE);
                    holder.getGridView(R.id.pq).setAdapter(new CommentReplyAdapter<String>(MessagesImagesActivity.this, s.getImages(), R.layout.d8) {
                        @Override
                        public void convert(CommentViewHolder holder, String url, int position) {
                            // With filesType 1 each cell loads its own url. Otherwise every cell
                            // loads the comment's single preview image. DiskCacheStrategy.RESULT
                            // caches the transformed result on disk.
                            Glide.with(mContext).load(MyUrl.getHttpUrl(s.getFilesType() == 1 ? url : s.getPreviewImage())).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).into((ImageView) holder.getView(R.id.o8));
                            // o9 is made visible only for filesType 2 and hidden for every other
                            // type.
                            if (s.getFilesType() == 2) {
                                holder.getView(R.id.o9).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.o9).setVisibility(View.GONE);
                            }
                            holder.getView(R.id.o7).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Images open ShowIamgesActivity with the whole image list as
                                    // JSON and the tapped index as "num". A filesType 2 comment
                                    // opens VideoActivity with its preview image and the tapped
                                    // url.
                                    if (s.getFilesType() == 1) {
                                        Intent intent1 = new Intent(MessagesImagesActivity.this, ShowIamgesActivity.class);
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("data", MessagesImagesActivity.this.toJson(s.getImages()));
                                        bundle1.putString("title", "");
                                        bundle1.putInt("num", position);
                                        intent1.putExtras(bundle1);
                                        MessagesImagesActivity.this.startActivity(intent1);
                                    } else if (s.getFilesType() == 2) {
                                        Intent intent = new Intent(MessagesImagesActivity.this, VideoActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("img", s.getPreviewImage());
                                        bundle.putString("video", url);
                                        intent.putExtras(bundle);
                                        MessagesImagesActivity.this.startActivity(intent);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    holder.getView(R.id.pq).setVisibility(View.GONE);
                }

                // R.drawable.jr is passed to GlideImageLoader together with the avatar url. A tap
                // on the avatar opens the user page only for non-anonymous authors.
                GlideImageLoader.displayImage(MessagesImagesActivity.this, R.drawable.jr, MyUrl.getHttpUrl(s.getHeadImage()), (ImageView) holder.getView(R.id.ox));
                holder.getView(R.id.ox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!s.isAnonymous()) {
                            UserActivity.start(MessagesImagesActivity.this, s.getAccountId(), s.getNickName());
                        }
                    }
                });
                holder.setText(R.id.oy, s.getNickName());
                holder.setText(R.id.pm, s.getContent());
                // Starts a reply: login is required, then the parent id and adapter position are
                // stored for sendComment and the hint becomes "@nickname". Focus and cursor are
                // moved to the end of any existing text.
                holder.getView(R.id.pm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MineFragment.checkLogin(MessagesImagesActivity.this, true)) return;
                        replyParentId = s.getId();
                        replyPosition = position;
                        mMaiEdit.setHint("@" + s.getNickName());
                        mAmiBomLin1.setVisibility(View.GONE);
                        mAmiBomLin2.setVisibility(View.VISIBLE);
                        mMaiEdit.setFocusable(true);
                        mMaiEdit.setFocusableInTouchMode(true);
                        mMaiEdit.requestFocus();
                        mMaiEdit.setSelection(mMaiEdit.getText().length());
                        // Unlike the plain comment button, the reply path hides bomLin.
                        bomLin.setVisibility(View.GONE);
                        // toggleKeyboard flips the keyboard, so it is called only when
                        // keyboardShown says the keyboard is currently hidden.
                        if (!keyboardShown) toggleKeyboard(true);
                    }
                });

                holder.setText(R.id.pk, TimeFormatter.format(s.getCreateTime()));
                holder.setText(R.id.pl, s.getPointTotal());

                // Liked comments get drawable ib and red text, others drawable ia and grey text.
                // setBounds is required because setCompoundDrawables uses the drawable's own
                // bounds, unlike the WithIntrinsicBounds variant.
                if (s.isIsPoint()) {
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

                // Sends type 5 with the comment id. On success the callback receives the new liked
                // state, updates the bean's flag and count, and redraws only this row's views
                // without notifying the adapter. On failure nothing changes.
                holder.getView(R.id.pl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePoint(5, s.getId(), s.isIsPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                s.setIsPoint((boolean) result);
                                s.addPointTotal((boolean) result);
                                holder.setText(R.id.pl, s.getPointTotal());
                                if (s.isIsPoint()) {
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
        // The adapter shares the comments list with loadComments, sendComment and the event
        // handler.
        mAmiRv.setAdapter(commentAdapter);

        // Only the post's owner gets this action, and only while the post has no best comment.
        // After confirmation the comment at the long-pressed position is sent to setBestComment.
        // Returning true consumes the long press.
        commentAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {
                if (isMe && !helpBean.isBest()) {
                    ConfirmDialog2.getInstance().setActivity(MessagesImagesActivity.this).show("设为神助攻", new ResultCallback() {
                        @Override
                        public void onResult(Object result) {
                            setBestComment(helpBean.getId(), comments.get(position).getId());
                        }
                    });
                    return true;
                }
                return false;
            }
        });


        // Opens the composer for a top-level comment. replyParentId is left as it is, and bomLin
        // is shown here although the reply path hides it.
        mAmiBomBtnAddmes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MineFragment.checkLogin(MessagesImagesActivity.this, true)) return;
                mAmiBomLin1.setVisibility(View.GONE);
                mAmiBomLin2.setVisibility(View.VISIBLE);
                mMaiEdit.setFocusable(true);
                mMaiEdit.setFocusableInTouchMode(true);
                mMaiEdit.requestFocus();
                mMaiEdit.setSelection(mMaiEdit.getText().length());
                bomLin.setVisibility(View.VISIBLE);
                toggleKeyboard(true);
            }
        });

        // On hide the hint goes back to the default. If the composer has neither text nor
        // attachments, the bottom bars switch back and the reply target is dropped, so a reply
        // draft with text keeps its parent.
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                keyboardShown = true;
            }

            @Override
            public void onKeyboardHidden() {
                keyboardShown = false;
                mMaiEdit.setHint("我来帮忙");
                if (mMaiEdit.getText().toString().trim().length() == 0 && selectedImages.size() == 0) {
                    mAmiBomLin1.setVisibility(View.VISIBLE);
                    mAmiBomLin2.setVisibility(View.GONE);
                    replyParentId = "";
                }
            }
        });

        // Trimmed empty text is rejected even when attachments are selected. Otherwise the field
        // is cleared, the keyboard toggled and the bars switched back. Without attachments the
        // comment is sent with an empty file map, and with attachments the files are uploaded
        // first.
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
                    if (selectedImages.size() == 0) {
                        Map<String, String> commentFiles = new HashMap<>();
                        sendComment(content, commentFiles);
                    } else {
                        uploadFilesAndComment(content);
                    }
                }
            }
        });

        // Paired with the unregister in onDestroy. Delivery arrives in onEventMainThread.
        EventBus.getDefault().register(this);

        // With every media permission held, the picker opens at once. Otherwise request code 101
        // is used, and onPermissionsGranted maps it back to pickMedia(1).
        mAmihGetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EasyPermissions.hasPermissions(MessagesImagesActivity.this, mediaPermissions)) {
                    pickMedia(1);
                } else {
                    EasyPermissions.requestPermissions(MessagesImagesActivity.this, "请允许这些权限进行图片的相关处理", 101, mediaPermissions);
                }
            }
        });

        // Request code 103 maps back to pickMedia(2) in onPermissionsGranted, and pickMedia(2)
        // opens CameraActivity.
        mAmihGetVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EasyPermissions.hasPermissions(MessagesImagesActivity.this, mediaPermissions)) {
                    pickMedia(2);
                } else {
                    EasyPermissions.requestPermissions(MessagesImagesActivity.this, "请允许这些权限进行图片的相关处理", 103, mediaPermissions);
                }
            }
        });

        // Requires login and a loaded detail. Choices 0 and 1 differ only in the scene passed to
        // setWxScene (1 and 0). MainActivity.sFeatureEnabled decides between sharing plain text
        // and a web page, and any other choice goes to the Weibo share.
        mAmiBomPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MineFragment.checkLogin(MessagesImagesActivity.this, true)) return;
                if (helpBean == null) return;

                SharePopupManager.getInstance().setActivity(MessagesImagesActivity.this).setListener(new SharePopupManager.ShareListener() {
                    @Override
                    public void onSelect(int type) {
                        if (type == 0) {
                            ShareHelper shareHelper = new ShareHelper(MessagesImagesActivity.this, 3, helpId);
                            if (shareHelper.registerWx()) {
                                shareHelper.setWxScene(1);
                                if (!MainActivity.sFeatureEnabled) {
                                    shareHelper.shareText(helpBean.getContentOpenWx());
                                } else {
                                    shareHelper.shareWebpage(MessagesImagesActivity.this, helpBean.getShareUrl(), helpBean.getShareTitle(), helpBean.getShareContent(), helpBean.getShareImageUrl());
                                }
                            }
                        } else if (type == 1) {
                            ShareHelper shareHelper = new ShareHelper(MessagesImagesActivity.this, 3, helpId);
                            if (shareHelper.registerWx()) {
                                shareHelper.setWxScene(0);
                                if (!MainActivity.sFeatureEnabled) {
                                    shareHelper.shareText(helpBean.getContentOpenWx());
                                } else {
                                    shareHelper.shareWebpage(MessagesImagesActivity.this, helpBean.getShareUrl(), helpBean.getShareTitle(), helpBean.getShareContent(), helpBean.getShareImageUrl());
                                }
                            }
                        } else {
                            ShareHelper shareHelper = new ShareHelper(MessagesImagesActivity.this, 3, helpId);
                            shareHelper.shareWeibo(MessagesImagesActivity.this, helpBean.getShareUrl(), helpBean.getShareTitle(), helpBean.getShareContent(), helpBean.getShareImageUrl());
                        }
                    }
                }).show();
            }
        });

        // The page number is raised before the request, and loadComments lowers it again if the
        // request fails.
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                loadComments();
            }
        });
        // Pull-to-refresh restarts from page 1 and collapses all expanded replies.
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                expandedCommentIds.clear();
                loadComments();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this activity is passed on to ShareHelper.handleIntent.
        ShareHelper.handleIntent(intent);
    }

    /**
     * Marks a comment as the post's best. On success it reloads the whole detail, which resets
     * paging and reloads comments, and then posts EventMessage type 7 on the EventBus.
     */
    private void setBestComment(String fromId, String commentId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + fromId);
        map.put("commentId", "" + commentId);

        MyHttpUtils.doPostToken(MyUrl.SetBestHelp45.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                pageNo = 1;
                show("设置成功");
                expandedCommentIds.clear();
                loadHelpDetail(helpBean.getId());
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
                return MessagesImagesActivity.this.getMyState();
            }
        });
    }

    /**
     * The EasyPermissions forwarding turns the system result into onPermissionsGranted or
     * onPermissionsDenied calls.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //EasyPermissions的方法
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * perms holds only the permissions granted in this round, so each branch acts only when the
     * count matches the full group. For example, 4 of the 5 media permissions shows the
     * manual-grant message instead of opening the picker.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 102) {
            if (perms.size() == callPermissions.length) {
                dialPhone(helpBean.getMobilePhone());
            } else {
                show("请手动赋予" + getString(R.string.cd) + "电话权限");
            }
        } else if (requestCode == 101) {
            if (perms.size() == mediaPermissions.length) {
                pickMedia(1);
            } else {
                show("请手动赋予" + getString(R.string.cd) + "存储权限");
            }
        } else if (requestCode == 103) {
            if (perms.size() == mediaPermissions.length) {
                pickMedia(2);
            } else {
                show("请手动赋予" + getString(R.string.cd) + "存储权限");
            }
        }
    }

    /**
     * Both paths are blocked once six attachments are held. Type 1 opens the Matisse picker with
     * the remaining room, e.g. 2 held allows 4 more, and its result comes back to onActivityResult
     * with request code 1.
     */
    private void pickMedia(int type) {
        if (selectedImages.size() >= 6) {
            show("图片已达到上限");
            return;
        }
        if (type == 1) {
            Matisse.from(MessagesImagesActivity.this)
                    .choose(MimeType.ofAll(), false)
                    .countable(true)
                    .maxSelectable(6 - selectedImages.size())
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.8f)
                    .setOnSelectedListener((uriList, pathList, listener, uri) -> {
                        // Only the first selected path is inspected. A video extension calls
                        // isOK(true, 1) and stores the uri for the preview; anything else calls
                        // isOK(false) with the remaining room.
                        if (pathList.size() > 0) {
                            if (pathList.get(0).endsWith("mpeg") || pathList.get(0).endsWith("mpg") || pathList.get(0).endsWith("mp4") ||
                                    pathList.get(0).endsWith("m4v") || pathList.get(0).endsWith("mov") || pathList.get(0).endsWith("3gp") ||
                                    pathList.get(0).endsWith("3gpp") || pathList.get(0).endsWith("3g2") || pathList.get(0).endsWith("3gpp2") ||
                                    pathList.get(0).endsWith("mkv") || pathList.get(0).endsWith("webm") || pathList.get(0).endsWith("ts") ||
                                    pathList.get(0).endsWith("avi")) {
                                listener.isOK(true, 1);
                                videoUri = uri;
                            } else {
                                listener.isOK(false, 6 - selectedImages.size());
                            }
                        }
                    })
                    .imageEngine(new GlideEngine())
                    .forResult(1);
        } else {
            // Camera results come back with request code 0, and onActivityResult tells a photo
            // from a video by resultCode 101 or 102.
            startActivityForResult(new Intent(MessagesImagesActivity.this, CameraActivity.class), 0);
        }
    }


    /**
     * Creates the preview strip and its adapter on the first call only. The photo and video icon
     * states are chosen from the first entry at that moment. Each call then notifies the adapter,
     * toggles the keyboard and shows the strip.
     */
    private void refreshPreviewImages() {
        if (imageAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MessagesImagesActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            amihPuImgRv.setLayoutManager(linearLayoutManager);
            imageAdapter = new BaseRecyclerAdapter<HelpImgTypeBean, CommunityViewHolder>(R.layout.d9, selectedImages) {
                @Override
                protected void convert(final CommunityViewHolder holder, final HelpImgTypeBean bean, int position) {
                    // Preview files are loaded with DiskCacheStrategy.NONE, so no disk cache is
                    // written for them.
                    if (bean.isImage()) {
                        Glide.with(MessagesImagesActivity.this).load(bean.getPhoto()).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.o8));
                        holder.getView(R.id.o9).setVisibility(View.GONE);
                    } else {
                        // A video entry without a photo uses videoUri when it is set and otherwise
                        // decodes a frame from its file with MediaMetadataRetriever.
                        if (bean.getPhoto() == null) {
                            if (videoUri != null) {
                                LogUtil.log("asdasdasdasdadasdasd啊啊啊啊");
                                Glide.with(MessagesImagesActivity.this).load(videoUri).crossFade().diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.o8));
                            } else {
                                Bitmap bitmap = null;
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(bean.getFile().toString());
                                bitmap = retriever.getFrameAtTime();
                                ((ImageView) holder.getView(R.id.o8)).setImageBitmap(bitmap);
                            }
                        } else {
                            Glide.with(MessagesImagesActivity.this).load(bean.getPhoto()).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.o8));
                            holder.getView(R.id.o9).setVisibility(View.GONE);
                        }
                        // This runs after both inner branches, so o9 ends up visible for every
                        // non-image entry, including the one whose inner branch hid it.
                        holder.getView(R.id.o9).setVisibility(View.VISIBLE);
                    }
                    // Removing an entry notifies the whole adapter. When the last one goes, the
                    // strip is hidden and both icons are restored.
                    holder.getView(R.id.o_).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedImages.remove(bean);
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
            // This branch runs only when the adapter is first created, so later changes of
            // attachment kind do not update these icons here.
            if (selectedImages.size() == 0) {
                amihPuImgRv.setVisibility(View.GONE);
                mAmihGetPhoto.setImageResource(R.drawable.iw);
                mAmihGetVideo.setImageResource(R.drawable.iz);
            } else {
                amihPuImgRv.setVisibility(View.VISIBLE);
                if (selectedImages.get(0).isImage()) {
                    mAmihGetPhoto.setImageResource(R.drawable.iw);
                    mAmihGetVideo.setImageResource(R.drawable.j0);
                } else {
                    mAmihGetPhoto.setImageResource(R.drawable.ix);
                    mAmihGetVideo.setImageResource(R.drawable.iz);
                }
            }
        }
        imageAdapter.notifyDataSetChanged();
        toggleKeyboard(true);
        amihPuImgRv.setVisibility(View.VISIBLE);
    }

    /**
     * Request code 1 is the Matisse result and request code 0 is CameraActivity, whose result code
     * tells a photo (101) from a video (102). Any other result code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null && resultCode == RESULT_OK) {
                    try {
                        List<String> imgList = Matisse.obtainPathResult(data);
                        // The first video path replaces the whole selection with one video entry
                        // and ends the loop. Each image is compressed before it is added. For
                        // example, [a.jpg, b.mp4] first adds a.jpg and then replaces it with the
                        // b.mp4 video entry.
                        for (int i = 0; i < imgList.size(); i++) {
                            String imgUrl = imgList.get(i);
                            if (imgUrl.endsWith("mpeg") || imgUrl.endsWith("mpg") || imgUrl.endsWith("mp4") || imgUrl.endsWith("m4v") || imgUrl.endsWith("mov") || imgUrl.endsWith("3gp") ||
                                    imgUrl.endsWith("3gpp") || imgUrl.endsWith("3g2") || imgUrl.endsWith("3gpp2") || imgUrl.endsWith("mkv") || imgUrl.endsWith("webm") || imgUrl.endsWith("ts") ||
                                    imgUrl.endsWith("avi")) {
                                String uri = imgUrl;
                                selectedImages.clear();
                                selectedImages.add(new HelpImgTypeBean(false, new File(uri), videoUri));
                                break;
                            }
                            // Adding an image after a video entry clears the video first, so the
                            // two kinds never mix.
                            if (selectedImages.size() > 0 && !selectedImages.get(0).isImage()) selectedImages.clear();
                            try {
                                selectedImages.add(new HelpImgTypeBean(true, (new Compressor(this)).compressToFile(new File(imgUrl))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        refreshPreviewImages();
                    } catch (Exception e) {

                    }
                }
                break;
            case 0:
                switch (resultCode) {
                    // A camera photo is compressed and appended, replacing a video entry if one is
                    // held.
                    case 101:
                        if (resultCode == 101) {
                            String path = data.getExtras().getString("path", "");
                            if (selectedImages.size() > 0 && !selectedImages.get(0).isImage()) selectedImages.clear();
                            try {
                                selectedImages.add(new HelpImgTypeBean(true, (new Compressor(this)).compressToFile(new File(path))));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            refreshPreviewImages();
                        }
                        break;
                    // A recorded video replaces everything, built from the "url" and "path" extras
                    // returned by CameraActivity.
                    case 102:
                        if (resultCode == 102) {
                            selectedImages.clear();
                            String path = data.getExtras().getString("path", "");
                            String url = data.getExtras().getString("url", "");
                            selectedImages.add(new HelpImgTypeBean(false, new File(url), new File(path)));
                            refreshPreviewImages();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread. Type 6 reloads comments
     * from page 1. Type 5 updates the like state and count of the first comment with the matching
     * id and redraws only that row.
     */
    @Subscribe
    public void onEventMainThread(EventMessage message) {
        if (message.getType() == 6) {
            pageNo = 1;
            expandedCommentIds.clear();
            loadComments();
        } else if (message.getType() == 5) {
            try {
                if (commentAdapter != null) {
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).getId().equals(message.getId())) {
                            comments.get(i).setPoint(message.getPoint());
                            comments.get(i).addPointTotal(message.getPoint());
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
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    public void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * true hides the report button and false shows it. It receives isTipoff from the detail and
     * true after a successful report.
     */
    private void setReportVisible(boolean visible) {
        if (visible) {
            mAmiJubaoBtn.setVisibility(View.GONE);
        } else {
            mAmiJubaoBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The null check covers calls made before the views are bound. show false hides the button,
     * and subscribe picks between the followed and the follow text and colors.
     */
    public void updateSubscribeState(boolean show, boolean subscribe) {
        if (mAmiIsUser != null) {
            if (show) {
                mAmiIsUser.setVisibility(View.VISIBLE);
                if (subscribe) {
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
     * A null or empty account id sends nothing. The current state picks the cancel or subscribe
     * endpoint. On success the bean's flag is flipped and the button redrawn from it.
     */
    private void requestSubscribe(String accountId, boolean currentSubscribe) {
        if (accountId == null || accountId.length() == 0) return;
        Map<String, String> map = new HashMap<>();
        map.put("accountId", "" + accountId);

        MyHttpUtils.doPostToken(currentSubscribe ? MyUrl.CancelSubscribeAttention26.getUrl() : MyUrl.SubscribeAttention25.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                if (helpBean != null) {
                    helpBean.setSubscribe(!currentSubscribe);
                    updateSubscribeState(helpBean.isShow(), helpBean.isSubscribe());
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("请求超时");
            }

            @Override
            public boolean onCurrency() {
                return MessagesImagesActivity.this.getMyState();
            }
        });
    }

    /**
     * Fetches the post, replaces helpBean with the response, and rebuilds every header view and
     * listener on each call. It always finishes by resetting paging and calling loadComments, so
     * comments are only requested after helpBean is set.
     */
    private void loadHelpDetail(String helpId) {
        Map<String, String> map = new HashMap<>();
        map.put("Id", "" + helpId);

        MyHttpUtils.doPostToken(MyUrl.GetHelp23.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                helpBean = new GsonBuilder().serializeNulls().create().fromJson("" + dataBase.getData(), HelpChildBean.class);
                setReportVisible(helpBean.isTipoff());
                updateSubscribeState(helpBean.isShow(), helpBean.isSubscribe());
                // The click reads helpBean at tap time, so it always uses the latest follow state.
                mAmiIsUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestSubscribe(helpBean.getAccountId(), helpBean.isSubscribe());
                    }
                });
                // The call button shows only when isPublishTell is true. A tap needs CALL_PHONE,
                // asked for under code 102, and a non-empty number.
                if (helpBean.isPublishTell()) {
                    mAmiBomPhone.setVisibility(View.VISIBLE);
                    mAmiBomPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (EasyPermissions.hasPermissions(MessagesImagesActivity.this, callPermissions)) {
                                if (helpBean != null && helpBean.getMobilePhone().length() > 0) {
                                    dialPhone(helpBean.getMobilePhone());
                                }
                            } else {
                                EasyPermissions.requestPermissions(MessagesImagesActivity.this, "我们需要电话权限来拨打电话", 102, callPermissions);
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

                mCommunityItemType.setText(helpBean.getHelpCataLogName());
                if (helpBean.isIsSolve()) {
                    mCommunityItemState.setText("已解决");
                } else {
                    mCommunityItemState.setText("未解决");
                }

                GlideImageLoader.displayImage(MessagesImagesActivity.this, R.drawable.jr, MyUrl.getHttpUrl(helpBean.getHeadImage()), mCommunityItemImg);
                mCommunityItemImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!helpBean.isAnonymous()) {
                            UserActivity.start(MessagesImagesActivity.this, helpBean.getAccountId(), helpBean.getNickName());
                        }
                    }
                });
                mCommunityItemName.setText(helpBean.getNickName());
                mCommunityItemTime.setText(TimeFormatter.format(helpBean.getCreateTime()));
                mCommunityItemAddress.setText(helpBean.getLocation());
                List<String> urls = helpBean.getImages();

                // Exactly one url uses the single-image layout. Any other count, zero included,
                // uses the grid. INVISIBLE keeps empty slots taking space, and GONE removes the
                // second row. For example, 4 urls fill images 1 to 4, show the second row and
                // leave images 5 and 6 invisible.
                if (urls.size() == 1) {
                    mAmiType0Lin.setVisibility(View.GONE);
                    mAmiType1Lin.setVisibility(View.VISIBLE);
                    mHomeTabRvTitle2.setText(helpBean.getContent());
                    GlideImageLoader.displayImageNoCache(MessagesImagesActivity.this, MyUrl.getHttpUrl(urls.get(0)), mHomeTabRvImg12);
                } else {
                    mAmiType0Lin.setVisibility(View.VISIBLE);
                    mAmiType1Lin.setVisibility(View.GONE);
                    mHomeTabRvTitle.setText(helpBean.getContent());

                    if (urls.size() > 1) {
                        GlideImageLoader.displayImageNoCache(MessagesImagesActivity.this, MyUrl.getHttpUrl(urls.get(0)), mHomeTabRvImg1);
                        GlideImageLoader.displayImageNoCache(MessagesImagesActivity.this, MyUrl.getHttpUrl(urls.get(1)), mHomeTabRvImg2);
                        mHomeTabRvImg3.setVisibility(View.INVISIBLE);
                        mAmiType2Lin.setVisibility(View.GONE);
                    }

                    if (urls.size() > 2) {
                        mHomeTabRvImg3.setVisibility(View.VISIBLE);
                        mAmiType2Lin.setVisibility(View.GONE);
                        GlideImageLoader.displayImageNoCache(MessagesImagesActivity.this, MyUrl.getHttpUrl(urls.get(2)), mHomeTabRvImg3);
                    }
                    if (urls.size() > 3) {
                        mAmiType2Lin.setVisibility(View.VISIBLE);
                        mHomeTabRvImg4.setVisibility(View.VISIBLE);
                        mHomeTabRvImg5.setVisibility(View.INVISIBLE);
                        mHomeTabRvImg6.setVisibility(View.INVISIBLE);
                        GlideImageLoader.displayImageNoCache(MessagesImagesActivity.this, MyUrl.getHttpUrl(urls.get(3)), mHomeTabRvImg4);
                    }
                    if (urls.size() > 4) {
                        mHomeTabRvImg5.setVisibility(View.VISIBLE);
                        mHomeTabRvImg6.setVisibility(View.INVISIBLE);
                        GlideImageLoader.displayImageNoCache(MessagesImagesActivity.this, MyUrl.getHttpUrl(urls.get(4)), mHomeTabRvImg5);
                    }
                    if (urls.size() > 5) {
                        mHomeTabRvImg6.setVisibility(View.VISIBLE);
                        GlideImageLoader.displayImageNoCache(MessagesImagesActivity.this, MyUrl.getHttpUrl(urls.get(5)), mHomeTabRvImg6);
                    }
                }

                // Login is required, and the report is submitted with type 3 and the post id.
                mAmiJubaoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MineFragment.checkLogin(MessagesImagesActivity.this, true)) {
                            if (reportDialog == null) {
                                reportDialog = new ReportDialog();
                                reportDialog.setActivity(MessagesImagesActivity.this);
                                reportDialog.setReason("可选理由，精准举报（可多选）");
                            }
                            reportDialog.setListener(new ReportDialog.ReportListener() {
                                @Override
                                public void onReport(String id, String content) {
                                    submitTipoff(3, id, content);
                                }
                            });
                            reportDialog.show(helpBean.getId());
                        }
                    }
                });
                mALin.setVisibility(View.VISIBLE);

                pageNo = 1;
                expandedCommentIds.clear();

                // The guide is shown only to the owner, only while no best comment exists, and at
                // most once thanks to guideShown.
                if (isMe && !helpBean.isBest() && !guideShown) {
                    guideShown = true;
                    BestCommentDialog.getInstance().setActivity(MessagesImagesActivity.this).show(1);
                }
                loadComments();
            }

            @Override
            public void onFail(DataBase dataBase) {
                // For error code 50000 the screen closes after a 1000 ms delay posted on the
                // refresh layout, while the error message below is shown right away.
                if (dataBase.getErrorcode() == 50000) {
                    if (mHomepageRefreshLayout != null)
                        mHomepageRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                }
                show(dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return MessagesImagesActivity.this.getMyState();
            }
        });
    }

    /**
     * Without login it returns without a request or a callback. The current liked state selects
     * the cancel or create endpoint. The callback gets the new state, !isPoint, only on success.
     */
    private void togglePoint(int type, String id, boolean isPoint, ResultCallback callback) {
        if (!MineFragment.checkLogin(MessagesImagesActivity.this, true)) return;

        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("fromId", "" + id);

        MyHttpUtils.doPostToken(isPoint ? MyUrl.CancelPoint46.getUrl() : MyUrl.CreatePoint13.getUrl(), map, new DataBack() {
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
                return MessagesImagesActivity.this.getMyState();
            }
        });
    }

    /**
     * Any previous dialog is dismissed before a new one is made. Because the list holds only
     * images or one video, every loop step writes the same filestype. filetotal is the number of
     * entries.
     */
    private void uploadFilesAndComment(String content) {
        if (loadingDialog != null) loadingDialog.dismiss();

        final Map<String, String> commentFiles = new HashMap<>();
        loadingDialog = new LoadingDialog(this, "请稍后...");
        List<File> filesArray = new ArrayList<>();
        for (int i = 0; i < selectedImages.size(); i++) {
            if (selectedImages.get(i).isImage()) {
                filesArray.add(selectedImages.get(i).getPhoto());
                commentFiles.put("filestype", "1");
            } else {
                filesArray.add(selectedImages.get(i).getFile());
                commentFiles.put("filestype", "2");
            }
        }
        commentFiles.put("filetotal", "" + selectedImages.size());

        MyHttpUtils.postFiles(4, filesArray, MyUrl.UploadFile18.getUrl(), new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {

                JsonArray jsonArray = new JsonParser().parse("" + dataBase.getData()).getAsJsonArray();
                String attachmentkey = "";
                String fileurl = "";
                // Keys and urls are joined with commas and no trailing comma. For example, two
                // uploads with keys k1 and k2 give "k1,k2".
                for (int i = 0; i < jsonArray.size(); i++) {
                    UpImageBean upImageBean = new GsonBuilder().serializeNulls().create().fromJson("" + jsonArray.get(i), UpImageBean.class);
                    if (i == jsonArray.size() - 1) {
                        attachmentkey = attachmentkey + upImageBean.getAttachmentKey();
                        fileurl = fileurl + upImageBean.getUrl();
                    } else {
                        attachmentkey = attachmentkey + upImageBean.getAttachmentKey() + ",";
                        fileurl = fileurl + upImageBean.getUrl() + ",";
                    }
                }

                commentFiles.put("attachmentkey", attachmentkey);
                commentFiles.put("fileurl", fileurl);
                sendComment(content, commentFiles);
                // The dialog is dismissed right after sendComment starts its own request, without
                // waiting for that request to finish.
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(DataBase dataBase) {
                if (dataBase.getErrorcode() == 50000) {
                    showlong(dataBase.getErrormsg());
                } else {
                    show(dataBase.getErrormsg());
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
                return MessagesImagesActivity.this.getMyState();
            }
        });
    }

    /**
     * Adds the content, the post id and type 3 to the given map, plus parentId only when a reply
     * target is set. Success, failure and network error all clear the reply state.
     */
    private void sendComment(String content, final Map<String, String> commentFiles) {
        commentFiles.put("content", "" + content);
        commentFiles.put("fromId", helpBean.getId());
        commentFiles.put("type", "3");
        if (replyParentId.length() > 0) {
            isReplyingComment = true;
            commentFiles.put("parentId", replyParentId);
        } else {
            isReplyingComment = false;
        }
        MyHttpUtils.doPostToken(MyUrl.CreateComment12.getUrl(), commentFiles, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // Attachments are dropped only after the server accepts the comment, so a failed
                // send keeps them selected.
                if (selectedImages.size() > 0) {
                    selectedImages.clear();
                    imageAdapter.notifyDataSetChanged();
                    if (selectedImages.size() == 0) {
                        amihPuImgRv.setVisibility(View.GONE);
                        mAmihGetPhoto.setImageResource(R.drawable.iw);
                        mAmihGetVideo.setImageResource(R.drawable.iz);
                    }
                }

                // A reply is parsed from the response and inserted at the front of the parent's
                // children at the stored position. That position must still be in range, and the
                // whole list is then notified. A top-level comment reloads page 1 instead.
                if (isReplyingComment) {
                    CreateCommentBean bean = new GsonBuilder().serializeNulls().create().fromJson("" + dataBase.getData(), CreateCommentBean.class);
                    if (replyPosition >= 0 && bean != null) {
                        if (comments.size() > replyPosition) {
                            comments.get(replyPosition).getChilds().add(0, bean);
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    pageNo = 1;
                    expandedCommentIds.clear();
                    loadComments();
                }
                replyParentId = "";
                isReplyingComment = false;
                replyPosition = -1;
            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
                replyParentId = "";
                isReplyingComment = false;
                replyPosition = -1;
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
                replyParentId = "";
                isReplyingComment = false;
                replyPosition = -1;
            }

            @Override
            public boolean onCurrency() {
                return MessagesImagesActivity.this.getMyState();
            }
        });
    }

    /**
     * Requests the current page with the fromId, type 3 and sortOrder. Page 1 clears the list
     * before appending, so refreshes replace and load-more appends.
     */
    private void loadComments() {
        Map<String, String> map = new HashMap<>();
        map.put("pageno", "" + pageNo);
        map.put("pagesize", "" + pageSize);
        map.put("fromId", helpBean.getId());
        map.put("type", "3");
        map.put("orderBy", sortOrder + "");
        MyHttpUtils.doPostToken(MyUrl.GetsComment36.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                JsonArray jsons = new JsonParser().parse("" + dataBase.getData()).getAsJsonArray();

                if (pageNo == 1) {
                    comments.clear();
                }

                for (int i = 0; i < jsons.size(); i++) {
                    comments.add(new GsonBuilder().serializeNulls().create().fromJson(jsons.get(i), CreateCommentBean.class));
                }
                // An empty page marks that no more data is available. Any non-empty page resets
                // that flag.
                if (jsons.size() == 0) {
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mHomepageRefreshLayout.resetNoMoreData();
                }
                mAmiBomNum.setText(dataBase.getTotal() + "");
                if (comments.size() == 0) {
                    mAmiTitleNum.setText("全部评论(0)");
                    mAmiBomNum.setVisibility(View.GONE);
                    mNoneLin.setVisibility(View.VISIBLE);
                } else {
                    // The title shows the server's total, not the number of comments loaded so
                    // far.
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
                // Rolls back the increment from load-more. For example, a failed page 3 returns
                // pageNo to 2, so the next load-more asks for page 3 again. Page 1 never goes
                // below 1.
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
                return MessagesImagesActivity.this.getMyState();
            }
        });
    }

    /**
     * A successful report hides the report button through setReportVisible(true).
     */
    private void submitTipoff(int type, String id, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("fromId", id);
        map.put("content", content);

        MyHttpUtils.doPostToken(MyUrl.CreateTipoff43.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                show("举报成功");
                setReportVisible(true);
            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return MessagesImagesActivity.this.getMyState();
            }
        });
    }

    /**
     * Each grid view opens the viewer at its own index in helpBean.getImages(). The single-image
     * view j5 opens at index 0. The full image list is always passed as JSON.
     */
    @OnClick({R.id.j5, R.id.iw, R.id.ix, R.id.iy, R.id.j0, R.id.j1, R.id.j2})
    public void onViewClicked(View view) {
        Intent intent = new Intent(MessagesImagesActivity.this, ShowIamgesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", toJson(helpBean.getImages()));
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
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //切换键盘显示与否状态
    public void toggleKeyboard(boolean show) {
        // toggleSoftInput flips whatever state the soft keyboard is in. That is why the
        // comment-tap handler checks keyboardShown before calling this.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends event delivery to this instance and matches the register in onCreate.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Needs login, a loaded detail and no request in flight. Cancelling sends the post id under
     * "id" and creating sends it under "fromId". On success it posts EventMessage type 10, then
     * updates the bean's flag and the icon.
     */
    private void toggleCollect(int type, final boolean collected) {
        if (!MineFragment.checkLogin(MessagesImagesActivity.this, true)) return;

        if (helpBean == null || isCollecting) return;
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put(collected ? "id" : "fromId", helpBean.getId());
        isCollecting = true;

        MyHttpUtils.doPostToken(collected ? MyUrl.DetailCancelCollect49.getUrl() : MyUrl.CreateCollect14.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                EventBus.getDefault().post(new EventMessage(10, "", 3));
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
                return MessagesImagesActivity.this.getMyState();
            }
        });
    }

    WbShareHandler shareHandler;

    /**
     * Called by the Weibo SDK when a share started from this activity succeeds.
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
     * The two sort tabs set sortOrder to 1 or 2 and swap the highlight colors. Paging and
     * expansion are then reset and the adapter notified before page 1 is fetched.
     */
    @OnClick({R.id.h2, R.id.h3})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.h2:
                sortOrder = 1;
                mAmiTitleAll.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleHot.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.h3:
                sortOrder = 2;
                mAmiTitleHot.setTextColor(Color.parseColor("#F08200"));
                mAmiTitleAll.setTextColor(Color.parseColor("#666666"));
                break;
        }
        pageNo = 1;
        expandedCommentIds.clear();
        commentAdapter.notifyDataSetChanged();
        loadComments();
    }
}
