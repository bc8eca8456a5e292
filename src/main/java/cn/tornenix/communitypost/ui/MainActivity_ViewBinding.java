/*
 * ButterKnife binding for MainActivity. The constructor looks up the content frame, the tab layout
 * and two clickable views, and fills the target's fields. Each click listener forwards to an
 * onViewClicked overload on the target. The binding holds the clickable views itself, so unbind
 * can remove their listeners, and it clears the target's fields; calling unbind a second time
 * throws.
 */
package cn.tornenix.communitypost.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View mainZhonViewRef;
  private View secondaryClickView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has another
    // type, so a layout change is caught when the screen opens.
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.ho, "field 'mMainContent'", FrameLayout.class);
    target.mTl1 = Utils.findRequiredViewAsType(source, R.id.hq, "field 'mTl1'", CommonTabLayout.class);
    View view;
    // The hr view is stored on the target and its clicks call onViewClicked with the clicked view.
    view = Utils.findRequiredView(source, R.id.hr, "field 'mMainZhonView' and method 'onViewClicked'");
    target.mMainZhonView = view;
    mainZhonViewRef = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so fast double taps do not call the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The hs view is not stored on the target. Its clicks call the no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.hs, "method 'onViewClicked'");
    secondaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainContent = null;
    target.mTl1 = null;
    target.mMainZhonView = null;

    // Removing the listeners breaks the link from the views back to the activity, which the
    // listeners hold through target.
    mainZhonViewRef.setOnClickListener(null);
    mainZhonViewRef = null;
    secondaryClickView.setOnClickListener(null);
    secondaryClickView = null;

    this.target = null;
  }
}
