/*
 * Screen for composing a community post: the user picks a topic from a side drawer, types text
 * against a 140-character counter, attaches up to six photos or a single video, and gets a
 * location filled in. selectedMedia holds the chosen media, and refreshGrid copies it into
 * gridItems with a trailing add tile that the grid adapter renders. Picker and camera results
 * arrive through onActivityResult, and permission results route through EasyPermissions to
 * openPicker or startLocation. Submitting checks the form, uploads every file first, then sends
 * the create request with the returned attachment keys and URLs, and on success posts an EventBus
 * message and finishes.
 */
package cn.tornenix.communitypost.ui.comminity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.animation.did.you.see.my.swallow.LocationHelper;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentReplyAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.PhotoPicker;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.AddComminityBean;
import cn.tornenix.communitypost.bean.BaseBean;
import cn.tornenix.communitypost.bean.UpImageBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.StatusBarUtils;
import cn.tornenix.communitypost.other.SimpleTextWatcher;
import cn.tornenix.communitypost.widget.ImageGridView;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zhihu.matisse.Matisse;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.myokhttp.utils.L;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class AddComminityActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks {
    /**
     * Upper bound on attached media; it decides when the add tile is dropped from the grid and how
     * many more items the picker may return.
     */
    private static final int MAX_PHOTOS = 6;
    @BindView(R.id.ff)
    View mHoneTop;
    @BindView(R.id.fe)
    DrawerLayout mBusinessDl;
    @BindView(R.id.fs)
    View mBusinessView2;
    @BindView(R.id.ft)
    RecyclerView mBusinessRRv;
    @BindView(R.id.fr)
    NavigationView mMainNav;
    @BindView(R.id.fh)
    LinearLayout mTitleLeft;
    @BindView(R.id.fj)
    TextView mTitleRight;
    @BindView(R.id.fg)
    RelativeLayout mBaseTitleBg;
    @BindView(R.id.fo)
    TextView mAoEditNum;
    @BindView(R.id.fn)
    EditText mAoEdit;
    @BindView(R.id.fp)
    ImageGridView mAacGv;
    @BindView(R.id.fq)
    TextView mAacAddress;
    @BindView(R.id.fl)
    TextView mAacAddTitle;
    /**
     * Grid adapter over gridItems, not selectedMedia, so the extra add tile can appear after the
     * real media.
     */
    CommentReplyAdapter<BaseBean> imageAdapter;
    BaseRecyclerAdapter<AddComminityBean, CommunityViewHolder> topicAdapter;
    PhotoPicker photoPicker;
    LoadingDialog loadingDialog;
    /**
     * Id used only to highlight a row in the topic drawer; topicId is the value actually
     * submitted, and the two are synced when the drawer opens or a row is tapped.
     */
    private String selectedTopicId = "";
    private String topicId = "";
    private String topicTitle = "";
    /**
     * Placeholder shown while locating; submit compares the address text against it to tell
     * whether a real location ever arrived.
     */
    private String locatingText = "正在定位请稍后...";
    /**
     * Sentinel tile with img -1; the grid's convert treats any negative img as the add button.
     */
    BaseBean addItem = new BaseBean("", -1);
    /**
     * Media the user has chosen, in upload order; img 0 marks a photo and img 1 a video, and a
     * video always stands alone in this list.
     */
    List<BaseBean> selectedMedia = new ArrayList<>();
    /**
     * Display list rebuilt by refreshGrid from selectedMedia plus addItem.
     */
    List<BaseBean> gridItems = new ArrayList<>();
    /**
     * Permissions checked before opening the picker, requested with code 101.
     */
    String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Permissions checked before locating, requested with code 102.
     */
    String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);
        ButterKnife.bind(this);
        // Topics are fetched up front without opening the drawer, so the first tap on the topic
        // title can open it at once.
        loadTopics(false);
        // With a translucent status bar, both spacer views are set to the status bar height so the
        // title bar and the drawer content start below it.
        if (StatusBarUtils.isSupportTranslucent(this, null)) {
            StatusBarUtils.setTranslucentStatus(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHoneTop.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
            mHoneTop.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mBusinessView2.getLayoutParams();
            layoutParams2.height = StatusBarUtils.getStatusBarHeight(this);
            mBusinessView2.setLayoutParams(layoutParams2);
        }
        // Initial counter for an empty editor: 140 remaining.
        showRemainingCount(140);
        // A caller may preselect a topic through the id and title extras; without them topicId
        // stays empty and submit demands a topic.
        if (getIntent().getExtras() != null) {
            topicId = getIntent().getExtras().getString("id", "");
            topicTitle = getIntent().getExtras().getString("title", "");
            mAacAddTitle.setText("#" + topicTitle + "#");
        }
        mAoEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Remaining count is 140 minus the current length and may go negative, since
                // nothing here stops further typing; for 150 characters it shows -10.
                int num = 140 - mAoEdit.getText().toString().length();
                showRemainingCount(num);
            }
        });
        //锁定后面的页面，不允许左右滑动侧滑
        mBusinessDl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mAacAddTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list is still empty (first load failed or has not returned), it is
                // fetched again with isShow true so the drawer opens once data arrives.
                if (topics.size() == 0) {
                    loadTopics(true);
                } else {
                    // Before opening, the current topic (possibly from the intent) is copied into
                    // the highlight id so its row shows as selected.
                    if (topicId.length() > 0) {
                        selectedTopicId = topicId;
                        topicAdapter.notifyDataSetChanged();
                    }
                    //打开抽屉
                    mBusinessDl.openDrawer(mMainNav);
                    hideInput();
                }
            }
        });
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRvLayoutManager(mBusinessRRv);
        //话题选中适配器
        topicAdapter = new BaseRecyclerAdapter<AddComminityBean, CommunityViewHolder>(R.layout.cw, topics) {
            @Override
            protected void convert(CommunityViewHolder helper, AddComminityBean item, int position) {
                // The selected topic's row is drawn orange, every other row grey.
                if (selectedTopicId.equals(item.getId())) {
                    helper.setTextColor(R.id.o6, "#F08200");
                } else {
                    helper.setTextColor(R.id.o6, "#666666");
                }
                helper.setText(R.id.o6, "#" + item.getName() + "#");
            }
        };
        topicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // A tap updates both the highlight id and the submitted topicId, then refreshes
                // the title label and closes the drawer.
                selectedTopicId = topics.get(position).getId();
                topicAdapter.notifyDataSetChanged();
                topicTitle = topics.get(position).getName();
                topicId = selectedTopicId;
                mAacAddTitle.setText("#" + topicTitle + "#");
                mBusinessDl.closeDrawer(mMainNav);
            }
        });
        mBusinessRRv.setAdapter(topicAdapter);
        // Called before the grid adapter is built so gridItems already holds the add tile on first
        // render.
        refreshGrid();
        imageAdapter = new CommentReplyAdapter<BaseBean>(this, gridItems, R.layout.cx) {

            @Override
            public void convert(CommentViewHolder holder, BaseBean baseBean, int position) {
                // Tiles are chosen by img: below zero is the add tile with the o_ and o9 views
                // hidden, zero is a photo loaded from the getMes path, anything else is a video
                // with both views visible.
                if (baseBean.getImg() < 0) {
                    holder.getView(R.id.o_).setVisibility(View.GONE);
                    holder.getView(R.id.o9).setVisibility(View.GONE);
                    // Only the fixed drawable is cached on disk; user files use
                    // DiskCacheStrategy.NONE.
                    Glide.with(AddComminityActivity.this).load(R.drawable.ir).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).into((ImageView) holder.getView(R.id.o8));
                } else if (baseBean.getImg() == 0) {
                    holder.getView(R.id.o_).setVisibility(View.VISIBLE);
                    holder.getView(R.id.o9).setVisibility(View.GONE);
                    Glide.with(AddComminityActivity.this).load(new File(baseBean.getMes())).crossFade().diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.o8));
                } else {
                    holder.getView(R.id.o_).setVisibility(View.VISIBLE);
                    holder.getView(R.id.o9).setVisibility(View.VISIBLE);
                    // Video thumbnail source is picked in order: a file path in getMes, else
                    // getUri, else a frame decoded from the getTitle path with
                    // MediaMetadataRetriever.
                    if (baseBean.getMes() == null || baseBean.getMes().length() == 0) {
                        if (baseBean.getUri() != null){
                            Glide.with(AddComminityActivity.this).load(baseBean.getUri()).crossFade().diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.o8));
                        }else {
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(baseBean.getTitle());
                            Bitmap thumbnail = media.getFrameAtTime();
                            ((ImageView) holder.getView(R.id.o8)).setImageBitmap(thumbnail);
                        }
                    }else {
                        Glide.with(AddComminityActivity.this).load(new File(baseBean.getMes())).crossFade().diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.o8));
                    }
                }
                // The o7 listener is attached to every tile, so any tile opens the picker once the
                // camera and storage permissions are held; otherwise it requests them with code
                // 101 and onPermissionsGranted continues.
                holder.getView(R.id.o7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!EasyPermissions.hasPermissions(AddComminityActivity.this, cameraPermissions)) {
                            EasyPermissions.requestPermissions(AddComminityActivity.this, "请允许这些权限进行图片的相关处理", 101, cameraPermissions);
                        } else {
                            openPicker();
                        }
                    }
                });
                holder.getView(R.id.o_).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position indexes gridItems, which equals selectedMedia up to the add
                        // tile; the add tile is last and has o_ hidden, so only real media
                        // positions reach this remove.
                        selectedMedia.remove(position);
                        refreshGrid();
                        imageAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        mAacGv.setAdapter(imageAdapter);
        mAacAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the address retries location, asking for permissions first when needed.
                if (EasyPermissions.hasPermissions(AddComminityActivity.this, locationPermissions)) {
                    startLocation();
                } else {
                    EasyPermissions.requestPermissions(AddComminityActivity.this, "请允许这些权限完成地理位置的获取", 102, locationPermissions);
                }
            }
        });
        mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Locating also starts automatically on open; on grant, onPermissionsGranted with code 102
        // calls startLocation.
        if (EasyPermissions.hasPermissions(AddComminityActivity.this, locationPermissions)) {
            startLocation();
        } else {
            EasyPermissions.requestPermissions(AddComminityActivity.this, "请允许这些权限完成地理位置的获取", 102, locationPermissions);
        }
    }

    private void startLocation() {
        // The placeholder stays if no callback arrives, which submit then sends as unknown
        // location.
        mAacAddress.setText(locatingText);
        LocationHelper.requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                L.e(location + " DDDDDD");
                // Address is district, street and street number concatenated without separators.
                String address = location.getDistrict() + location.getStreet() + location.getStreetNumber();
                mAacAddress.setText(address);
            }

            @Override
            public void onError(int errorCode) {
                // On error the label is set to the same unknown text that submit uses when
                // locating never finished.
                mAacAddress.setText("未知");
            }
        });
    }

    /**
     * Checks run in order topic, trimmed content, at least one media item; the first failure shows
     * a message and stops before any upload.
     */
    private void submit() {
        if (topicId.length() == 0) {
            show("请选择一个话题");
            return;
        }
        String aoEdit = mAoEdit.getText().toString().trim();
        if (aoEdit.length() == 0) {
            show("请输入发布的内容");
            return;
        }
        if (selectedMedia.size() == 0) {
            show("请至少选择一张图片或视频");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("content", aoEdit);
        // Post type comes from the first item only: "1" for a photo set, "2" for a video; this
        // holds because a video is never mixed with photos in selectedMedia.
        if (selectedMedia.get(0).getImg() == 0) {
            params.put("type", "1");
        } else if (selectedMedia.get(0).getImg() == 1) {
            params.put("type", "2");
        }
        params.put("filetotal", "" + selectedMedia.size());
        String address = mAacAddress.getText().toString().trim();
        // If the label still shows the locating placeholder, the unknown text is sent instead of
        // it.
        if (locatingText.equals(address)) {
            params.put("location", "未知");
        } else {
            params.put("location", "" + address);
        }
        publish(params);
    }

    private void publish(Map<String, String> params) {
        // An earlier dialog is dismissed before a new one replaces the field, so repeated taps do
        // not leave an orphaned dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this, "请稍后...");
        List<File> files = new ArrayList<>();
        // Upload path depends on type: a video uploads the file from getTitle, a photo the file
        // from getMes.
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i).getImg() == 1) {
                files.add(new File(selectedMedia.get(i).getTitle()));
            } else {
                files.add(new File(selectedMedia.get(i).getMes()));
            }
        }
        for (int i = 0; i < files.size(); i++) {
            L.e("LUJI==》" + files.get(i).getPath());
        }
        // Two-step publish: files are uploaded first, and the create request is only sent from
        // this success callback, once the server has returned their keys.
        MyHttpUtils.postFiles(1, files, MyUrl.UploadFile18.getUrl(), new DataBack() {
            @Override
            public void onSuccess(DataBase tag) {
                L.e("reqqqq-->" + tag.getData());
                String attachmentKey = "";
                String fileurl = "";
                JsonParser parser = new JsonParser();
                // Response data must be a JSON array with one upload result per entry; anything
                // else throws inside this callback.
                JsonArray array = parser.parse(tag.getData() + "").getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    UpImageBean upImageBean = new GsonBuilder().serializeNulls().create()
                            .fromJson(array.get(i) + "", UpImageBean.class);
                    // Keys and URLs are joined with commas and no trailing comma, in response
                    // order; for keys a and b the result is "a,b", and an empty array leaves both
                    // strings empty.
                    if (i == array.size() - 1) {
                        attachmentKey += upImageBean.getAttachmentKey();
                        fileurl += upImageBean.getUrl();
                    } else {
                        attachmentKey += upImageBean.getAttachmentKey() + ",";
                        fileurl += upImageBean.getUrl() + ",";
                    }
                }
                params.put("attachmentkey", attachmentKey);
                params.put("fileurl", fileurl);
                MyHttpUtils.doPostToken(MyUrl.CreateWorks19.getUrl(), params, new DataBack() {
                    @Override
                    public void onSuccess(DataBase tag) {
                        // Event code 4 is posted before finishing so other subscribers can react
                        // to the new post.
                        EventBus.getDefault().post(new EventMessage(4, null, null));
                        loadingDialog.dismiss();
                        show("发布成功");
                        finish();
                    }

                    @Override
                    public void onFail(DataBase tag) {
                        loadingDialog.dismiss();
                        // Error code 50000 shows its message with showlong, other codes with show.
                        if (tag.getErrorcode() == 50000) {
                            showlong(tag.getErrormsg());
                        } else {
                            show(tag.getErrormsg());
                        }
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

            @Override
            public void onFail(DataBase tag) {
                loadingDialog.dismiss();
                L.e("");
                if (tag.getErrorcode() == 50000) {
                    showlong(tag.getErrormsg());
                } else {
                    show(tag.getErrormsg());
                }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 carries camera results: result 101 adds one photo path, result 102 adds a
        // video with its path and url extras.
        switch (requestCode) {
            case 0://拍照视频成功返回
                switch (resultCode) {
                    case 101://照片
                        if (resultCode == 101) {
                            String path = data.getExtras().getString("path", "");
                            selectedMedia.add(new BaseBean(path, 0));
                            refreshGrid();
                            imageAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 102://视频
                        if (resultCode == 102) {
                            String imgPath = data.getExtras().getString("path", "");
                            String videoPath = data.getExtras().getString("url", "");
                            // A video replaces everything already chosen, keeping the
                            // one-video-only rule that submit and openPicker rely on.
                            selectedMedia.clear();
                            L.e("url:" + videoPath);
                            selectedMedia.add(new BaseBean(imgPath, videoPath, 1, ""));
                            refreshGrid();
                            imageAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Request code 1 carries Matisse gallery results; the list is walked in order and
            // classified by file extension.
            case 1:
                if (data != null && resultCode == RESULT_OK) {
                    try {
                        List<String> pathList = Matisse.obtainPathResult(data);
                        for (int i = 0; i < pathList.size(); i++) {
                            if (pathList.get(i).endsWith("mpeg") ||
                                    pathList.get(i).endsWith("mpg") ||
                                    pathList.get(i).endsWith("mp4") ||
                                    pathList.get(i).endsWith("m4v") ||
                                    pathList.get(i).endsWith("mov") ||
                                    pathList.get(i).endsWith("3gp") ||
                                    pathList.get(i).endsWith("3gpp") ||
                                    pathList.get(i).endsWith("3g2") ||
                                    pathList.get(i).endsWith("3gpp2") ||
                                    pathList.get(i).endsWith("mkv") ||
                                    pathList.get(i).endsWith("webm") ||
                                    pathList.get(i).endsWith("ts") ||
                                    pathList.get(i).endsWith("avi")) {
                                String path = pathList.get(i);
                                // The first video found clears the list, including photos added
                                // earlier in this same loop, and the break ignores the remaining
                                // paths.
                                selectedMedia.clear();
                                selectedMedia.add(new BaseBean(PhotoPicker.DEFAULT_PATH, path, 1, ""));
                                break;
                            } else {//图片
                                try {
                                    // Each photo is compressed and the compressed file's path is
                                    // stored; a photo that fails to compress is skipped while the
                                    // others are kept.
                                    selectedMedia.add(new BaseBean(new Compressor(this).compressToFile(new File(pathList.get(i))).getPath(), 0));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The outer catch discards any failure, in which case the grid is not
                        // refreshed.
                        refreshGrid();
                        imageAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
                break;
        }

    }

    /**
     * Rebuilds the display list; callers follow it with imageAdapter.notifyDataSetChanged. With 6
     * items the add tile is left out, with 5 it is appended as the sixth tile's successor.
     */
    private void refreshGrid() {
        gridItems.clear();
        gridItems.addAll(selectedMedia);
        if (selectedMedia.size() < MAX_PHOTOS) {
            gridItems.add(addItem);
        }
    }

    //打开选择器
    private void openPicker() {
        // With six items nothing more is allowed; a lone video also blocks adding, since type
        // rules forbid mixing.
        if (MAX_PHOTOS == selectedMedia.size()) {
            show("最多上传" + MAX_PHOTOS + "张照片");
        } else if (selectedMedia.size() == 1 && selectedMedia.get(0).getImg() == 1) {
            show("最多上传1个视频");
        } else {
            if (photoPicker == null) {
                photoPicker = new PhotoPicker();
            }
            // The picker is limited to the free slots: with 2 photos chosen it may return up to 4
            // more.
            photoPicker.pick(this, MAX_PHOTOS - selectedMedia.size());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 101) {
            // The follow-up action only runs when every permission of the group was granted; a
            // partial grant shows a prompt to grant them by hand.
            if (perms.size() == cameraPermissions.length) {
                openPicker();
            } else {
                show("请手动授予" + getString(R.string.cd) + "存储权限");
            }
        } else if (requestCode == 102) {
            if (perms.size() == locationPermissions.length) {
                startLocation();
            } else {
                show("请手动授予" + getString(R.string.cd) + "定位权限");
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Shared topic list read by the drawer adapter and the title click; the field initializer runs
     * before onCreate, so it is never null there.
     */
    List<AddComminityBean> topics = new ArrayList<>();

    //获取话题
    private void loadTopics(final boolean isShow) {
        MyHttpUtils.doPostToken(MyUrl.GetsTopic17.getUrl(), new HashMap<String, String>(), new DataBack() {

            @Override
            public void onSuccess(DataBase tag) {
                // The list is cleared before refilling so a retry does not duplicate topics.
                topics.clear();
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse(tag.getData() + "").getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    topics.add(new GsonBuilder().serializeNulls().create()
                            .fromJson(array.get(i), AddComminityBean.class));
                }
                // isShow is true only for the retry from the title tap, so the drawer opens once
                // the data is present.
                if (isShow) {
                    mBusinessDl.openDrawer(mMainNav);
                    hideInput();
                }
                // Guards the case where this response is handled before onCreate has assigned
                // topicAdapter.
                if (topicAdapter != null) {
                    topicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(DataBase tag) {
                show(tag.getErrormsg() + "");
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

    //本地限制底部提醒
    private void showRemainingCount(int num) {
        // The prefix before the number is six characters, so the red span runs from index 6 across
        // the digits: for 140 it covers indices 6 to 9, and for -5 it covers both "-" and "5".
        SpannableString scount = new SpannableString("您还可以输入" + num + "个字");
        ForegroundColorSpan colorSpanBody = new ForegroundColorSpan(Color
                .parseColor("#FF0000"));
        scount.setSpan(colorSpanBody, 6, 6 + (num + "").length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAoEditNum.setText(scount);

    }

}
