/*
 * Assigns the logo, pager and dot-row views that InitActivity declares with @BindView from the
 * inflated layout, and clears them again on unbind.
 */
package cn.tornenix.communitypost.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class InitActivity_ViewBinding<T extends InitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has a different
    // type, so a layout change shows up at bind time.
    target.mInitLogo = Utils.findRequiredViewAsType(source, R.id.hb, "field 'mInitLogo'", ImageView.class);
    target.mInitViewpager = Utils.findRequiredViewAsType(source, R.id.hc, "field 'mInitViewpager'", ViewPager.class);
    target.mInitLin = Utils.findRequiredViewAsType(source, R.id.hd, "field 'mInitLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a null target marks it as already done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInitLogo = null;
    target.mInitViewpager = null;
    target.mInitLin = null;

    this.target = null;
  }
}
