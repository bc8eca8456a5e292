/*
 * Drives the sign-up screen, used both for plain registration and for binding a phone number after
 * a WeChat login, which is signalled by the boolean extra isWX. onCreate binds the views, reads
 * any WeChat profile from the "data" extra, starts loading the parameter config that holds the
 * agreement text, and wires the code countdown, the agreement toggle and the submit button.
 * register checks the fields in a fixed order and posts them to either the register or the bind
 * endpoint. An optional referring account comes from scanning a QR code: a camera permission check
 * leads to startScan, onActivityResult reads an account id from the scanned URI, and
 * loadScannedUser keeps it in codeAccountId for the next register call.
 */
package cn.tornenix.communitypost.ui.login;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.CaptureHost;
import android.support.v4.view.animation.did.you.see.my.swallow.ZxingConfig;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.LogUtil;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.GetCodeUserBean;
import cn.tornenix.communitypost.bean.GetParameterConfigBean;
import cn.tornenix.communitypost.bean.IsOk;
import cn.tornenix.communitypost.bean.WxLoginBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.http.User;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.widget.ClearEditText;
import cn.tornenix.communitypost.widget.CircleImageView;
import cn.tornenix.communitypost.widget.CountDownTextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so EasyPermissions can report the outcome of the camera request
 * back to onPermissionsGranted and onPermissionsDenied.
 */
