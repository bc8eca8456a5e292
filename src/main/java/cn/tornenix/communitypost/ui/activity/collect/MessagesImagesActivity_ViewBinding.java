/*
 * Binds the views of the activity's layout to the fields of a MessagesImagesActivity and wires
 * their click handlers, then releases them all again. The constructor looks up each view by
 * resource id inside the given source view, checks its type and stores it on the target. Nine of
 * those views also get a debouncing click listener that forwards to onViewClicked or
 * onViewClicked2. These nine are also kept in private fields so that unbind can detach their
 * listeners later. unbind undoes the constructor and may run only once.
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

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.RoundImageView;
import cn.tornenix.communitypost.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The bound on T lets the same binding fill in the fields of the activity or of any subclass of
 * it, since the constructor only needs the fields and the two handler methods to be reachable.
 */
public class MessagesImagesActivity_ViewBinding<T extends MessagesImagesActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind, which sets it to null. unbind reads a null here as
   * proof that the bindings were already cleared.
   */
  protected T target;

  /**
   * viewImg1 through viewTitleAll hold the raw clickable views only so unbind can remove their
   * listeners. The target's typed fields are nulled first, so these are the only remaining
   * handles.
   */
  private View viewImg1;

  private View viewImg2;

  private View viewImg3;

  private View viewImg12;

  private View viewImg4;

  private View viewImg5;

  private View viewImg6;

  private View viewTitleHot;

  private View viewTitleAll;

  @UiThread
  public MessagesImagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable, reused for every view that needs a listener. The untyped view is needed
    // both to attach the listener and to store in the matching private field.
    View view;
    target.mCommunityItemImg = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mCommunityItemImg'", CircleImageView.class);
    target.mCommunityItemName = Utils.findRequiredViewAsType(source, R.id.iq, "field 'mCommunityItemName'", TextView.class);
    target.mCommunityItemTime = Utils.findRequiredViewAsType(source, R.id.ir, "field 'mCommunityItemTime'", TextView.class);
    target.mCommunityItemAddress = Utils.findRequiredViewAsType(source, R.id.it, "field 'mCommunityItemAddress'", TextView.class);
    target.mHomeTabRvTitle = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mHomeTabRvTitle'", TextView.class);
    // A clickable view is looked up as a plain View first and then cast, because the same instance
    // must also be saved in viewImg1 and given a listener.
    view = Utils.findRequiredView(source, R.id.iw, "field 'mHomeTabRvImg1' and method 'onViewClicked'");
    target.mHomeTabRvImg1 = Utils.castView(view, R.id.iw, "field 'mHomeTabRvImg1'", RoundImageView.class);
    viewImg1 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven image views share this handler, so onViewClicked has to tell them apart by the
        // id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ix, "field 'mHomeTabRvImg2' and method 'onViewClicked'");
    target.mHomeTabRvImg2 = Utils.castView(view, R.id.ix, "field 'mHomeTabRvImg2'", RoundImageView.class);
    viewImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iy, "field 'mHomeTabRvImg3' and method 'onViewClicked'");
    target.mHomeTabRvImg3 = Utils.castView(view, R.id.iy, "field 'mHomeTabRvImg3'", RoundImageView.class);
    viewImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAmiType0Lin = Utils.findRequiredViewAsType(source, R.id.iu, "field 'mAmiType0Lin'", LinearLayout.class);
    target.mHomeTabRvTitle2 = Utils.findRequiredViewAsType(source, R.id.j4, "field 'mHomeTabRvTitle2'", TextView.class);
    // The image bound here is stored in mHomeTabRvImgSingle. Its raw view is kept in viewImg12 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.j5, "field 'mHomeTabRvImg12' and method 'onViewClicked'");
    target.mHomeTabRvImgSingle = Utils.castView(view, R.id.j5, "field 'mHomeTabRvImg12'", RoundImageView.class);
    viewImg12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAmiType1Lin = Utils.findRequiredViewAsType(source, R.id.j3, "field 'mAmiType1Lin'", LinearLayout.class);
    target.mAmiJubaoBtn = Utils.findRequiredViewAsType(source, R.id.j6, "field 'mAmiJubaoBtn'", TextView.class);
    target.mAmiRv = Utils.findRequiredViewAsType(source, R.id.h4, "field 'mAmiRv'", RecyclerView.class);
    target.mAmiSv = Utils.findRequiredViewAsType(source, R.id.gs, "field 'mAmiSv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.j0, "field 'mHomeTabRvImg4' and method 'onViewClicked'");
    target.mHomeTabRvImg4 = Utils.castView(view, R.id.j0, "field 'mHomeTabRvImg4'", RoundImageView.class);
    viewImg4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.j1, "field 'mHomeTabRvImg5' and method 'onViewClicked'");
    target.mHomeTabRvImg5 = Utils.castView(view, R.id.j1, "field 'mHomeTabRvImg5'", RoundImageView.class);
    viewImg5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.j2, "field 'mHomeTabRvImg6' and method 'onViewClicked'");
    target.mHomeTabRvImg6 = Utils.castView(view, R.id.j2, "field 'mHomeTabRvImg6'", RoundImageView.class);
    viewImg6 = view;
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
    target.mALin = Utils.findRequiredViewAsType(source, R.id.gr, "field 'mALin'", LinearLayout.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mAmiTitleNum = Utils.findRequiredViewAsType(source, R.id.h1, "field 'mAmiTitleNum'", TextView.class);
    // The two title views route to onViewClicked2 rather than onViewClicked, which keeps title
    // switching apart from image clicks.
    view = Utils.findRequiredView(source, R.id.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = Utils.castView(view, R.id.h3, "field 'mAmiTitleHot'", TextView.class);
    viewTitleHot = view;
    // Like the image listeners, this anonymous listener holds a reference to target. That is why
    // unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = Utils.castView(view, R.id.h2, "field 'mAmiTitleAll'", TextView.class);
    viewTitleAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mAmiIsUser = Utils.findRequiredViewAsType(source, R.id.is, "field 'mAmiIsUser'", TextView.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, before any field is touched, instead of hitting a
    // NullPointerException on the private view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are null, any activity code that still reads them, such as a late
    // callback, gets null. Such code must not run after unbind.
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
    target.mHomeTabRvImgSingle = null;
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

    // Each listener is detached before its reference is dropped. The listeners capture target, so
    // leaving them attached would let a click call into a torn-down activity and keep it reachable
    // from the view.
    viewImg1.setOnClickListener(null);
    viewImg1 = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;
    viewImg3.setOnClickListener(null);
    viewImg3 = null;
    viewImg12.setOnClickListener(null);
    viewImg12 = null;
    viewImg4.setOnClickListener(null);
    viewImg4 = null;
    viewImg5.setOnClickListener(null);
    viewImg5 = null;
    viewImg6.setOnClickListener(null);
    viewImg6 = null;
    viewTitleHot.setOnClickListener(null);
    viewTitleHot = null;
    viewTitleAll.setOnClickListener(null);
    viewTitleAll = null;

    // Clearing target last leaves the object in the state that the check at the top of unbind
    // treats as already cleared.
    this.target = null;
  }
}
