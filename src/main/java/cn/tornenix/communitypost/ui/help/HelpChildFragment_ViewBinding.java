/*
 * Assigns the help fragment's list, refresh layout and top image view from a source view by id,
 * and nulls them on unbind, which throws if run twice.
 */
package cn.tornenix.communitypost.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpChildFragment_ViewBinding<T extends HelpChildFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from source or the view has another type.
   */
  @UiThread
  public HelpChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mHomeTop = Utils.findRequiredViewAsType(source, R.id.g8, "field 'mHomeTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;
    target.mHomeTop = null;

    // Clearing target last lets the guard above detect a repeated unbind.
    this.target = null;
  }
}
