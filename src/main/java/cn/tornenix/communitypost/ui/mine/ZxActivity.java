package cn.tornenix.communitypost.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.O0oOo0O0O0oO0OoO;
import android.support.v4.view.animation.did.you.see.my.swallow.O0oOoO0oOoO0oOoO;
import android.support.v4.view.animation.did.you.see.my.swallow.O0oOoOoO0O0Oo0oO;
import android.support.v4.view.animation.did.you.see.my.swallow.oO0O0oO0o0O0o0O0;
import android.support.v4.view.animation.did.you.see.my.swallow.oOoO0oOo0O0O0oOo;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.http.User;
import cn.tornenix.communitypost.other.AccountCleaner;
import cn.tornenix.communitypost.ui.MainActivity;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ZxActivity extends O0oOo0O0O0oO0OoO {

    @BindView(R.id.lf)
    TextView mAzxPhone;
    @BindView(R.id.lg)
    TextView mAzxXieyi;
    @BindView(R.id.lh)
    TextView mAzxBtn;
    oO0O0oO0o0O0o0O0 loadingDialog;


    /**
     * Started for a result with request code 1000, so the caller can match the reply. The phone
     * only feeds the prompt text.
     */
    public static void start(Activity context, String phone) {
        Intent intent = new Intent(context, ZxActivity.class);
        intent.putExtra("phone", phone);
        context.startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.bq);
        bind();
        setTitleName("注销账号");
        setLeftListener();
        // The extras bundle is required. A missing "phone" leaves the number blank in the prompt.
        String phone = getIntent().getExtras().getString("phone", "");
        mAzxPhone.setText("将" + phone + "所绑定的账号注销");
        mAzxXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhuxiaoXieyiActivity.start(ZxActivity.this, "用户注销协议");
            }
        });
        mAzxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAccount();
            }
        });
    }

    /**
     * Reached only from a successful cancel request. Local user data is deleted before the two
     * events (-1, then 0) are posted and MainActivity is opened.
     */
    private void logout() {
        User.deldteData(O0oOoO0oOoO0oOoO.oOoO0o0O0O0oO0o0());
        //清空用户信息
        EventBus.getDefault().post(new oOoO0oOo0O0O0oOo(-1, null, null));
        EventBus.getDefault().post(new oOoO0oOo0O0O0oOo(0, null, null));
        // The flag is written before MainActivity starts, so the value 1 is already stored when it
        // opens.
        AccountCleaner.put(ZxActivity.this, "show_home_type", 1);
        startActivity(new Intent(ZxActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing and nulling the dialog here means a callback that arrives after destroy finds
        // null and skips it.
        if (loadingDialog != null) {
            loadingDialog.oOoO0o0O0O0oO0o0();
            loadingDialog = null;
        }
    }

    private void cancelAccount() {
        // Every outcome below releases and nulls this dialog before doing anything else.
        loadingDialog = new oO0O0oO0o0O0o0O0(ZxActivity.this, "请稍后...");
        MyHttpUtils.doPost(MyUrl.SetCancelAccount85.getUrl(), new HashMap<>(), new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                if (loadingDialog != null) {
                    loadingDialog.oOoO0o0O0O0oO0o0();
                    loadingDialog = null;
                }
                // When getMyState() is true, logout waits for the "确定" tap on the success dialog.
                // Otherwise it runs at once.
                if (getMyState()) {
                    O0oOoOoO0O0Oo0oO.oOoO0o0O0O0oO0o0().oOoO0o0O0O0oO0o0(ZxActivity.this).oO0O0OoO0oOoO0O0("确定").oOoO0o0O0O0oO0o0(new O0oOoOoO0O0Oo0oO.oOoO0o0O0O0oO0o0() {
                        @Override
                        public void oOoO0o0O0O0oO0o0() {
                            logout();
                        }
                    }).oOoO0o0O0O0oO0o0("账号注销成功").o0oO0OoOoOoO0Oo0();
                } else {
                    logout();
                }

            }

            @Override
            public void onFile(DataBase data) {
                if (loadingDialog != null) {
                    loadingDialog.oOoO0o0O0O0oO0o0();
                    loadingDialog = null;
                }
                // Appending "" shows the text "null" when the server sends no message, instead of
                // passing null.
                show(data.getErrormsg() + "");
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                if (loadingDialog != null) {
                    loadingDialog.oOoO0o0O0O0oO0o0();
                    loadingDialog = null;
                }
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                // Always true, regardless of getMyState().
                return true;
            }
        });
    }

}
