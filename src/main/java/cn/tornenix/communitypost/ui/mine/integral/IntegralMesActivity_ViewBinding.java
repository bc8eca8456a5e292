package cn.tornenix.communitypost.ui.mine.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.view.View;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.flyco.tablayout.SlidingTabLayout;

public class IntegralMesActivity_ViewBinding<T extends IntegralMesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralMesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHomeTablayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.he, "field 'mHomeTablayout'", SlidingTabLayout.class);
    target.mHomeVp = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.hf, "field 'mHomeVp'", ViewPager.class);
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
