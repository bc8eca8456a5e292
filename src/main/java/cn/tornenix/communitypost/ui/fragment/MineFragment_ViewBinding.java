/*
 * Looks up the views of the fragment's inflated layout by resource id, stores them in the
 * fragment's fields and wires tap handling, then undoes all of it on unbind. Every lookup is
 * required, so a missing id or a view of the wrong class throws when the binding is built, never
 * leaving a null field. Seven views route taps to the fragment: three call onViewClicked2 with the
 * tapped view, four call onViewClicked with no argument. unbind may run only once, after which the
 * fragment's view fields are null again.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the other six view fields below
   * serve the same purpose for their views.
   */
  private View viewFmFansTotal;

  private View viewMainLin1;

  private View viewMainLin3;

  private View viewMineName;

  private View viewMineState;

  private View viewMineImg;

  private View viewMaineSetupBtn;

  /**
   * Must run on the UI thread with the fragment's root view as source; the text in each call names
   * the field and, where present, the method, so a failed lookup points back to its binding.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the found view so it can be cast
    // into the field, saved for unbind and given a listener.
    View view;
    target.mMineSv = Utils.findRequiredViewAsType(source, R.id.mine_sv, "field 'mMineSv'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFmSubscribeTotal = Utils.findRequiredViewAsType(source, R.id.fm_subscribe_total, "field 'mFmSubscribeTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fm_fans_total, "field 'mFmFansTotal' and method 'onViewClicked2'");
    target.mFmFansTotal = Utils.castView(view, R.id.fm_fans_total, "field 'mFmFansTotal'", TextView.class);
    viewFmFansTotal = view;
    // The debouncing listener collapses rapid repeated taps into one call; passing v lets
    // onViewClicked2 receive which of fans total, main_lin1 or main_lin3 was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mFmIntegralTotal = Utils.findRequiredViewAsType(source, R.id.fm_integral_total, "field 'mFmIntegralTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_lin1, "field 'mMainLin1' and method 'onViewClicked2'");
    target.mMainLin1 = Utils.castView(view, R.id.main_lin1, "field 'mMainLin1'", LinearLayout.class);
    viewMainLin1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // main_lin2 is bound as a field only, with no listener, so taps on it are not routed to the
    // fragment here.
    target.mMainLin2 = Utils.findRequiredViewAsType(source, R.id.main_lin2, "field 'mMainLin2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_lin3, "field 'mMainLin3' and method 'onViewClicked2'");
    target.mMainLin3 = Utils.castView(view, R.id.main_lin3, "field 'mMainLin3'", LinearLayout.class);
    viewMainLin3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // These two are looked up without a cast, so their fields need only be of type View.
    target.mMineTitleBglin = Utils.findRequiredView(source, R.id.mine_title_bglin, "field 'mMineTitleBglin'");
    target.mMintTitltView = Utils.findRequiredView(source, R.id.mint_titlt_view, "field 'mMintTitltView'");
    view = Utils.findRequiredView(source, R.id.mine_name, "field 'mMineName' and method 'onViewClicked'");
    target.mMineName = Utils.castView(view, R.id.mine_name, "field 'mMineName'", TextView.class);
    viewMineName = view;
    // onViewClicked takes no argument, so taps on the name, state, image and setup views all make
    // the same call and cannot be told apart by its parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_state, "field 'mMineState' and method 'onViewClicked'");
    target.mMineState = Utils.castView(view, R.id.mine_state, "field 'mMineState'", TextView.class);
    viewMineState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mMineTitleWlin = Utils.findRequiredViewAsType(source, R.id.mine_title_wlin, "field 'mMineTitleWlin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_img, "field 'mMineImg' and method 'onViewClicked'");
    target.mMineImg = Utils.castView(view, R.id.mine_img, "field 'mMineImg'", CircleImageView.class);
    viewMineImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.maine_setup_btn, "field 'mMaineSetupBtn' and method 'onViewClicked'");
    target.mMaineSetupBtn = Utils.castView(view, R.id.maine_setup_btn, "field 'mMaineSetupBtn'", ImageView.class);
    viewMaineSetupBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mMineTitleLin = Utils.findRequiredViewAsType(source, R.id.mine_title_lin, "field 'mMineTitleLin'", RelativeLayout.class);
    target.mMianLv = Utils.findRequiredViewAsType(source, R.id.mian_lv, "field 'mMianLv'", RecyclerView.class);
  }

  /**
   * Clears the fragment's view fields so it stops holding views of the old layout, then detaches
   * the listeners, which capture the fragment, so those views stop referencing it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here instead of failing later on the already-null
    // saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMineSv = null;
    target.mRefreshLayout = null;
    target.mFmSubscribeTotal = null;
    target.mFmFansTotal = null;
    target.mFmIntegralTotal = null;
    target.mMainLin1 = null;
    target.mMainLin2 = null;
    target.mMainLin3 = null;
    target.mMineTitleBglin = null;
    target.mMintTitltView = null;
    target.mMineName = null;
    target.mMineState = null;
    target.mMineTitleWlin = null;
    target.mMineImg = null;
    target.mMaineSetupBtn = null;
    target.mMineTitleLin = null;
    target.mMianLv = null;

    // Each listener is removed before its saved view is dropped; nulling the field first would
    // leave nothing to detach the listener from.
    viewFmFansTotal.setOnClickListener(null);
    viewFmFansTotal = null;
    viewMainLin1.setOnClickListener(null);
    viewMainLin1 = null;
    viewMainLin3.setOnClickListener(null);
    viewMainLin3 = null;
    viewMineName.setOnClickListener(null);
    viewMineName = null;
    viewMineState.setOnClickListener(null);
    viewMineState = null;
    viewMineImg.setOnClickListener(null);
    viewMineImg = null;
    viewMaineSetupBtn.setOnClickListener(null);
    viewMaineSetupBtn = null;
    // Nulled last so the check above fires on any later call.
    this.target = null;
  }
}
