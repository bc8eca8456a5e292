/*
 * Collects what a real-name verification needs and submits it: an SMS code sent to the bound
 * phone, a name, compressed photos of both sides of an identity card, and acceptance of an
 * agreement. onCreate wires the click handlers. Tapping a card area records which side is being
 * picked in pickTarget, and onActivityResult sends the chosen image to compressIdentityImage,
 * which fills identityFrontFile or identityBackFile. On submit the inputs are checked in order,
 * both photos are uploaded, and the two returned URLs are added to the form before the
 * verification request is posted. The parameter config fetched at start supplies the agreement
 * HTML.
 */
package cn.tornenix.communitypost.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.LogUtil;
import android.support.v4.view.animation.did.you.see.my.swallow.PhotoPicker;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.GetParameterConfigBean;
import cn.tornenix.communitypost.bean.UpImageBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.ui.login.AgreementDialog;
import cn.tornenix.communitypost.widget.ClearEditText;
import cn.tornenix.communitypost.widget.CountDownTextView;
import cn.tornenix.communitypost.widget.IdImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zhihu.matisse.Matisse;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class SetNameActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    //绑定的手机
    private String phone="";
    //真实姓名
    private String userName="";
    //是否同意了协议
    private boolean agreementChecked = false;
    /**
     * Width of the countdown button, captured on its first click; zero means not yet measured.
     */
    private int buttonWidth = 0;

    /**
     * All four must be held before the picker opens; onPermissionsGranted compares the granted
     * count against this array's length.
     */
    String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    //0:身份证正面 1:身份证反面
    private int pickTarget = -1;


    //绑定手机号
    @BindView(R.id.as_n_phone)
    TextView mAsnPhone;
    //验证码
    @BindView(R.id.ar_code2)
    ClearEditText mArCode2;
    @BindView(R.id.ar_cd_textview2)
    CountDownTextView mArCdTextview2;
    //真实姓名
    @BindView(R.id.ar_name)
    ClearEditText mArName;
    //身份证正面
    @BindView(R.id.ar_img_positve_img7)
    IdImageView mArImgPositveImg7;
    @BindView(R.id.ar_img_positve_lin7)
    LinearLayout mArImgPositveLin7;
    //身份证反面
    @BindView(R.id.ar_img_theotherside_img8)
    IdImageView mArImgTheothersideImg8;
    @BindView(R.id.ar_img_theotherside_lin8)
    LinearLayout mArImgTheothersideLin8;
    //协议选择
    @BindView(R.id.ar_agreement_img)
    ImageView mArAgreementImg;
    @BindView(R.id.ar_agreement_text)
    TextView mArAgreementText;
    /**
     * Compressed copies of the picked card images; each stays null until its side is picked, and
     * submitAuthentication refuses to continue while either is null.
     */
    File identityFrontFile,identityBackFile;

    /**
     * Null until loadParameterConfig succeeds; the agreement text handler refetches while it is
     * still null.
     */
    GetParameterConfigBean parameterConfig;

    //确定按钮
    @BindView(R.id.ar_btn_ok)
    TextView mArBtnOk;

    @BindView(R.id.ar_view)
    View mArView;
    @BindView(R.id.ar_sv)
    ScrollView mArSv;
    @BindView(R.id.user_agreement_lin)
    LinearLayout mUserAgreementLin;
    @BindView(R.id.ar_name_lin)
    LinearLayout mArNameLin;

    /**
     * Created anew for each submission; every success, failure and error path of the upload and
     * submit requests dismisses it.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_set_name);
        bind();
        // Both extras default to empty strings when the keys are absent; phone is displayed and is
        // also the number the code is sent to.
        phone = getIntent().getExtras().getString("phone","");
        userName = getIntent().getExtras().getString("name","");
        mAsnPhone.setText(phone);
        setLeftListener();
        setTitleName("实名认证");
        // Prefetches the config without showing the agreement, so a later tap on the agreement
        // text can show it at once.
        loadParameterConfig(false);

        // 60000 ms, so the button counts down for 60 seconds.
        mArCdTextview2.setCountDownMillis(60000L);
        mArCdTextview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first click the current width is pinned as the minimum width, so changing
                // the label during the countdown cannot make the button narrower.
                if (buttonWidth<= 0){
                    buttonWidth = mArCdTextview2.getWidth();
                    mArCdTextview2.setMinWidth(buttonWidth);
                }
                // The countdown starts before the request is sent and runs whatever the request's
                // outcome.
                mArCdTextview2.startCountDown();
                sendVerificationCode(phone);
            }
        });
        mArAgreementImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon mirrors the flag, and submitAuthentication refuses to proceed while the
                // flag is false.
                agreementChecked=!agreementChecked;
                if (agreementChecked){
                    mArAgreementImg.setImageResource(R.drawable.agreement_checked);
                }else {
                    mArAgreementImg.setImageResource(R.drawable.agreement_unchecked);
                }
            }
        });
        mArAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no config yet, because the first fetch failed or is still pending, it
                // refetches and passes true so the agreement opens once the data arrives.
                if(parameterConfig==null){
                    loadParameterConfig(true);
                }else {
                    startLoginFlow(parameterConfig.getAuthenticat());
                }
            }
        });
        mArBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAuthentication();
            }
        });
        mArImgPositveLin7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The side is recorded before picking, because the picker result carries no marker
                // of which card area was tapped.
                pickTarget=0;
                pickIdentityImage();
            }
        });
        mArImgTheothersideLin8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTarget=1;
                pickIdentityImage();
            }
        });
    }

    /**
     * 控制编辑框获取焦点并将光标移动到文字最后
     */
    private void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Selecting at the text length puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    private void submitAuthentication(){
        String verificationCode = mArCode2.getText().toString().trim();
        // Checks run in this order: code, name, front photo, back photo, agreement, and the first
        // failure stops the submit. Only the two text fields scroll the form to the top and focus
        // the field.
        if(verificationCode.length()<=0){
            show("请输入验证码");
            mArSv.fullScroll(ScrollView.FOCUS_UP);
            focusEditText(mArCode2);
            return;
        }
        String name = mArName.getText().toString().trim();
        if(name.length()<=0){
            show("请输入真实姓名");
            mArSv.fullScroll(ScrollView.FOCUS_UP);
            focusEditText(mArName);
            return;
        }
        if(identityFrontFile==null){
            show("请拍摄身份证正面");
            return;
        }
        if(identityBackFile==null){
            show("请拍摄身份证反面");
            return;
        }
        if(!agreementChecked){
            show("请阅读并同意用户协议");
            return;
        }
        // Any earlier dialog is dismissed first, so repeated taps do not leave old dialogs open.
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(SetNameActivity.this,"请稍后...");
        // Only the code and name go in here; uploadIdentityAndSubmit adds the two image URLs after
        // the upload.
        Map<String,String> map = new HashMap<>();
        map.put("code",verificationCode);
        map.put("name",name);
        uploadIdentityAndSubmit(map);
    }

    //上传身份证正反面,成功后提交实名认证
    private void uploadIdentityAndSubmit(final Map<String,String> map){
        // The order matters, because the response array is read back by index: entry 0 becomes the
        // front URL and entry 1 the back URL.
        List<File> files = new ArrayList<>();
        files.add(identityFrontFile);
        files.add(identityBackFile);
        MyHttpUtils.postFiles(3, files, MyUrl.UploadFile18.getUrl(), new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                LogUtil.log("" + dataBase.getData());
                // The data is turned into a string and parsed as a JSON array; with fewer than two
                // entries the submission stops, and the verification request is never sent.
                JsonArray array = new JsonParser().parse("" + dataBase.getData()).getAsJsonArray();
                if (array.size() < 2) {
                    loadingDialog.dismiss();
                    show("请联系管理员，未返回身份证图片地址");
                } else {
                    UpImageBean upImageBean = new GsonBuilder().serializeNulls().create().fromJson("" + array.get(0), UpImageBean.class);
                    UpImageBean upImageBean1 = new GsonBuilder().serializeNulls().create().fromJson("" + array.get(1), UpImageBean.class);

                    // The verification request is sent only from inside the upload's success
                    // callback, so it always carries both URLs.
                    map.put("identityfront",upImageBean.getUrl());
                    map.put("identitybehind",upImageBean1.getUrl());
                    MyHttpUtils.doPostToken(MyUrl.SetAuthenticatAccount42.getUrl(), map, new DataBack() {
                        @Override
                        public void onSuccess(DataBase dataBase) {
                            loadingDialog.dismiss();
                            // An empty intent with RESULT_OK tells the caller the verification was
                            // accepted, and the screen then closes.
                            setResult(RESULT_OK,new Intent());
                            finish();
                        }
                        @Override
                        public void onFail(DataBase dataBase) {
                            loadingDialog.dismiss();
                            show(dataBase.getErrormsg());
                        }
                        @Override
                        public void onErrors(Call call, Exception e, int status) {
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
            @Override
            public void onFail(DataBase dataBase) {
                // Error code 50000 gets its message shown with showlong; every other code uses
                // show.
                if (dataBase.getErrorcode() == 50000) {
                    showlong(dataBase.getErrormsg());
                } else {
                    show(dataBase.getErrormsg());
                }
                loadingDialog.dismiss();
            }
            @Override
            public void onErrors(Call call, Exception e, int status) {
                loadingDialog.dismiss();
                show("网络异常");
            }
            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    private void pickIdentityImage(){
        // With every permission already held, the picker opens with request code 1. Otherwise
        // permissions are requested with code 101, and the outcome comes back through
        // onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(SetNameActivity.this, requiredPermissions)) {
            PhotoPicker.getInstance().from(SetNameActivity.this).start(1);
        } else {
            EasyPermissions.requestPermissions(SetNameActivity.this, "请允许这些权限进行图片的相关处理", 101, requiredPermissions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 reads the picker's outputFile path, and code 1 reads the paths returned by
        // Matisse; both apply the current pickTarget.
        switch (requestCode) {
            case 0:
                if (resultCode==RESULT_OK){
                    compressIdentityImage(pickTarget,PhotoPicker.outputFile.getPath());
                }
                break;
            case 1:
                // A cancelled or empty result changes nothing, so any earlier file and preview for
                // that side stay in place.
                if (data!=null&&resultCode==RESULT_OK){
                    try {
                        List<String> paths = Matisse.obtainPathResult(data);
                        // Only the first selected path is used, even if several were returned.
                        compressIdentityImage(pickTarget,paths.get(0));
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    //处理图片的压缩.
    private void compressIdentityImage(int pickTarget,String pickedImagePath){
        // 0 fills the front, 1 fills the back, and any other value, such as the initial -1,
        // ignores the image.
        if(pickTarget==0){
            try {
                // If compression throws, the field keeps its previous value (null or an earlier
                // pick), and the preview is not updated.
                identityFrontFile = new Compressor(this).compressToFile(new File(pickedImagePath));
                mArImgPositveImg7.setFocusable(true);
                Glide.with(this).load(identityFrontFile)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(mArImgPositveImg7);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(pickTarget==1){
            try {
                // Same flow as the front side, writing to identityBackFile and its preview view.
                identityBackFile = new Compressor(this).compressToFile(new File(pickedImagePath));
                mArImgTheothersideImg8.setFocusable(true);
                Glide.with(this).load(identityBackFile)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(mArImgTheothersideImg8);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions makes it call onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, SetNameActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The picker opens only when the granted list is as long as requiredPermissions, so a
        // partial grant opens nothing and the user must tap the card area again.
        if (perms.size() == requiredPermissions.length) {
            PhotoPicker.getInstance()
                    .from(SetNameActivity.this)
                    .start(1);
        }
    }

    /**
     * A denial shows nothing and leaves pickTarget as set, so the next tap asks again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Posts the phone as mobilephone, and each outcome is reported only as a short message.
     */
    public void sendVerificationCode(String phone){
        Map<String,String> map = new HashMap<>();
        map.put("mobilephone",phone);
        MyHttpUtils.doPost(MyUrl.SendCodeVerificationCode10.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                show("验证码发送成功");
            }
            @Override
            public void onFail(DataBase dataBase) {
                show(dataBase.getErrormsg());
            }
            @Override
            public void onErrors(Call call, Exception e, int status) {
                // Every transport error is reported as a timeout, whatever its cause.
                show("请求超时");
            }
            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    private void startLoginFlow(String content){
        // The agreement HTML from the config is handed to the shared AgreementDialog instance for
        // display.
        AgreementDialog.getInstance().setActivity(this).setHtmlContent(content).show();
    }

    //获取参数配置,需要时随后显示认证协议
    private void loadParameterConfig(final boolean isAutoShowAgreement){
        Map<String, String> map = new HashMap<>();
        // The request sends no parameters; the whole config comes back in the data field.
        MyHttpUtils.post(this, MyUrl.GetParameterConfig8.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // If parsing yields null, an empty bean takes its place, so later getAuthenticat
                // calls still have an object to call on.
                parameterConfig = new GsonBuilder().serializeNulls().create().fromJson("" + dataBase.getData(), GetParameterConfigBean.class);
                if(parameterConfig==null){
                    parameterConfig = new GetParameterConfigBean();
                }
                if(isAutoShowAgreement){
                    startLoginFlow(parameterConfig.getAuthenticat());
                }
            }

            // Failures are silent and leave parameterConfig null, so the next tap on the agreement
            // text retries the fetch.
            @Override
            public void onFail(DataBase dataBase) {
            }

            @Override
            public void onErrors(Call call, Exception e, int status) {
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }
}
