package cn.tornenix.communitypost.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.ViewUtils;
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
  protected T target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mArPhone1 = ViewUtils.findRequiredViewAsType(source, R.ViewIds.k9, "field 'mArPhone1'", ClearEditText.class);
    target.mArCode2 = ViewUtils.findRequiredViewAsType(source, R.ViewIds.k_, "field 'mArCode2'", ClearEditText.class);
    target.mArCdTextview2 = ViewUtils.findRequiredViewAsType(source, R.ViewIds.ka, "field 'mArCdTextview2'", CountDownTextView.class);
    target.mArPwd3 = ViewUtils.findRequiredViewAsType(source, R.ViewIds.jh, "field 'mArPwd3'", ClearEditText.class);
    target.mArPwd4 = ViewUtils.findRequiredViewAsType(source, R.ViewIds.kb, "field 'mArPwd4'", ClearEditText.class);
    target.mArAgreementImg = ViewUtils.findRequiredViewAsType(source, R.ViewIds.kd, "field 'mArAgreementImg'", ImageView.class);
    target.mArAgreementText = ViewUtils.findRequiredViewAsType(source, R.ViewIds.ke, "field 'mArAgreementText'", TextView.class);
    target.mGetCodeAddImgBtn = ViewUtils.findRequiredViewAsType(source, R.ViewIds.kg, "field 'mGetCodeAddImgBtn'", ImageView.class);
    target.mGetCodeLinOne = ViewUtils.findRequiredViewAsType(source, R.ViewIds.kf, "field 'mGetCodeLinOne'", LinearLayout.class);
    target.mGetCodeUserImg = ViewUtils.findRequiredViewAsType(source, R.ViewIds.ki, "field 'mGetCodeUserImg'", CircleImageView.class);
    target.mGetCodeUserName = ViewUtils.findRequiredViewAsType(source, R.ViewIds.kj, "field 'mGetCodeUserName'", TextView.class);
    target.mGetCodeAgainBtn = ViewUtils.findRequiredViewAsType(source, R.ViewIds.kk, "field 'mGetCodeAgainBtn'", TextView.class);
    target.mGetCodeLinTwo = ViewUtils.findRequiredViewAsType(source, R.ViewIds.kh, "field 'mGetCodeLinTwo'", LinearLayout.class);
    target.mArBtnOk = ViewUtils.findRequiredViewAsType(source, R.ViewIds.ji, "field 'mArBtnOk'", TextView.class);
    target.mArSv = ViewUtils.findRequiredViewAsType(source, R.ViewIds.je, "field 'mArSv'", ScrollView.class);
    target.mArView = ViewUtils.findRequiredView(source, R.ViewIds.jj, "field 'mArView'");
    target.mUserAgreementLin = ViewUtils.findRequiredViewAsType(source, R.ViewIds.kc, "field 'mUserAgreementLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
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

    this.target = null;
  }
}
