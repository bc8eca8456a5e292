/*
 * Wires the tab strip, the view pager and the bottom button of a MyCollectionActivity to its
 * fields, looking each one up by id in the source view. A missing view or a view of the wrong type
 * makes the lookup throw. unbind clears those fields and the target. A second unbind throws an
 * IllegalStateException.
 */
package cn.tornenix.communitypost.ui.mine.child.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.flyco.tablayout.SlidingTabLayout;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHomeTablayout = Utils.findRequiredViewAsType(source, R.id.he, "field 'mHomeTablayout'", SlidingTabLayout.class);
    target.mHomeVp = Utils.findRequiredViewAsType(source, R.id.hf, "field 'mHomeVp'", ViewPager.class);
    target.mAmcBtn = Utils.findRequiredViewAsType(source, R.id.jl, "field 'mAmcBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeTablayout = null;
    target.mHomeVp = null;
    target.mAmcBtn = null;

    this.target = null;
  }
}
