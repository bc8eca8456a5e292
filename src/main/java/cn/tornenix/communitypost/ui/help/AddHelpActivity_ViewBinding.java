package cn.tornenix.communitypost.ui.help;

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

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.ImageGridView;

/**
 * Fills the target's view fields from source, and clears them in unbind. Each instance binds one
 * target and can be unbound only once.
 */
public class AddHelpActivity_ViewBinding<T extends AddHelpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddHelpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAacAddTitle = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fl, "field 'mAacAddTitle'", TextView.class);
    target.mAoEdit = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fn, "field 'mAoEdit'", EditText.class);
    target.mAoEditNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fo, "field 'mAoEditNum'", TextView.class);
    // Unlike most fields here, this one is bound without a class argument.
    target.mBusinessView2 = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.id_2.fs, "field 'mBusinessView2'");
    target.mBusinessRRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.ft, "field 'mBusinessRRv'", RecyclerView.class);
    target.mMainNav = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fr, "field 'mMainNav'", NavigationView.class);
    target.mBusinessDl = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fe, "field 'mBusinessDl'", DrawerLayout.class);
    target.mTitleLeft = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fh, "field 'mTitleLeft'", LinearLayout.class);
    target.mTitleRight = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fj, "field 'mTitleRight'", TextView.class);
    target.mBaseTitleBg = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fg, "field 'mBaseTitleBg'", RelativeLayout.class);
    // Like mBusinessView2, this field is bound without a class argument.
    target.mHoneTop = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.id_2.ff, "field 'mHoneTop'");
    target.mAacGv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fp, "field 'mAacGv'", ImageGridView.class);
    target.mAacAddress = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fq, "field 'mAacAddress'", TextView.class);
    target.mAahBtn1 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fu, "field 'mAahBtn1'", TextView.class);
    target.mAahBtn2 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fv, "field 'mAahBtn2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Cleared last, so the null check above catches any repeat call.
    this.target = null;
  }
}
