/*
 * Binds MesActivity's views by id and makes two title views clickable. Clicks on either one call
 * the activity's onViewClicked2 with the clicked view, so the activity must tell them apart by
 * view or id. The two clickable views are also kept here, so unbind can remove their listeners
 * after nulling every bound field on the activity.
 */
package cn.tornenix.communitypost.ui.activity.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.widget.RoundImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MesActivity_ViewBinding<T extends MesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field is nulled
   * first.
   */
  private View titleAllView;

  private View titleHotView;

  @UiThread
  public MesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAamImg = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.i_, "field 'mAamImg'", RoundImageView.class);
    target.mAmTitle = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.ia, "field 'mAmTitle'", TextView.class);
    target.mAmNum = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.ib, "field 'mAmNum'", TextView.class);
    target.mAmBtn = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.ic, "field 'mAmBtn'", TextView.class);
    target.mAmMes = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.id, "field 'mAmMes'", TextView.class);
    target.mAmiTitleNum = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.h1, "field 'mAmiTitleNum'", TextView.class);
    View view;
    // The description names both the field and the click method, so a missing id produces an error
    // that points at both.
    view = Utils.findRequiredView(source, cn.tornenix.communitypost.R.id.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    // castView checks the already found view against TextView and throws on a mismatch.
    target.mAmiTitleAll = Utils.castView(view, cn.tornenix.communitypost.R.id.h2, "field 'mAmiTitleAll'", TextView.class);
    titleAllView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // finished its frame; this applies across such listeners, so fast taps on both tabs can lose
    // the second.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // The same view variable is reused; its value is copied into titleHotView before any later
    // reassignment.
    view = Utils.findRequiredView(source, cn.tornenix.communitypost.R.id.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = Utils.castView(view, cn.tornenix.communitypost.R.id.h3, "field 'mAmiTitleHot'", TextView.class);
    titleHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mAmLin = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.i9, "field 'mAmLin'", LinearLayout.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mFhtRv = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.ie, "field 'mFhtRv'", RecyclerView.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mAamImg = null;
    target.mAmTitle = null;
    target.mAmNum = null;
    target.mAmBtn = null;
    target.mAmMes = null;
    target.mAmiTitleNum = null;
    target.mAmiTitleAll = null;
    target.mAmiTitleHot = null;
    target.mAmLin = null;
    target.mHomepageRefreshLayout = null;
    target.mFhtRv = null;
    target.mNoneLin = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity after unbind.
    titleAllView.setOnClickListener(null);
    titleAllView = null;
    titleHotView.setOnClickListener(null);
    titleHotView = null;

    this.target = null;
  }
}
