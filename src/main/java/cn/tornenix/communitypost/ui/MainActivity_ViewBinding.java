package cn.tornenix.communitypost.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.support.v4.view.animation.did.you.see.my.swallow.oOoO0o0O0O0oO0o0;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * These references are kept so unbind can remove the click listeners.
   */
  private View mainZhonViewRef;
  private View secondaryClickView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mMainContent = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ho, "field 'mMainContent'", FrameLayout.class);
    target.mTl1 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.hq, "field 'mTl1'", CommonTabLayout.class);
    View view;
    // The hr view is stored on the target and its clicks call the no-argument onViewClicked.
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.hr, "field 'mMainZhonView' and method 'onViewClicked'");
    target.mMainZhonView = view;
    mainZhonViewRef = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked();
      }
    });
    // The hs view is not stored on the target. Its clicks call onViewClicked with the clicked
    // view.
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.hs, "method 'onViewClicked'");
    secondaryClickView = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainContent = null;
    target.mTl1 = null;
    target.mMainZhonView = null;

    // The listeners are removed so the views no longer call into the cleared target.
    mainZhonViewRef.setOnClickListener(null);
    mainZhonViewRef = null;
    secondaryClickView.setOnClickListener(null);
    secondaryClickView = null;

    this.target = null;
  }
}
