/*
 * Binds the views of the password-reset screen to fields of a ForgetPasswordActivity and later
 * releases them. The constructor fills every field from a root view. unbind nulls the same fields
 * and then the target reference, so both must list the same fields, and unbind can run only once
 * after construction.
 */
package cn.tornenix.communitypost.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.ClearEditText;
import cn.tornenix.communitypost.widget.CircleImageView;
import cn.tornenix.communitypost.widget.CountDownTextView;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Held until unbind runs. A null value afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each lookup searches source for the id and fails at once if the view is absent or not of the
   * given class. A layout missing any of these ids therefore stops the screen from opening. The
   * quoted text only names the field in that error.
   */
  @UiThread
  public ForgetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mArPhone1 = Utils.findRequiredViewAsType(source, R.id.k9, "field 'mArPhone1'", ClearEditText.class);
    target.mArCode2 = Utils.findRequiredViewAsType(source, R.id.k_, "field 'mArCode2'", ClearEditText.class);
    target.mArCdTextview2 = Utils.findRequiredViewAsType(source, R.id.ka, "field 'mArCdTextview2'", CountDownTextView.class);
    target.mArPwd3 = Utils.findRequiredViewAsType(source, R.id.jh, "field 'mArPwd3'", ClearEditText.class);
    target.mArPwd4 = Utils.findRequiredViewAsType(source, R.id.kb, "field 'mArPwd4'", ClearEditText.class);
    target.mArAgreementImg = Utils.findRequiredViewAsType(source, R.id.kd, "field 'mArAgreementImg'", ImageView.class);
    target.mArAgreementText = Utils.findRequiredViewAsType(source, R.id.ke, "field 'mArAgreementText'", TextView.class);
    target.mGetCodeAddImgBtn = Utils.findRequiredViewAsType(source, R.id.kg, "field 'mGetCodeAddImgBtn'", ImageView.class);
    target.mGetCodeLinOne = Utils.findRequiredViewAsType(source, R.id.kf, "field 'mGetCodeLinOne'", LinearLayout.class);
    target.mGetCodeUserImg = Utils.findRequiredViewAsType(source, R.id.ki, "field 'mGetCodeUserImg'", CircleImageView.class);
    target.mGetCodeUserName = Utils.findRequiredViewAsType(source, R.id.kj, "field 'mGetCodeUserName'", TextView.class);
    target.mGetCodeAgainBtn = Utils.findRequiredViewAsType(source, R.id.kk, "field 'mGetCodeAgainBtn'", TextView.class);
    target.mGetCodeLinTwo = Utils.findRequiredViewAsType(source, R.id.kh, "field 'mGetCodeLinTwo'", LinearLayout.class);
    target.mArBtnOk = Utils.findRequiredViewAsType(source, R.id.ji, "field 'mArBtnOk'", TextView.class);
    target.mArSv = Utils.findRequiredViewAsType(source, R.id.je, "field 'mArSv'", ScrollView.class);
    // Only this field is bound as a plain View, so no class check applies to it.
    target.mArView = Utils.findRequiredView(source, R.id.jj, "field 'mArView'");
    target.mUserAgreementLin = Utils.findRequiredViewAsType(source, R.id.kc, "field 'mUserAgreementLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArPhone1 = null;
    target.mArCode2 = null;
    target.mArCdTextview2 = null;
    target.mArPwd3 = null;
    target.mArPwd4 = null;
    target.mArAgreementImg = null;
    target.mArAgreementText = null;
    target.mGetCodeAddImgBtn = null;
    target.mGetCodeLinOne = null;
    target.mGetCodeUserImg = null;
    target.mGetCodeUserName = null;
    target.mGetCodeAgainBtn = null;
    target.mGetCodeLinTwo = null;
    target.mArBtnOk = null;
    target.mArSv = null;
    target.mArView = null;
    target.mUserAgreementLin = null;

    // Cleared last, after the fields, so the check above rejects any later call.
    this.target = null;
  }
}
