package cn.tornenix.communitypost.ui.comminity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.support.v4.view.animation.did.you.see.my.swallow.oOoO0o0O0O0oO0o0;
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
import cn.tornenix.communitypost.widget.RoundImageView;
import cn.tornenix.communitypost.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of a MessagesImagesActivity and holds the nine clickable views so their
 * listeners can be removed in unbind().
 */
public class MessagesImagesActivity_ViewBinding<T extends MessagesImagesActivity> implements Unbinder {
  protected T target;

  private View homeTabImg1View;

  private View homeTabImg2View;

  private View homeTabImg3View;

  private View homeTabImg12View;

  private View homeTabImg4View;

  private View homeTabImg5View;

  private View homeTabImg6View;

  private View amiTitleHotView;

  private View amiTitleAllView;

  /**
   * Binds each annotated field of target to its view under source and wires the click handlers. It
   * is meant to run on the UI thread. The target is kept only until unbind().
   */
  @UiThread
  public MessagesImagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCommunityItemImg = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ip, "field 'mCommunityItemImg'", CircleImageView.class);
    target.mCommunityItemName = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.iq, "field 'mCommunityItemName'", TextView.class);
    target.mCommunityItemTime = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ir, "field 'mCommunityItemTime'", TextView.class);
    target.mCommunityItemAddress = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.it, "field 'mCommunityItemAddress'", TextView.class);
    target.mHomeTabRvTitle = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.iv, "field 'mHomeTabRvTitle'", TextView.class);
    // The view is fetched once and reused for both the typed field and the click listener, so both
    // refer to the same view. The same three-step pattern repeats for every clickable view.
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.iw, "field 'mHomeTabRvImg1' and method 'onViewClicked'");
    target.mHomeTabRvImg1 = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.iw, "field 'mHomeTabRvImg1'", RoundImageView.class);
    // Kept privately, apart from the target's field, so unbind() can still reach the view and
    // remove its listener after the target's fields have been cleared.
    homeTabImg1View = view;
    // All seven image views share onViewClicked, so the handler has to tell them apart by the View
    // it receives.
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.ix, "field 'mHomeTabRvImg2' and method 'onViewClicked'");
    target.mHomeTabRvImg2 = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.ix, "field 'mHomeTabRvImg2'", RoundImageView.class);
    homeTabImg2View = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.iy, "field 'mHomeTabRvImg3' and method 'onViewClicked'");
    target.mHomeTabRvImg3 = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.iy, "field 'mHomeTabRvImg3'", RoundImageView.class);
    homeTabImg3View = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAmiType0Lin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.iu, "field 'mAmiType0Lin'", LinearLayout.class);
    target.mHomeTabRvTitle2 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.j4, "field 'mHomeTabRvTitle2'", TextView.class);
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.j5, "field 'mHomeTabRvImg12' and method 'onViewClicked'");
    target.mHomeTabRvImg12 = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.j5, "field 'mHomeTabRvImg12'", RoundImageView.class);
    homeTabImg12View = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAmiType1Lin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.j3, "field 'mAmiType1Lin'", LinearLayout.class);
    target.mAmiJubaoBtn = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.j6, "field 'mAmiJubaoBtn'", TextView.class);
    target.mAmiRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h4, "field 'mAmiRv'", RecyclerView.class);
    target.mAmiSv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.gs, "field 'mAmiSv'", NestedScrollView.class);
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.j0, "field 'mHomeTabRvImg4' and method 'onViewClicked'");
    target.mHomeTabRvImg4 = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.j0, "field 'mHomeTabRvImg4'", RoundImageView.class);
    homeTabImg4View = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.j1, "field 'mHomeTabRvImg5' and method 'onViewClicked'");
    target.mHomeTabRvImg5 = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.j1, "field 'mHomeTabRvImg5'", RoundImageView.class);
    homeTabImg5View = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.j2, "field 'mHomeTabRvImg6' and method 'onViewClicked'");
    target.mHomeTabRvImg6 = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.j2, "field 'mHomeTabRvImg6'", RoundImageView.class);
    homeTabImg6View = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAmiType2Lin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.iz, "field 'mAmiType2Lin'", LinearLayout.class);
    target.mAmiBomBtnAddmes = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fz, "field 'mAmiBomBtnAddmes'", TextView.class);
    target.mAmiBomNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h6, "field 'mAmiBomNum'", TextView.class);
    target.mAmiBomNumLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h5, "field 'mAmiBomNumLin'", RelativeLayout.class);
    target.mAmiBomAdd = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h7, "field 'mAmiBomAdd'", ImageView.class);
    target.mAmiBomPut = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h8, "field 'mAmiBomPut'", ImageView.class);
    target.mAmiBomLin1 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fy, "field 'mAmiBomLin1'", LinearLayout.class);
    target.mMaiEdit = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g1, "field 'mMaiEdit'", EditText.class);
    target.mMaiPut = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g2, "field 'mMaiPut'", TextView.class);
    target.mAmiBomLin2 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g0, "field 'mAmiBomLin2'", LinearLayout.class);
    target.mAmiRvLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h0, "field 'mAmiRvLin'", LinearLayout.class);
    target.mALin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.gr, "field 'mALin'", LinearLayout.class);
    target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mAmiTitleNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h1, "field 'mAmiTitleNum'", TextView.class);
    // The two title views go to onViewClicked2 instead, keeping them apart from the image handler.
    // Their views are held in the same way for unbind().
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.h3, "field 'mAmiTitleHot'", TextView.class);
    amiTitleHotView = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked2(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.h2, "field 'mAmiTitleAll'", TextView.class);
    amiTitleAllView = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mAmiIsUser = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.is, "field 'mAmiIsUser'", TextView.class);
    target.mNoneLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, or the target's fields and the click listeners
   * stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local once, so the rest of the method works from that local while this.target is
    // only cleared at the end.
    T target = this.target;
    // A second call, or a call after the target was cleared, throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field this binding set, in the order the constructor assigned them. Views
    // without a listener need nothing more than this.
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
    target.mALin = null;
    target.mHomepageRefreshLayout = null;
    target.mAmiTitleNum = null;
    target.mAmiTitleHot = null;
    target.mAmiTitleAll = null;
    target.mAmiIsUser = null;
    target.mNoneLin = null;

    // Each listener below captures the final target, so any of these views still holding it keeps
    // the activity reachable. Clearing the listeners lets the activity be released even if a view
    // outlives it. The fields it clears were kept for exactly this, since the target's own fields
    // are already null by now.
    homeTabImg1View.setOnClickListener(null);
    homeTabImg1View = null;
    homeTabImg2View.setOnClickListener(null);
    homeTabImg2View = null;
    homeTabImg3View.setOnClickListener(null);
    homeTabImg3View = null;
    homeTabImg12View.setOnClickListener(null);
    homeTabImg12View = null;
    homeTabImg4View.setOnClickListener(null);
    homeTabImg4View = null;
    homeTabImg5View.setOnClickListener(null);
    homeTabImg5View = null;
    homeTabImg6View.setOnClickListener(null);
    homeTabImg6View = null;
    amiTitleHotView.setOnClickListener(null);
    amiTitleHotView = null;
    amiTitleAllView.setOnClickListener(null);
    amiTitleAllView = null;

    // Cleared last, so this is what makes a second unbind() fail at the guard below instead of
    // nulling the views again. The guard only works if this line stays after every step that needs
    // the target.
    this.target = null;
  }
}
