/*
 * Binds the single web view of ParameterConfigActivity from the source view into mAmiWebview;
 * unbind clears that field and the target, and throws if it is called again.
 */
package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class ParameterConfigActivity_ViewBinding<T extends ParameterConfigActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ParameterConfigActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if ami_webview is missing from the source view or is not a WebView.
    target.mAmiWebview = Utils.findRequiredViewAsType(source, R.id.ami_webview, "field 'mAmiWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAmiWebview = null;

    this.target = null;
  }
}
