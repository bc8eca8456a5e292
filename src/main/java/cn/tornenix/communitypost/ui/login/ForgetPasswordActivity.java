/*
 * Lets a user reset or change the login password with an SMS verification code. onCreate checks
 * whether a phone number was passed in. If it was, the number is shown through User.mPhone, the
 * field is locked and the title reads as a password change; otherwise the user types the number.
 * Tapping the code button checks the number, starts a 60-second countdown and requests a code.
 * Tapping OK validates phone, code and both passwords in that order, then posts the reset. The
 * loading dialog field is shared by the submit callbacks and onDestroy.
 */
package cn.tornenix.communitypost.ui.login;

import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.http.User;
import cn.tornenix.communitypost.widget.ClearEditText;
import cn.tornenix.communitypost.widget.CircleImageView;
import cn.tornenix.communitypost.widget.CountDownTextView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.k9)
    ClearEditText mArPhone1;
    @BindView(R.id.ka)
    CountDownTextView mArCdTextview2;
    @BindView(R.id.k_)
    ClearEditText mArCode2;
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
    @BindView(R.id.je)
    ScrollView mArSv;
    @BindView(R.id.kf)
    LinearLayout mGetCodeLinOne;
    @BindView(R.id.kg)
    ImageView mGetCodeAddImgBtn;
    @BindView(R.id.kh)
    LinearLayout mGetCodeLinTwo;
    @BindView(R.id.ki)
    CircleImageView mGetCodeUserImg;
    @BindView(R.id.kj)
    TextView mGetCodeUserName;
    @BindView(R.id.kk)
    TextView mGetCodeAgainBtn;
    @BindView(R.id.ji)
    TextView mArBtnOk;
    @BindView(R.id.jj)
    View mArView;
    /**
     * Zero until the first code-button tap records the button's width.
     */
    private int buttonWidth = 0;
    private boolean phoneLocked = false;// 如果手机号是传入的，就为true,不需要输入
    /**
     * Number used for requests when phoneLocked is true; otherwise each code-button tap overwrites
     * it with the typed text.
     */
    private String phone="";
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.bd);
        setLeftListener();
        ButterKnife.bind(this);

        // getExtras can be null when the activity starts without extras, so it is checked before
        // the flag is read.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isSetPwd", false)) {
            setTitleName("密码修改");
            phone=getIntent().getExtras().getString("phone","");
            // If rendering the passed number throws, the raw number is shown instead.
            try {
                mArPhone1.setText(User.mPhone(phone));
            } catch (Exception e) {
                e.printStackTrace();
                mArPhone1.setText(phone);
            }

            // Turning off focus and the cursor keeps the locked number from being edited.
            mArPhone1.setCursorVisible(false);
            mArPhone1.setFocusable(false);
            mArPhone1.setFocusableInTouchMode(false);
            phoneLocked = true;
        } else {
            setTitleName("忘记密码");
            phoneLocked = false;
        }
        // The shared layout also holds an agreement row and two other sections, which are hidden
        // on this screen.
        mUserAgreementLin.setVisibility(View.GONE);
        mGetCodeLinOne.setVisibility(View.GONE);
        mGetCodeLinTwo.setVisibility(View.GONE);
        mArPwd3.setHint("请输入新密码");
        mArPwd4.setHint("请再次输入新密码");

        // 60000 ms gives a 60-second countdown once it starts.
        mArCdTextview2.setCountDownMillis(60000L);
        mArCdTextview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixing the minimum width at the first measured width keeps the button at least
                // that wide while its text changes during the countdown.
                if (buttonWidth <= 0) {
                    buttonWidth = mArCdTextview2.getWidth();
                    mArCdTextview2.setMinWidth(buttonWidth);
                }
                // A locked number is not reread, because the field shows User.mPhone's rendering
                // rather than the stored number.
                if (!phoneLocked) phone = mArPhone1.getText().toString().trim();
                // Only an exact length of 11 passes: a 10-character entry shows the prompt and
                // refocuses the field instead of sending.
                if (phone != null && !"".equals(phone) && phone.length() == 11) {
                    // The countdown starts before the request and runs regardless of how the
                    // request turns out.
                    mArCdTextview2.startCountDown();
                    sendVerificationCode(phone);
                } else {
                    show("请输入11位手机号码");
                    mArPhone1.setFocusable(true);
                    mArPhone1.setFocusableInTouchMode(true);
                    mArPhone1.requestFocus();
                    mArPhone1.setSelection(mArPhone1.getText().length());
                }
            }
        });
        mArBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewPassword();
            }
        });
        focusEditText(mArPhone1);

    }

    /**
     * 让editText可获取焦点
     */
    private void focusEditText(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        et.setSelection(et.getText().length());
    }

    /**
     * 提交修改密码
     */
    private void submitNewPassword() {
        // This local reads the field text even when the number is locked; it drives the length
        // check and the password signatures.
        String phone = mArPhone1.getText().toString().trim();
        // The length test alone decides: 11 characters proceed, and anything else shows the phone
        // prompt.
        if (phone.length() > 0 && !"".equals(phone) && phone.length() == 11) {
            String CodeText = mArCode2.getText().toString().trim();
            if (CodeText.length() <= 0) {
                show("请输入验证码");
                mArSv.fullScroll(ScrollView.FOCUS_UP);
                focusEditText(mArCode2);
            } else {
                String pwd = mArPwd3.getText().toString().trim();
                // Only the minimum is checked here: 7 characters stop at this prompt, and 8 move
                // on.
                if (pwd.length() < 8) {
                    show("请输入8-32位登录密码");
                    mArSv.fullScroll(ScrollView.FOCUS_UP);
                    focusEditText(mArPwd3);
                } else {
                    String pwd2 = mArPwd4.getText().toString().trim();
                    if (pwd2.length() < 8) {
                        show("请再次输入8-32位登录密码");
                        mArSv.fullScroll(ScrollView.FOCUS_UP);
                        focusEditText(mArPwd4);
                    } else if (!pwd.equals(pwd2)) {
                        show("两次输的密码不一致");
                    } else {
                        // Any earlier dialog gets dismiss() before it is replaced. Every
                        // callback path and onDestroy make the same call.
                        if (loadingDialog != null) loadingDialog.dismiss();

                        loadingDialog = new LoadingDialog(this, "请稍后...");
                        Map<String, String> requestParams = new HashMap<>();
                        // A locked number is sent as it was passed in; otherwise the typed number
                        // is sent.
                        requestParams.put("mobilePhone", phoneLocked ? this.phone : phone);
                        // Both passwords are sent as MyUrl.getSignature of the field's phone text
                        // and the password.
                        requestParams.put("password", MyUrl.getSignature(phone, pwd));
                        requestParams.put("confirmpassword", MyUrl.getSignature(phone, pwd2));
                        requestParams.put("code", CodeText);
                        // onSuccess shows a message and closes the screen, onFail shows the
                        // server's error text, and onErrors covers a failed request; each of them
                        // dismisses the dialog.
                        MyHttpUtils.doPost(MyUrl.ForgetPasswordAccount7.getUrl(), requestParams, new DataBack() {
                            @Override
                            public void onSuccess(DataBase ee) {
                                show("修改成功");
                                loadingDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onFail(DataBase ee) {
                                loadingDialog.dismiss();
                                show(ee.getErrormsg());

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
        } else {
            show("请输入手机号码");
            mArSv.fullScroll(ScrollView.FOCUS_UP);
            focusEditText(mArPhone1);

        }
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(String numbers) {
        // The code request uses the key mobilephone, all in lower case, unlike the reset request.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("mobilephone", numbers);
        // No dialog is shown for this request; results appear only as short messages.
        MyHttpUtils.doPost(MyUrl.SendCodeVerificationCode10.getUrl(), requestParams, new DataBack() {
            @Override
            public void onSuccess(DataBase ee) {
                show("验证码发送成功");

            }

            @Override
            public void onFail(DataBase ee) {
                show(ee.getErrormsg());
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a pending dialog from outliving the activity, and nulling the
        // field drops the reference.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


}
