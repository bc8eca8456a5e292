/*
 * Connects the views of a MesActivity layout to the activity's fields and sends clicks on two
 * title views to one handler. The constructor finds every required view under source and stores it
 * on the target. It also keeps its own references to the two clickable views and gives each a
 * listener that calls target.onViewClicked2 with the clicked view. unbind nulls the activity's
 * fields, removes those two listeners and drops the target. The constructor must run before
 * unbind, and unbind can succeed only once.
 */
package cn.tornenix.communitypost.ui.activity.vote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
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
import cn.tornenix.communitypost.widget.FoldTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MesActivity_ViewBinding<T extends MesActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks a binding that has
   * already been cleared.
   */
  protected T target;

  /**
   * This reference survives the nulling of the activity's fields in unbind, so unbind can still
   * reach the view to remove its listener.
   */
  private View amiTitleAllView;

  private View amiTitleHotView;

  /**
   * target is final so the anonymous listeners below can capture it and call the activity
   * directly.
   */
  @UiThread
  public MesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAamImg = Utils.findRequiredViewAsType(source, R.id.aam_img, "field 'mAamImg'", RoundImageView.class);
    target.mAmTitle = Utils.findRequiredViewAsType(source, R.id.am_title, "field 'mAmTitle'", TextView.class);
    target.mAmNum = Utils.findRequiredViewAsType(source, R.id.am_num, "field 'mAmNum'", TextView.class);
    target.mAmMes = Utils.findRequiredViewAsType(source, R.id.am_mes, "field 'mAmMes'", FoldTextView.class);
    target.mAmiTitleNum = Utils.findRequiredViewAsType(source, R.id.ami_title_num, "field 'mAmiTitleNum'", TextView.class);
    // Finds and casts in two steps because the untyped view is also needed for the listener and
    // for the saved reference. The description names both the field and the method for the error
    // raised when the view is missing.
    View view = Utils.findRequiredView(source, R.id.ami_title_all, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = Utils.castView(view, R.id.ami_title_all, "field 'mAmiTitleAll'", TextView.class);
    amiTitleAllView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Both title views share
    // onViewClicked2, which receives the clicked view as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // The local view variable is reused for the second clickable title, following the same find,
    // cast, save and listen steps.
    view = Utils.findRequiredView(source, R.id.ami_title_hot, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = Utils.castView(view, R.id.ami_title_hot, "field 'mAmiTitleHot'", TextView.class);
    amiTitleHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // The remaining lookups only fill fields and attach no listeners. Each throws if its id is
    // missing or its view has the wrong type.
    target.mAmiRv = Utils.findRequiredViewAsType(source, R.id.ami_rv, "field 'mAmiRv'", RecyclerView.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.none_lin, "field 'mNoneLin'", LinearLayout.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homepage_refresh_layout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mAmiBomBtnAddmes = Utils.findRequiredViewAsType(source, R.id.ami_bom_btn_addmes, "field 'mAmiBomBtnAddmes'", TextView.class);
    target.mAmiBomNum = Utils.findRequiredViewAsType(source, R.id.ami_bom_num, "field 'mAmiBomNum'", TextView.class);
    target.mAmiBomNumLin = Utils.findRequiredViewAsType(source, R.id.ami_bom_num_lin, "field 'mAmiBomNumLin'", RelativeLayout.class);
    target.mAmiBomAdd = Utils.findRequiredViewAsType(source, R.id.ami_bom_add, "field 'mAmiBomAdd'", ImageView.class);
    target.mAmiBomPut = Utils.findRequiredViewAsType(source, R.id.ami_bom_put, "field 'mAmiBomPut'", ImageView.class);
    target.mAmiBomLin1 = Utils.findRequiredViewAsType(source, R.id.ami_bom_lin1, "field 'mAmiBomLin1'", LinearLayout.class);
    target.mMaiEdit = Utils.findRequiredViewAsType(source, R.id.mai_edit, "field 'mMaiEdit'", EditText.class);
    target.mMaiPut = Utils.findRequiredViewAsType(source, R.id.mai_put, "field 'mMaiPut'", TextView.class);
    target.mAmiBomLin2 = Utils.findRequiredViewAsType(source, R.id.ami_bom_lin2, "field 'mAmiBomLin2'", LinearLayout.class);
    target.mALin = Utils.findRequiredViewAsType(source, R.id.a_lin, "field 'mALin'", LinearLayout.class);
    target.mAmvTitle = Utils.findRequiredViewAsType(source, R.id.amv_title, "field 'mAmvTitle'", TextView.class);
    target.mAmvRv = Utils.findRequiredViewAsType(source, R.id.amv_rv, "field 'mAmvRv'", RecyclerView.class);
    target.mAmvBtn = Utils.findRequiredViewAsType(source, R.id.amv_btn, "field 'mAmvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared, so a repeat call fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAamImg = null;
    target.mAmTitle = null;
    target.mAmNum = null;
    target.mAmMes = null;
    target.mAmiTitleNum = null;
    target.mAmiTitleAll = null;
    target.mAmiTitleHot = null;
    target.mAmiRv = null;
    target.mNoneLin = null;
    target.mHomepageRefreshLayout = null;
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
    target.mAmvTitle = null;
    target.mAmvRv = null;
    target.mAmvBtn = null;

    // Removing the listeners releases the captured target, so a view that outlives the activity
    // does not keep it reachable through a listener.
    amiTitleAllView.setOnClickListener(null);
    amiTitleAllView = null;
    amiTitleHotView.setOnClickListener(null);
    amiTitleHotView = null;

    // Cleared last so that any later unbind call hits the guard above.
    this.target = null;
  }
}
