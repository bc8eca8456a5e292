package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Looks up the four views by id and assigns them to the activity's fields; unbind clears them
 * again.
 */
public class MyParticipationActivity_ViewBinding<T extends MyParticipationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyParticipationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mNoneLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g7, "field 'mNoneLin'", LinearLayout.class);
    target.mAplLv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fx, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mHomeTop = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g8, "field 'mHomeTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mNoneLin = null;
    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;
    target.mHomeTop = null;

    // Dropping the target ends this binding's reference to the activity.
    this.target = null;
  }
}
