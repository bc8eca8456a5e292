/*
 * Binds a MesActivity to views looked up under a given root view, storing each one in a field of
 * the target. The constructor does every lookup at once. If a required view is missing or has the
 * wrong type, the lookup fails, and the quoted description names the field in the error. The two
 * title views also forward clicks to the target's onViewClicked2 through a debouncing listener.
 * unbind undoes all of this by nulling every field, detaching both listeners and dropping the
 * target, so it can succeed only once per binding.
 */
package cn.tornenix.communitypost.ui.activity.questionnaire;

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
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the target field alone would not be
   * cleared of it.
   */
  private View titleAllView;

  private View titleHotView;

  @UiThread
  public MesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAamImg = Utils.findRequiredViewAsType(source, R.id.i_, "field 'mAamImg'", RoundImageView.class);
    target.mAmTitle = Utils.findRequiredViewAsType(source, R.id.ia, "field 'mAmTitle'", TextView.class);
    target.mAmNum = Utils.findRequiredViewAsType(source, R.id.ib, "field 'mAmNum'", TextView.class);
    target.mAmBtn = Utils.findRequiredViewAsType(source, R.id.ic, "field 'mAmBtn'", TextView.class);
    target.mAmMes = Utils.findRequiredViewAsType(source, R.id.id, "field 'mAmMes'", FoldTextView.class);
    target.mAmiTitleNum = Utils.findRequiredViewAsType(source, R.id.h1, "field 'mAmiTitleNum'", TextView.class);
    // Found and cast in two steps so that the same view reference can be stored below and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = Utils.castView(view, R.id.h2, "field 'mAmiTitleAll'", TextView.class);
    titleAllView = view;
    // The debouncing listener filters rapid repeat taps before they reach the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = Utils.castView(view, R.id.h3, "field 'mAmiTitleHot'", TextView.class);
    titleHotView = view;
    // Both title views share the same handler, which can tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mAmiRv = Utils.findRequiredViewAsType(source, R.id.ie, "field 'mAmiRv'", RecyclerView.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mAmiBomBtnAddmes = Utils.findRequiredViewAsType(source, R.id.fz, "field 'mAmiBomBtnAddmes'", TextView.class);
    target.mAmiBomNum = Utils.findRequiredViewAsType(source, R.id.h6, "field 'mAmiBomNum'", TextView.class);
    target.mAmiBomNumLin = Utils.findRequiredViewAsType(source, R.id.h5, "field 'mAmiBomNumLin'", RelativeLayout.class);
    target.mAmiBomAdd = Utils.findRequiredViewAsType(source, R.id.h7, "field 'mAmiBomAdd'", ImageView.class);
    target.mAmiBomPut = Utils.findRequiredViewAsType(source, R.id.h8, "field 'mAmiBomPut'", ImageView.class);
    target.mAmiBomLin1 = Utils.findRequiredViewAsType(source, R.id.fy, "field 'mAmiBomLin1'", LinearLayout.class);
    target.mMaiEdit = Utils.findRequiredViewAsType(source, R.id.g1, "field 'mMaiEdit'", EditText.class);
    target.mMaiPut = Utils.findRequiredViewAsType(source, R.id.g2, "field 'mMaiPut'", TextView.class);
    target.mAmiBomLin2 = Utils.findRequiredViewAsType(source, R.id.g0, "field 'mAmiBomLin2'", LinearLayout.class);
    target.mALin = Utils.findRequiredViewAsType(source, R.id.i9, "field 'mALin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAamImg = null;
    target.mAmTitle = null;
    target.mAmNum = null;
    target.mAmBtn = null;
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

    // Each listener captures the target, so it is detached before the reference is dropped; this
    // keeps the views from holding on to the activity.
    titleAllView.setOnClickListener(null);
    titleAllView = null;
    titleHotView.setOnClickListener(null);
    titleHotView = null;

    // Clearing the target marks this binding as spent.
    this.target = null;
  }
}
