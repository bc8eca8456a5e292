/*
 * Generated ButterKnife binding for MyParticipationActivity. The constructor looks up four views
 * by id in source and stores them in the activity's fields. unbind nulls those fields and the
 * target.
 */
package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyParticipationActivity_ViewBinding<T extends MyParticipationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyParticipationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the field
    // name appears in the message.
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mHomeTop = Utils.findRequiredViewAsType(source, R.id.g8, "field 'mHomeTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mNoneLin = null;
    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;
    target.mHomeTop = null;

    this.target = null;
  }
}
