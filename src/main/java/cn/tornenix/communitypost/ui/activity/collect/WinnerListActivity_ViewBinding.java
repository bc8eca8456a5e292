/*
 * Binds WinnerListActivity's only view field, webview_showpage, from the layout by id, and clears
 * it again in unbind, which throws if called a second time.
 */
package cn.tornenix.communitypost.ui.activity.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class WinnerListActivity_ViewBinding<T extends WinnerListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WinnerListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not a WebView, so a broken
    // layout fails at bind time.
    target.webview_showpage = Utils.findRequiredViewAsType(source, R.id.le, "field 'webview_showpage'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview_showpage = null;

    this.target = null;
  }
}
