/*
 * Connects InformationVideoActivity's view fields to the views in an inflated layout, wires two of
 * those views to the activity's click handler, and undoes both on unbind. The constructor looks up
 * each id under source, casts the view to the field's type and stores it on target. The two title
 * views also get debounced listeners that call target.onViewClicked2, and they are kept in the two
 * view fields so unbind can detach those listeners. Construct the binding once on the UI thread
 * and unbind it at most once.
 */
package cn.tornenix.communitypost.ui.information;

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

import cn.jzvd.JzvdStd;
import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets the binding serve InformationVideoActivity or any subclass of it, with every field
 * written through target.
 */
public class InformationVideoActivity_ViewBinding<T extends InformationVideoActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the view found under R.id.h3 so that unbind can remove the listener set on it.
   */
  private View view2131296424;

  /**
   * Holds the view found under R.id.h2 for the same reason.
   */
  private View view2131298378;

  @UiThread
  public InformationVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if source has no view with
    // that id, or if the view is not of the given class, so a layout mismatch fails at bind time
    // rather than at first use.
    target.mVideoplayer = Utils.findRequiredViewAsType(source, R.id.h9, "field 'mVideoplayer'", JzvdStd.class);
    target.mAmvhReturn = Utils.findRequiredViewAsType(source, R.id.h_, "field 'mAmvhReturn'", ImageView.class);
    target.mAimTitle = Utils.findRequiredViewAsType(source, R.id.gt, "field 'mAimTitle'", TextView.class);
    target.mAimTime = Utils.findRequiredViewAsType(source, R.id.gu, "field 'mAimTime'", TextView.class);
    target.mAimYueduNum = Utils.findRequiredViewAsType(source, R.id.gw, "field 'mAimYueduNum'", TextView.class);
    target.mAimPlNum = Utils.findRequiredViewAsType(source, R.id.ha, "field 'mAimPlNum'", TextView.class);
    target.mAimGoodNum = Utils.findRequiredViewAsType(source, R.id.gx, "field 'mAimGoodNum'", TextView.class);
    target.mAimTuijianRv = Utils.findRequiredViewAsType(source, R.id.gz, "field 'mAimTuijianRv'", RecyclerView.class);
    target.mAimTuijianLin = Utils.findRequiredViewAsType(source, R.id.gy, "field 'mAimTuijianLin'", LinearLayout.class);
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
    target.mALin = Utils.findRequiredViewAsType(source, R.id.gr, "field 'mALin'", LinearLayout.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mAmiTitleNum = Utils.findRequiredViewAsType(source, R.id.h1, "field 'mAmiTitleNum'", TextView.class);
    // This view is looked up first and cast separately because the same View is needed for the
    // field, the listener and the stored reference. The description names the method too, so an
    // error for a missing id points at both.
    view = Utils.findRequiredView(source, R.id.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = Utils.castView(view, R.id.h3, "field 'mAmiTitleHot'", TextView.class);
    view2131296424 = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click before the
    // main thread's next posted task runs, so a quick double tap reaches onViewClicked2 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // Both title views route to the same handler, which receives the clicked View and has to tell
    // the two apart itself.
    view = Utils.findRequiredView(source, R.id.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = Utils.castView(view, R.id.h2, "field 'mAmiTitleAll'", TextView.class);
    view2131298378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the view tree; activity code that
    // runs after unbind sees null here.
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

    // Listeners are detached before the references are dropped, since the anonymous listeners
    // capture target and would otherwise stay attached to the views.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131298378.setOnClickListener(null);
    view2131298378 = null;

    this.target = null;
  }
}
