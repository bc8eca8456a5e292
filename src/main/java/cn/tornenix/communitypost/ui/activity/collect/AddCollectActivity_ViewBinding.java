package cn.tornenix.communitypost.ui.activity.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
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
 * Holds the target only between construction and unbind. A non-null target means the bindings are
 * live.
 */
public class AddCollectActivity_ViewBinding<T extends AddCollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is filled from a view looked up under source by its id. The quoted text names the
    // field. Typed calls also pass the field's class, while mBusinessView2, mHoneTop and
    // mAacOneView use the form without a class.
    target.mAacAddTitle = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fl, "field 'mAacAddTitle'", TextView.class);
    target.mAoEdit = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fn, "field 'mAoEdit'", EditText.class);
    target.mAoEditNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fo, "field 'mAoEditNum'", TextView.class);
    target.mBusinessView2 = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, cn.tornenix.communitypost.R.ViewIds.fs, "field 'mBusinessView2'");
    target.mBusinessRRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.ft, "field 'mBusinessRRv'", RecyclerView.class);
    target.mMainNav = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fr, "field 'mMainNav'", NavigationView.class);
    target.mBusinessDl = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fe, "field 'mBusinessDl'", DrawerLayout.class);
    target.mTitleLeft = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fh, "field 'mTitleLeft'", LinearLayout.class);
    target.mTitleRight = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fj, "field 'mTitleRight'", TextView.class);
    target.mBaseTitleBg = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fg, "field 'mBaseTitleBg'", RelativeLayout.class);
    target.mHoneTop = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, cn.tornenix.communitypost.R.ViewIds.ff, "field 'mHoneTop'");
    target.mAacGv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fp, "field 'mAacGv'", ImageGridView.class);
    target.mAacAddress = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fq, "field 'mAacAddress'", TextView.class);
    target.mAacOneLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fk, "field 'mAacOneLin'", LinearLayout.class);
    target.mAacOneView = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, cn.tornenix.communitypost.R.ViewIds.fm, "field 'mAacOneView'");
    target.mAacTitle = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, cn.tornenix.communitypost.R.ViewIds.fi, "field 'mAacTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once only. A second call finds target null and throws
    // IllegalStateException rather than doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing every field drops the activity's hold on its views, so they can be collected even
    // while the activity object is still reachable.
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

    // This is cleared last, so the guard above trips on any repeated call.
    this.target = null;
  }
}
