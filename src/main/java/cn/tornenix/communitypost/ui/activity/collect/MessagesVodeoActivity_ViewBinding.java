/*
 * Wires a MessagesVodeoActivity's view fields to the views in its layout and later releases them.
 * The constructor looks up each view in source by resource id, checks its type and stores it on
 * target. Two title views, mAmiTitleHot and mAmiTitleAll, also get a debounced click listener that
 * forwards to target.onViewClicked2. unbind reverses all of this: it clears every field, detaches
 * both listeners and drops target, so it must run once, after construction.
 */
package cn.tornenix.communitypost.ui.activity.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.jzvd.JzvdStd;
import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds target from construction until unbind; the two private view fields keep the clickable
 * views so their listeners can still be removed after target's fields are nulled.
 */
public class MessagesVodeoActivity_ViewBinding<T extends MessagesVodeoActivity> implements Unbinder {
  protected T target;

  private View viewAmiTitleHot;

  private View viewAmiTitleAll;

  @UiThread
  public MessagesVodeoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused reference for the views that need both a field and a click listener.
    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the given class; the quoted text names the field in that message, so a layout change
    // fails here at bind time rather than later as a null field.
    target.mCommunityItemAddress = Utils.findRequiredViewAsType(source, R.id.it, "field 'mCommunityItemAddress'", TextView.class);
    target.mHomeTabRvTitle = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mHomeTabRvTitle'", TextView.class);
    target.mAmiType0Lin = Utils.findRequiredViewAsType(source, R.id.iu, "field 'mAmiType0Lin'", LinearLayout.class);
    target.mAmiJubaoBtn = Utils.findRequiredViewAsType(source, R.id.j6, "field 'mAmiJubaoBtn'", TextView.class);
    target.mAmiRv = Utils.findRequiredViewAsType(source, R.id.h4, "field 'mAmiRv'", RecyclerView.class);
    target.mAmiRvLin = Utils.findRequiredViewAsType(source, R.id.h0, "field 'mAmiRvLin'", LinearLayout.class);
    target.mAmiSv = Utils.findRequiredViewAsType(source, R.id.gs, "field 'mAmiSv'", NestedScrollView.class);
    target.mAmiBomBtnAddmes = Utils.findRequiredViewAsType(source, R.id.fz, "field 'mAmiBomBtnAddmes'", TextView.class);
    target.mAmiBomNum = Utils.findRequiredViewAsType(source, R.id.h6, "field 'mAmiBomNum'", TextView.class);
    target.mAmiBomNumLin = Utils.findRequiredViewAsType(source, R.id.h5, "field 'mAmiBomNumLin'", RelativeLayout.class);
    target.mAmiBomAdd = Utils.findRequiredViewAsType(source, R.id.h7, "field 'mAmiBomAdd'", ImageView.class);
    target.mAmiBomPut = Utils.findRequiredViewAsType(source, R.id.h8, "field 'mAmiBomPut'", ImageView.class);
    target.mAmiBomLin1 = Utils.findRequiredViewAsType(source, R.id.fy, "field 'mAmiBomLin1'", LinearLayout.class);
    target.mMaiEdit = Utils.findRequiredViewAsType(source, R.id.g1, "field 'mMaiEdit'", EditText.class);
    target.mMaiPut = Utils.findRequiredViewAsType(source, R.id.g2, "field 'mMaiPut'", TextView.class);
    target.mAmiBomLin2 = Utils.findRequiredViewAsType(source, R.id.g0, "field 'mAmiBomLin2'", LinearLayout.class);
    target.mJzVideo = Utils.findRequiredViewAsType(source, R.id.h9, "field 'mJzVideo'", JzvdStd.class);
    target.mCommunityItemImg = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mCommunityItemImg'", CircleImageView.class);
    target.mALin = Utils.findRequiredViewAsType(source, R.id.gr, "field 'mALin'", LinearLayout.class);
    target.amvhReturn = Utils.findRequiredViewAsType(source, R.id.h_, "field 'amvhReturn'", ImageView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mCommunityItemName = Utils.findRequiredViewAsType(source, R.id.iq, "field 'mCommunityItemName'", TextView.class);
    target.mAmiTitleNum = Utils.findRequiredViewAsType(source, R.id.h1, "field 'mAmiTitleNum'", TextView.class);
    // Found untyped first because the same view is used twice: it is cast into the field, then
    // kept and given a listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = Utils.castView(view, R.id.h3, "field 'mAmiTitleHot'", TextView.class);
    viewAmiTitleHot = view;
    // Debouncing ignores further clicks until a runnable posted to the main thread re-enables
    // them, so a quick double tap calls onViewClicked2 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = Utils.castView(view, R.id.h2, "field 'mAmiTitleAll'", TextView.class);
    viewAmiTitleAll = view;
    // Shares onViewClicked2 with the hot title, so that handler has to tell the two apart by the
    // view it is passed, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mCommunityItemTime = Utils.findRequiredViewAsType(source, R.id.ir, "field 'mCommunityItemTime'", TextView.class);
    target.mAmiIsUser = Utils.findRequiredViewAsType(source, R.id.is, "field 'mAmiIsUser'", TextView.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references stops the activity from holding its views after unbinding; the
    // activity must not use these fields afterwards.
    target.mCommunityItemAddress = null;
    target.mHomeTabRvTitle = null;
    target.mAmiType0Lin = null;
    target.mAmiJubaoBtn = null;
    target.mAmiRv = null;
    target.mAmiRvLin = null;
    target.mAmiSv = null;
    target.mAmiBomBtnAddmes = null;
    target.mAmiBomNum = null;
    target.mAmiBomNumLin = null;
    target.mAmiBomAdd = null;
    target.mAmiBomPut = null;
    target.mAmiBomLin1 = null;
    target.mMaiEdit = null;
    target.mMaiPut = null;
    target.mAmiBomLin2 = null;
    target.mJzVideo = null;
    target.mCommunityItemImg = null;
    target.mALin = null;
    target.amvhReturn = null;
    target.mHomepageRefreshLayout = null;
    target.mCommunityItemName = null;
    target.mAmiTitleNum = null;
    target.mAmiTitleHot = null;
    target.mAmiTitleAll = null;
    target.mCommunityItemTime = null;
    target.mAmiIsUser = null;
    target.mNoneLin = null;

    // Listeners are cleared through the saved views, since target.mAmiTitleHot and
    // target.mAmiTitleAll are already null at this point.
    viewAmiTitleHot.setOnClickListener(null);
    viewAmiTitleHot = null;
    viewAmiTitleAll.setOnClickListener(null);
    viewAmiTitleAll = null;

    // Marks the binding as cleared, which the check at the top of unbind tests.
    this.target = null;
  }
}
