/*
 * Wires the views of an AddCollectActivity to its fields and later detaches them. The constructor
 * looks up each resource id under the given root view and assigns the result straight to the
 * target's field. unbind nulls those same fields and then drops the target, so each binding can be
 * unbound once only. Build it on the UI thread, after the layout holding all these ids has been
 * inflated.
 */
package cn.tornenix.communitypost.ui.activity.collect;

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

import cn.tornenix.communitypost.widget.ImageGridView;

/**
 * T may be AddCollectActivity or a subclass; because fields are assigned directly, each bound
 * field must be visible from this package, not private.
 */
public class AddCollectActivity_ViewBinding<T extends AddCollectActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public AddCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mAacAddTitle = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fl, "field 'mAacAddTitle'", TextView.class);
    target.mAoEdit = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fn, "field 'mAoEdit'", EditText.class);
    target.mAoEditNum = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fo, "field 'mAoEditNum'", TextView.class);
    // findRequiredView does no cast, so fields bound this way are plain View references.
    target.mBusinessView2 = Utils.findRequiredView(source, cn.tornenix.communitypost.R.id.fs, "field 'mBusinessView2'");
    target.mBusinessRRv = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.ft, "field 'mBusinessRRv'", RecyclerView.class);
    target.mMainNav = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fr, "field 'mMainNav'", NavigationView.class);
    target.mBusinessDl = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fe, "field 'mBusinessDl'", DrawerLayout.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fh, "field 'mTitleLeft'", LinearLayout.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fj, "field 'mTitleRight'", TextView.class);
    target.mBaseTitleBg = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fg, "field 'mBaseTitleBg'", RelativeLayout.class);
    target.mHoneTop = Utils.findRequiredView(source, cn.tornenix.communitypost.R.id.ff, "field 'mHoneTop'");
    target.mAacGv = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fp, "field 'mAacGv'", ImageGridView.class);
    target.mAacAddress = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fq, "field 'mAacAddress'", TextView.class);
    target.mAacOneLin = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fk, "field 'mAacOneLin'", LinearLayout.class);
    target.mAacOneView = Utils.findRequiredView(source, cn.tornenix.communitypost.R.id.fm, "field 'mAacOneView'");
    target.mAacTitle = Utils.findRequiredViewAsType(source, cn.tornenix.communitypost.R.id.fi, "field 'mAacTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulled this.target at the end.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling each field stops the activity from holding on to its view tree after unbind.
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
    target.mAacOneLin = null;
    target.mAacOneView = null;
    target.mAacTitle = null;

    this.target = null;
  }
}
