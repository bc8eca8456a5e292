/*
 * Binds the views of a MessagesImagesActivity layout to the activity's fields and sends their
 * clicks to it, then undoes that binding. The constructor finds each view by resource id under the
 * given root, casts it to the field's type and stores it on the target. Nine of those views also
 * get a click listener: seven call onViewClicked and two call onViewClicked2. The class keeps its
 * own references to those nine views so unbind can remove their listeners after the target's
 * fields are cleared. unbind must follow the constructor and can run only once, because it nulls
 * the target and a second call throws.
 */
package cn.tornenix.communitypost.ui.comminity;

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
import cn.tornenix.communitypost.widget.RoundImageView;
import cn.tornenix.communitypost.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T may be MessagesImagesActivity or any subclass of it, since only the fields and the two click
 * handlers it inherits are used.
 */
public class MessagesImagesActivity_ViewBinding<T extends MessagesImagesActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind; a null here is how unbind
   * detects that it already ran.
   */
  protected T target;

  /**
   * This field and the eight below hold only the views that got a listener. unbind needs them
   * because it nulls the target's own fields before it clears the listeners.
   */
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
   * Must run on the main thread. Each lookup throws IllegalStateException if the id is missing
   * from source or the view has a different type. The message names the field, and for clickable
   * views the method too, so a layout change that removes or retypes a view fails here rather than
   * at first use.
   */
  @UiThread
  public MessagesImagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch reference serves every clickable lookup, so each result is copied into its own
    // field before the next lookup overwrites it.
    View view;
    target.mCommunityItemImg = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mCommunityItemImg'", CircleImageView.class);
    target.mCommunityItemName = Utils.findRequiredViewAsType(source, R.id.iq, "field 'mCommunityItemName'", TextView.class);
    target.mCommunityItemTime = Utils.findRequiredViewAsType(source, R.id.ir, "field 'mCommunityItemTime'", TextView.class);
    target.mCommunityItemAddress = Utils.findRequiredViewAsType(source, R.id.it, "field 'mCommunityItemAddress'", TextView.class);
    target.mHomeTabRvTitle = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mHomeTabRvTitle'", TextView.class);
    // Clickable views are found untyped first, so the same reference can be cast into the target
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.iw, "field 'mHomeTabRvImg1' and method 'onViewClicked'");
    target.mHomeTabRvImg1 = Utils.castView(view, R.id.iw, "field 'mHomeTabRvImg1'", RoundImageView.class);
    homeTabImg1View = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks on its next posted frame. The flag it uses is shared by all such listeners, so a
    // quick second tap on any of these nine views within that window is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, which lets one onViewClicked handler tell the seven
        // images apart, for example by comparing v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ix, "field 'mHomeTabRvImg2' and method 'onViewClicked'");
    target.mHomeTabRvImg2 = Utils.castView(view, R.id.ix, "field 'mHomeTabRvImg2'", RoundImageView.class);
    homeTabImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iy, "field 'mHomeTabRvImg3' and method 'onViewClicked'");
    target.mHomeTabRvImg3 = Utils.castView(view, R.id.iy, "field 'mHomeTabRvImg3'", RoundImageView.class);
    homeTabImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAmiType0Lin = Utils.findRequiredViewAsType(source, R.id.iu, "field 'mAmiType0Lin'", LinearLayout.class);
    target.mHomeTabRvTitle2 = Utils.findRequiredViewAsType(source, R.id.j4, "field 'mHomeTabRvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.j5, "field 'mHomeTabRvImg12' and method 'onViewClicked'");
    target.mHomeTabRvImg12 = Utils.castView(view, R.id.j5, "field 'mHomeTabRvImg12'", RoundImageView.class);
    homeTabImg12View = view;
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
    homeTabImg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.j1, "field 'mHomeTabRvImg5' and method 'onViewClicked'");
    target.mHomeTabRvImg5 = Utils.castView(view, R.id.j1, "field 'mHomeTabRvImg5'", RoundImageView.class);
    homeTabImg5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.j2, "field 'mHomeTabRvImg6' and method 'onViewClicked'");
    target.mHomeTabRvImg6 = Utils.castView(view, R.id.j2, "field 'mHomeTabRvImg6'", RoundImageView.class);
    homeTabImg6View = view;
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
    // The two title views share onViewClicked2, a handler separate from the one the images use.
    view = Utils.findRequiredView(source, R.id.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = Utils.castView(view, R.id.h3, "field 'mAmiTitleHot'", TextView.class);
    amiTitleHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = Utils.castView(view, R.id.h2, "field 'mAmiTitleAll'", TextView.class);
    amiTitleAllView = view;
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
    // A repeated call finds target null and throws here. Without this check it would fail with a
    // less clear NullPointerException on the listener fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field releases the activity's references to the view tree. This covers
    // the nine clickable views as well, so the steps below must use this class's copies of them.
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

    // Each anonymous listener holds target, so a view that outlived unbind would otherwise keep
    // the activity reachable and still forward clicks to it. Clearing the listener and then the
    // field removes both links for each of the nine views.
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

    // Cleared last, so the guard at the top only trips after every field and listener has been
    // released. Calling unbind again after this throws IllegalStateException.
    this.target = null;
  }
}
