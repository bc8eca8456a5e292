/*
 * Connects a TopicListActivity to its layout. The constructor assigns each view field from source
 * and routes clicks on the add view to target.onViewClicked(), and unbind reverses both. The add
 * view is also kept in viewAtllAdd, so unbind can detach its listener after the activity's field
 * is cleared. Calling unbind twice throws IllegalStateException because target is null the second
 * time.
 */
package cn.tornenix.communitypost.ui.comminity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds TopicListActivity's view fields and the add button's click handler; unbind undoes both.
 */
public class TopicListActivity_ViewBinding<T extends TopicListActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.mAtllAdd so unbind can remove the listener whatever the activity has
   * done with its own field.
   */
  private View viewAtllAdd;

  @UiThread
  public TopicListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAtllTitle = Utils.findRequiredViewAsType(source, R.id.atll_title, "field 'mAtllTitle'", TextView.class);
    target.mAtllNum = Utils.findRequiredViewAsType(source, R.id.atll_num, "field 'mAtllNum'", TextView.class);
    // Fetched once as a plain View because the same view serves both the field and the click
    // handler; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.atll_add, "field 'mAtllAdd' and method 'onViewClicked'");
    target.mAtllAdd = Utils.castView(view, R.id.atll_add, "field 'mAtllAdd'", TextView.class);
    viewAtllAdd = view;
    // The anonymous listener captures target, which is why the parameter is final;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.apl_LV, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homepage_refreshLayout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mHomeTop = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'mHomeTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAtllTitle = null;
    target.mAtllNum = null;
    target.mAtllAdd = null;
    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;
    target.mHomeTop = null;

    // Removing the listener drops its captured reference to the activity.
    viewAtllAdd.setOnClickListener(null);
    viewAtllAdd = null;

    this.target = null;
  }
}
