/*
 * Binds five views of an inflated layout into MyHelpActivity's fields: a RecyclerView, a refresh
 * layout, a TextView, a LinearLayout and one plain View. The source tree must hold all five ids,
 * because each lookup is required and fails with an error naming the field when the view is absent
 * or has the wrong class. unbind nulls the fields and drops the target, and a second call throws.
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

public class MyHelpActivity_ViewBinding<T extends MyHelpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyHelpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mAmcBtn = Utils.findRequiredViewAsType(source, R.id.jl, "field 'mAmcBtn'", TextView.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
    // findRequiredView does no type cast, so this field takes any View.
    target.mAmcBtnTopView = Utils.findRequiredView(source, R.id.jm, "field 'mAmcBtnTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;
    target.mAmcBtn = null;
    target.mNoneLin = null;
    target.mAmcBtnTopView = null;

    this.target = null;
  }
}
