/*
 * Wires a SearchActivity's view fields to views looked up under source when the binding is
 * constructed, and clears them again in unbind. Between those two calls the binding holds the
 * activity in target. Each lookup throws at construction if its id is absent or the view has
 * another type, so the inflated layout must contain all seven ids. unbind runs once only: a second
 * call finds target null and throws IllegalStateException.
 */
package cn.tornenix.communitypost.ui.comminity;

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

/**
 * Binds each annotated field of SearchActivity to its view in the layout; unbind sets them back
 * to null.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text is what the lookup's error names when this view is missing or has the wrong
    // type.
    target.asEdit = Utils.findRequiredViewAsType(source, R.id.kq, "field 'asEdit'", ClearEditText.class);
    target.asBtn = Utils.findRequiredViewAsType(source, R.id.kr, "field 'asBtn'", ImageView.class);
    target.asReturnLin = Utils.findRequiredViewAsType(source, R.id.kp, "field 'asReturnLin'", LinearLayout.class);
    // asTopView is bound as a plain View, so its type is never checked.
    target.asTopView = Utils.findRequiredView(source, R.id.ko, "field 'asTopView'");
    target.aplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'aplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.asEdit = null;
    target.asBtn = null;
    target.asReturnLin = null;
    target.asTopView = null;
    target.aplLv = null;
    target.mHomepageRefreshLayout = null;
    target.mNoneLin = null;

    this.target = null;
  }
}
