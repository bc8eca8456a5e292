package cn.tornenix.communitypost.ui.help;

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
import cn.tornenix.communitypost.widget.CircleImageView;
import cn.tornenix.communitypost.widget.RoundImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of MessagesImagesActivity found under source to the activity's fields and
 * attaches the click listeners. unbind reverses both steps and may run only once.
 */
public class MessagesImagesActivity_ViewBinding<T extends MessagesImagesActivity> implements Unbinder {
  protected T target;

  /**
   * Only the views that get a click listener are stored here, so that unbind can detach those
   * listeners later. Views bound without a listener are not kept.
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

  /**
   * The constructor attaches listeners to live views, so it is meant to run on the UI thread as
   * annotated.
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
    // The view looked up here stays in view so that the same instance is assigned to the field,
    // saved for unbind and given the click listener.
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.iw, "field 'mHomeTabRvImg1' and method 'onViewClicked'");
    target.mHomeTabRvImg1 = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.iw, "field 'mHomeTabRvImg1'", RoundImageView.class);
    viewHomeTabRvImg1 = view;
    // Every image tile forwards its click to the one onViewClicked method and passes the clicked
    // view. That handler has to tell the tiles apart by v.
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.ix, "field 'mHomeTabRvImg2' and method 'onViewClicked'");
    target.mHomeTabRvImg2 = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.ix, "field 'mHomeTabRvImg2'", RoundImageView.class);
    viewHomeTabRvImg2 = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.iy, "field 'mHomeTabRvImg3' and method 'onViewClicked'");
    target.mHomeTabRvImg3 = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.iy, "field 'mHomeTabRvImg3'", RoundImageView.class);
    viewHomeTabRvImg3 = view;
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
    viewHomeTabRvImg12 = view;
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
    viewHomeTabRvImg4 = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.j1, "field 'mHomeTabRvImg5' and method 'onViewClicked'");
    target.mHomeTabRvImg5 = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.j1, "field 'mHomeTabRvImg5'", RoundImageView.class);
    viewHomeTabRvImg5 = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.j2, "field 'mHomeTabRvImg6' and method 'onViewClicked'");
    target.mHomeTabRvImg6 = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.j2, "field 'mHomeTabRvImg6'", RoundImageView.class);
    viewHomeTabRvImg6 = view;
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
    target.mCommunityItemType = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.j7, "field 'mCommunityItemType'", TextView.class);
    target.mCommunityItemState = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.j8, "field 'mCommunityItemState'", TextView.class);
    target.mALin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.gr, "field 'mALin'", LinearLayout.class);
    target.mAmiBomPhone = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.j9, "field 'mAmiBomPhone'", ImageView.class);
    target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.amihPuImgRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g3, "field 'amihPuImgRv'", RecyclerView.class);
    target.mAmihGetPhoto = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g5, "field 'mAmihGetPhoto'", ImageView.class);
    target.mAmihGetVideo = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g6, "field 'mAmihGetVideo'", ImageView.class);
    target.bomLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g4, "field 'bomLin'", LinearLayout.class);
    target.mAmiTitleNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h1, "field 'mAmiTitleNum'", TextView.class);
    // The two title views share onViewClicked2, which is separate from the handler used by the
    // image tiles.
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.h3, "field 'mAmiTitleHot'", TextView.class);
    viewAmiTitleHot = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked2(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.h2, "field 'mAmiTitleAll'", TextView.class);
    viewAmiTitleAll = view;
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
   * Subclasses that override unbind must call this implementation so that the fields and listeners
   * below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of doing nothing. Each
    // binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the activity's references are cleared here. The views themselves stay in their
    // hierarchy unchanged.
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

    // Each listener is detached before its saved view is dropped. The anonymous listeners capture
    // target, so a view that outlives the activity would otherwise keep the activity reachable.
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

    // Clearing target last is what makes a repeated unbind fail at the check above. It also drops
    // this binding's reference to the activity.
    this.target = null;
  }
}
