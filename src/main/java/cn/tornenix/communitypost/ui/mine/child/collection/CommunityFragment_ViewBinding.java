/*
 * Copies three views from an inflated layout into a CommunityFragment's fields and later clears
 * them. The constructor looks each view up by id with a type check, and unbind nulls the fields
 * and the stored target, so it may be called only once.
 */
package cn.tornenix.communitypost.ui.mine.child.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or holds another
    // view type.
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.noneLinId, "field 'mNoneLin'", LinearLayout.class);
    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.listId, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayoutId, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoneLin = null;
    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;

    this.target = null;
  }
}
