package cn.tornenix.communitypost.ui.comminity;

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
import cn.tornenix.communitypost.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the activity's views from source into target's fields and wires click handling for the two
 * title tabs. unbind reverses all of it, and one instance can be unbound only once.
 */
public class MessagesVodeoActivity_ViewBinding<T extends MessagesVodeoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this view. The matching field in target is
   * cleared separately.
   */
  private View hotTitleView;

  private View allTitleView;

  @UiThread
  public MessagesVodeoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCommunityItemAddress = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.it, "field 'mCommunityItemAddress'", TextView.class);
    target.mHomeTabRvTitle = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.iv, "field 'mHomeTabRvTitle'", TextView.class);
    target.mAmiType0Lin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.iu, "field 'mAmiType0Lin'", LinearLayout.class);
    target.mAmiJubaoBtn = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.j6, "field 'mAmiJubaoBtn'", TextView.class);
    target.mAmiRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.h4, "field 'mAmiRv'", RecyclerView.class);
    target.mAmiRvLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.h0, "field 'mAmiRvLin'", LinearLayout.class);
    target.mAmiSv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.gs, "field 'mAmiSv'", NestedScrollView.class);
    target.mAmiBomBtnAddmes = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.fz, "field 'mAmiBomBtnAddmes'", TextView.class);
    target.mAmiBomNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.h6, "field 'mAmiBomNum'", TextView.class);
    target.mAmiBomNumLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.h5, "field 'mAmiBomNumLin'", RelativeLayout.class);
    target.mAmiBomAdd = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.h7, "field 'mAmiBomAdd'", ImageView.class);
    target.mAmiBomPut = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.h8, "field 'mAmiBomPut'", ImageView.class);
    target.mAmiBomLin1 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.fy, "field 'mAmiBomLin1'", LinearLayout.class);
    target.mMaiEdit = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.g1, "field 'mMaiEdit'", EditText.class);
    target.mMaiPut = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.g2, "field 'mMaiPut'", TextView.class);
    target.mAmiBomLin2 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.g0, "field 'mAmiBomLin2'", LinearLayout.class);
    target.mJzVideo = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.h9, "field 'mJzVideo'", Oo0oO0oOo0OoOoOo.class);
    target.mCommunityItemImg = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.ip, "field 'mCommunityItemImg'", CircleImageView.class);
    target.mALin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.gr, "field 'mALin'", LinearLayout.class);
    target.amvhReturn = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.h_, "field 'amvhReturn'", ImageView.class);
    target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    target.mCommunityItemName = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.iq, "field 'mCommunityItemName'", TextView.class);
    target.mAmiTitleNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.h1, "field 'mAmiTitleNum'", TextView.class);
    // The view is looked up once and that same object is both stored in the field and given the
    // listener. Both tabs call onViewClicked2, so the target has to tell them apart by the clicked
    // view.
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.id.h3, "field 'mAmiTitleHot' and method 'onViewClicked2'");
    target.mAmiTitleHot = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.id.h3, "field 'mAmiTitleHot'", TextView.class);
    hotTitleView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind clears the listener.
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked2(v);
      }
    });
    view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.id.h2, "field 'mAmiTitleAll' and method 'onViewClicked2'");
    target.mAmiTitleAll = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.id.h2, "field 'mAmiTitleAll'", TextView.class);
    allTitleView = view;
    view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
      @Override
      public void oOoO0o0O0O0oO0o0(View v) {
        target.onViewClicked2(v);
      }
    });
    target.mCommunityItemTime = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.ir, "field 'mCommunityItemTime'", TextView.class);
    target.mAmiIsUser = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.is, "field 'mAmiIsUser'", TextView.class);
    target.mNoneLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, so callers must unbind exactly once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommunityItemAddress = null;
    target.mHomeTabRvTitle = null;
    target.mAmiType0Lin = null;
    target.mAmiJubaoBtn = null;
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
    target.mJzVideo = null;
    target.mCommunityItemImg = null;
    target.mALin = null;
    target.amvhReturn = null;
    target.mHomepageRefreshLayout = null;
    target.mCommunityItemName = null;
    target.mAmiTitleNum = null;
    target.mAmiTitleHot = null;
    target.mAmiTitleAll = null;
    target.mCommunityItemTime = null;
    target.mAmiIsUser = null;
    target.mNoneLin = null;

    // Nulling target's fields is not enough here. These views still hold listeners that capture
    // target, so the listeners are detached too.
    hotTitleView.setOnClickListener(null);
    hotTitleView = null;
    allTitleView.setOnClickListener(null);
    allTitleView = null;

    // Marks this binding as spent, so any later unbind throws.
    this.target = null;
  }
}
