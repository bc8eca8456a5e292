/*
 * Connects the views of a MesDataActivity layout to the activity's fields and later disconnects
 * them. The constructor finds each view by id under source and stores it on the target. unbind
 * nulls those same fields and the stored target, so each binding can be cleared only once.
 */
package cn.tornenix.communitypost.ui.activity.questionnaire;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MesDataActivity_ViewBinding<T extends MesDataActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MesDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error.
    target.mAmdMes = Utils.findRequiredViewAsType(source, R.id.amd_mes, "field 'mAmdMes'", TextView.class);
    target.mAmdRv = Utils.findRequiredViewAsType(source, R.id.amd_rv, "field 'mAmdRv'", RecyclerView.class);
    target.mAmdSv = Utils.findRequiredViewAsType(source, R.id.amd_sv, "field 'mAmdSv'", NestedScrollView.class);
    target.mAmdBtn = Utils.findRequiredViewAsType(source, R.id.amd_btn, "field 'mAmdBtn'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAmdMes = null;
    target.mAmdRv = null;
    target.mAmdSv = null;
    target.mAmdBtn = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
