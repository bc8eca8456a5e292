/*
 * Binds four views from a layout to a HomeTabLayout3Fragment: a recycler view, a refresh layout,
 * an image view and a linear layout. It uses the same ids as the first home tab binding for the
 * first three, plus the id that the second binding uses for its mNoneLin. Unbind nulls those
 * fields, then drops the target, so it may be called once.
 */
package cn.tornenix.communitypost.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeTabLayout3Fragment_ViewBinding<T extends HomeTabLayout3Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTabLayout3Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mHomeTop = Utils.findRequiredViewAsType(source, R.id.g8, "field 'mHomeTop'", ImageView.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;
    target.mHomeTop = null;
    target.mNoneLin = null;

    // Dropping the target lets a second unbind fail at the guard above, and no fragment reference
    // is held past unbind.
    this.target = null;
  }
}
