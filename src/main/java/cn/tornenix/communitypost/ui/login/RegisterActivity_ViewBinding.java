/*
 * Connects the views of the RegisterActivity layout to that activity's fields and sends clicks on
 * two of them to target.onViewClicked. The constructor looks up each view by id in the source root
 * and fails at once if a view is missing or has the wrong type. unbind() reverses this: it sets
 * every field back to null, removes the two click listeners and marks the binding as cleared, so
 * it works only once.
 */
package cn.tornenix.communitypost.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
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

/**
 * T is bounded by RegisterActivity, so a subclass of that activity can use the same binding.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can detach this view's click listener.
   */
  private View getCodeAddView;

  private View getCodeAgainView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another class.
    target.mArPhone1 = Utils.findRequiredViewAsType(source, R.id.k9, "field 'mArPhone1'", ClearEditText.class);
    target.mArCode2 = Utils.findRequiredViewAsType(source, R.id.k_, "field 'mArCode2'", ClearEditText.class);
    target.mArCdTextview2 = Utils.findRequiredViewAsType(source, R.id.ka, "field 'mArCdTextview2'", CountDownTextView.class);
    target.mArPwd3 = Utils.findRequiredViewAsType(source, R.id.jh, "field 'mArPwd3'", ClearEditText.class);
    target.mArPwd4 = Utils.findRequiredViewAsType(source, R.id.kb, "field 'mArPwd4'", ClearEditText.class);
    target.mArAgreementImg = Utils.findRequiredViewAsType(source, R.id.kd, "field 'mArAgreementImg'", ImageView.class);
    target.mArAgreementText = Utils.findRequiredViewAsType(source, R.id.ke, "field 'mArAgreementText'", TextView.class);
    // The lookup and the cast are done separately so that the same View can be kept for the
    // listener and for unbind().
    view = Utils.findRequiredView(source, R.id.kg, "field 'mGetCodeAddImgBtn' and method 'onViewClicked'");
    target.mGetCodeAddImgBtn = Utils.castView(view, R.id.kg, "field 'mGetCodeAddImgBtn'", ImageView.class);
    getCodeAddView = view;
    // DebouncingOnClickListener drops clicks on any debounced view until the previous click has
    // been handled, which stops double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same handler, so it has to tell them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    target.mGetCodeLinOne = Utils.findRequiredViewAsType(source, R.id.kf, "field 'mGetCodeLinOne'", LinearLayout.class);
    target.mGetCodeUserImg = Utils.findRequiredViewAsType(source, R.id.ki, "field 'mGetCodeUserImg'", CircleImageView.class);
    target.mGetCodeUserName = Utils.findRequiredViewAsType(source, R.id.kj, "field 'mGetCodeUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kk, "field 'mGetCodeAgainBtn' and method 'onViewClicked'");
    target.mGetCodeAgainBtn = Utils.castView(view, R.id.kk, "field 'mGetCodeAgainBtn'", TextView.class);
    getCodeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGetCodeLinTwo = Utils.findRequiredViewAsType(source, R.id.kh, "field 'mGetCodeLinTwo'", LinearLayout.class);
    target.mArBtnOk = Utils.findRequiredViewAsType(source, R.id.ji, "field 'mArBtnOk'", TextView.class);
    target.mArSv = Utils.findRequiredViewAsType(source, R.id.je, "field 'mArSv'", ScrollView.class);
    // This field is a plain View, so no type check is made.
    target.mArView = Utils.findRequiredView(source, R.id.jj, "field 'mArView'");
    target.mArName = Utils.findRequiredViewAsType(source, R.id.k8, "field 'mArName'", ClearEditText.class);
    target.mArNameLin = Utils.findRequiredViewAsType(source, R.id.k7, "field 'mArNameLin'", LinearLayout.class);
    target.mUserAgreementLin = Utils.findRequiredViewAsType(source, R.id.kc, "field 'mUserAgreementLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set the target to null.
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
    target.mArName = null;
    target.mArNameLin = null;
    target.mUserAgreementLin = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous handlers.
    getCodeAddView.setOnClickListener(null);
    getCodeAddView = null;
    getCodeAgainView.setOnClickListener(null);
    getCodeAgainView = null;

    this.target = null;
  }
}
