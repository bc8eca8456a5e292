/*
 * Looks up the tab layout and pager of IntegralGoodsActivity by id in the given root view and
 * stores them in the activity's fields; findRequiredViewAsType fails if a view is missing or of
 * the wrong type. unbind clears both fields and the target, so a second call throws
 * IllegalStateException.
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

public class IntegralGoodsActivity_ViewBinding<T extends IntegralGoodsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralGoodsActivity_ViewBinding(T target, View source) {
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
