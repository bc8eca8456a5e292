package cn.tornenix.communitypost.ui.activity.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.support.v4.view.animation.did.you.see.my.swallow.oOoO0o0O0O0oO0o0;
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
   * The two title views are kept here so unbind can remove the click listeners. By that point the
   * target's fields are already null, and these references are the only remaining handles.
   */
  private View titleAllView;

  private View titleHotView;

  @UiThread
  public MesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAamImg = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.i_, "field 'mAamImg'", RoundImageView.class);
    target.mAmTitle = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.ia, "field 'mAmTitle'", TextView.class);
    target.mAmNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.ib, "field 'mAmNum'", TextView.class);
    target.mAmBtn = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.ic, "field 'mAmBtn'", TextView.class);
    target.mAmMes = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.id, "field 'mAmMes'", TextView.class);
    target.mAmiTitleNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.h1, "field 'mAmiTitleNum'", TextView.class);
    View view;
    // The view is fetched once as a plain View to carry the listener, then the same view is cast
    // to TextView for the field. Both h2 and h3 call onViewClicked2, which receives the clicked
    // view to tell them apart.
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, cn.tornenix.communitypost.R.ViewIds.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, cn.tornenix.communitypost.R.ViewIds.h2, "field 'mAmiTitleAll'", TextView.class);
    titleAllView = view;
    // The listener holds target directly. Until unbind removes it, this view keeps the activity
    // reachable.
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked2(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, cn.tornenix.communitypost.R.ViewIds.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, cn.tornenix.communitypost.R.ViewIds.h3, "field 'mAmiTitleHot'", TextView.class);
    titleHotView = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mAmLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.i9, "field 'mAmLin'", LinearLayout.class);
    target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mFhtRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.ie, "field 'mFhtRv'", RecyclerView.class);
    target.mNoneLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.g7, "field 'mNoneLin'", LinearLayout.class);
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

    // Listeners are removed before the references are dropped. On a repeated unbind the guard
    // above throws before these now-null fields are touched.
    titleAllView.setOnClickListener(null);
    titleAllView = null;
    titleHotView.setOnClickListener(null);
    titleHotView = null;

    this.target = null;
  }
}
