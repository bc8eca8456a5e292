/*
 * Finds three views by resource id in a layout and stores them in fields of a
 * HomeTabLayout1Fragment, then clears them again. The constructor must run first. Unbind works
 * once: it nulls its own target, so a second call throws.
 */
package cn.tornenix.communitypost.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeTabLayout1Fragment_ViewBinding<T extends HomeTabLayout1Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTabLayout1Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mHomeTop = Utils.findRequiredViewAsType(source, R.id.g8, "field 'mHomeTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;
    target.mHomeTop = null;

    this.target = null;
  }
}
