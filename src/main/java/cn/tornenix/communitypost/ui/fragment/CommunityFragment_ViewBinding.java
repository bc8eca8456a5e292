/*
 * Attaches a CommunityFragment's view fields and its add-button click to the views under source,
 * and detaches them in unbind. The constructor's lookups throw if an id is missing or a view has
 * the wrong type, so every id must be in the inflated layout. viewFcAdd holds the clickable view
 * for the life of the binding, so unbind can remove the listener that captures the fragment.
 * unbind is single-use and throws IllegalStateException once target has been cleared.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CommunityFragment's view fields from source and attaches the add button's click handler;
 * unbind undoes both.
 */
public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  protected T target;

  private View viewFcAdd;

  @UiThread
  public CommunityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mAplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mAplLv'", RecyclerView.class);
    target.mHomeTop = Utils.findRequiredViewAsType(source, R.id.g8, "field 'mHomeTop'", ImageView.class);
    // mHoneTop is bound as a plain View with no type check, unlike mHomeTop above.
    target.mHoneTop = Utils.findRequiredView(source, R.id.ff, "field 'mHoneTop'");
    // One lookup serves both the mFcAdd field and the click handler; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.me, "field 'mFcAdd' and method 'onViewClicked'");
    target.mFcAdd = Utils.castView(view, R.id.me, "field 'mFcAdd'", TextView.class);
    viewFcAdd = view;
    // Clicks are forwarded to target.onViewClicked(), and the listener keeps target reachable
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.fcSearchLin = Utils.findRequiredViewAsType(source, R.id.md, "field 'fcSearchLin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomepageRefreshLayout = null;
    target.mAplLv = null;
    target.mHomeTop = null;
    target.mHoneTop = null;
    target.mFcAdd = null;
    target.fcSearchLin = null;

    // This still works after the fields are nulled, because only this binding clears viewFcAdd.
    viewFcAdd.setOnClickListener(null);
    viewFcAdd = null;

    this.target = null;
  }
}
