package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

/**
 * Binds mAmiWebview on a ZhuxiaoXieyiActivity. unbind clears the field and drops the target, and
 * may run only once.
 */
public class ZhuxiaoXieyiActivity_ViewBinding<T extends ZhuxiaoXieyiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhuxiaoXieyiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAmiWebview = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.k6, "field 'mAmiWebview'", WebView.class);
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
