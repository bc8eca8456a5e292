/*
 * ButterKnife binding for HtmlActivity: fills mAhLin with the R.id.gq view and clears it again on
 * unbind.
 */
package cn.tornenix.communitypost.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class HtmlActivity_ViewBinding<T extends HtmlActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HtmlActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once with a message naming the field if the layout has no LinearLayout with this
    // id.
    target.mAhLin = Utils.findRequiredViewAsType(source, R.id.gq, "field 'mAhLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAhLin = null;

    this.target = null;
  }
}
