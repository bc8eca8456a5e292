/*
 * Binds the many view fields of an InformationMesActivity to views found under source, and sends
 * clicks on the two title tabs to target.onViewClicked2(v). Both tab listeners call the same
 * method and pass the clicked view, so the activity tells the tabs apart by that argument. The two
 * clickable views are kept in viewTitleAll and viewTitleHot, so unbind can remove their listeners.
 * unbind clears target first, then the listeners, and throws IllegalStateException if it is called
 * again.
 */
package cn.tornenix.communitypost.ui.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tornenix.communitypost.R;

/**
 * Binds each annotated field of the activity to its view in the layout. The description string is
 * used in the error raised when a required view is missing or has the wrong type.
 */
public class InformationMesActivity_ViewBinding<T extends InformationMesActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the ami_title_all view for the life of the binding so that unbind can remove its
   * listener.
   */
  private View viewTitleAll;

  /**
   * Does the same for the ami_title_hot view.
   */
  private View viewTitleHot;

  @UiThread
  public InformationMesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, and the first missing or mistyped id throws, so when an earlier
    // lookup fails the later fields stay unassigned.
    target.mAmiSv = Utils.findRequiredViewAsType(source, R.id.aim_sv, "field 'mAmiSv'", NestedScrollView.class);
    target.mALin = Utils.findRequiredViewAsType(source, R.id.aim_aLin, "field 'mALin'", LinearLayout.class);
    target.mAimTitle = Utils.findRequiredViewAsType(source, R.id.aim_title, "field 'mAimTitle'", TextView.class);
    target.mAimTime = Utils.findRequiredViewAsType(source, R.id.aim_time, "field 'mAimTime'", TextView.class);
    target.mAimWebview = Utils.findRequiredViewAsType(source, R.id.aim_webview, "field 'mAimWebview'", WebView.class);
    target.mAimYueduNum = Utils.findRequiredViewAsType(source, R.id.aim_yuedu_num, "field 'mAimYueduNum'", TextView.class);
    target.mAimGoodNum = Utils.findRequiredViewAsType(source, R.id.aim_good_num, "field 'mAimGoodNum'", TextView.class);
    target.mAimTuijianLin = Utils.findRequiredViewAsType(source, R.id.aim_tuijianLin, "field 'mAimTuijianLin'", LinearLayout.class);
    target.mAimTuijianRv = Utils.findRequiredViewAsType(source, R.id.aim_tuijian_rv, "field 'mAimTuijianRv'", RecyclerView.class);
    target.mAmiRvLin = Utils.findRequiredViewAsType(source, R.id.ami_rvLin, "field 'mAmiRvLin'", LinearLayout.class);
    target.mAmiTitleNum = Utils.findRequiredViewAsType(source, R.id.ami_title_num, "field 'mAmiTitleNum'", TextView.class);
    // The lookup searches only the hierarchy under source, so only this activity's refresh layout
    // is found even if other layouts use the same id name.
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homepage_refreshLayout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mAmiRv = Utils.findRequiredViewAsType(source, R.id.ami_rv, "field 'mAmiRv'", RecyclerView.class);
    target.mAmiBomNumLin = Utils.findRequiredViewAsType(source, R.id.ami_bom_numLin, "field 'mAmiBomNumLin'", RelativeLayout.class);
    target.mAmiBomNum = Utils.findRequiredViewAsType(source, R.id.ami_bom_num, "field 'mAmiBomNum'", TextView.class);
    target.mAmiBomAdd = Utils.findRequiredViewAsType(source, R.id.ami_bom_add, "field 'mAmiBomAdd'", ImageView.class);
    target.mAmiBomPut = Utils.findRequiredViewAsType(source, R.id.ami_bom_put, "field 'mAmiBomPut'", ImageView.class);
    target.mAmiBomLin1 = Utils.findRequiredViewAsType(source, R.id.ami_bom_lin1, "field 'mAmiBomLin1'", LinearLayout.class);
    target.mAmiBomBtnAddmes = Utils.findRequiredViewAsType(source, R.id.ami_bom_btnAddmes, "field 'mAmiBomBtnAddmes'", TextView.class);
    target.mAmiBomLin2 = Utils.findRequiredViewAsType(source, R.id.ami_bom_lin2, "field 'mAmiBomLin2'", LinearLayout.class);
    target.mMaiEdit = Utils.findRequiredViewAsType(source, R.id.mai_edit, "field 'mMaiEdit'", EditText.class);
    target.mMaiPut = Utils.findRequiredViewAsType(source, R.id.mai_put, "field 'mMaiPut'", TextView.class);
    // The description names both the field and the method, so a lookup error points at both
    // bindings that depend on this view.
    view = Utils.findRequiredView(source, R.id.ami_title_all, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = Utils.castView(view, R.id.ami_title_all, "field 'mAmiTitleAll'", TextView.class);
    viewTitleAll = view;
    // Passes the clicked view v along, which lets onViewClicked2 tell this tab from the hot tab
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // Reusing the local variable is harmless because viewTitleAll already holds the first tab.
    view = Utils.findRequiredView(source, R.id.ami_title_hot, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = Utils.castView(view, R.id.ami_title_hot, "field 'mAmiTitleHot'", TextView.class);
    viewTitleHot = view;
    // Uses the same handler as the tab above; each click passes its own view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.none_lin, "field 'mNoneLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAmiSv = null;
    target.mALin = null;
    target.mAimTitle = null;
    target.mAimTime = null;
    target.mAimWebview = null;
    target.mAimYueduNum = null;
    target.mAimGoodNum = null;
    target.mAimTuijianLin = null;
    target.mAimTuijianRv = null;
    target.mAmiRvLin = null;
    target.mAmiTitleNum = null;
    target.mHomepageRefreshLayout = null;
    target.mAmiRv = null;
    target.mAmiBomNumLin = null;
    target.mAmiBomNum = null;
    target.mAmiBomAdd = null;
    target.mAmiBomPut = null;
    target.mAmiBomLin1 = null;
    target.mAmiBomBtnAddmes = null;
    target.mAmiBomLin2 = null;
    target.mMaiEdit = null;
    target.mMaiPut = null;
    target.mAmiTitleAll = null;
    target.mAmiTitleHot = null;
    target.mNoneLin = null;

    // target is cleared before the listeners are detached, but viewTitleAll and viewTitleHot are
    // still set, so the calls below are unaffected by that order.
    this.target = null;

    // Removing each listener drops the reference it captured to the activity.
    viewTitleAll.setOnClickListener(null);
    viewTitleAll = null;
    viewTitleHot.setOnClickListener(null);
    viewTitleHot = null;
  }
}
