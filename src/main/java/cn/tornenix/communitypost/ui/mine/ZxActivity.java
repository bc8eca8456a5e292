/*
 * Lets the user cancel the account bound to a phone number. start opens the screen for a result
 * with the phone as an extra, and onCreate shows it and wires two taps: the agreement text opens
 * ZhuxiaoXieyiActivity, and the button calls cancelAccount. That method posts to
 * MyUrl.SetCancelAccount85 while a LoadingDialog is held in a field; every callback and onDestroy
 * dismiss and null it. A successful reply leads to logout, which deletes stored user data, posts
 * events on EventBus and returns to MainActivity.
 */
package cn.tornenix.communitypost.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.LocationHelper;
import android.support.v4.view.animation.did.you.see.my.swallow.MessageDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.http.User;
import cn.tornenix.communitypost.ui.login.PreferenceHelper;
import cn.tornenix.communitypost.ui.MainActivity;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ZxActivity extends BaseActivity {

    @BindView(R.id.lf)
    TextView mAzxPhone;
    @BindView(R.id.lg)
    TextView mAzxXieyi;
    @BindView(R.id.lh)
    TextView mAzxBtn;
    LoadingDialog loadingDialog;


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
        // Extras are present whenever the screen is launched through start; the phone number is
        // shown inside the prompt sentence.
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
     * Runs only after a successful cancellation reply, either directly or from the confirm button
     * of the success dialog.
     */
    private void logout() {
        User.deldteData(LocationHelper.getContext());
        //清空用户信息
        EventBus.getDefault().post(new EventMessage(-1, null, null));
        EventBus.getDefault().post(new EventMessage(0, null, null));
        PreferenceHelper.put(ZxActivity.this, "show_home_type", 1);
        startActivity(new Intent(ZxActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here covers a reply that arrives after the screen is gone; with the field
        // nulled, the callbacks' null checks then skip their own dismiss.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void cancelAccount() {
        // Every outcome of the request below dismisses this dialog before reacting, so it does not
        // stay up after a reply or a network error.
        loadingDialog = new LoadingDialog(ZxActivity.this, "请稍后...");
        MyHttpUtils.doPost(MyUrl.SetCancelAccount85.getUrl(), new HashMap<>(), new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // When getMyState() is true the user confirms a success dialog before logout;
                // otherwise logout runs at once without any dialog.
                if (getMyState()) {
                    MessageDialog.getInstance().setContext(ZxActivity.this).setButtonText("确定").setListener(new MessageDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            logout();
                        }
                    }).setMessage("账号注销成功").show();
                } else {
                    logout();
                }

            }

            @Override
            public void onFail(DataBase data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // Appending "" turns a null error message into the text "null" instead of passing
                // null to show.
                show(data.getErrormsg() + "");
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                // Returns true unconditionally, whereas the loader in ZhuxiaoXieyiActivity returns
                // getMyState() here.
                return true;
            }
        });
    }

}
