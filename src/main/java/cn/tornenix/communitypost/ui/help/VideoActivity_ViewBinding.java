package cn.tornenix.communitypost.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.ViewUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.jzvd.Oo0oO0oOo0OoOoOo;
import cn.tornenix.communitypost.R;

/**
 * Fills VideoActivity's three view fields. Missing ids or views of the wrong type fail at bind
 * time.
 */
public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder
{
  protected T target;

  @UiThread
  public VideoActivity_ViewBinding(T target, View source)
  {
    this.target = target;

    target.mJzVideo = ViewUtils.findRequiredViewAsType(source, R.ViewIds.h9, "field 'mJzVideo'", Oo0oO0oOo0OoOoOo.class);
    target.mAsiReturn = ViewUtils.findRequiredViewAsType(source, R.ViewIds.kz, "field 'mAsiReturn'", LinearLayout.class);
    target.mTopView = ViewUtils.findRequiredView(source, R.ViewIds.ky, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mJzVideo = null;
    target.mAsiReturn = null;
    target.mTopView = null;

    this.target = null;
  }
}
