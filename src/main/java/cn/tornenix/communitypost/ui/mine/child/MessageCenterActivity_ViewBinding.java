/*
 * Connects MessageCenterActivity's three view fields to the views in its layout. The constructor
 * looks each one up by id with findRequiredViewAsType, which throws if a view is missing or of
 * another type. unbind() nulls those fields and the target, so a second call throws.
 */
package cn.tornenix.communitypost.ui.mine.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.apl_lv, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homepage_refreshLayout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.none_lin, "field 'mNoneLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind(), so any later call fails here instead of
    // nulling fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;
    target.mNoneLin = null;

    this.target = null;
  }
}
