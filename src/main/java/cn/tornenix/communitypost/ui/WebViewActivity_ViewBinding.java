/*
 * The constructor finds the web view in source by id and writes it straight into target's field,
 * keeping a reference to target. unbind clears both, and a second call throws because target is
 * already null.
 */
package cn.tornenix.communitypost.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import cn.tornenix.communitypost.widget.TitleWebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tornenix.communitypost.R;

/**
 * Binds each annotated field of the activity to its view in the layout. The description string is
 * used in the error raised when a required view is missing or has the wrong type.
 */
public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Also checks the type, so a view of another class under that id fails here instead of at
    // first use.
    target.webview = Utils.findRequiredViewAsType(source, R.id.ld, "field 'webview'", TitleWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
