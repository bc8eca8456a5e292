/*
 * Butter Knife view binding for OpinionActivity: the constructor finds the text box, its counter
 * text and the button in the source view, writes them into the activity's fields, and routes
 * debounced button clicks to onViewClicked. unbind must run once after binding; it nulls those
 * fields, detaches the click listener and drops the target.
 */
package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

public class OpinionActivity_ViewBinding<T extends OpinionActivity> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public OpinionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAoEdit = Utils.findRequiredViewAsType(source, R.id.ao_edit, "field 'mAoEdit'", EditText.class);
    target.mAoEditNum = Utils.findRequiredViewAsType(source, R.id.ao_edit_num, "field 'mAoEditNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ao_btn, "field 'mAoBtn' and method 'onViewClicked'");
    target.mAoBtn = Utils.castView(view, R.id.ao_btn, "field 'mAoBtn'", TextView.class);
    // Kept so unbind can remove the click listener, which otherwise holds a reference to the
    // target.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAoEdit = null;
    target.mAoEditNum = null;
    target.mAoBtn = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
