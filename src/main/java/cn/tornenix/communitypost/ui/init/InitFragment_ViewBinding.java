package cn.tornenix.communitypost.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.support.v4.view.animation.did.you.see.my.swallow.oOoO0o0O0O0oO0o0;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

/**
 * Binds InitFragment's views and sends clicks on both the skip view and the end view to
 * onViewClicked.
 */
public class InitFragment_ViewBinding<T extends InitFragment> implements Unbinder {
  protected T target;

  private View skipClickView;

  private View endClickView;

  @UiThread
  public InitFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInitImg = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.mx, "field 'mInitImg'", ImageView.class);
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.id.mw, "field 'mInitSkipView' and method 'onViewClicked'");
    target.mInitSkipView = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.id.mw, "field 'mInitSkipView'", TextView.class);
    // The clickable view is kept so unbind can remove its listener.
    skipClickView = view;
    // The anonymous listener holds target until unbind clears it.
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked();
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.id.n0, "field 'mInitEndView' and method 'onViewClicked'");
    target.mInitEndView = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.id.n0, "field 'mInitEndView'", TextView.class);
    endClickView = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked();
      }
    });
    target.mFiTitle = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.my, "field 'mFiTitle'", TextView.class);
    target.mFiMes = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.mz, "field 'mFiMes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is only cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInitImg = null;
    target.mInitSkipView = null;
    target.mInitEndView = null;
    target.mFiTitle = null;
    target.mFiMes = null;

    // Listeners are cleared because the fragment may keep and reuse these views after unbinding.
    skipClickView.setOnClickListener(null);
    skipClickView = null;
    endClickView.setOnClickListener(null);
    endClickView = null;

    this.target = null;
  }
}
