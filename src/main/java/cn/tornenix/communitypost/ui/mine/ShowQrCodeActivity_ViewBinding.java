package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

/**
 * Binds mCodeImg on a ShowQrCodeActivity. The target is held until unbind, which may run once.
 */
public class ShowQrCodeActivity_ViewBinding<T extends ShowQrCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowQrCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCodeImg = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.l1, "field 'mCodeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCodeImg = null;

    this.target = null;
  }
}
