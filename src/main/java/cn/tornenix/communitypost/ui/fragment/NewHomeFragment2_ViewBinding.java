package cn.tornenix.communitypost.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds NewHomeFragment2's seven view fields from source. Nothing is clickable here, so unbind
 * only nulls the fields.
 */
public class NewHomeFragment2_ViewBinding<T extends NewHomeFragment2> implements Unbinder {
  protected T target;

  /**
   * target is not final because no listener captures it.
   */
  @UiThread
  public NewHomeFragment2_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.banner, "field 'banner'", Banner.class);
    target.mFhSearchLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fh_search_lin, "field 'mFhSearchLin'", LinearLayout.class);
    // This layout has to provide both fhn_rv1 and fhn_rv2. The other two home fragments use a
    // single fhn_rv.
    target.mFhnRv1 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fhn_rv1, "field 'mFhnRv1'", RecyclerView.class);
    target.mFhnRv2 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fhn_rv2, "field 'mFhnRv2'", RecyclerView.class);
    target.mFhnBtnShow = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fhn_btn_show, "field 'mFhnBtnShow'", ImageView.class);
    target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.homepage_refresh_layout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mFhnText = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fhn_text, "field 'mFhnText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.mFhSearchLin = null;
    target.mFhnRv1 = null;
    target.mFhnRv2 = null;
    target.mFhnBtnShow = null;
    target.mHomepageRefreshLayout = null;
    target.mFhnText = null;
    // Cleared after the fields so the check above catches a second unbind.
    this.target = null;
  }
}
