/*
 * Shows the signed-in user's settings screen, built from a user record that arrives as JSON in the
 * launching intent's "data" extra. onCreate binds the views, shows the cache size and installed
 * version, starts a background version check and fills in the avatar, nickname and phone. Taps go
 * through the click handlers to child screens started for a result, to EasyPermissions requests,
 * to cache clearing, to the update dialog or to logout. Results come back in onActivityResult,
 * which can upload a new avatar, submit a new nickname or call refreshUserInfo to reload the
 * account from the server. updateFileUrl is shared state: checkAppVersion writes it and
 * showUpdateDialog reads it, so the dialog only appears once the check has found a newer build.
 */
package cn.tornenix.communitypost.ui.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import cn.tornenix.communitypost.other.CacheUtils;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.ConfirmDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.PhotoPicker;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.AppUpdataBean;
import cn.tornenix.communitypost.bean.MineUserBean;
import cn.tornenix.communitypost.bean.UpImageBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.http.User;
import cn.tornenix.communitypost.ui.login.PreferenceHelper;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.widget.RoundImageView2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhihu.matisse.Matisse;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * EasyPermissions reports grants back through onPermissionsGranted using the permission request
 * codes 101, 102 and 103 chosen in onViewClicked. These are a separate numbering from the
 * activity-result codes with the same values.
 */
