/*
 * Butter Knife binding for VideoActivity. The constructor finds the player, the back button and
 * the top placeholder by id and assigns them to the activity's fields, throwing if any one is
 * absent. unbind sets them back to null and rejects a second call.
 */
package cn.tornenix.communitypost.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.jzvd.JzvdStd;
import cn.tornenix.communitypost.R;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder
{
  protected T target;

  @UiThread
  public VideoActivity_ViewBinding(T target, View source)
  {
    this.target = target;

    target.mJzVideo = Utils.findRequiredViewAsType(source, R.id.h9, "field 'mJzVideo'", JzvdStd.class);
    target.mAsiReturn = Utils.findRequiredViewAsType(source, R.id.kz, "field 'mAsiReturn'", LinearLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.ky, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mJzVideo = null;
    target.mAsiReturn = null;
    target.mTopView = null;

    this.target = null;
  }
}
