/*
 * Binds the three TextViews of ZxActivity (phone prompt, agreement link and cancel button) by id,
 * and in unbind nulls them and clears the target so a repeated call throws.
 */
package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class ZxActivity_ViewBinding<T extends ZxActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZxActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under the source view or the view found is not a
    // TextView.
    target.mAzxPhone = Utils.findRequiredViewAsType(source, R.id.lf, "field 'mAzxPhone'", TextView.class);
    target.mAzxXieyi = Utils.findRequiredViewAsType(source, R.id.lg, "field 'mAzxXieyi'", TextView.class);
    target.mAzxBtn = Utils.findRequiredViewAsType(source, R.id.lh, "field 'mAzxBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAzxPhone = null;
    target.mAzxXieyi = null;
    target.mAzxBtn = null;

    this.target = null;
  }
}
