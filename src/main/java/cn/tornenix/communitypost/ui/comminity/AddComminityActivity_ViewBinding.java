/*
 * The constructor runs on the UI thread after the layout is inflated and writes thirteen views,
 * found by id in source, straight into the activity's fields. The binding keeps the activity until
 * unbind, which nulls those fields and then its own reference, so the activity no longer holds the
 * views. Any missing id fails at once in the constructor.
 */
package cn.tornenix.communitypost.ui.comminity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.design.widget.NavigationView;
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

/**
 * Binds each annotated field of AddComminityActivity to its view in the layout; unbind sets them
 * back to null.
 */
public class AddComminityActivity_ViewBinding<T extends AddComminityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddComminityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup that throws stops the constructor and leaves the fields after it unset; this one
    // and mBusinessView2 skip the type check and take the View as it is.
    target.mHoneTop = Utils.findRequiredView(source, R.id.ff, "field 'mHoneTop'");
    // Typed lookups check the class before the assignment, so a layout holding another widget
    // under an id fails here with a clear message, not later with a cast error.
    target.mBusinessDl = Utils.findRequiredViewAsType(source, R.id.fe, "field 'mBusinessDl'", DrawerLayout.class);
    target.mBusinessView2 = Utils.findRequiredView(source, R.id.fs, "field 'mBusinessView2'");
    target.mBusinessRRv = Utils.findRequiredViewAsType(source, R.id.ft, "field 'mBusinessRRv'", RecyclerView.class);
    target.mMainNav = Utils.findRequiredViewAsType(source, R.id.fr, "field 'mMainNav'", NavigationView.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mTitleLeft'", LinearLayout.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.fj, "field 'mTitleRight'", TextView.class);
    target.mBaseTitleBg = Utils.findRequiredViewAsType(source, R.id.fg, "field 'mBaseTitleBg'", RelativeLayout.class);
    target.mAoEditNum = Utils.findRequiredViewAsType(source, R.id.fo, "field 'mAoEditNum'", TextView.class);
    target.mAoEdit = Utils.findRequiredViewAsType(source, R.id.fn, "field 'mAoEdit'", EditText.class);
    target.mAacGv = Utils.findRequiredViewAsType(source, R.id.fp, "field 'mAacGv'", ImageGridView.class);
    target.mAacAddress = Utils.findRequiredViewAsType(source, R.id.fq, "field 'mAacAddress'", TextView.class);
    target.mAacAddTitle = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mAacAddTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind or one after the target is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field, so code that runs after unbind sees null instead of views of the
    // old layout.
    target.mHoneTop = null;
    target.mBusinessDl = null;
    target.mBusinessView2 = null;
    target.mBusinessRRv = null;
    target.mMainNav = null;
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mBaseTitleBg = null;
    target.mAoEditNum = null;
    target.mAoEdit = null;
    target.mAacGv = null;
    target.mAacAddress = null;
    target.mAacAddTitle = null;

    // Cleared last, so the check above fails for any further unbind.
    this.target = null;
  }
}
