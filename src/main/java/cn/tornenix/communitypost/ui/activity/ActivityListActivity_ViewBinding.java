/*
 * Finds ActivityListActivity's tab strip and ViewPager by id and type, failing with the field name
 * if either is absent, and nulls both on unbind. The target is cleared last, so a repeated unbind
 * throws IllegalStateException.
 */
package cn.tornenix.communitypost.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import butterknife.internal.Utils;
import android.view.View;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.flyco.tablayout.SlidingTabLayout;

public class ActivityListActivity_ViewBinding<T extends ActivityListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityListActivity_ViewBinding(T target, View source) {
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
