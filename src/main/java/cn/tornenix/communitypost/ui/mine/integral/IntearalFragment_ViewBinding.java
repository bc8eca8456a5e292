/*
 * Assigns an IntearalFragment's list, empty-state layout and refresh layout fields from its root
 * view, and clears them on unbind. The fragment's onDestroyView calls unbind, after which those
 * fields are null. The fragment's network callback checks mNoneLin for null to detect this.
 */
package cn.tornenix.communitypost.ui.mine.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntearalFragment_ViewBinding<T extends IntearalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntearalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.none_lin, "field 'mNoneLin'", LinearLayout.class);
    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.apl_lv, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homepage_refresh_layout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoneLin = null;
    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;

    this.target = null;
  }
}
