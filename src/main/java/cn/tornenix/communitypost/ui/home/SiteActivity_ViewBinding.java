/*
 * Finds SiteActivity's three view fields by id under the given root view and assigns them, and
 * unbind() sets them back to null.
 */
package cn.tornenix.communitypost.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class SiteActivity_ViewBinding<T extends SiteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SiteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mAacAddress = Utils.findRequiredViewAsType(source, R.id.l3, "field 'mAacAddress'", TextView.class);
    target.asGetAddressBtn = Utils.findRequiredViewAsType(source, R.id.l2, "field 'asGetAddressBtn'", LinearLayout.class);
    target.asRv = Utils.findRequiredViewAsType(source, R.id.l4, "field 'asRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second unbind() throws because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAacAddress = null;
    target.asGetAddressBtn = null;
    target.asRv = null;

    this.target = null;
  }
}