public class RegisterActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.k7)
    LinearLayout mArNameLin;
    @BindView(R.id.k9)
    ClearEditText mArPhone1;
    @BindView(R.id.k8)
    ClearEditText mArName;
    @BindView(R.id.k_)
    ClearEditText mArCode2;
    @BindView(R.id.ka)
    CountDownTextView mArCdTextview2;
    @BindView(R.id.jh)
    ClearEditText mArPwd3;
    @BindView(R.id.kb)
    ClearEditText mArPwd4;
    @BindView(R.id.kc)
    LinearLayout mUserAgreementLin;
    @BindView(R.id.kd)
    ImageView mArAgreementImg;
    @BindView(R.id.ke)
    TextView mArAgreementText;
    @BindView(R.id.ji)
    TextView mArBtnOk;

    /**
     * Replaced on each submit that passes validation; the request callbacks dismiss whichever
     * dialog this field holds at the moment they run.
     */
    LoadingDialog loadingDialog;
    @BindView(R.id.jj)
    View mArView;
    @BindView(R.id.je)
    ScrollView mArSv;

    @BindView(R.id.kf)
    LinearLayout mGetCodeLinOne;
    @BindView(R.id.kh)
    LinearLayout mGetCodeLinTwo;
    @BindView(R.id.ki)
    CircleImageView mGetCodeUserImg;
    @BindView(R.id.kj)
    TextView mGetCodeUserName;
    @BindView(R.id.kg)
    ImageView mGetCodeAddImgBtn;
    @BindView(R.id.kk)
    TextView mGetCodeAgainBtn;
    /**
     * Flipped by the agreement image; register refuses to submit while it is false.
     */
    private boolean agreed = false;
    private int buttonWidth = 0;//记录宽度防止抖动
    private boolean isWeChatLogin = false;//是不是微信登录过来的
    Bundle intentExtras;//微信登录传过来的参数
    /**
     * Set only when isWeChatLogin is true; register reads openid, unionid, sex, nickname and
     * headimgurl from it on that path.
     */
    WxLoginBean wxLoginBean;
    /**
     * Null until loadParameterConfig succeeds; the agreement link treats null as the cue to fetch
     * the config instead of showing it.
     */
    GetParameterConfigBean parameterConfig;
    /**
     * A single entry, so a full grant in onPermissionsGranted means a list of size one.
     */
    String[] cameraPermissions = {Manifest.permission.CAMERA};

    /**
     * Stays empty unless loadScannedUser succeeds, and is sent as codeaccountId with every
     * registration.
     */
    private String codeAccountId = "";//扫码注册的账号id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.bd);
        setLeftListener();
        // Every @BindView field is null until this call, so no bound view is touched above it.
        ButterKnife.bind(this);

        mArNameLin.setVisibility(View.VISIBLE);
        //判断是正常注册还是微信登录进来的
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing isWX extra defaults to false, which selects plain registration.
            isWeChatLogin = getIntent().getExtras().getBoolean("isWX", false);
        }

        if (isWeChatLogin) {
            //如果是微信登录进来的就获取参数
            setTitleName("绑定手机号");
            intentExtras = getIntent().getExtras();
            // The JSON in the "data" extra is parsed once here, and its nickname is used to
            // prefill the name field.
            wxLoginBean = new Gson().fromJson(intentExtras.getString("data"), WxLoginBean.class);
            mArName.setText(wxLoginBean.getNickname());
        } else {
            setTitleName("注册");
        }

        // The panel that shows a scanned account stays hidden until loadScannedUser succeeds.
        mGetCodeLinTwo.setVisibility(View.GONE);
        //加载参数配置
        loadParameterConfig();
        //定义倒计时时间
        mArCdTextview2.setCountDownMillis(60000L);
        mArCdTextview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first click records the width; pinning it as the minimum keeps the
                // button from shrinking while the countdown text changes.
                if (buttonWidth <= 0) {
                    buttonWidth = mArCdTextview2.getWidth();
                    mArCdTextview2.setMinWidth(buttonWidth);
                }
                String mobilephone = mArPhone1.getText().toString().trim();
                // Only the length is checked, so "13800000000" is sent while a 10-digit entry is
                // refused. The countdown starts before the request goes out, so the button stays
                // locked even if sending fails.
                if (mobilephone != null && !"".equals(mobilephone) && mobilephone.length() == 11) {
                    mArCdTextview2.startCountDown();
                    //请求发送验证码
                    sendVerifyCode(mobilephone);
                } else {
                    show("请输入11位手机号码");
                    mArPhone1.setFocusable(true);
                    mArPhone1.setFocusableInTouchMode(true);
                    mArPhone1.requestFocus();
                    mArPhone1.setSelection(mArPhone1.getText().length());
                }
            }
        });

        //是否同意协议
        mArAgreementImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreed = !agreed;
                if (agreed) {
                    mArAgreementImg.setImageResource(R.drawable.jw);
                } else {
                    mArAgreementImg.setImageResource(R.drawable.jv);
                }
            }
        });

        //查看协议，配置未加载时先加载
        mArAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before the config arrives only starts the fetch; the fetch's success
                // callback then shows the agreement, so the dialog still appears after one tap.
                if (parameterConfig == null) {
                    loadParameterConfig();
                } else {
                    showAgreement(parameterConfig.getAgreement());
                }
            }
        });

        //注册
        mArBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });

    }

    //  发送验证码
    public void sendVerifyCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobilephone", phone);
        MyHttpUtils.doPost(MyUrl.SendCodeVerificationCode10.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                show("验证码发送成功");
            }

            @Override
            public void onFail(DataBase data) {
                // The server's message is shown for a rejected request, while onErrors covers
                // transport failures.
                show(data.getErrormsg());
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

    /**
     * 校验密码,返回结果报错信息
     */
    public static IsOk validatePassword(String password) {
        // Expects a non-null password. The 8 to 20 length gate runs first, so the regex's upper
        // bound of 32 never decides and accepted passwords are 8 to 20 characters. The lookaheads
        // then reject input made only of uppercase letters, only lowercase letters, only digits or
        // only symbols, and any whitespace fails the \S class. For example "abcd1234" passes,
        // "12345678" fails the digit lookahead, "Abcdefgh" passes because it mixes cases, and "abc
        // 1234" fails on the space.
        IsOk isOk;
        if (password.length() < 8 || password.length() > 20) {
            //长度不符合
            isOk = new IsOk(false, "请输入8位以上长度的密码");
        } else {
            //不能全是大写字母、小写字母、数字或符号之一，且无空白，长度8到32
            String regex = "^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,32}$";
            Matcher matcher = Pattern.compile(regex).matcher(password);
            if (matcher.matches()) {
                isOk = new IsOk(true, "正确的密码");
            } else {
                isOk = new IsOk(false, "不能纯数字，字母，符号");
            }
        }
        return isOk;
    }

    //    注册
    private void register() {
        String name = mArName.getText().toString().trim();
        // Only a lower bound is enforced here; a single-character name is refused.
        if (name.length() < 2) {
            show("请输入2到10个字符");
            mArSv.fullScroll(ScrollView.FOCUS_UP);
            focusView(mArName);
        } else {
            String mobilePhone = mArPhone1.getText().toString().trim();
            // The length != 11 test alone already covers the empty case, so any phone number that
            // is not exactly 11 characters is refused.
            if (mobilePhone.length() <= 0 || "".equals(mobilePhone) || mobilePhone.length() != 11) {
                show("请输入手机号码");
                mArSv.fullScroll(ScrollView.FOCUS_UP);
                focusView(mArPhone1);
            } else {
                String code = mArCode2.getText().toString().trim();
                if (code.length() <= 0) {
                    show("请输入验证码");
                    mArSv.fullScroll(ScrollView.FOCUS_UP);
                    focusView(mArCode2);
                } else {
                    String password = mArPwd3.getText().toString().trim();
                    IsOk ok = validatePassword(password);
                    if (!ok.isok()) {
                        show(ok.getMes());
                        mArSv.fullScroll(ScrollView.FOCUS_UP);
                        focusView(mArPwd3);
                    } else {
                        String password2 = mArPwd4.getText().toString().trim();
                        // The confirmation only needs eight characters here, because the equality
                        // test that follows ties it to the already validated password.
                        if (password2.length() < 8) {
                            show("请再次输入8-32位登录密码");
                            mArSv.fullScroll(ScrollView.FOCUS_UP);
                            focusView(mArPwd4);
                        } else if (!password.equals(password2)) {
                            show("两次输的密码不一致");
                        } else if (!agreed) {
                            show("请阅读并同意用户协议");
                        } else {
                            // Any earlier dialog gets dismiss() called before the field is
                            // replaced, so repeated taps leave only one current dialog.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            loadingDialog = new LoadingDialog(RegisterActivity.this, "请稍后...");
                            Map<String, String> map = new HashMap<>();
                            map.put("mobilePhone", mobilePhone);
                            map.put("nickname", name);
                            // Neither password is sent as typed; each goes through
                            // MyUrl.getSignature together with the phone number.
                            map.put("password", MyUrl.getSignature(mobilePhone, password));
                            map.put("confirmpassword", MyUrl.getSignature(mobilePhone, password2));
                            map.put("code", code);
                            map.put("codeaccountId", codeAccountId == null ? "" : codeAccountId);
                            // On the WeChat path the map's nickname entry is overwritten with the
                            // WeChat profile nickname, replacing the typed name.
                            if (isWeChatLogin) {
                                map.put("openid", wxLoginBean.getOpenid());
                                map.put("unionid", wxLoginBean.getUnionid());
                                map.put("sex", wxLoginBean.getSex() + "");
                                map.put("nickname", wxLoginBean.getNickname());
                                map.put("headimgurl", wxLoginBean.getHeadimgurl());
                            }
                            // The same map goes to the bind endpoint for WeChat users and to the
                            // register endpoint otherwise.
                            MyHttpUtils.doPost(isWeChatLogin ? MyUrl.BindAccount4.getUrl() : MyUrl.RegisterAccount1.getUrl(), map, new DataBack() {
                                @Override
                                public void onSuccess(DataBase data) {
                                    if (isWeChatLogin) {
                                        show(data.getErrormsg());
                                        // For WeChat binding the ticket is stored as the user
                                        // token and the data payload is handed back to the caller
                                        // in the "tick" extra with RESULT_OK; plain registration
                                        // finishes without setting a result.
                                        User.setToken(data.getTicket());
                                        Intent intent = new Intent();
                                        intent.putExtra("tick", data.getData() + "");
                                        setResult(RESULT_OK, intent);
                                    } else {
                                        show("注册成功");
                                    }
                                    loadingDialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onFail(DataBase data) {
                                    loadingDialog.dismiss();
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
                    }
                }
            }
        }
    }

    /**
     * Makes the field focusable in case it was not, then puts the cursor after the existing text
     * so the user can keep typing.
     */
    private void focusView(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }


    /**
     * The agreement string is passed to AgreementDialog as HTML content.
     */
    private void showAgreement(String agreement) {
        AgreementDialog.getInstance().setActivity(this).setHtmlContent(agreement).show();
    }

    //初始化参数配置
    private void loadParameterConfig() {
        Map<String, String> map = new HashMap<>();
        MyHttpUtils.post(this, MyUrl.GetParameterConfig8.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                // data.getData() is turned into a string first, so a null payload becomes "null",
                // which Gson parses to null; the fallback to an empty bean keeps getAgreement from
                // running on null.
                parameterConfig = new GsonBuilder().serializeNulls().create().fromJson(data.getData() + "", GetParameterConfigBean.class);
                if (parameterConfig == null) {
                    parameterConfig = new GetParameterConfigBean();
                }
                // The agreement is shown on every successful load, including the one started from
                // onCreate.
                showAgreement(parameterConfig.getAgreement());
            }

            // Failures leave parameterConfig null, so the next tap on the agreement text tries the
            // fetch again.
            @Override
            public void onFail(DataBase data) {

            }

            @Override
            public void onErrors(Call call, Exception e, int id) {

            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }


    /**
     * Bound to both the first scan panel and the scan-again button, so either one starts the same
     * permission check and scan.
     */
    @OnClick({R.id.kf, R.id.kk})
    public void onViewClicked(View view) {
        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
            //有权限，打开扫码
            startScan();
        } else {
            // Request code 101 is shared with the scan activity result; the two arrive through
            // different callbacks, so they do not clash.
            EasyPermissions.requestPermissions(this, "请允许这些权限进行图片的相关处理", 101, cameraPermissions);
        }
    }

    //申请权限的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //权限申请的结果，成功不成功的处理
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 101) {
            //有权限，打开扫码
            if (perms.size() == cameraPermissions.length) {
                startScan();
            } else {
                show("请手动授予" + getString(R.string.cd) + "存储权限");
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }


    /**
     * Configures the capture screen to beep, vibrate, decode barcodes as well as QR codes, use
     * R.color.y for its frame and scan line, and scan a framed area rather than the full screen.
     */
    private void startScan() {
        Intent intent = new Intent(this, CaptureHost.class);
        ZxingConfig scanConfig = new ZxingConfig();
        scanConfig.setPlayBeep(true);
        scanConfig.setShake(true);
        scanConfig.setDecodeBarCode(true);
        scanConfig.setReactColor(R.color.y);
        scanConfig.setFrameLineColor(R.color.y);
        scanConfig.setScanLineColor(R.color.y);
        scanConfig.setFullScreenScan(false);
        intent.putExtra("zxingConfig", scanConfig);
        // Launched with request code 101, which onActivityResult uses to pick out the scan result.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                //扫描成功
                //获取用户id
                String codedContent = data.getStringExtra("codedContent");
                if (codedContent != null && codedContent.length() != 0) {
                    String strUrl = codedContent;
                    Uri uri = Uri.parse(strUrl);
                    String CodeAccountId = "";
                    // getQueryParameter throws for opaque URIs such as "mailto:x"; the catch
                    // leaves the id empty, which leads to the invalid-code message. Content whose
                    // query string carries CodeAccountId=42 yields "42".
                    try {
                        CodeAccountId = uri.getQueryParameter("CodeAccountId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (CodeAccountId != null && CodeAccountId.length() != 0) {
                        //有用户id了
                        show("扫描成功");
                        // The id is only fetched here; codeAccountId is not set until the lookup
                        // succeeds.
                        loadScannedUser(CodeAccountId);
                        LogUtil.log(codedContent);
                    } else {
                        show("扫描失败，无效二维码");
                    }
                } else {
                    show("扫描失败，无效二维码");
                }
            }
        }
    }


    /**
     * Looks up the scanned account's avatar and nickname and, on success, swaps the scan prompt
     * for the account panel.
     */
    private void loadScannedUser(String CodeAccountId) {
        Map<String, String> map = new HashMap<>();
        map.put("CodeAccountId", CodeAccountId);
        MyHttpUtils.doPostToken(MyUrl.GetHeadImageAccount38.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                mGetCodeLinOne.setVisibility(View.GONE);
                mGetCodeLinTwo.setVisibility(View.VISIBLE);
                GetCodeUserBean getCodeUserBean = new GsonBuilder().serializeNulls().create().fromJson(data.getData() + "", GetCodeUserBean.class);
                if (getCodeUserBean != null) {
                    // R.drawable.jr is passed as the fallback image, and the head image path goes
                    // through MyUrl.getHttpUrl before loading.
                    GlideImageLoader.displayImage(RegisterActivity.this, R.drawable.jr, MyUrl.getHttpUrl(getCodeUserBean.getHeadImage()), mGetCodeUserImg);
                    mGetCodeUserName.setText(getCodeUserBean.getNickName());
                }
                // Assigned only after a successful lookup, so a failed scan never changes the
                // codeaccountId that register sends.
                codeAccountId = CodeAccountId;
            }

            @Override
            public void onFail(DataBase data) {
                show(data.getErrormsg() + "");
            }

            @Override
            public void onErrors(Call call, Exception e, int code) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }
}
