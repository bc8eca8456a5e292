package cn.tornenix.communitypost.ui.information;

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

import cn.jzvd.Oo0oO0oOo0OoOoOo;
import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the activity's view fields from the layout and wires two click handlers; unbind() reverses
 * both. Once unbind() has run, this binding cannot be used again.
 */
public class InformationVideoActivity_ViewBinding<T extends InformationVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind() can detach its listener from the same view it was
   * set on.
   */
  private View view2131296424;

  private View view2131298378;

  /**
   * The target's fields are assigned directly, so this must run on the UI thread after the layout
   * is inflated.
   */
  @UiThread
  public InformationVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVideoplayer = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h9, "field 'mVideoplayer'", Oo0oO0oOo0OoOoOo.class);
    target.mAmvhReturn = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h_, "field 'mAmvhReturn'", ImageView.class);
    target.mAimTitle = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.gt, "field 'mAimTitle'", TextView.class);
    target.mAimTime = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.gu, "field 'mAimTime'", TextView.class);
    target.mAimYueduNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.gw, "field 'mAimYueduNum'", TextView.class);
    target.mAimPlNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ha, "field 'mAimPlNum'", TextView.class);
    target.mAimGoodNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.gx, "field 'mAimGoodNum'", TextView.class);
    target.mAimTuijianRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.gz, "field 'mAimTuijianRv'", RecyclerView.class);
    target.mAimTuijianLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.gy, "field 'mAimTuijianLin'", LinearLayout.class);
    target.mAmiRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h4, "field 'mAmiRv'", RecyclerView.class);
    target.mAmiRvLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h0, "field 'mAmiRvLin'", LinearLayout.class);
    target.mAmiSv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.gs, "field 'mAmiSv'", NestedScrollView.class);
    target.mAmiBomBtnAddmes = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fz, "field 'mAmiBomBtnAddmes'", TextView.class);
    target.mAmiBomNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h6, "field 'mAmiBomNum'", TextView.class);
    target.mAmiBomNumLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h5, "field 'mAmiBomNumLin'", RelativeLayout.class);
    target.mAmiBomAdd = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h7, "field 'mAmiBomAdd'", ImageView.class);
    target.mAmiBomPut = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h8, "field 'mAmiBomPut'", ImageView.class);
    target.mAmiBomLin1 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fy, "field 'mAmiBomLin1'", LinearLayout.class);
    target.mMaiEdit = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g1, "field 'mMaiEdit'", EditText.class);
    target.mMaiPut = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g2, "field 'mMaiPut'", TextView.class);
    target.mAmiBomLin2 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g0, "field 'mAmiBomLin2'", LinearLayout.class);
    target.mALin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.gr, "field 'mALin'", LinearLayout.class);
    target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mAmiTitleNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.h1, "field 'mAmiTitleNum'", TextView.class);
    // This view backs both a field and a click handler, so it is looked up once and then reused
    // for both.
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.h3, "field 'mAmiTitleHot'", TextView.class);
    view2131296424 = view;
    // The anonymous listener holds the target, so it must be cleared in unbind().
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        // Both title tabs call the same handler, and the clicked view is passed on so the handler
        // receives which tab was pressed.
        target.onViewClicked2(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.h2, "field 'mAmiTitleAll'", TextView.class);
    view2131298378 = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mNoneLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks an unbound binding, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the layout views.
    target.mVideoplayer = null;
    target.mAmvhReturn = null;
    target.mAimTitle = null;
    target.mAimTime = null;
    target.mAimYueduNum = null;
    target.mAimPlNum = null;
    target.mAimGoodNum = null;
    target.mAimTuijianRv = null;
    target.mAimTuijianLin = null;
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
    target.mALin = null;
    target.mHomepageRefreshLayout = null;
    target.mAmiTitleNum = null;
    target.mAmiTitleHot = null;
    target.mAmiTitleAll = null;
    target.mNoneLin = null;

    // If the listeners were left on these views, a view outliving the binding would keep the
    // activity reachable.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131298378.setOnClickListener(null);
    view2131298378 = null;

    // This is cleared last so that the check above catches a repeated call.
    this.target = null;
  }
}
