/*
 * Attaches MyIntegralActivity's view fields to views looked up by resource id inside a source
 * view, and detaches them again. The constructor keeps the target and fills each field through
 * ButterKnife's required lookups, which name the field in their error when a view is absent.
 * unbind nulls every field and then the target reference.
 */
package cn.tornenix.communitypost.ui.mine.integral;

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
import cn.tornenix.communitypost.widget.CircleImageView;

public class MyIntegralActivity_ViewBinding<T extends MyIntegralActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyIntegralActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Looked up without a type, so this field is filled as a plain View rather than cast to a
    // widget class.
    target.mAmiTopVip = Utils.findRequiredView(source, R.id.k0, "field 'mAmiTopVip'");
    target.mAmdReturn = Utils.findRequiredViewAsType(source, R.id.il, "field 'mAmdReturn'", ImageView.class);
    target.mAmiCreditsExchange = Utils.findRequiredViewAsType(source, R.id.k1, "field 'mAmiCreditsExchange'", TextView.class);
    target.mMineImg = Utils.findRequiredViewAsType(source, R.id.im, "field 'mMineImg'", CircleImageView.class);
    target.mIntegralAllNum = Utils.findRequiredViewAsType(source, R.id.k2, "field 'mIntegralAllNum'", TextView.class);
    target.mIntegralTodayNum = Utils.findRequiredViewAsType(source, R.id.k3, "field 'mIntegralTodayNum'", TextView.class);
    target.mAmiRv = Utils.findRequiredViewAsType(source, R.id.h4, "field 'mAmiRv'", RecyclerView.class);
    target.mAmiLookMes = Utils.findRequiredViewAsType(source, R.id.k4, "field 'mAmiLookMes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled the stored target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAmiTopVip = null;
    target.mAmdReturn = null;
    target.mAmiCreditsExchange = null;
    target.mMineImg = null;
    target.mIntegralAllNum = null;
    target.mIntegralTodayNum = null;
    target.mAmiRv = null;
    target.mAmiLookMes = null;

    // Clearing the stored target last is what lets a repeated unbind be detected.
    this.target = null;
  }
}
