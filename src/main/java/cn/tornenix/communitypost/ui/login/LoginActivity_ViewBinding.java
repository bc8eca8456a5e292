package cn.tornenix.communitypost.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.support.v4.view.animation.did.you.see.my.swallow.oOoO0o0O0O0oO0o0;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.ClearEditText;

/**
 * Binds LoginActivity's views and click handlers. unbind() may run only once, because a second
 * call throws.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View midpwdView;

  private View registerView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLoginPhoneEdit = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.hi, "field 'mLoginPhoneEdit'", ClearEditText.class);
    target.mLoginCodeEdit = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.hj, "field 'mLoginCodeEdit'", ClearEditText.class);
    View view;
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.id.hl, "field 'mLoginMidpwd' and method 'onViewClicked'");
    target.mLoginMidpwd = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.id.hl, "field 'mLoginMidpwd'", TextView.class);
    // Kept so unbind() can detach the listener; the anonymous listener captures target, so the
    // view would otherwise keep the activity reachable.
    midpwdView = view;
    // The midpwd and register views both call the same target.onViewClicked, so that method must
    // tell them apart by the clicked view.
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.id.hk, "field 'mLoginRegister' and method 'onViewClicked'");
    target.mLoginRegister = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.id.hk, "field 'mLoginRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLoginOkBtn = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.hm, "field 'mLoginOkBtn'", TextView.class);
    target.mLoginWeixinBtn = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.hn, "field 'mLoginWeixinBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared last, so a repeated unbind() stops here instead of failing on the
    // already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoginPhoneEdit = null;
    target.mLoginCodeEdit = null;
    target.mLoginMidpwd = null;
    target.mLoginRegister = null;
    target.mLoginOkBtn = null;
    target.mLoginWeixinBtn = null;

    midpwdView.setOnClickListener(null);
    midpwdView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    this.target = null;
  }
}
