/*
 * Connects the views of the video post screen to fields of a MessagesVodeoActivity and removes
 * those links again. The constructor looks up each view by id in the given source view, casts it
 * to the field's type and stores it on the target. The two title views also get click listeners
 * that forward to the target's onViewClicked2. unbind must be called once, after binding, and
 * reverses all of this: it nulls every bound field, detaches both listeners and drops the target,
 * so a second call throws.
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

import cn.jzvd.JzvdStd;
import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessagesVodeoActivity_ViewBinding<T extends MessagesVodeoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in here; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor; allTitleView
   * below serves the same purpose.
   */
  private View hotTitleView;

  private View allTitleView;

  /**
   * Touches views, so it must run on the main thread. Each required lookup throws
   * IllegalStateException, quoting its description string, when the id is absent from source or
   * the view has another type. A layout change that breaks a binding therefore fails at bind time
   * rather than later as a null field.
   */
  @UiThread
  public MessagesVodeoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the two clickable titles, which need both the raw view (for the listener) and the
    // typed field.
    View view;
    target.mCommunityItemAddress = Utils.findRequiredViewAsType(source, R.id.it, "field 'mCommunityItemAddress'", TextView.class);
    target.mHomeTabRvTitle = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mHomeTabRvTitle'", TextView.class);
    target.mAmiType0Lin = Utils.findRequiredViewAsType(source, R.id.iu, "field 'mAmiType0Lin'", LinearLayout.class);
    target.mAmiJubaoBtn = Utils.findRequiredViewAsType(source, R.id.j6, "field 'mAmiJubaoBtn'", TextView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.h4, "field 'mAmiRv'", RecyclerView.class);
    target.commentListLayout = Utils.findRequiredViewAsType(source, R.id.h0, "field 'mAmiRvLin'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.gs, "field 'mAmiSv'", NestedScrollView.class);
    target.mAmiBomBtnAddmes = Utils.findRequiredViewAsType(source, R.id.fz, "field 'mAmiBomBtnAddmes'", TextView.class);
    target.mAmiBomNum = Utils.findRequiredViewAsType(source, R.id.h6, "field 'mAmiBomNum'", TextView.class);
    target.mAmiBomNumLin = Utils.findRequiredViewAsType(source, R.id.h5, "field 'mAmiBomNumLin'", RelativeLayout.class);
    target.mAmiBomAdd = Utils.findRequiredViewAsType(source, R.id.h7, "field 'mAmiBomAdd'", ImageView.class);
    target.mAmiBomPut = Utils.findRequiredViewAsType(source, R.id.h8, "field 'mAmiBomPut'", ImageView.class);
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.fy, "field 'mAmiBomLin1'", LinearLayout.class);
    target.mMaiEdit = Utils.findRequiredViewAsType(source, R.id.g1, "field 'mMaiEdit'", EditText.class);
    target.mMaiPut = Utils.findRequiredViewAsType(source, R.id.g2, "field 'mMaiPut'", TextView.class);
    target.commentInputLayout = Utils.findRequiredViewAsType(source, R.id.g0, "field 'mAmiBomLin2'", LinearLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.h9, "field 'mJzVideo'", JzvdStd.class);
    target.mCommunityItemImg = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mCommunityItemImg'", CircleImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.gr, "field 'mALin'", LinearLayout.class);
    target.amvhReturn = Utils.findRequiredViewAsType(source, R.id.h_, "field 'amvhReturn'", ImageView.class);
    target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mCommunityItemName = Utils.findRequiredViewAsType(source, R.id.iq, "field 'mCommunityItemName'", TextView.class);
    target.mAmiTitleNum = Utils.findRequiredViewAsType(source, R.id.h1, "field 'mAmiTitleNum'", TextView.class);
    // Looked up as a plain View first so the same instance can both be cast into the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = Utils.castView(view, R.id.h3, "field 'mAmiTitleHot'", TextView.class);
    hotTitleView = view;
    // The debouncing listener ignores further clicks until its reset is posted back to the main
    // thread, so a fast double tap calls onViewClicked2 once. Both titles route to the same
    // method, which receives the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = Utils.castView(view, R.id.h2, "field 'mAmiTitleAll'", TextView.class);
    allTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mCommunityItemTime = Utils.findRequiredViewAsType(source, R.id.ir, "field 'mCommunityItemTime'", TextView.class);
    target.mAmiIsUser = Utils.findRequiredViewAsType(source, R.id.is, "field 'mAmiIsUser'", TextView.class);
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  /**
   * Overrides must call super, as CallSuper requires, so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommunityItemAddress = null;
    target.mHomeTabRvTitle = null;
    target.mAmiType0Lin = null;
    target.mAmiJubaoBtn = null;
    target.commentList = null;
    target.commentListLayout = null;
    target.scrollView = null;
    target.mAmiBomBtnAddmes = null;
    target.mAmiBomNum = null;
    target.mAmiBomNumLin = null;
    target.mAmiBomAdd = null;
    target.mAmiBomPut = null;
    target.bottomBarLayout = null;
    target.mMaiEdit = null;
    target.mMaiPut = null;
    target.commentInputLayout = null;
    target.videoPlayer = null;
    target.mCommunityItemImg = null;
    target.contentLayout = null;
    target.amvhReturn = null;
    target.mHomepageRefreshLayout = null;
    target.mCommunityItemName = null;
    target.mAmiTitleNum = null;
    target.mAmiTitleHot = null;
    target.mAmiTitleAll = null;
    target.mCommunityItemTime = null;
    target.mAmiIsUser = null;
    target.mNoneLin = null;

    // The anonymous listeners capture target, so they are removed before the view references are
    // dropped; otherwise the views would keep the activity reachable.
    hotTitleView.setOnClickListener(null);
    hotTitleView = null;
    allTitleView.setOnClickListener(null);
    allTitleView = null;

    // Cleared last, because this is the marker the check above reads.
    this.target = null;
  }
}
