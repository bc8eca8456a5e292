/*
 * Finds the tab layout and pager of IntegralMesActivity by id in the root view and assigns them to
 * its fields, failing if a view is absent or mistyped. unbind nulls both fields and the target, so
 * calling it twice throws IllegalStateException.
 */
package cn.tornenix.communitypost.ui.mine.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import butterknife.internal.Utils;
import android.view.View;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.flyco.tablayout.SlidingTabLayout;

public class IntegralMesActivity_ViewBinding<T extends IntegralMesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralMesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHomeTablayout = Utils.findRequiredViewAsType(source, R.id.he, "field 'mHomeTablayout'", SlidingTabLayout.class);
    target.mHomeVp = Utils.findRequiredViewAsType(source, R.id.hf, "field 'mHomeVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeTablayout = null;
    target.mHomeVp = null;

    this.target = null;
  }
}
