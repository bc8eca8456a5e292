/*
 * Binds the WebView of ZhuxiaoXieyiActivity by id and nulls it in unbind, after which the target
 * reference is cleared.
 */
package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class ZhuxiaoXieyiActivity_ViewBinding<T extends ZhuxiaoXieyiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhuxiaoXieyiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAmiWebview = Utils.findRequiredViewAsType(source, R.id.k6, "field 'mAmiWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: once target is null, a second call throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAmiWebview = null;

    this.target = null;
  }
}
