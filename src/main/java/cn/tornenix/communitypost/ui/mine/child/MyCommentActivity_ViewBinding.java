/*
 * Looks up five views in the source layout by resource id and stores them in fields of a
 * MyCommentActivity. unbind() later sets those fields and its own target reference to null. The
 * constructor must run on the UI thread before the activity touches those fields, and unbind() may
 * run only once per binding.
 */
package cn.tornenix.communitypost.ui.mine.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommentActivity_ViewBinding<T extends MyCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mAmcBtn = Utils.findRequiredViewAsType(source, R.id.jl, "field 'mAmcBtn'", TextView.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
    // This view is fetched without a type check, so any view class carrying this id is accepted;
    // the four lookups above also cast to a declared class.
    target.mAmcBtnTopView = Utils.findRequiredView(source, R.id.jm, "field 'mAmcBtnTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;
    target.mAmcBtn = null;
    target.mNoneLin = null;
    target.mAmcBtnTopView = null;

    this.target = null;
  }
}