public class MyInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.info_img)
    RoundImageView2 mInfoImg;
    @BindView(R.id.info_name)
    TextView mInfoName;
    @BindView(R.id.info_phone)
    TextView mInfoPhone;
    @BindView(R.id.info_get_name)
    TextView mInfoGetName;
    @BindView(R.id.info_get_user)
    TextView mInfoGetUser;
    @BindView(R.id.info_paypwd)
    TextView mInfoPaypwd;
    @BindView(R.id.info_close)
    TextView mInfoClose;
    @BindView(R.id.info_get_text1)
    TextView mInfoGetText1;
    @BindView(R.id.info_get_zx)
    TextView mInfoGetZx;
    @BindView(R.id.info_get_text2)
    TextView mInfoGetText2;
    @BindView(R.id.info_btn_return)
    TextView mInfoBtnReturn;
    @BindView(R.id.info_updataapp)
    TextView mInfoUpdataapp;

    Bundle intentExtras;
    MineUserBean mineUserBean;
    LoadingDialog progressDialog;

    /**
     * When false, the update row shows the fixed up-to-date message instead of offering the update
     * dialog.
     */
    private boolean editable = true;
    /**
     * An empty string means no newer build is known; showUpdateDialog only proceeds when the
     * length is greater than zero.
     */
    private String updateFileUrl = "";
    private String updateDescription = "";

    /**
     * A superset of storagePermissions plus CAMERA, checked before the avatar picker is opened.
     */
    String[] cameraPermissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};// 相机权限
    String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};//存储权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_my_info);
        ButterKnife.bind(this);
        setLeftListener();
        setTitleName("设置");
        mInfoClose.setText(CacheUtils.formatFileSize(CacheUtils.getTotalCacheSize(this)));
        intentExtras = getIntent().getExtras();
        // Gson returns null for an empty string, so a missing "data" extra leaves mineUserBean
        // null and the header keeps its layout defaults. The click handlers that read the bean
        // check for null first.
        mineUserBean = new Gson().fromJson(intentExtras.getString("data", ""), MineUserBean.class);
        try {
            // Shows the installed versionName prefixed with "V". checkAppVersion may later
            // overwrite this text if the server reports a higher version code.
            mInfoUpdataapp.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs asynchronously and its answer arrives after onCreate returns. Until then
        // updateFileUrl stays empty, so tapping the update row opens no dialog.
        checkAppVersion();//获取APP的版本更新

        if (mineUserBean != null) {
            GlideImageLoader.displayImage(this, R.drawable.ic_default_head, MyUrl.getHttpUrl(mineUserBean.getHeadImage()), mInfoImg);
            mInfoName.setText(mineUserBean.getNickName());
            mInfoPhone.setText(User.mPhone(mineUserBean.getMobilePhone()));
        }
    }

    /**
     * 检查APP 版本号更新
     */
    private void checkAppVersion() {
        final HashMap<String, String> params = new HashMap<>();
        MyHttpUtils.doPostToken(MyUrl.GetAppVersionInfo41.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase obj) {
                // A null, "null", "{}" or empty payload counts as no update information and leaves
                // updateFileUrl unchanged.
                if (obj.getData() == null || "null".equals(obj.getData()) || "{}".equals(obj.getData()) || "".equals(obj.getData()) || "{}".equals(obj.getData())) {
                    return;
                }
                try {
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    Gson gson = builder.create();
                    // The same payload is parsed twice: into the bean for the display name and
                    // description, and into a JsonObject for VersionCode and FileUrl.
                    AppUpdataBean appUpdataBean = gson.fromJson("" + obj.getData(), AppUpdataBean.class);
                    int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    JsonParser jsonParser = new JsonParser();
                    final JsonObject jsonObject = jsonParser.parse(obj.getData().toString()).getAsJsonObject();
                    // VersionCode is read as a string and then parsed. For example, a server value
                    // "12" against installed code 11 stores FileUrl and changes the row to the
                    // new-version text, while "11" or lower clears the URL. A missing key or a
                    // non-numeric value lands in the catch, which also clears the URL.
                    if (Integer.parseInt(jsonObject.get("VersionCode").getAsString()) > versionCode) {//比较APP 的版本号，判断是否需要更新
                        updateFileUrl = jsonObject.get("FileUrl").getAsString();
                        mInfoUpdataapp.setText("有新版本 V" + appUpdataBean.getVersionName());
                        updateDescription = appUpdataBean.getUpdateDescription();
                    } else {
                        updateFileUrl = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateFileUrl = "";
                }
            }

            @Override
            public void onFail(DataBase obj) {
            }

            @Override
            public void onErrors(okhttp3.Call call, Exception e, int id) {

            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    private void openAlbum() {
        // The picker's result is expected back under requestCode 1, where onActivityResult reads
        // the chosen paths with Matisse.
        if (editable)
            new PhotoPicker().pick(MyInfoActivity.this, 1);
    }

    /**
     * One handler serves eight views. The two policy text rows and the info_get_zx row each have
     * their own handler below.
     */
    @OnClick({R.id.info_name, R.id.info_img, R.id.info_get_name, R.id.info_get_user, R.id.info_paypwd, R.id.info_close, R.id.info_updataapp, R.id.info_btn_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_paypwd:
                if (mineUserBean == null)
                    break;
                // Request code 102 routes the result to the case in onActivityResult that confirms
                // success when the returned bundle carries isOk true.
                Intent intent = new Intent(this, ModifyPwdActivity.class);
                intent.putExtra("isSetPwd", true);
                intent.putExtra("phone", mineUserBean.getMobilePhone());
                startActivityForResult(intent, 102);
                break;
            case R.id.info_get_user://显示二维码
                if (editable && mineUserBean != null) {
                    Intent intent1 = new Intent(this, ShowQrCodeActivity.class);
                    intent1.putExtra("mes", mineUserBean.getQRCode());
                    // The result comes back under code 101, the same case used for a nickname
                    // edit, and that case only acts when the returned bundle carries isOk true.
                    startActivityForResult(intent1, 101);
                }
                break;
            case R.id.info_get_name:
                if (editable && mineUserBean != null) {
                    // An already verified user gets a message rather than the verification screen,
                    // so verification cannot be started twice from here.
                    if (mineUserBean.isIsAuthenticat()) {
                        show("您已实名认证", "确定");
                    } else {
                        Intent intent1 = new Intent(this, SetNameActivity.class);
                        intent1.putExtra("phone", mineUserBean.getMobilePhone());
                        intent1.putExtra("name", mineUserBean.getName());
                        startActivityForResult(intent1, 103);
                    }
                }
                break;
            case R.id.info_close:

                // Clearing needs both storage permissions. Without them, permission request 101 is
                // made and the clearing resumes in onPermissionsGranted, and only if both are
                // granted.
                if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                    CacheUtils.clearAllCache(this);
                    mInfoClose.setText(CacheUtils.formatFileSize(CacheUtils.getTotalCacheSize(this)));
                    show("缓存清理成功", "确定");
                } else {
                    EasyPermissions.requestPermissions(this, "请允许这些权限进行清理内存的操作", 101, storagePermissions);
                }

                break;
            case R.id.info_updataapp:
                if (editable) {
                    // Follows the same pattern as cache clearing: permission request 102 defers
                    // showUpdateDialog to onPermissionsGranted.
                    if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                        showUpdateDialog();
                    } else {
                        EasyPermissions.requestPermissions(this, "请允许这些权限进行APP的升级操作", 102, storagePermissions);
                    }
                } else {
                    show("已是最新版本", "确定");
                }
                break;
            case R.id.info_name://修改昵称
                if (editable && mineUserBean != null) {
                    Intent intent1 = new Intent(this, ModifyNameActivity.class);
                    intent1.putExtra("name", mineUserBean.getNickName());
                    startActivityForResult(intent1, 101);
                }

                break;
            case R.id.info_img:

                if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
                    openAlbum();
                } else {
                    EasyPermissions.requestPermissions(this, "请允许这些权限进行图片的相关处理", 103, cameraPermissions);
                }

                break;
            case R.id.info_btn_return:

                // Stored login data is removed before the event is posted, so any subscriber
                // reacting to the event reads the cleared state. The activity then closes.
                PreferenceHelper.clear2(this);
                User.deldteData(this);//清除登陆信息
                EventBus.getDefault().post(new EventMessage(0, null, null));//清了对应的数据
                finish();

                break;

        }
    }


    /**
     * 弹出应用的版本更新对话框
     */
    private void showUpdateDialog() {
        // 有新版本的下载地址时才提示更新
        if (updateFileUrl != null && updateFileUrl.length() > 0) {

            // The shared ConfirmDialog instance is reconfigured on every call. onConfirm reads
            // updateFileUrl when the user taps, not when the dialog is built, and passes it to
            // AppUpdateService under the "url" extra.
            ConfirmDialog.getInstance().setActivity(MyInfoActivity.this).setNegativeText("取消").setPositiveText("更新").setTitleAndHtmlMessage("发现更新", updateDescription, true)
                    .setListener(new ConfirmDialog.DialogListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {//启动下载更新的服务
                            Intent intent = new Intent(MyInfoActivity.this, AppUpdateService.class);
                            intent.putExtra("url", updateFileUrl);
                            startService(intent);
                        }
                    }).show();
        }
    }

    /**
     * 上传头像
     *
     * @param file 头像图片文件
     */
    private void uploadHeadImage(File file) {
        // Kept in a field so that every success, failure and error path of both nested requests
        // can dismiss it.
        progressDialog = new LoadingDialog(MyInfoActivity.this, "正在上传...");
        final List<File> fileList = new ArrayList<>();
        fileList.add(file);
        MyHttpUtils.postFiles(5, fileList, MyUrl.UploadFile18.getUrl(), new DataBack() {
            @Override
            public void onSuccess(DataBase obj) {
                JsonParser jsonParser = new JsonParser();
                // The upload response data must be a JSON array of file records; anything else
                // throws here. URLs are joined with commas and no trailing comma: two records with
                // urls a and b give "a,b", and one record gives "a".
                JsonArray jsonArray = jsonParser.parse("" + obj.getData()).getAsJsonArray();
                String attachmentKeyS = "";
                String urlS = "";
                for (int i = 0; i < jsonArray.size(); i++) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    Gson gson = builder.create();
                    UpImageBean upImageBean = gson.fromJson("" + jsonArray.get(i), UpImageBean.class);
                    if (i == jsonArray.size() - 1) {
                        attachmentKeyS += upImageBean.getAttachmentKey();
                        urlS += upImageBean.getUrl();
                    } else {
                        attachmentKeyS += upImageBean.getAttachmentKey() + ",";
                        urlS += upImageBean.getUrl() + ",";
                    }
                }
                Map<String, String> params = new HashMap<>();
                params.put("url", urlS + "");
                // A second request sets the account's head image to the joined URL string. Only
                // its success triggers refreshUserInfo, which redraws the avatar from the server
                // record.
                MyHttpUtils.doPostToken(MyUrl.ModifyHeadImageAccount59.getUrl(), params, new DataBack() {
                    @Override
                    public void onSuccess(DataBase obj) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        refreshUserInfo();
                    }

                    @Override
                    public void onFail(DataBase obj) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        show("" + obj.getErrormsg());
                    }

                    @Override
                    public void onErrors(okhttp3.Call call, Exception e, int id) {
                        if (progressDialog != null)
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
            public void onFail(DataBase obj) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // Error code 50000 is shown with showlong; any other code uses show.
                if (obj.getErrorcode() == 50000) {
                    showlong(obj.getErrormsg());
                } else {
                    show(obj.getErrormsg());
                }
            }

            @Override
            public void onErrors(okhttp3.Call call, Exception e, int id) {
                if (progressDialog != null)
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
        switch (requestCode) {
            // Request 0 expects result code 101 with a "path" extra. If compression throws, file0
            // still points to the original file, so the uncompressed image is uploaded when it
            // exists.
            case 0:
                switch (resultCode) {
                    case 101:
                        String path0 = data.getExtras().getString("path", "");
                        File file0 = new File(path0);
                        try {
                            file0 = new Compressor(this).compressToFile(file0);//压缩文件
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file0 != null && file0.exists()) {
                            uploadHeadImage(file0);
                        } else {
                            show("文件不存在");
                        }
                        break;
                }
                break;
            case 1:
                if (data != null && resultCode == RESULT_OK) {
                    List<String> result = Matisse.obtainPathResult(data);
                    // The break at the end of the loop body means only the first selected path is
                    // compressed and uploaded. The File created before the Compressor call is the
                    // fallback when compression throws.
                    for (int i = 0; i < result.size(); i++) {
                        File file = null;
                        try {
                            file = new File(result.get(i));//压缩文件
                            file = new Compressor(this).compressToFile(new File(result.get(i)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file != null && file.exists()) {
                            uploadHeadImage(file);
                        } else {
                            show("文件不存在");
                        }
                        break;
                    }
                }
                break;
            case 101:
                // A confirmed nickname is sent to the server and shown straight away.
                // modifyNickName puts the old nickname back if the request fails. A null intent or
                // bundle is caught and ignored.
                if (resultCode == RESULT_OK) {
                    try {
                        Bundle bundle = data.getExtras();
                        if (bundle.getBoolean("isOk", false)) {
                            String name = bundle.getString("name", "");
                            modifyNickName(name);
                            mInfoName.setText(name);
                        }
                    } catch (NullPointerException e) {

                    } catch (Exception e1) {

                    }
                }
                break;
            case 102:
                try {
                    Bundle bundle = data.getExtras();
                    if (resultCode == RESULT_OK) {//修改支付密码
                        if (bundle.getBoolean("isOk", false)) {
                            show("密码修改成功", "确定");
                        }
                    }
                } catch (NullPointerException e) {

                } catch (Exception e1) {

                }
                break;
            case 103://实名认证成功
                if (resultCode == RESULT_OK) {
                    // Setting the flag locally means a second tap on the verification row shows
                    // the already-verified message even before refreshUserInfo returns.
                    mineUserBean.setIsAuthenticat(true);
                    show("实名认证成功", "确定");
                    refreshUserInfo();
                }
                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    refreshUserInfo();//更新用户信息
                }
                break;
        }
    }

    /**
     * 修改昵称
     */
    private void modifyNickName(String name) {
        // Called after the new name is already on screen. Success reloads the account, and failure
        // or a network error restores the nickname from the current mineUserBean.
        Map<String, String> params = new HashMap<>();
        params.put("nickname", name);
        MyHttpUtils.doPostToken(MyUrl.ModifyNickNameeAccount40.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase obj) {
                refreshUserInfo();
            }

            @Override
            public void onFail(DataBase obj) {
                show("" + obj.getErrormsg());
                if (mineUserBean != null)
                    mInfoName.setText(mineUserBean.getNickName());
            }

            @Override
            public void onErrors(okhttp3.Call call, Exception e, int id) {
                show("网络异常");
                if (mineUserBean != null)
                    mInfoName.setText(mineUserBean.getNickName());
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Posts the same EventBus message as logout to notify subscribers, then requests the
        // account record with empty parameters.
        EventBus.getDefault().post(new EventMessage(0, null, null));
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtils.doPostToken(MyUrl.GetAccount5.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase obj) {
                GsonBuilder builder = new GsonBuilder();
                builder.serializeNulls();
                Gson gson = builder.create();
                // Replaces the bean, so later clicks read the server's latest values. If parsing
                // yields null, the views keep what they showed before.
                mineUserBean = gson.fromJson("" + obj.getData(), MineUserBean.class);
                if (mineUserBean != null) {
                    GlideImageLoader.displayImage(MyInfoActivity.this, R.drawable.ic_default_head, MyUrl.getHttpUrl(mineUserBean.getHeadImage()), mInfoImg);
                    mInfoName.setText(mineUserBean.getNickName());
                    mInfoPhone.setText(User.mPhone(mineUserBean.getMobilePhone()));
                }
            }

            @Override
            public void onFail(DataBase obj) {
                show("请求失败");
            }

            @Override
            public void onErrors(okhttp3.Call call, Exception e, int id) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });

    }

    /**
     * RequestPermissions 的结果回调函数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the result to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied being called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        if (requestCode == 101) {
            // Acts only when every requested storage permission was granted in this round. For
            // example, one of two granted gives size 1, which is not 2, so nothing is cleared.
            if (perms.size() == storagePermissions.length) {
                CacheUtils.clearAllCache(this);
                mInfoClose.setText(CacheUtils.formatFileSize(CacheUtils.getTotalCacheSize(this)));
                show("缓存清理成功", "确定");
            }
        } else if (requestCode == 102) {// 进行版本更新
            if (perms.size() == storagePermissions.length) {
                showUpdateDialog();
            }
        } else if (requestCode == 103) {//获取权限，选择头像图片
            // Unlike codes 101 and 102, the granted count is not compared here, so any grant for
            // request 103 opens the picker.
            openAlbum();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }


    @OnClick({R.id.info_get_text2, R.id.info_get_text1})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.info_get_text1:
                // Both rows open the same screen with the same title, differing only in the index
                // passed, 0 or 1.
                ParameterConfigActivity.start(this, 0, "用户保护隐私政策");
                break;
            case R.id.info_get_text2:
                ParameterConfigActivity.start(this, 1, "用户保护隐私政策");
                break;
        }
    }

    @OnClick(R.id.info_get_zx)
    public void onViewClicked() {
        // Nothing happens until a user record is loaded; the phone number is passed through
        // User.mPhone, as on the header.
        if (mineUserBean != null)
            ZxActivity.start(this, User.mPhone(mineUserBean.getMobilePhone()));
    }
}
