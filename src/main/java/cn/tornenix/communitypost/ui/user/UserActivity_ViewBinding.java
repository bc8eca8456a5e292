/*
 * Binds the views of a UserActivity. The constructor looks up each required view by id under the
 * source view and stores it in the matching activity field, and unbind sets those fields back to
 * null. The target is kept so that unbind can find it, and calling unbind a second time throws
 * because the target has already been cleared.
 */
package cn.tornenix.communitypost.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserActivity_ViewBinding<T extends UserActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards; unbind uses that null to detect
   * a repeated call.
   */
  protected T target;

  @UiThread
  public UserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent from the source view
    // or the view has another type.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.userNum1 = Utils.findRequiredViewAsType(source, R.id.user_num1, "field 'userNum1'", TextView.class);
    target.userNum2 = Utils.findRequiredViewAsType(source, R.id.user_num2, "field 'userNum2'", TextView.class);
    target.userNum3 = Utils.findRequiredViewAsType(source, R.id.user_num3, "field 'userNum3'", TextView.class);
    target.userNum4 = Utils.findRequiredViewAsType(source, R.id.user_num4, "field 'userNum4'", TextView.class);
    target.userStateBtn = Utils.findRequiredViewAsType(source, R.id.user_state_btn, "field 'userStateBtn'", TextView.class);
    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.apl_lv, "field 'mAplLv'", RecyclerView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homepage_refresh_layout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check makes a second unbind fail loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userImg = null;
    target.userNum1 = null;
    target.userNum2 = null;
    target.userNum3 = null;
    target.userNum4 = null;
    target.userStateBtn = null;
    target.mAplLv = null;
    target.mHomepageRefreshLayout = null;

    // Dropping the reference last releases the activity and marks this binding as used.
    this.target = null;
  }
}
