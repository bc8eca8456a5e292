/*
 * Assigns the view fields of a SiteSearchActivity from source when constructed and nulls them in
 * unbind, holding the activity in target in between. No click handlers are attached here, so
 * unbind has nothing to detach beyond the fields. Because unbind clears target, a second call
 * throws IllegalStateException.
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

/**
 * Binds each annotated field of the activity to its view in the layout. The description string is
 * used in the error raised when a required view is missing or has the wrong type.
 */
public class SiteSearchActivity_ViewBinding<T extends SiteSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SiteSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.aplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'aplLv'", RecyclerView.class);
    // asTopView accepts any View type; every other field is checked against the class passed as
    // the last argument.
    target.asTopView = Utils.findRequiredView(source, R.id.ko, "field 'asTopView'");
    target.asReturnLin = Utils.findRequiredViewAsType(source, R.id.kp, "field 'asReturnLin'", LinearLayout.class);
    target.asEdit = Utils.findRequiredViewAsType(source, R.id.kq, "field 'asEdit'", ClearEditText.class);
    target.asBtn = Utils.findRequiredViewAsType(source, R.id.kr, "field 'asBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aplLv = null;
    target.asTopView = null;
    target.asReturnLin = null;
    target.asEdit = null;
    target.asBtn = null;

    this.target = null;
  }
}
