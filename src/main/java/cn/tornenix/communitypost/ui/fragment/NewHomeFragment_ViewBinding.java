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
 * Binds NewHomeFragment's six view fields from source. There are no listeners, so unbind only
 * releases the field references.
 */
public class NewHomeFragment_ViewBinding<T extends NewHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.banner, "field 'banner'", Banner.class);
    target.mFhSearchLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fh_search_lin, "field 'mFhSearchLin'", LinearLayout.class);
    // The single list bound from fhn_rv. NewHomeFragment2's layout uses two ids here.
    target.mFhnRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fhn_rv, "field 'mFhnRv'", RecyclerView.class);
    target.mFhnBtnShow = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fhn_btn_show, "field 'mFhnBtnShow'", ImageView.class);
    target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.homepage_refresh_layout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mFhnText = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fhn_text, "field 'mFhnText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.mFhSearchLin = null;
    target.mFhnRv = null;
    target.mFhnBtnShow = null;
    target.mHomepageRefreshLayout = null;
    target.mFhnText = null;
    // Cleared after the fields so the guard above rejects repeat calls.
    this.target = null;
  }
}
