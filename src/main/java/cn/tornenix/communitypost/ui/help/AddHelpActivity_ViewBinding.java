/*
 * Assigns the activity's annotated view fields from a source view by resource id and clears them
 * again on unbind. The constructor fills every field in one pass; unbind nulls the same fields and
 * then drops target, so a second unbind throws.
 */
package cn.tornenix.communitypost.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import butterknife.internal.Utils;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.ImageGridView;

public class AddHelpActivity_ViewBinding<T extends AddHelpActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public AddHelpActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's Utils throws if a required id is absent from source or its view is not of the
    // given class; the quoted description is used in that error message.
    target.mAacAddTitle = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mAacAddTitle'", TextView.class);
    target.mAoEdit = Utils.findRequiredViewAsType(source, R.id.fn, "field 'mAoEdit'", EditText.class);
    target.mAoEditNum = Utils.findRequiredViewAsType(source, R.id.fo, "field 'mAoEditNum'", TextView.class);
    // No type is given here, so the field receives the view as a plain View.
    target.mBusinessView2 = Utils.findRequiredView(source, R.id.fs, "field 'mBusinessView2'");
    target.mBusinessRRv = Utils.findRequiredViewAsType(source, R.id.ft, "field 'mBusinessRRv'", RecyclerView.class);
    target.mMainNav = Utils.findRequiredViewAsType(source, R.id.fr, "field 'mMainNav'", NavigationView.class);
    target.mBusinessDl = Utils.findRequiredViewAsType(source, R.id.fe, "field 'mBusinessDl'", DrawerLayout.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mTitleLeft'", LinearLayout.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.fj, "field 'mTitleRight'", TextView.class);
    target.mBaseTitleBg = Utils.findRequiredViewAsType(source, R.id.fg, "field 'mBaseTitleBg'", RelativeLayout.class);
    target.mHoneTop = Utils.findRequiredView(source, R.id.ff, "field 'mHoneTop'");
    target.mAacGv = Utils.findRequiredViewAsType(source, R.id.fp, "field 'mAacGv'", ImageGridView.class);
    target.mAacAddress = Utils.findRequiredViewAsType(source, R.id.fq, "field 'mAacAddress'", TextView.class);
    target.mAahBtn1 = Utils.findRequiredViewAsType(source, R.id.fu, "field 'mAahBtn1'", TextView.class);
    target.mAahBtn2 = Utils.findRequiredViewAsType(source, R.id.fv, "field 'mAahBtn2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets this check reject a repeated unbind before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding references to its views after unbind.
    target.mAacAddTitle = null;
    target.mAoEdit = null;
    target.mAoEditNum = null;
    target.mBusinessView2 = null;
    target.mBusinessRRv = null;
    target.mMainNav = null;
    target.mBusinessDl = null;
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mBaseTitleBg = null;
    target.mHoneTop = null;
    target.mAacGv = null;
    target.mAacAddress = null;
    target.mAahBtn1 = null;
    target.mAahBtn2 = null;

    // Cleared last, after all fields, so a later unbind hits the guard above.
    this.target = null;
  }
}
