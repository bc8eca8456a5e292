/*
 * Binds the one ImageView of ShowQrCodeActivity by id and releases it again in unbind, which also
 * clears the target so a second call throws.
 */
package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class ShowQrCodeActivity_ViewBinding<T extends ShowQrCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowQrCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing under the source view or the view found is not an ImageView.
    target.mCodeImg = Utils.findRequiredViewAsType(source, R.id.l1, "field 'mCodeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCodeImg = null;

    this.target = null;
  }
}
