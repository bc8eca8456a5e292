/*
 * Looks up seven views (a banner, a refresh layout, a text view, two recycler views and two linear
 * layouts) in a source view and assigns them to fields of a HomeTabLayout2Fragment. The only
 * shared state is the target reference: the constructor sets it, and unbind uses it to null every
 * bound field. Unbind then clears the reference, so it can succeed only once per binding.
 */
package cn.tornenix.communitypost.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeTabLayout2Fragment_ViewBinding<T extends HomeTabLayout2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTabLayout2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the source view for the id and casts the result to the given class. If
    // the id is missing, Butter Knife throws, quoting the field description, so the layout must
    // contain all seven views.
    target.banner = Utils.findRequiredViewAsType(source, R.id.mn, "field 'banner'", Banner.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.fhwLookAll = Utils.findRequiredViewAsType(source, R.id.mu, "field 'fhwLookAll'", TextView.class);
    target.fhtRvTuijan = Utils.findRequiredViewAsType(source, R.id.mv, "field 'fhtRvTuijan'", RecyclerView.class);
    target.tuijianLin = Utils.findRequiredViewAsType(source, R.id.mt, "field 'tuijianLin'", LinearLayout.class);
    target.fhtRv = Utils.findRequiredViewAsType(source, R.id.ie, "field 'fhtRv'", RecyclerView.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.mHomepageRefreshLayout = null;
    target.fhwLookAll = null;
    target.fhtRvTuijan = null;
    target.tuijianLin = null;
    target.fhtRv = null;
    target.mNoneLin = null;

    this.target = null;
  }
}
