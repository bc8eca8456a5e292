/*
 * Connects the activity's view fields to views found by ID in a source view, and clears them
 * again. The constructor looks up each view with ButterKnife's required-view helpers, which fail
 * with the given field description if an ID is missing. unbind nulls every field and then drops
 * the target, so the bound views are no longer held through this object.
 */
package cn.tornenix.communitypost.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.ClearEditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchNewHomeActivity_ViewBinding<T extends SearchNewHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchNewHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.asTopView = Utils.findRequiredView(source, R.id.ko, "field 'asTopView'");
    target.asReturnLin = Utils.findRequiredViewAsType(source, R.id.kp, "field 'asReturnLin'", LinearLayout.class);
    target.aplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'aplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.asEdit = Utils.findRequiredViewAsType(source, R.id.kq, "field 'asEdit'", ClearEditText.class);
    target.asBtn = Utils.findRequiredViewAsType(source, R.id.kr, "field 'asBtn'", ImageView.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.asTopView = null;
    target.asReturnLin = null;
    target.aplLv = null;
    target.mHomepageRefreshLayout = null;
    target.asEdit = null;
    target.asBtn = null;
    target.mNoneLin = null;

    // Clearing the target is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
