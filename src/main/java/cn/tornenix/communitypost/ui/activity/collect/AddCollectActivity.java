/*
 * Lets the user compose and publish a post with up to 140 characters of text, up to six images or
 * one video, and a location line. Picked media go into selectedMedia; refreshImageItems copies
 * them into displayItems, which backs the grid, and adds a trailing add tile; every change to
 * selectedMedia must be followed by that call and notifyDataSetChanged. Camera and location
 * actions first pass through EasyPermissions using request codes 101 and 102. Publishing validates
 * the input, uploads the files, and only then sends the post with the returned URLs and key; on
 * success it broadcasts an EventBus message, sets RESULT_OK and finishes.
 */
package cn.tornenix.communitypost.ui.activity.collect;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.LocationHelper;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentReplyAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommentViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.PhotoPicker;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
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
import com.google.gson.Gson;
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

public class AddCollectActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Caps the number of media tiles: the add tile is hidden at this count, and the picker is
     * asked only for the remaining slots.
     */
    private static final int MAX_IMAGES = 6;

    @BindView(R.id.fg)
    RelativeLayout mBaseTitleBg;
    @BindView(R.id.fh)
    LinearLayout mTitleLeft;
    @BindView(R.id.fi)
    TextView mAacTitle;
    @BindView(R.id.fj)
    TextView mTitleRight;
    @BindView(R.id.fk)
    LinearLayout mAacOneLin;
    @BindView(R.id.fl)
    TextView mAacAddTitle;
    @BindView(R.id.fm)
    View mAacOneView;
    @BindView(R.id.fn)
    EditText mAoEdit;
    @BindView(R.id.fo)
    TextView mAoEditNum;
    @BindView(R.id.fp)
    ImageGridView mAacGv;
    @BindView(R.id.fq)
    TextView mAacAddress;
    @BindView(R.id.fr)
    NavigationView mMainNav;
    @BindView(R.id.fs)
    View mBusinessView2;
    @BindView(R.id.ft)
    RecyclerView mBusinessRRv;
    @BindView(R.id.fe)
    DrawerLayout mBusinessDl;


    @BindView(R.id.ff)
    View mHoneTop;

    /**
     * Filled from the launching intent's "id" extra and sent as the activityId parameter; stays
     * empty when the intent has no extras.
     */
    private String activityId = "";
    /**
     * Shown while a location fix is pending; publish compares the address text against it to
     * detect that no fix arrived and sends "未知" (unknown) instead.
     */
    private String locatingText = "正在定位请稍后...";

    BaseRecyclerAdapter<AddComminityBean, CommunityViewHolder> communityAdapter;
    List<AddComminityBean> communityBeans = new ArrayList<>();
    /**
     * Placeholder for the add tile, marked by img -1; it only ever goes into displayItems, never
     * into selectedMedia.
     */
    BaseBean addButtonBean = new BaseBean("", -1);
    /**
     * Media chosen by the user, in order; img 0 is a compressed image whose file path is in mes,
     * img 1 is a video uploaded from title. A video is always the only entry.
     */
    List<BaseBean> selectedMedia = new ArrayList<>();
    /**
     * Adapter data: selectedMedia followed by the add tile when fewer than MAX_IMAGES are chosen,
     * so item positions match selectedMedia indexes.
     */
    List<BaseBean> displayItems = new ArrayList<>();
    CommentReplyAdapter<BaseBean> imageAdapter;
    LoadingDialog loadingDialog;
    PhotoPicker photoPicker;

    /**
     * Requested together under code 101 before the picker opens; onPermissionsGranted proceeds
     * only if all five are granted.
     */
    String[] cameraPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Requested under code 102 both on launch and when the address is tapped.
     */
    String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);
        ButterKnife.bind(this);
        mAacOneLin.setVisibility(View.GONE);
        mAacOneView.setVisibility(View.GONE);
        mAacTitle.setText("发布作品");
        // With a translucent status bar, both spacer views are set to the status bar height so the
        // title bar and the drawer content start below it.
        if (StatusBarUtils.isSupportTranslucent((Activity) AddCollectActivity.this, (View) null)) {
            StatusBarUtils.setTranslucentStatus(AddCollectActivity.this);
            LinearLayout.LayoutParams LayoutParams = (LinearLayout.LayoutParams) mHoneTop.getLayoutParams();
            LayoutParams.height = StatusBarUtils.getStatusBarHeight((Context) AddCollectActivity.this);
            mHoneTop.setLayoutParams(LayoutParams);
            LinearLayout.LayoutParams LayoutParams2 = (LinearLayout.LayoutParams) mBusinessView2.getLayoutParams();
            LayoutParams2.height = StatusBarUtils.getStatusBarHeight((Context) AddCollectActivity.this);
            mBusinessView2.setLayoutParams(LayoutParams2);
        }
        // Initial counter for an empty editor: 140 remaining.
        updateWordCount(140);
        if (getIntent().getExtras() != null)
            activityId = getIntent().getExtras().getString("id", "");

        mAoEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Recomputed from the whole text on every change, not from count, so pastes and
                // deletions are covered. Input is not cut off here: at 150 characters the counter
                // shows -10.
                int cNum = 140 - mAoEdit.getText().toString().length();
                updateWordCount(cNum);
            }
        });
        // The drawer is locked closed, so it cannot be swiped open on this screen.
        mBusinessDl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRvLayoutManager(mBusinessRRv);
        // Fills displayItems before the adapter is built, so the grid starts with just the add
        // tile.
        refreshImageItems();
        imageAdapter = new CommentReplyAdapter<BaseBean>(this, displayItems, R.layout.cx) {
            @Override
            public void convert(CommentViewHolder holder, BaseBean item, int position) {
                // Add tile: the remove and video-marker views are hidden and a bundled drawable is
                // shown, which can use Glide's result cache.
                if (item.getImg() < 0) {
                    holder.getView(R.id.o_).setVisibility(View.GONE);
                    holder.getView(R.id.o9).setVisibility(View.GONE);
                    Glide.with(AddCollectActivity.this).load(R.drawable.ir).crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(((ImageView) holder.getView(R.id.o8)));
                } else if (item.getImg() == 0) {
                    // Image tile: the remove control is shown and the compressed local file is
                    // loaded with no disk cache.
                    holder.getView(R.id.o_).setVisibility(View.VISIBLE);
                    holder.getView(R.id.o9).setVisibility(View.GONE);
                    Glide.with(AddCollectActivity.this).load(new File(item.getMes())).crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(((ImageView) holder.getView(R.id.o8)));
                } else {
                    // Video tile: both the remove control and the extra marker view are shown.
                    holder.getView(R.id.o_).setVisibility(View.VISIBLE);
                    holder.getView(R.id.o9).setVisibility(View.VISIBLE);
                    // Preview source for a video: a thumbnail file in mes if there is one, else a
                    // Uri, else the first frame read synchronously from the file path in title.
                    if (item.getMes() == null || item.getMes().length() == 0) {
                        if (item.getUri() != null) {
                            Glide.with(AddCollectActivity.this).load(item.getUri()).crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(((ImageView) holder.getView(R.id.o8)));
                        } else {
                            //创建MediaMetadataRetriever对象
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            //设置视频文件的路径
                            mmr.setDataSource(item.getTitle());

                            //设置显示第一帧图片
                            ((ImageView) holder.getView(R.id.o8)).setImageBitmap(mmr.getFrameAtTime());
                        }
                    } else {
                        Glide.with(AddCollectActivity.this).load(new File(item.getMes())).crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(((ImageView) holder.getView(R.id.o8)));
                    }
                }
                // Set on every tile, not only the add tile; opens the picker directly when all
                // camera permissions are already held, otherwise asks for them and continues in
                // onPermissionsGranted.
                holder.getView(R.id.o7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (EasyPermissions.hasPermissions(AddCollectActivity.this, cameraPermissions)) {
                            openPhotoPicker();
                        } else {
                            // Do not have permissions, request them now
                            EasyPermissions.requestPermissions(AddCollectActivity.this,
                                    "请允许这些权限进行图片的相关处理",
                                    101, cameraPermissions);
                        }
                    }
                });
                // Removal works on selectedMedia, then rebuilds displayItems and redraws, which
                // brings back the add tile if the list drops below MAX_IMAGES.
                holder.getView(R.id.o_).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position comes from displayItems but is valid in selectedMedia
                        // because the chosen items come first and the add tile, whose remove
                        // control is hidden, comes last.
                        selectedMedia.remove(position);
                        refreshImageItems();
                        imageAdapter.notifyDataSetChanged();
                    }
                });
            }

        };
        mAacGv.setAdapter(imageAdapter);

        mAacAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EasyPermissions.hasPermissions(AddCollectActivity.this, locationPermissions)) {
                    locateAddress();
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(AddCollectActivity.this,
                            "请允许这些权限完成地理位置的获取",
                            102, locationPermissions);
                }
            }
        });
        mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });

        // A location lookup also starts on launch, so the address usually fills in without a tap.
        if (EasyPermissions.hasPermissions(AddCollectActivity.this, locationPermissions)) {
            locateAddress();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(AddCollectActivity.this,
                    "请允许这些权限完成地理位置的获取",
                    102, locationPermissions);
        }
    }

    /**
     * Shows the waiting text, then replaces it with district, street and street number from the
     * callback, or "未知" on error. Java string concatenation turns any missing part into the text
     * "null".
     */
    private void locateAddress() {
        mAacAddress.setText(locatingText);
        LocationHelper.requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                L.e(location + " DDDDDD");
                String district = location.getDistrict();
                String street = location.getStreet();
                String streetNumber = location.getStreetNumber();
                mAacAddress.setText(district + street + streetNumber);

            }

            @Override
            public void onError(int locType) {
                mAacAddress.setText("未知");
            }
        });
    }

    /**
     * Requires non-blank text and at least one media item, showing a message for whichever check
     * fails first; otherwise it builds the form fields and hands them to submitPost.
     */
    private void publish() {
        String content = mAoEdit.getText().toString().trim();
        if (content.length() == 0) {
            show("请输入发布的内容");
        } else if (selectedMedia.size() == 0) {
            show("请至少选择一张图片或视频");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("activityId", activityId);
            params.put("content", content);
            // The type comes from the first item alone, which is enough because a video is never
            // mixed with images: image gives "1", video gives "2".
            if (selectedMedia.get(0).getImg() == 0) {
                params.put("type", "1");
            } else if (selectedMedia.get(0).getImg() == 1) {
                params.put("type", "2");
            }
            params.put("filetotal", selectedMedia.size() + "");
            String address = mAacAddress.getText().toString().trim();
            // If the address still shows the waiting text, the post is sent with "未知" rather than
            // that text.
            if (locatingText.equals(address))
                params.put("location", "未知");
            else
                params.put("location", address + "");
            submitPost(params);
        }
    }

    /**
     * Two-step send: postFiles uploads every selected file, and only its success callback sends
     * the post request, with the file fields added to the same map. A failure or network error at
     * either step dismisses the dialog and shows a message.
     */
    private void submitPost(final Map<String, String> params) {
        // Dismisses any dialog left by an earlier attempt before a new one is made, so repeated
        // taps don't stack dialogs.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this, "请稍后...");
        // 先上传图片
        List<File> files = new ArrayList<>();
        // File order follows selectedMedia; videos upload the path in title, images the compressed
        // path in mes.
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i).getImg() == 1) {
                files.add(new File(selectedMedia.get(i).getTitle()));
            } else {
                files.add(new File(selectedMedia.get(i).getMes()));
            }
        }
        MyHttpUtils.postFiles(6, files, MyUrl.UploadFile18.getUrl(), new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse(data.getData() + "").getAsJsonArray();
                String fileUrl = "";
                String fileKey = "";
                // Joins URLs with commas and no trailing comma: results a, b, c give "a,b,c". The
                // key is read only from the last element. An empty array leaves both strings
                // empty.
                for (int i = 0; i < array.size(); i++) {
                    Gson json2 = new GsonBuilder().serializeNulls().create();
                    UpImageBean dataBeans = json2.fromJson(array.get(i) + "", UpImageBean.class);
                    if (i == array.size() - 1) {
                        if (fileKey.length() == 0)
                            fileKey = fileKey + dataBeans.getAttachmentKey();
                        fileUrl = fileUrl + dataBeans.getUrl();
                    } else {
                        fileUrl = fileUrl + dataBeans.getUrl() + ",";
                    }
                }
                // Added to the caller's map, so the post request carries the text fields plus the
                // upload results.
                params.put("attachmentkey", fileKey);
                params.put("fileurl", fileUrl);
                MyHttpUtils.doPostToken(MyUrl.CreateSolicitation65.getUrl(), params,
                        new DataBack() {
                            @Override
                            public void onSuccess(DataBase data) {
                                // Broadcasts EventMessage 4 on the default EventBus before
                                // closing, so subscribers elsewhere can react to the new post.
                                EventBus.getDefault().post(new EventMessage(4, null, null));
                                loadingDialog.dismiss();
                                show("发布成功");
                                AddCollectActivity.this.setResult(Activity.RESULT_OK, new Intent());
                                finish();
                            }

                            @Override
                            public void onFail(DataBase data) {
                                loadingDialog.dismiss();
                                // Error code 50000 shows its server message with showlong; any
                                // other code uses the short show.
                                if (data.getErrorcode() == 50000)
                                    showlong(data.getErrormsg());
                                else
                                    show(data.getErrormsg());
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

            // If the upload fails, the post request is never sent.
            @Override
            public void onFail(DataBase data) {
                loadingDialog.dismiss();
                if (data.getErrorcode() == 50000)
                    showlong(data.getErrormsg());
                else
                    show(data.getErrormsg());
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
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 returns a single item through custom result codes, 101 for an image and
        // 102 for a video; request code 1 returns a Matisse selection.
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case 101:
                        //判断是否成功
                        if (resultCode == 101) {
                            String imagePath = data.getExtras().getString("path", "");
                            selectedMedia.add(new BaseBean(imagePath, 0));
                            refreshImageItems();
                            imageAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 102:
                        //判断是否成功
                        if (resultCode == 102) {
                            String videoPath = data.getExtras().getString("path", "");
                            String videoImgPath = data.getExtras().getString("url", "");
                            // A video replaces everything already selected, keeping the
                            // single-video rule.
                            selectedMedia.clear();
                            selectedMedia.add(new BaseBean(videoPath, videoImgPath, 1, ""));
                            refreshImageItems();
                            imageAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                // Any exception from the Matisse result is swallowed, leaving the selection as it
                // was before that point.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    try {
                        List<String> paths = Matisse.obtainPathResult(data);
                        for (int i = 0; i < paths.size(); i++) {
                            // Video detection is a case-sensitive suffix match on the path; any
                            // other path is treated as an image.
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
                                // The first video found clears the list, becomes the only item,
                                // and ends the loop; images chosen in the same pick are discarded.
                                selectedMedia.clear();
                                selectedMedia.add(new BaseBean(PhotoPicker.DEFAULT_PATH, paths.get(i), 1, ""));
                                break;
                            } else {
                                // 压缩照片
                                try {
                                    // Each image is compressed to a new file, and that path is
                                    // stored; an image that fails to compress is skipped while the
                                    // rest are kept.
                                    File imageFile = new Compressor(this)
                                            .compressToFile(new File(paths.get(i)));
                                    selectedMedia.add(new BaseBean(imageFile.getPath(), 0));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        // One refresh after the loop updates the grid for all added items.
                        refreshImageItems();
                        imageAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }

                }
                break;
        }
    }

    /**
     * Rebuilds the adapter list in place so the adapter keeps the same list object. With 6 items
     * there is no add tile; with 1 video the tile stays, but openPhotoPicker then refuses.
     */
    private void refreshImageItems() {
        displayItems.clear();
        displayItems.addAll(selectedMedia);
        if (selectedMedia.size() < MAX_IMAGES) {
            displayItems.add(addButtonBean);
        }
    }

    /**
     * Checks run in order: a full list shows the six-photo limit, a single video shows the
     * one-video limit, and otherwise the picker is created on first use and reused.
     */
    private void openPhotoPicker() {
        if (MAX_IMAGES == selectedMedia.size()) {
            show("最多上传6张照片");
        } else if (selectedMedia.size() == 1 && selectedMedia.get(0).getImg() == 1) {
            show("最多上传1个视频");
        } else {
            if (photoPicker == null) {
                photoPicker = new PhotoPicker();
            }
            // Asks only for the free slots: with 2 selected, the picker allows 4 more.
            photoPicker.pick(this, (MAX_IMAGES - selectedMedia.size()));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs only when something was granted; 101 leads to the picker and 102 to a location lookup,
     * but only if every permission in that group came back granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 101) {
            // A partial grant, such as storage without camera, shows a message asking the user to
            // grant the permissions manually.
            if (perms.size() == cameraPermissions.length) {
                openPhotoPicker();
            } else {
                show("请手动授予" + getString(R.string.cd) + "存储权限");
            }
        } else if (requestCode == 102) {
            if (perms.size() == locationPermissions.length) {
                locateAddress();
            } else {
                show("请手动授予" + getString(R.string.cd) + "定位权限");
            }
        }
    }

    /**
     * Denials are ignored: no message is shown and the address keeps its current text.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Shows "您还可以输入N个字" ("you can still enter N characters") with N in red.
     */
    private void updateWordCount(int cNum) {
        //SpannableString对象
        SpannableString spanString = new SpannableString("您还可以输入" + cNum + "个字");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        // The six-character prefix puts N at index 6, and the span covers as many characters as N
        // has: 140 spans 6 to 9, and -5 spans 6 to 8, sign included.
        spanString.setSpan(span, 6, ("" + cNum).length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAoEditNum.setText(spanString);
    }
}
