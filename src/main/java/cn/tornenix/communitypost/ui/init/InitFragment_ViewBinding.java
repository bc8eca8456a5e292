/*
 * Connects the intro fragment's fields to views in its layout and wires the skip and end buttons
 * to its click handler; unbind reverses all of it.
 */
package cn.tornenix.communitypost.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class InitFragment_ViewBinding<T extends InitFragment> implements Unbinder {
  protected T target;

  private View skipClickView;

  private View endClickView;

  @UiThread
  public InitFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the error
    // message names the field.
    target.mInitImg = Utils.findRequiredViewAsType(source, R.id.mx, "field 'mInitImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mw, "field 'mInitSkipView' and method 'onViewClicked'");
    target.mInitSkipView = Utils.castView(view, R.id.mw, "field 'mInitSkipView'", TextView.class);
    skipClickView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a fast
    // double tap reports once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.n0, "field 'mInitEndView' and method 'onViewClicked'");
    target.mInitEndView = Utils.castView(view, R.id.n0, "field 'mInitEndView'", TextView.class);
    endClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mFiTitle = Utils.findRequiredViewAsType(source, R.id.my, "field 'mFiTitle'", TextView.class);
    target.mFiMes = Utils.findRequiredViewAsType(source, R.id.mz, "field 'mFiMes'", TextView.class);
  }

  /**
   * A second call throws because target is already null; fields and click listeners are cleared so
   * this binding no longer holds the fragment's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInitImg = null;
    target.mInitSkipView = null;
    target.mInitEndView = null;
    target.mFiTitle = null;
    target.mFiMes = null;

    skipClickView.setOnClickListener(null);
    skipClickView = null;
    endClickView.setOnClickListener(null);
    endClickView = null;

    this.target = null;
  }
}
