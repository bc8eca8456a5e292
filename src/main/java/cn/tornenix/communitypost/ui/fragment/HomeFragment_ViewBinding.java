/*
 * Binds six view fields of a HomeFragment target by looking each one up in a source view by id,
 * and clears them again on unbind. The constructor must run first. unbind then nulls every field
 * and drops the target, so each binding object can be unbound only once.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.CustomTabLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, so a layout missing any of
    // these views fails here at bind time rather than later with a null field.
    target.mHoneTop = Utils.findRequiredView(source, R.id.ff, "field 'mHoneTop'");
    target.mHomeTablayout = Utils.findRequiredViewAsType(source, R.id.he, "field 'mHomeTablayout'", CustomTabLayout.class);
    target.mHomeTitleSearch = Utils.findRequiredViewAsType(source, R.id.mj, "field 'mHomeTitleSearch'", ImageView.class);
    target.mHomeTitleUser = Utils.findRequiredViewAsType(source, R.id.mk, "field 'mHomeTitleUser'", ImageView.class);
    target.mHomeVp = Utils.findRequiredViewAsType(source, R.id.hf, "field 'mHomeVp'", ViewPager.class);
    target.mFhnBtnShow = Utils.findRequiredViewAsType(source, R.id.ml, "field 'mFhnBtnShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the last step sets target to null, a second call to unbind ends here with an
    // IllegalStateException instead of writing to an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHoneTop = null;
    target.mHomeTablayout = null;
    target.mHomeTitleSearch = null;
    target.mHomeTitleUser = null;
    target.mHomeVp = null;
    target.mFhnBtnShow = null;

    this.target = null;
  }
}
