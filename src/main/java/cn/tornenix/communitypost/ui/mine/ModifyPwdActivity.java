/*
 * Collects the old password, the new password and a confirmation, validates them locally, and
 * posts them to the password-change endpoint. Validation runs in a fixed order: old present, new
 * present, confirmation present, new matches confirmation, new differs from old. The first failure
 * shows a message and, for the three empty-field cases, scrolls to the top and focuses the
 * offending field. A single LoadingDialog field is shared by submit(), the request callbacks and
 * onDestroy().
 */
package cn.tornenix.communitypost.ui.mine;

import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.sv_modify_pwd)
    ScrollView mArSv;
    @BindView(R.id.cet_old_pwd)
    ClearEditText mArPwd1;
    @BindView(R.id.cet_new_pwd)
    ClearEditText mArPwd2;
    @BindView(R.id.cet_confirm_pwd)
    ClearEditText mArPwd3;
    @BindView(R.id.tv_modify_pwd_ok)
    TextView mArBtnOk;
    @BindView(R.id.view_modify_pwd)
    View mArView;
    /**
     * Holds the dialog of the most recent submit so that the callbacks and onDestroy() can dismiss
     * it.
     */
    LoadingDialog progressDialog;

    /**
     * Set only when the extras contain isSetPwd=true.
     */
    private boolean setPwdMode = false; //true为设置密码模式
    /**
     * Remains empty unless the intent opens this screen in set-password mode, and it is the value
     * given to MyUrl.getSignature for all three passwords.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_modify_pwd);
        setLeftListener();
        bind();
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isSetPwd", false)) {
            phone = getIntent().getExtras().getString("phone", "");
            setPwdMode = true;
        }
        setTitleName("修改密码");
        mArBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        focusEditText(mArPwd1);
    }

    /**
     * Makes the field focusable in touch mode before requesting focus, then puts the cursor after
     * any existing text.
     */
    private void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    private void submit() {
        // All three values are trimmed, so input consisting only of spaces counts as empty.
        String oldPwd = mArPwd1.getText().toString().trim();
        if (oldPwd.length() > 0 && !"".equals(oldPwd)) {
            String newPwd = mArPwd2.getText().toString().trim();
            if (newPwd.length() <= 0) {
                show("请输入新密码");
                mArSv.fullScroll(ScrollView.FOCUS_UP);
                focusEditText(mArPwd2);
                return;
            }
            String confirmPwd = mArPwd3.getText().toString().trim();
            if (confirmPwd.length() <= 0) {
                show("请再次输入新密码");
                mArSv.fullScroll(ScrollView.FOCUS_UP);
                focusEditText(mArPwd3);
                return;
            }
            // A mismatch or an unchanged password only shows a message and does not move focus.
            if (!newPwd.equals(confirmPwd)) {
                show("两次输的新密码不一致");
                return;
            }
            if (newPwd.equals(oldPwd)) {
                show("您输入的新旧密码相同");
                return;
            }
            //下面进行提交操作
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = new LoadingDialog(this, "请稍后...");
            Map<String, String> params = new HashMap<>();
            params.put("oldpassword", MyUrl.getSignature(phone, oldPwd));
            params.put("password", MyUrl.getSignature(phone, newPwd));
            params.put("confirmpassword", MyUrl.getSignature(phone, confirmPwd));
            // Exactly one of onSuccess, onFail or onErrors dismisses the dialog. Only success
            // closes the screen.
            MyHttpUtils.doPost(MyUrl.ModifyPasswordAccount6.getUrl(), params, new DataBack() {
                @Override
                public void onSuccess(DataBase data) {
                    show("修改成功");
                    progressDialog.dismiss();
                    finish();
                }

                @Override
                public void onFail(DataBase data) {
                    progressDialog.dismiss();
                    // Shows the error text returned in the response.
                    show(data.getErrormsg());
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
            show("请输入旧密码");
            mArSv.fullScroll(ScrollView.FOCUS_UP);
            focusEditText(mArPwd1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing so that it is not left attached to a destroyed
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
