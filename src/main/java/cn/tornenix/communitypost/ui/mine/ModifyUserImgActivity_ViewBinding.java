/*
 * ButterKnife view binding for ModifyUserImgActivity: the constructor finds four views by id under
 * source and stores them in the activity's fields, and unbind clears those fields and drops the
 * target.
 */
package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ModifyUserImgActivity_ViewBinding<T extends ModifyUserImgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyUserImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type fails here instead of
    // leaving a null field.
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.none_lin, "field 'mNoneLin'", LinearLayout.class);
    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.apl_lv, "field 'mAplLv'", RecyclerView.class);
    target.mAplSv = Utils.findRequiredViewAsType(source, R.id.apl_sv, "field 'mAplSv'", NestedScrollView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homepage_refresh_layout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoneLin = null;
    target.mAplLv = null;
    target.mAplSv = null;
    target.mHomepageRefreshLayout = null;

    this.target = null;
  }
}
