/*
 * Connects the HelpFragment view fields to views found by id in a given root, and clears them
 * again. The constructor fills every field, and unbind undoes that once.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.flyco.tablayout.SlidingTabLayout;

public class HelpFragment_ViewBinding<T extends HelpFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HelpFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source, so the
    // layout must contain all seven views.
    target.mHoneTop = Utils.findRequiredView(source, R.id.ff, "field 'mHoneTop'");
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mf, "field 'mTextView'", TextView.class);
    target.mHomeVp = Utils.findRequiredViewAsType(source, R.id.hf, "field 'mHomeVp'", ViewPager.class);
    target.mHomeTablayout = Utils.findRequiredViewAsType(source, R.id.he, "field 'mHomeTablayout'", SlidingTabLayout.class);
    target.mOpenGettype = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mOpenGettype'", ImageView.class);
    target.mAddHelp = Utils.findRequiredViewAsType(source, R.id.mh, "field 'mAddHelp'", TextView.class);
    target.fhSearchLin = Utils.findRequiredViewAsType(source, R.id.mg, "field 'fhSearchLin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHoneTop = null;
    target.mTextView = null;
    target.mHomeVp = null;
    target.mHomeTablayout = null;
    target.mOpenGettype = null;
    target.mAddHelp = null;
    target.fhSearchLin = null;

    this.target = null;
  }
}
