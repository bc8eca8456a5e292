/*
 * Runs the sign-in screen, which offers phone-and-password login and WeChat authorization.
 * Password login checks the inputs and posts them to the login endpoint. On success it stores the
 * returned ticket with User.setToken, posts an EventMessage of type 0 and closes. WeChat login
 * sends an auth request and resumes when an EventMessage of type 1 arrives. The code it carries is
 * exchanged for an access token and then checked for a bound account by unionid. A bound account
 * logs in directly; otherwise the WeChat profile is fetched and RegisterActivity opens for result
 * 11.
 */
package cn.tornenix.communitypost.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.ActivityCollector;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.MessageDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.WxLoginBean;
import cn.tornenix.communitypost.bean.WxmyBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBackwx;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.http.User;
import cn.tornenix.communitypost.other.ToastUtil;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.widget.ClearEditText;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.myokhttp.utils.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.hi)
    ClearEditText mLoginPhoneEdit;
    @BindView(R.id.hj)
    ClearEditText mLoginCodeEdit;
    @BindView(R.id.hl)
    TextView mLoginMidpwd;
    @BindView(R.id.hk)
    TextView mLoginRegister;
    @BindView(R.id.hm)
    TextView mLoginOkBtn;
    @BindView(R.id.hn)
    ImageView mLoginWeixinBtn;
    /**
     * 当前上下文
     */
    private Context context = this;

    /**
     * Static, so other code can tell whether a login screen exists: it is set true in onCreate and
     * false in onDestroy. With two instances alive, the first one destroyed already resets it to
     * false.
     */
    public static boolean isShowing = false;
    /**
     * Replaced whenever a request starts. The callbacks dismiss whichever instance is current when
     * they run.
     */
    LoadingDialog progressDialog;//进度条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ah);
        // Must run before the listeners below, because the bound views are null until it runs.
        ButterKnife.bind(this);
        setColor();

        isShowing = true;
        mLoginOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginByPassword();
            }
        });
        //微信登录
        mLoginWeixinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithWeChat();
            }
        });
        //注册eventBus(广播)
        EventBus.getDefault().register(this);

        // When the launching intent sets is1101, the text in its messages extra is shown in a
        // dialog whose confirm handler is empty.
        boolean is1101=getIntent().getBooleanExtra("is1101",false);
        if (is1101){
            MessageDialog.getInstance().setContext(this)
                    .setTitleAndMessage("提示",getIntent().getStringExtra("messages"))
                    .setListener(new MessageDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }).show();
        }



        // The isNotreturn extra, spelled with a lowercase r, turns on press-back-twice-to-exit in
        // onKeyDown. Without it, back behaves normally.
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            isNotReturn = getIntent().getExtras().getBoolean("isNotreturn",
                    false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        isShowing = false;

        //解除广播
        EventBus.getDefault().unregister(this);

    }


    //使用微信登陆
    private IWXAPI wxApi;

    /**
     * Creates and registers a WeChat API handle on every call. It sends an auth request for the
     * snsapi_userinfo scope only if the client is installed; otherwise it shows a toast. Nothing
     * comes back here; the flow resumes in onEventMainThread.
     */
    public void loginWithWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showShortToast(this, "您还未安装微信客户端！");
        } else {
            final SendAuth.Req req = new SendAuth.Req();

            req.scope = "snsapi_userinfo";
            req.state = "carstate_state";

            wxApi.sendReq(req);
        }
    }

    // 再按一次退出程序
    private boolean isNotReturn = false;// 判断再按一次退出
    // 记录上次点击返回的时间，判断再按是否是两秒内
    private long lastBackTime = 0;

    /**
     * A back key-down is intercepted only when isNotReturn is set. Example: with lastBackTime 0, a
     * press at 10000 ms gives 10000 > 2000, so the toast shows and lastBackTime becomes 10000. A
     * press at 11500 ms then gives 1500, so the app exits. Both cases return true, which consumes
     * the event and skips the default close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isSkip = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isNotReturn) {
                if (System.currentTimeMillis() - lastBackTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    // 记录本次点击按下时间
                    lastBackTime = System.currentTimeMillis();
                } else {
                    // 退出程序
                    ActivityCollector.getInstance().exitApp(this);
                }
                isSkip = true;
            } else {
                isSkip = super.onKeyDown(keyCode, event);
            }
        } else {
            isSkip = super.onKeyDown(keyCode, event);
        }
        return isSkip;
    }

    //eventBus
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // The id carries the authorization code that getWxAccessToken trades for a token. The
        // dialog created here is the one the WeChat callbacks dismiss.
        if (event.getType() == 1) {//=1 表示为微信登陆成功
            progressDialog = new LoadingDialog(this, "授权成功...");
            getWxAccessToken(event.getId());//调用微信登陆返回的接口

        }
    }

    private String unionId, openId;

    private void getWxAccessToken(String code) {
        /*
        *
        * 通过Code获取令牌
        * */
        StringBuffer sb = new StringBuffer();
        // The host comes from the communitypost.wechaturl system property, or the default if it is
        // unset. All values travel in the query string, so the POST body map stays empty.
        sb.append(System.getProperty("communitypost.wechaturl", "https://api.weixin.qq.com") + "/sns/oauth2/access_token");
        sb.append("?appid=");
        sb.append("YOUR_WECHAT_APP_ID");
        sb.append("&secret=");
        sb.append("YOUR_WECHAT_APP_SECRET");
        sb.append("&code=");
        sb.append(code);
        sb.append("&grant_type=authorization_code");

        Map<String, String> params = new HashMap();
        MyHttpUtils.doPost(sb.toString(), params, new DataBackwx(context) {
            @Override
            public void onSuccess(String datas) {
                // If parsing fails part-way, the fields not yet read stay empty and
                // checkAccountBinding still runs with them. For example, a reply without unionid
                // keeps access_token and openid but sends an empty unionid.
                String access_token = "", openid = "", unionid = "";
                try {
                    JSONObject obj = new JSONObject("" + datas);
                    access_token = obj.getString("access_token");
                    openid = obj.getString("openid");
                    unionid = obj.getString("unionid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                checkAccountBinding(openid, access_token, unionid);
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                progressDialog.dismiss();
                Toast.makeText(LoginActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /*
     * 微信授权是否绑定账户
     */
    private void checkAccountBinding(final String openid, final String access_token, final String unionid) {
        L.e("LLLLLL->" + unionid);

        Map<String, String> params = new HashMap();
        params.put("unionid", unionid);
        // The lookup is keyed by unionid alone. openid and access_token are only carried through
        // for the profile fetch when no account is bound.
        MyHttpUtils.doPost(MyUrl.IsBindingAccount3.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                WxmyBean b = gson.fromJson("" + data.getData(), WxmyBean.class);
                // If unbound, the flow goes on to collect the WeChat profile for registration. If
                // bound, the returned ticket becomes the session token, an EventMessage of type 0
                // is broadcast, and the screen closes.
                if (!b.isIsBind()) {
                    fetchWxUserInfo(access_token, openid);
                } else {
                    User.setToken(b.getTicket());
                    EventBus.getDefault().post(new EventMessage(0, null, null));
                    finish();
                }
            }

            @Override
            public void onFail(DataBase data) {
                progressDialog.dismiss();
                ToastUtil.showShortToast(LoginActivity.this, data.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                progressDialog.dismiss();
                ToastUtil.showShortToast(LoginActivity.this, "请求超时");
            }

            @Override
            public boolean onCurrency() {
                // Defers to getMyState from BaseActivity, as the password login does too.
                return getMyState();
            }
        });
    }

    /*
    *
    *
    * 获取微信个人信息
    *
    * */
    private void fetchWxUserInfo(String access_token, final String openid) {
        StringBuffer sb = new StringBuffer();
        sb.append(System.getProperty("communitypost.wechaturl", "https://api.weixin.qq.com") + "/sns/userinfo");
        sb.append("?access_token=");
        sb.append(access_token);
        sb.append("&openid=");
        sb.append(openid);

        Map<String, String> params = new HashMap();

        MyHttpUtils.doPost(sb.toString(), params, new DataBackwx(context) {
            @Override
            public void onSuccess(String datas) {
                // Dismissed before parsing, since this is the last request of the WeChat flow.
                progressDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject("" + datas);
                    WxLoginBean bean = new WxLoginBean();
                    openId = obj.getString("openid");
                    String nickname = obj.getString("nickname");
                    String sex = obj.getString("sex");
                    String city = obj.getString("city");
                    String province = obj.getString("province");
                    String country = obj.getString("country");
                    String headimgurl = obj.getString("headimgurl");
                    unionId = obj.getString("unionid");
                    // The openid stored comes from the token step's parameter. The openId and
                    // unionId fields take the values from this profile reply.
                    bean.setOpenid(openid);
                    bean.setNickname(nickname);
                    bean.setSex(Integer.parseInt(sex));
                    bean.setCity(city);
                    bean.setProvince(province);
                    bean.setCountry(country);
                    bean.setHeadimgurl(headimgurl);
                    bean.setUnionid(unionId);
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isWX", true);
                    bundle.putString("data", new Gson().toJson(bean));
                    intent.putExtras(bundle);
                    // Request code 11 is the one onActivityResult matches to finish the sign-in
                    // after registration.
                    startActivityForResult(intent, 11);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                progressDialog.dismiss();
                Toast.makeText(LoginActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
                // A network error at this step also closes the login screen, while errors in the
                // earlier steps leave it open.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 11 counts. Its tick extra becomes the session token,
        // MainActivity.currentTab is set to -1 before MainActivity starts, and this screen closes.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            User.setToken(data.getStringExtra("tick"));
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            MainActivity.currentTab=-1;
            startActivity(intent);
            finish();
        }
    }

    /**
     * 密码登录
     */
    private void loginByPassword() {
        String phoneNumber = mLoginPhoneEdit.getText().toString().trim();
        // Only a trimmed input of exactly 11 characters passes. For example, "138 0000" has length
        // 8 and is rejected, and an empty box has length 0 and fails the same test.
        if (phoneNumber.length() <= 0 || "".equals(phoneNumber) || phoneNumber.length() != 11) {
            show("请输入手机号");
            requestEditFocus(mLoginPhoneEdit);
            return;
        }
        String code = mLoginCodeEdit.getText().toString().trim();
        if (code.length() <= 0) {
            show("请输入密码");
            requestEditFocus(mLoginCodeEdit);
            return;
        }
        // Dismissing any earlier dialog first keeps a single dialog on screen if the button is
        // pressed again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new LoadingDialog(this, "请稍后...");
        Map<String, String> params = new HashMap<>();
        params.put("mobilephone", phoneNumber);
        // The typed password is not sent as entered. MyUrl.getSignature combines it with the phone
        // number, and its result fills the password field.
        params.put("password", MyUrl.getSignature(phoneNumber, code));
        params.put("fromurl", "android");
        MyHttpUtils.doPost(MyUrl.LoginAccount2.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                progressDialog.dismiss();
                // The ticket from the response becomes the session token. The type-0 EventMessage
                // is the same broadcast sent after a bound WeChat login.
                User.setToken(data.getTicket());
                EventBus.getDefault().post(new EventMessage(0, null, null));
                finish();
            }

            @Override
            public void onFail(DataBase data) {
                progressDialog.dismiss();
                show(data.getErrormsg(), "");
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

    /**
     * Makes the field focusable in both modes before requesting focus, then places the caret after
     * the last character, e.g. at 5 for a 5-character entry.
     */
    private void requestEditFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    /**
     * Dispatches on the clicked view's id: R.id.hl opens ForgetPasswordActivity and R.id.hk opens
     * RegisterActivity. Any other id does nothing.
     */
    @OnClick({2131820851, 2131820850})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hl:
                //重置密码
                startActivity(new Intent(context, ForgetPasswordActivity.class));
                break;
            case R.id.hk:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
        }
    }
}
