/*
 * Builds a screen for posting a help request. The user picks a help category from a drawer list
 * loaded from the server, types text, and attaches either up to six compressed photos or one
 * video. The address field is filled by a location lookup, and two flags (anonymous and public)
 * can be toggled. Publishing checks the category and text, uploads any attachments, then posts the
 * form with the returned keys and URLs. photoList is the source of truth for attachments and
 * displayList mirrors it for the grid, while selectedTypeId, helpId and title track the chosen
 * category. progressDialog is created before the upload or post starts and is dismissed in their
 * callbacks.
 */
package cn.tornenix.communitypost.ui.help;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import cn.tornenix.communitypost.bean.BaseBean;
import cn.tornenix.communitypost.bean.HelpTypeBean;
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

/**
 * Implements PermissionCallbacks so that EasyPermissions can route grant results, forwarded from
 * onRequestPermissionsResult, to onPermissionsGranted and onPermissionsDenied.
 */
public class AddHelpActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Caps the attachment count in three places: refreshDisplayList hides the add tile at this
     * count, openImagePicker refuses when full, and the picker is asked only for the free slots.
     */
    private static final int MAX_PICTURE_COUNT = 6;

    /**
     * Both flags are sent to the server as the strings "true" or "false" in publishHelp.
     */
    private boolean isAnonymous = false;//是否匿名
    private boolean isPublishTell = false;//是否公开

    /**
     * selectedTypeId only drives which drawer row is highlighted; helpId is what gets submitted,
     * and publishHelp refuses to post while helpId is empty.
     */
    private String selectedTypeId = "";
    private String helpId = "";
    private String title = "";
    /**
     * Shown while a location lookup is pending; publishHelp compares the address field against it
     * and sends "未知" instead of the placeholder.
     */
    private String locatingText = "正在定位请稍后...";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4);
        ButterKnife.bind(this);
        // Starts the category request before typeAdapter exists, which is why the success callback
        // checks typeAdapter for null before notifying it.
        loadHelpTypes(false);
        // When a translucent status bar is supported, two spacer views are sized to the status bar
        // height so the main content and the drawer content start below it.
        if (StatusBarUtils.isSupportTranslucent(this, null)) {
            StatusBarUtils.setTranslucentStatus(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHoneTop.getLayoutParams();
            params.height = StatusBarUtils.getStatusBarHeight(this);
            mHoneTop.setLayoutParams(params);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mBusinessView2.getLayoutParams();
            params2.height = StatusBarUtils.getStatusBarHeight(this);
            mBusinessView2.setLayoutParams(params2);
        }
        // Seeds the counter for an empty editor; the text watcher below keeps it current.
        updateWordCount(140);
        // A caller can preselect a category: the "id" extra becomes helpId, so publishing works
        // without opening the drawer, and the optional "title" is only displayed.
        if (getIntent().getExtras() != null) {
            helpId = getIntent().getExtras().getString("id", "");
            title = getIntent().getExtras().getString("title", "");//可以不传当传的话会显示
            mAacAddTitle.setText(title);
        }

        mAoEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Shows 140 minus the current length, e.g. 25 characters give 115; the watcher
                // does not stop input, so a longer text yields a negative number.
                int wordCount = 140 - mAoEdit.getText().toString().length();//字数
                updateWordCount(wordCount);
            }
        });

        // Locked closed so the drawer cannot be swiped open; it is opened only from code, by the
        // title click or by loadHelpTypes(true).
        mBusinessDl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mAacAddTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means the category load failed or has not returned, so it retries
                // and opens the drawer on success; otherwise the highlight is synced to the
                // current helpId before the drawer opens.
                if (helpTypes.size() == 0) {
                    loadHelpTypes(true);
                } else {
                    if (helpId.length() > 0) {
                        selectedTypeId = helpId;
                        typeAdapter.notifyDataSetChanged();
                    }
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
        // Rows whose id equals selectedTypeId are drawn orange and all others grey, so changing
        // selectedTypeId needs a notifyDataSetChanged to move the highlight.
        typeAdapter = new BaseRecyclerAdapter<HelpTypeBean, CommunityViewHolder>(R.layout.cw, helpTypes) {
            @Override
            protected void convert(CommunityViewHolder viewHolder, HelpTypeBean item, int position) {
                if (selectedTypeId.equals(item.getId())) {
                    viewHolder.setTextColor(R.id.o6, "#F08200");
                } else {
                    viewHolder.setTextColor(R.id.o6, "#666666");
                }
                viewHolder.setText(R.id.o6, (CharSequence) item.getName());
            }
        };
        typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // All three category fields are set together so the highlight, the submitted id
                // and the displayed title stay in step.
                selectedTypeId = helpTypes.get(position).getId();
                title = helpTypes.get(position).getName();
                helpId = selectedTypeId;
                mAacAddTitle.setText(title);
                mBusinessDl.closeDrawer(mMainNav);
                typeAdapter.notifyDataSetChanged();
            }
        });
        mBusinessRRv.setAdapter(typeAdapter);
        // displayList is filled before the adapter is built on it; with no attachments yet it
        // holds only the add tile.
        refreshDisplayList();
        photoAdapter = new CommentReplyAdapter<BaseBean>(this, displayList, R.layout.cx) {
            @Override
            public void convert(CommentViewHolder holder, final BaseBean item, final int position) {
                // Tiles are told apart by getImg: negative is the shared add tile with both
                // overlay views hidden, 0 is a photo loaded from the file path in getMes, and any
                // other value is a video with both overlays shown.
                if (item.getImg() < 0) {
                    holder.getView(R.id.o_).setVisibility(View.GONE);
                    holder.getView(R.id.o9).setVisibility(View.GONE);

                    Glide.with(AddHelpActivity.this)
                            .load(R.drawable.ir)
                            .crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into((ImageView) holder.getView(R.id.o8));
                } else if (item.getImg() == 0) {
                    holder.getView(R.id.o_).setVisibility(View.VISIBLE);
                    holder.getView(R.id.o9).setVisibility(View.GONE);
                    Glide.with(AddHelpActivity.this)
                            .load(new File(item.getMes()))
                            .crossFade().diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into((ImageView) holder.getView(R.id.o8));
                } else {
                    holder.getView(R.id.o_).setVisibility(View.VISIBLE);
                    holder.getView(R.id.o9).setVisibility(View.VISIBLE);

                    // Video preview sources are tried in order: the getMes path if non-empty, then
                    // getUri, and last a frame pulled from the file at getTitle with
                    // MediaMetadataRetriever during binding.
                    if (item.getMes() != null && item.getMes().length() != 0) {
                        Glide.with(AddHelpActivity.this)
                                .load(new File(item.getMes()))
                                .crossFade().diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into((ImageView) holder.getView(R.id.o8));
                    } else {
                        if (item.getUri() != null) {
                            L.e("Y日Y日啊合适的话");
                            Glide.with(AddHelpActivity.this)
                                    .load(item.getUri())
                                    .crossFade().diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into((ImageView) holder.getView(R.id.o8));
                        } else {
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(item.getTitle());
                            Bitmap bitmap = media.getFrameAtTime();
                            ((ImageView) holder.getView(R.id.o8)).setImageBitmap(bitmap);
                        }
                    }


                }
                // Every tile's o7 view opens the picker, including photo and video tiles;
                // openImagePicker itself rejects the tap when the list is full or holds a video.
                // Request code 101 routes a later grant back to openImagePicker.
                holder.getView(R.id.o7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (EasyPermissions.hasPermissions(AddHelpActivity.this, cameraPermissions)) {
                            openImagePicker();
                        } else {
                            EasyPermissions.requestPermissions(AddHelpActivity.this, "请允许这些权限进行图片的相关处理", 101, cameraPermissions);
                        }
                    }
                });
                // displayList lists photoList entries first in the same order, so a grid position
                // equals the photoList index. Rebuilding displayList afterwards brings the add
                // tile back, e.g. when going from 6 entries to 5.
                holder.getView(R.id.o_).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoList.remove(position);
                        refreshDisplayList();
                        photoAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        mAacGv.setAdapter(photoAdapter);
        // Tapping the address reruns the lookup; request code 102 routes a later grant back to
        // locateUser.
        mAacAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EasyPermissions.hasPermissions(AddHelpActivity.this, locationPermissions)) {
                    locateUser();
                } else {
                    EasyPermissions.requestPermissions(AddHelpActivity.this, "请允许这些权限完成地理位置的获取", 102, locationPermissions);
                }
            }
        });
        mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishHelp();
            }
        });

        // The lookup also starts automatically when the screen opens, asking for permissions first
        // if needed.
        if (EasyPermissions.hasPermissions(this, locationPermissions)) {
            locateUser();
        } else {
            EasyPermissions.requestPermissions(this, "请允许这些权限完成地理位置的获取", 102, locationPermissions);
        }

        mAahBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle flips its flag and swaps the left icon to match the new state.
                isAnonymous = !isAnonymous;
                updateToggleIcon(mAahBtn1, isAnonymous);
            }
        });
        mAahBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPublishTell = !isPublishTell;
                updateToggleIcon(mAahBtn2, isPublishTell);
            }
        });
    }

    /**
     * Shows the placeholder at once so publishHelp can tell a pending lookup apart. On success the
     * district, street and street number are joined without separators; on error the field is set
     * to "未知", which is then sent as is.
     */
    private void locateUser() {
        mAacAddress.setText(locatingText);
        LocationHelper.requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                L.e(location + " DDDDDD");
                String xian = location.getDistrict();
                String cun = location.getStreet();
                String lu = location.getStreetNumber();
                mAacAddress.setText(xian + cun + lu);
            }

            @Override
            public void onError(int code) {
                mAacAddress.setText("未知");
            }
        });
    }

    @BindView(R.id.ff)
    View mHoneTop;
    @BindView(R.id.fe)
    DrawerLayout mBusinessDl;
    @BindView(R.id.fr)
    NavigationView mMainNav;
    @BindView(R.id.fs)
    View mBusinessView2;

    @BindView(R.id.fg)
    RelativeLayout mBaseTitleBg;
    @BindView(R.id.fh)
    LinearLayout mTitleLeft;
    @BindView(R.id.fj)
    TextView mTitleRight;//发布

    @BindView(R.id.fn)
    EditText mAoEdit;
    @BindView(R.id.fo)
    TextView mAoEditNum;

    @BindView(R.id.fl)
    TextView mAacAddTitle;
    @BindView(R.id.fp)
    ImageGridView mAacGv;
    @BindView(R.id.fq)
    TextView mAacAddress;

    @BindView(R.id.fu)
    TextView mAahBtn1;
    @BindView(R.id.fv)
    TextView mAahBtn2;

    @BindView(R.id.ft)
    RecyclerView mBusinessRRv;

    /**
     * setBounds is required because setCompoundDrawables, unlike
     * setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable whose bounds are
     * empty.
     */
    private void updateToggleIcon(final TextView view, final boolean isSelected) {
        Drawable drawable;
        if (isSelected) {
            drawable = getResources().getDrawable(R.drawable.hj);
        } else {
            drawable = getResources().getDrawable(R.drawable.hi);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * onPermissionsGranted treats a group as usable only when the granted count equals this
     * array's length.
     */
    String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE//状态权限
    };
    String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储权限
            Manifest.permission.READ_PHONE_STATE,//状态权限
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    List<HelpTypeBean> helpTypes = new ArrayList<>();
    /**
     * photoList holds only chosen attachments, either photos (img 0) or a single video (img 1);
     * displayList is what the grid shows, which is photoList plus addButtonBean when below the
     * cap.
     */
    List<BaseBean> photoList = new ArrayList<>();
    List<BaseBean> displayList = new ArrayList<>();
    CommentReplyAdapter<BaseBean> photoAdapter;
    PhotoPicker imagePicker;
    /**
     * A single shared add tile; its img of -1 is what the grid adapter checks to draw it as the
     * add button.
     */
    BaseBean addButtonBean = new BaseBean("", -1);
    /**
     * A new dialog is made for each publish attempt after any earlier one is dismissed; the upload
     * and post callbacks dismiss it on failure, on network error and on success.
     */
    LoadingDialog progressDialog;

    BaseRecyclerAdapter<HelpTypeBean, CommunityViewHolder> typeAdapter;

    /**
     * Checks run in order, category and then trimmed text, and each failure shows a message and
     * returns before any network call.
     */
    private void publishHelp() {
        if (helpId.length() == 0) {
            show("请选择求助类型");
            return;
        }
        String text = mAoEdit.getText().toString().trim();
        if (text.length() == 0) {
            show("请输入发布的内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("helpcatalogId", helpId);//求助类型Id
        map.put("content", text);//内容

        //区分文件是图片还是视频，1为图片，2为视频
        if (photoList == null || photoList.size() == 0) {
            map.put("type", "1");
            map.put("filetotal", "1");//数量
        } else {
            if (photoList.get(0).getImg() == 0) {
                map.put("type", "1");
                map.put("filetotal", photoList.size() + "");//数量
            } else if (photoList.get(0).getImg() == 1) {
                map.put("type", "2");
                map.put("filetotal", photoList.size() + "");//数量
            }
        }

        map.put("isanonymous", isAnonymous + "");//是否匿名
        map.put("Ispublishtell", isPublishTell + "");//是否公告

        // If the lookup has not finished, the field still holds the placeholder, so "未知" is sent
        // instead.
        String address = mAacAddress.getText().toString().trim();
        if (locatingText.equals(address)) {
            map.put("location", "未知");//位置
        } else {
            map.put("location", address + "");//位置
        }
        uploadFilesAndPublish(map);
    }

    /**
     * Files are uploaded first and their results added to the map before postHelp runs; without
     * attachments it goes straight to postHelp, which relies on progressDialog having been created
     * here.
     */
    private void uploadFilesAndPublish(final Map<String, String> map) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new LoadingDialog(this, "请稍后...");
        if (photoList.size() > 0) {
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                // Videos are uploaded from the getTitle path, and photos from the compressed copy
                // stored in getMes.
                if (photoList.get(i).getImg() == 1) {//视频
                    fileList.add(new File(photoList.get(i).getTitle()));
                } else {
                    fileList.add(new File(photoList.get(i).getMes()));
                }
            }
            MyHttpUtils.postFiles(2, fileList, MyUrl.UploadFile18.getUrl(), new DataBack() {

                @Override
                public void onSuccess(DataBase db) {
                    // Keys and URLs are joined with commas and no trailing comma, e.g. keys a and
                    // b give "a,b"; an empty result array leaves both strings empty.
                    int i = 0;
                    String photoKey = "";
                    String photoUrl = "";
                    JsonArray array = new JsonParser().parse(db.getData() + "").getAsJsonArray();
                    for (i = 0; i < array.size(); i++) {
                        UpImageBean fileBean = new GsonBuilder().serializeNulls().create().fromJson(array.get(i) + "", UpImageBean.class);
                        if (i == array.size() - 1) {
                            photoKey += fileBean.getAttachmentKey();
                            photoUrl += fileBean.getUrl();
                        } else {
                            photoKey += fileBean.getAttachmentKey() + ",";
                            photoUrl += fileBean.getUrl() + ",";
                        }
                    }
                    map.put("attachmentkey", photoKey);//附件Key
                    map.put("fileurl", photoUrl);//附件URL地址
                    postHelp(map);
                }

                @Override
                public void onFail(DataBase db) {
                    // Error code 50000 is shown with showlong and every other code with show;
                    // either way the dialog is closed and nothing is posted.
                    if (db.getErrorcode() == 50000) {
                        showlong(db.getErrormsg());
                    } else {
                        show(db.getErrormsg());
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onErrors(Call call, Exception e, int id) {
                    progressDialog.dismiss();
                    show("网络异常");
                }

                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        } else {
            postHelp(map);
        }
    }

    private void postHelp(final Map<String, String> map) {
        MyHttpUtils.doPostToken(MyUrl.CreateHelp22.getUrl(), map, new DataBack() {

            @Override
            public void onSuccess(DataBase db) {
                progressDialog.dismiss();
                show("发布成功");
                EventBus.getDefault().post(new EventMessage(7, "", null));
                EventBus.getDefault().post(new EventMessage(7, helpId, null));
                finish();
            }

            @Override
            public void onFail(DataBase db) {
                if (db.getErrorcode() == 50000) {
                    showlong(db.getErrormsg());
                } else {
                    show(db.getErrormsg());
                }
                show(db.getErrormsg() + "");
                progressDialog.dismiss();
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                progressDialog.dismiss();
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
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case 102://视频
                        if (resultCode == 102) {
                            String videoSuoluetu = data.getExtras().getString("path", "");
                            String videoUrl = data.getExtras().getString("url", "");
                            photoList.clear();
                            photoList.add(new BaseBean(videoSuoluetu, videoUrl, 1, ""));
                            refreshDisplayList();
                            photoAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 101://照片
                        if (resultCode == 101) {
                            String videoUrl = data.getExtras().getString("path", "");
                            photoList.add(new BaseBean(videoUrl, 0));
                            refreshDisplayList();
                            photoAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                // A cancelled or empty pick leaves the attachments untouched.
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                try {
                    List<String> paths = Matisse.obtainPathResult(data);
                    for (int i = 0; i < paths.size(); i++) {
                        // Videos are detected by filename suffix. The first video clears the list,
                        // including photos added earlier in the same loop, and ends the loop, e.g.
                        // [a.jpg, b.mp4] leaves only b.mp4 with PhotoPicker.DEFAULT_PATH as its
                        // preview path.
                        if (paths.get(i).endsWith("mpeg") || paths.get(i).endsWith("mpg") || paths.get(i).endsWith("mp4") || paths.get(i).endsWith("m4v") || paths.get(i).endsWith("mov") || paths.get(i).endsWith("3gp") || paths.get(i).endsWith("3gpp") || paths.get(i).endsWith("3g2") || paths.get(i).endsWith("3gpp2") || paths.get(i).endsWith("mkv") || paths.get(i).endsWith("webm") || paths.get(i).endsWith("ts") || paths.get(i).endsWith("avi")) { //判断是否是视频
                            String videoUrl = paths.get(i);
                            photoList.clear();
                            photoList.add(new BaseBean(PhotoPicker.DEFAULT_PATH, videoUrl, 1, ""));
                            break;
                        }
                        try {
                            // Each photo is stored as the path of its Compressor output; if one
                            // file fails to compress it is skipped and the others are still added.
                            photoList.add(new BaseBean(new Compressor(this).compressToFile(new File(paths.get(i))).getPath(), 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    refreshDisplayList();
                    photoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Rebuilds from scratch so the grid always matches photoList. The add tile is appended only
     * below the cap, e.g. 6 photos give 6 tiles, while one video gives 2 tiles.
     */
    private void refreshDisplayList() {
        displayList.clear();
        displayList.addAll(photoList);
        if (photoList.size() < MAX_PICTURE_COUNT) {
            displayList.add(addButtonBean);
        }
    }

    /**
     * The cap is checked before the single-video rule, and the picker is asked for the free slots,
     * e.g. 2 photos leave 4. The PhotoPicker is created once and reused.
     */
    private void openImagePicker() {
        if (MAX_PICTURE_COUNT == photoList.size()) {
            show("最多上传" + MAX_PICTURE_COUNT + "张照片");
        } else if (photoList.size() == 1 && photoList.get(0).getImg() == 1) {
            show("最多上传1个视频");
        } else {
            if (imagePicker == null) {
                imagePicker = new PhotoPicker();
            }
            imagePicker.pick(this, MAX_PICTURE_COUNT - photoList.size());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Acts only when every permission in the group was granted, e.g. 4 of the 5 camera-group
        // permissions shows a prompt, built with the app string, to grant them by hand.
        if (requestCode == 101) {
            if (perms.size() == cameraPermissions.length) {
                openImagePicker();
            } else {
                show("请手动授予" + getString(R.string.cd) + "存储权限");
            }
        } else if (requestCode == 102) {
            if (perms.size() == locationPermissions.length) {
                locateUser();
            } else {
                show("请手动授予" + getString(R.string.cd) + "定位权限");
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }


    /**
     * Each success clears and refills helpTypes from the JSON array, so repeated loads do not
     * duplicate rows; isOpen is true only when a tap triggered the load, so the drawer opens only
     * for the user.
     */
    private void loadHelpTypes(final boolean isOpen) {
        MyHttpUtils.doPostToken(MyUrl.GetsHelpCataLog21.getUrl(), new HashMap<String, String>(), new DataBack() {
            @Override
            public void onSuccess(DataBase db) {
                helpTypes.clear();
                JsonArray array = new JsonParser().parse(db.getData() + "").getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    HelpTypeBean type = new GsonBuilder().serializeNulls().create().fromJson(array.get(i), HelpTypeBean.class);
                    helpTypes.add(type);
                }
                if (isOpen) {
                    mBusinessDl.openDrawer(mMainNav);
                    hideInput();
                }
                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(DataBase db) {
                show(db.getErrormsg() + "");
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

    private void updateWordCount(int wordCount) {
        SpannableString ss = new SpannableString("您还可以输入" + wordCount + "个字");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        // The prefix "您还可以输入" is 6 characters long, so the red span starts at index 6 and covers
        // just the digits, e.g. 115 spans 6 to 9, and a negative count such as -3 also colors the
        // minus sign.
        ss.setSpan(span, 6, 6 + (wordCount + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAoEditNum.setText(ss);
    }
}
