/*
 * Binds views from a source hierarchy into a LoginActivity's fields and wires two click handlers,
 * then releases them on request. The constructor looks up each required view by resource id, casts
 * it to the field's type and stores it on the target. Two of those views also get click listeners
 * that forward to the target's onViewClicked, and are kept in private fields so unbind can detach
 * them. unbind runs after the constructor, and a second call throws.
 */
package cn.tornenix.communitypost.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.ClearEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from the mLoginMidpwd view.
   */
  private View midpwdView;

  private View registerView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLoginPhoneEdit = Utils.findRequiredViewAsType(source, R.id.hi, "field 'mLoginPhoneEdit'", ClearEditText.class);
    target.mLoginCodeEdit = Utils.findRequiredViewAsType(source, R.id.hj, "field 'mLoginCodeEdit'", ClearEditText.class);
    View view;
    // The view is found first and cast separately because the same View is reused for the stored
    // field, the listener and midpwdView.
    view = Utils.findRequiredView(source, R.id.hl, "field 'mLoginMidpwd' and method 'onViewClicked'");
    target.mLoginMidpwd = Utils.castView(view, R.id.hl, "field 'mLoginMidpwd'", TextView.class);
    midpwdView = view;
    // Both listeners call the same onViewClicked, which receives the clicked view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hk, "field 'mLoginRegister' and method 'onViewClicked'");
    target.mLoginRegister = Utils.castView(view, R.id.hk, "field 'mLoginRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLoginOkBtn = Utils.findRequiredViewAsType(source, R.id.hm, "field 'mLoginOkBtn'", TextView.class);
    target.mLoginWeixinBtn = Utils.findRequiredViewAsType(source, R.id.hn, "field 'mLoginWeixinBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoginPhoneEdit = null;
    target.mLoginCodeEdit = null;
    target.mLoginMidpwd = null;
    target.mLoginRegister = null;
    target.mLoginOkBtn = null;
    target.mLoginWeixinBtn = null;

    // Clearing the listeners drops the anonymous listeners' references to target.
    midpwdView.setOnClickListener(null);
    midpwdView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    this.target = null;
  }
}
