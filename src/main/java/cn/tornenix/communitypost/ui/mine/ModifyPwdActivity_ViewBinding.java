/*
 * Connects ModifyPwdActivity's six bound fields to its layout views. The constructor resolves each
 * field by id, and unbind() sets each one back to null after detaching the target.
 */
package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.ClearEditText;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ModifyPwdActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has the wrong type, so a layout
        // change breaks binding immediately.
        target.mArPwd1 = Utils.findRequiredViewAsType(source, R.id.cet_old_pwd, "field 'mArPwd1'", ClearEditText.class);
        target.mArPwd2 = Utils.findRequiredViewAsType(source, R.id.cet_new_pwd, "field 'mArPwd2'", ClearEditText.class);
        target.mArPwd3 = Utils.findRequiredViewAsType(source, R.id.cet_confirm_pwd, "field 'mArPwd3'", ClearEditText.class);
        target.mArBtnOk = Utils.findRequiredViewAsType(source, R.id.tv_modify_pwd_ok, "field 'mArBtnOk'", TextView.class);
        target.mArSv = Utils.findRequiredViewAsType(source, R.id.sv_modify_pwd, "field 'mArSv'", ScrollView.class);
        // Uses the untyped lookup because the field is declared as a plain View and needs no cast.
        target.mArView = Utils.findRequiredView(source, R.id.view_modify_pwd, "field 'mArView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Allows only one unbind per binding. The target is cleared before the fields so that a
        // repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mArPwd1 = null;
        target.mArPwd2 = null;
        target.mArPwd3 = null;
        target.mArBtnOk = null;
        target.mArSv = null;
        target.mArView = null;
    }
}
