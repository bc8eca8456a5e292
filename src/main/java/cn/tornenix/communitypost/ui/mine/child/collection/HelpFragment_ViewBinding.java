/*
 * Does the same binding for a HelpFragment: three views are found by id, checked against their
 * expected types and put in its fields, and unbind later sets them and the target to null.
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

public class HelpFragment_ViewBinding<T extends HelpFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HelpFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.noneLinId, "field 'mNoneLin'", LinearLayout.class);
    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.listId, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayoutId, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoneLin = null;
    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;

    // Clearing the target releases the fragment and arms the check above.
    this.target = null;
  }
}
