/*
 * Assigns GoodsMesActivity's seven view fields from a source view and clears them again on unbind.
 * Each lookup is by layout id and must find a view of the stated type, and the field name string
 * is passed along for the failure message. Unbinding nulls every field and then the target, so
 * later calls fail fast.
 */
package cn.tornenix.communitypost.ui.mine.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class GoodsMesActivity_ViewBinding<T extends GoodsMesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsMesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAgmImg = Utils.findRequiredViewAsType(source, R.id.agm_img, "field 'mAgmImg'", ImageView.class);
    target.mAgmName = Utils.findRequiredViewAsType(source, R.id.agm_name, "field 'mAgmName'", TextView.class);
    target.mAgmNum = Utils.findRequiredViewAsType(source, R.id.agm_num, "field 'mAgmNum'", TextView.class);
    target.mAgmSnum = Utils.findRequiredViewAsType(source, R.id.agm_snum, "field 'mAgmSnum'", TextView.class);
    // The activity toggles this container's visibility to show or hide all the loaded details at
    // once.
    target.mAgmLin = Utils.findRequiredViewAsType(source, R.id.agm_lin, "field 'mAgmLin'", NestedScrollView.class);
    target.mAgmWebview = Utils.findRequiredViewAsType(source, R.id.agm_webview, "field 'mAgmWebview'", WebView.class);
    target.mAgmBtn = Utils.findRequiredViewAsType(source, R.id.agm_btn, "field 'mAgmBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAgmImg = null;
    target.mAgmName = null;
    target.mAgmNum = null;
    target.mAgmSnum = null;
    target.mAgmLin = null;
    target.mAgmWebview = null;
    target.mAgmBtn = null;

    // Clearing target last makes the check above reject any repeat call.
    this.target = null;
  }
}
