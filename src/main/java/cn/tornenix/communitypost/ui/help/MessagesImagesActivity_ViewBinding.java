/*
 * Connects a MessagesImagesActivity to the widgets in its inflated layout and later disconnects
 * them. The constructor looks up each required view under the source root, stores it in a field of
 * the activity, and attaches click handlers to seven image views and two title views. It also
 * keeps those nine clickable views in its own fields. That lets unbind, which must run once and
 * after construction, null the activity's view fields, detach every listener and drop the activity
 * reference.
 */
package cn.tornenix.communitypost.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.CircleImageView;
import cn.tornenix.communitypost.widget.RoundImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity and the clickable views, so that unbind can undo exactly what the
 * constructor set up; T lets a subclass of MessagesImagesActivity reuse the same binding.
 */
public class MessagesImagesActivity_ViewBinding<T extends MessagesImagesActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to spot a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener; the activity's own field is nulled first,
   * so it cannot be used for that.
   */
  private View viewHomeTabRvImg1;

  private View viewHomeTabRvImg2;

  private View viewHomeTabRvImg3;

  private View viewHomeTabRvImg12;

  private View viewHomeTabRvImg4;

  private View viewHomeTabRvImg5;

  private View viewHomeTabRvImg6;

  private View viewAmiTitleHot;

  private View viewAmiTitleAll;

  @UiThread
  public MessagesImagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable is reused by every view that needs both a typed field and a click
    // listener.
    View view;
    target.mCommunityItemImg = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mCommunityItemImg'", CircleImageView.class);
    target.mCommunityItemName = Utils.findRequiredViewAsType(source, R.id.iq, "field 'mCommunityItemName'", TextView.class);
    target.mCommunityItemTime = Utils.findRequiredViewAsType(source, R.id.ir, "field 'mCommunityItemTime'", TextView.class);
    target.mCommunityItemAddress = Utils.findRequiredViewAsType(source, R.id.it, "field 'mCommunityItemAddress'", TextView.class);
    target.mHomeTabRvTitle = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mHomeTabRvTitle'", TextView.class);
    // The untyped lookup comes first because the same View object feeds both the cast into the
    // field and the listener registration.
    view = Utils.findRequiredView(source, R.id.iw, "field 'mHomeTabRvImg1' and method 'onViewClicked'");
    target.mHomeTabRvImg1 = Utils.castView(view, R.id.iw, "field 'mHomeTabRvImg1'", RoundImageView.class);
    // Saving the raw view here is what lets unbind reach the listener after target.mHomeTabRvImg1
    // has been cleared.
    viewHomeTabRvImg1 = view;
    // The debouncing listener drops repeat taps that arrive while a click is still being
    // dispatched, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every image view forwards to the same onViewClicked, so the activity must tell the
        // sources apart by the clicked view, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ix, "field 'mHomeTabRvImg2' and method 'onViewClicked'");
    target.mHomeTabRvImg2 = Utils.castView(view, R.id.ix, "field 'mHomeTabRvImg2'", RoundImageView.class);
    viewHomeTabRvImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iy, "field 'mHomeTabRvImg3' and method 'onViewClicked'");
    target.mHomeTabRvImg3 = Utils.castView(view, R.id.iy, "field 'mHomeTabRvImg3'", RoundImageView.class);
    viewHomeTabRvImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without listeners need only the typed lookup and are not remembered by the binding.
    target.mAmiType0Lin = Utils.findRequiredViewAsType(source, R.id.iu, "field 'mAmiType0Lin'", LinearLayout.class);
    target.mHomeTabRvTitle2 = Utils.findRequiredViewAsType(source, R.id.j4, "field 'mHomeTabRvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.j5, "field 'mHomeTabRvImg12' and method 'onViewClicked'");
    target.mHomeTabRvImg12 = Utils.castView(view, R.id.j5, "field 'mHomeTabRvImg12'", RoundImageView.class);
    viewHomeTabRvImg12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAmiType1Lin = Utils.findRequiredViewAsType(source, R.id.j3, "field 'mAmiType1Lin'", LinearLayout.class);
    target.mAmiJubaoBtn = Utils.findRequiredViewAsType(source, R.id.j6, "field 'mAmiJubaoBtn'", TextView.class);
    // The RecyclerView and the NestedScrollView are bound separately; how scrolling is shared
    // between them is decided in the activity, not here.
    target.mAmiRv = Utils.findRequiredViewAsType(source, R.id.h4, "field 'mAmiRv'", RecyclerView.class);
    target.mAmiSv = Utils.findRequiredViewAsType(source, R.id.gs, "field 'mAmiSv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.j0, "field 'mHomeTabRvImg4' and method 'onViewClicked'");
    target.mHomeTabRvImg4 = Utils.castView(view, R.id.j0, "field 'mHomeTabRvImg4'", RoundImageView.class);
    viewHomeTabRvImg4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.j1, "field 'mHomeTabRvImg5' and method 'onViewClicked'");
    target.mHomeTabRvImg5 = Utils.castView(view, R.id.j1, "field 'mHomeTabRvImg5'", RoundImageView.class);
    viewHomeTabRvImg5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.j2, "field 'mHomeTabRvImg6' and method 'onViewClicked'");
    target.mHomeTabRvImg6 = Utils.castView(view, R.id.j2, "field 'mHomeTabRvImg6'", RoundImageView.class);
    viewHomeTabRvImg6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAmiType2Lin = Utils.findRequiredViewAsType(source, R.id.iz, "field 'mAmiType2Lin'", LinearLayout.class);
    target.mAmiBomBtnAddmes = Utils.findRequiredViewAsType(source, R.id.fz, "field 'mAmiBomBtnAddmes'", TextView.class);
    target.mAmiBomNum = Utils.findRequiredViewAsType(source, R.id.h6, "field 'mAmiBomNum'", TextView.class);
    target.mAmiBomNumLin = Utils.findRequiredViewAsType(source, R.id.h5, "field 'mAmiBomNumLin'", RelativeLayout.class);
    target.mAmiBomAdd = Utils.findRequiredViewAsType(source, R.id.h7, "field 'mAmiBomAdd'", ImageView.class);
    target.mAmiBomPut = Utils.findRequiredViewAsType(source, R.id.h8, "field 'mAmiBomPut'", ImageView.class);
    target.mAmiBomLin1 = Utils.findRequiredViewAsType(source, R.id.fy, "field 'mAmiBomLin1'", LinearLayout.class);
    target.mMaiEdit = Utils.findRequiredViewAsType(source, R.id.g1, "field 'mMaiEdit'", EditText.class);
    target.mMaiPut = Utils.findRequiredViewAsType(source, R.id.g2, "field 'mMaiPut'", TextView.class);
    target.mAmiBomLin2 = Utils.findRequiredViewAsType(source, R.id.g0, "field 'mAmiBomLin2'", LinearLayout.class);
    target.mAmiRvLin = Utils.findRequiredViewAsType(source, R.id.h0, "field 'mAmiRvLin'", LinearLayout.class);
    target.mCommunityItemType = Utils.findRequiredViewAsType(source, R.id.j7, "field 'mCommunityItemType'", TextView.class);
    target.mCommunityItemState = Utils.findRequiredViewAsType(source, R.id.j8, "field 'mCommunityItemState'", TextView.class);
    target.mALin = Utils.findRequiredViewAsType(source, R.id.gr, "field 'mALin'", LinearLayout.class);
    target.mAmiBomPhone = Utils.findRequiredViewAsType(source, R.id.j9, "field 'mAmiBomPhone'", ImageView.class);
    // The refresh layout type comes from the SmartRefreshLayout library, so the layout must
    // declare that class for the cast to succeed.
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.amihPuImgRv = Utils.findRequiredViewAsType(source, R.id.g3, "field 'amihPuImgRv'", RecyclerView.class);
    target.mAmihGetPhoto = Utils.findRequiredViewAsType(source, R.id.g5, "field 'mAmihGetPhoto'", ImageView.class);
    target.mAmihGetVideo = Utils.findRequiredViewAsType(source, R.id.g6, "field 'mAmihGetVideo'", ImageView.class);
    target.bomLin = Utils.findRequiredViewAsType(source, R.id.g4, "field 'bomLin'", LinearLayout.class);
    target.mAmiTitleNum = Utils.findRequiredViewAsType(source, R.id.h1, "field 'mAmiTitleNum'", TextView.class);
    // The two title views go to a second handler, onViewClicked2, kept apart from the image-click
    // handler.
    view = Utils.findRequiredView(source, R.id.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = Utils.castView(view, R.id.h3, "field 'mAmiTitleHot'", TextView.class);
    viewAmiTitleHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // Same pattern as the hot title; both titles share onViewClicked2 and are distinguished by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = Utils.castView(view, R.id.h2, "field 'mAmiTitleAll'", TextView.class);
    viewAmiTitleAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mAmiIsUser = Utils.findRequiredViewAsType(source, R.id.is, "field 'mAmiIsUser'", TextView.class);
    // This is the last lookup, and the order of lookups matters only for which missing view is
    // reported first.
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  /**
   * The CallSuper annotation requires a subclass that overrides this to call it, or the listeners
   * and the target reference would remain.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is read into a local before the check. A second call finds this.target already
    // null and throws instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields stops it from reaching views that belong to a layout it no
    // longer uses.
    target.mCommunityItemImg = null;
    target.mCommunityItemName = null;
    target.mCommunityItemTime = null;
    target.mCommunityItemAddress = null;
    target.mHomeTabRvTitle = null;
    target.mHomeTabRvImg1 = null;
    target.mHomeTabRvImg2 = null;
    target.mHomeTabRvImg3 = null;
    target.mAmiType0Lin = null;
    target.mHomeTabRvTitle2 = null;
    target.mHomeTabRvImg12 = null;
    target.mAmiType1Lin = null;
    target.mAmiJubaoBtn = null;
    target.mAmiRv = null;
    target.mAmiSv = null;
    target.mHomeTabRvImg4 = null;
    target.mHomeTabRvImg5 = null;
    target.mHomeTabRvImg6 = null;
    target.mAmiType2Lin = null;
    target.mAmiBomBtnAddmes = null;
    target.mAmiBomNum = null;
    target.mAmiBomNumLin = null;
    target.mAmiBomAdd = null;
    target.mAmiBomPut = null;
    target.mAmiBomLin1 = null;
    target.mMaiEdit = null;
    target.mMaiPut = null;
    target.mAmiBomLin2 = null;
    target.mAmiRvLin = null;
    target.mCommunityItemType = null;
    target.mCommunityItemState = null;
    target.mALin = null;
    target.mAmiBomPhone = null;
    target.mHomepageRefreshLayout = null;
    target.amihPuImgRv = null;
    target.mAmihGetPhoto = null;
    target.mAmihGetVideo = null;
    target.bomLin = null;
    target.mAmiTitleNum = null;
    target.mAmiTitleHot = null;
    target.mAmiTitleAll = null;
    target.mAmiIsUser = null;
    target.mNoneLin = null;

    // Each anonymous listener captures target, so removing it breaks the path from the view back
    // to the activity. These saved fields are non-null here because the constructor either set all
    // of them or threw.
    viewHomeTabRvImg1.setOnClickListener(null);
    viewHomeTabRvImg1 = null;
    viewHomeTabRvImg2.setOnClickListener(null);
    viewHomeTabRvImg2 = null;
    viewHomeTabRvImg3.setOnClickListener(null);
    viewHomeTabRvImg3 = null;
    viewHomeTabRvImg12.setOnClickListener(null);
    viewHomeTabRvImg12 = null;
    viewHomeTabRvImg4.setOnClickListener(null);
    viewHomeTabRvImg4 = null;
    viewHomeTabRvImg5.setOnClickListener(null);
    viewHomeTabRvImg5 = null;
    viewHomeTabRvImg6.setOnClickListener(null);
    viewHomeTabRvImg6 = null;
    viewAmiTitleHot.setOnClickListener(null);
    viewAmiTitleHot = null;
    viewAmiTitleAll.setOnClickListener(null);
    viewAmiTitleAll = null;

    // The activity reference is cleared last, after the listeners that capture it are gone; this
    // is the state that the guard at the top tests for.
    this.target = null;
  }
}
