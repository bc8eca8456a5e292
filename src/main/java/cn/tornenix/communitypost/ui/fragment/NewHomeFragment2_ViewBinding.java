/*
 * Binds seven views of the fragment's layout, among them a banner, two recycler lists and a
 * refresh layout, into the fragment's fields by resource id, and sets them back to null on unbind.
 * Each lookup is required and typed, so a missing id or a mismatched view class throws while
 * binding. No click listeners are attached here, so unbind has only fields to clear.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class NewHomeFragment2_ViewBinding<T extends NewHomeFragment2> implements Unbinder {
  /**
   * Set to null by unbind; the check at the start of unbind tests this to catch a second call.
   */
  protected T target;

  @UiThread
  public NewHomeFragment2_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mFhSearchLin = Utils.findRequiredViewAsType(source, R.id.fh_search_lin, "field 'mFhSearchLin'", LinearLayout.class);
    target.mFhnRv1 = Utils.findRequiredViewAsType(source, R.id.fhn_rv1, "field 'mFhnRv1'", RecyclerView.class);
    target.mFhnRv2 = Utils.findRequiredViewAsType(source, R.id.fhn_rv2, "field 'mFhnRv2'", RecyclerView.class);
    target.mFhnBtnShow = Utils.findRequiredViewAsType(source, R.id.fhn_btn_show, "field 'mFhnBtnShow'", ImageView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homepage_refresh_layout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mFhnText = Utils.findRequiredViewAsType(source, R.id.fhn_text, "field 'mFhnText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind rather than repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.mFhSearchLin = null;
    target.mFhnRv1 = null;
    target.mFhnRv2 = null;
    target.mFhnBtnShow = null;
    target.mHomepageRefreshLayout = null;
    target.mFhnText = null;
    // Cleared last so the check above fires on any later call.
    this.target = null;
  }
}
