/*
 * Binds LookMesActivity's one WebView field by id from the given root view and clears it again on
 * unbind; a second unbind throws.
 */
package cn.tornenix.communitypost.ui.activity.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

public class LookMesActivity_ViewBinding<T extends LookMesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LookMesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webview_showpage = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.le, "field 'webview_showpage'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.webview_showpage = null;

    this.target = null;
  }
}
