package cn.tornenix.communitypost.ui.help;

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
 * Binds the views under source into the target's fields and routes clicks on the hot and all title
 * views to onViewClicked2. unbind() undoes all of this once; a second call throws.
 */
public class MessagesVodeoActivity_ViewBinding<T extends MessagesVodeoActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind(). Null means the bindings are already cleared, and
     * unbind() checks for that.
     */
    protected T target;
    /**
     * Kept apart from the target's typed fields so unbind() can still detach the click listeners
     * after it has nulled those fields.
     */
    private View hotTitleView;
    private View allTitleView;

    @UiThread
    public MessagesVodeoActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mCommunityItemImg = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.community_item_img, "field 'mCommunityItemImg'", CircleImageView.class);
        target.mCommunityItemName = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.community_item_name, "field 'mCommunityItemName'", TextView.class);
        target.mCommunityItemTime = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.community_item_time, "field 'mCommunityItemTime'", TextView.class);
        target.mCommunityItemAddress = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.community_item_address, "field 'mCommunityItemAddress'", TextView.class);
        target.mHomeTabRvTitle = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.home_tab_rv_title, "field 'mHomeTabRvTitle'", TextView.class);
        target.mAmiJubaoBtn = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_jubao_btn, "field 'mAmiJubaoBtn'", TextView.class);
        target.mAmiRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_rv, "field 'mAmiRv'", RecyclerView.class);
        target.mAmiSv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_sv, "field 'mAmiSv'", NestedScrollView.class);
        target.mAmiBomBtnAddmes = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_bom_btn_addmes, "field 'mAmiBomBtnAddmes'", TextView.class);
        target.mAmiBomNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_bom_num, "field 'mAmiBomNum'", TextView.class);
        target.mAmiBomNumLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_bom_num_lin, "field 'mAmiBomNumLin'", RelativeLayout.class);
        target.mAmiBomAdd = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_bom_add, "field 'mAmiBomAdd'", ImageView.class);
        target.mAmiBomPut = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_bom_put, "field 'mAmiBomPut'", ImageView.class);
        target.mAmiBomLin1 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_bom_lin1, "field 'mAmiBomLin1'", LinearLayout.class);
        target.mMaiEdit = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.mai_edit, "field 'mMaiEdit'", EditText.class);
        target.mMaiPut = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.mai_put, "field 'mMaiPut'", TextView.class);
        target.mAmiBomLin2 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_bom_lin2, "field 'mAmiBomLin2'", LinearLayout.class);
        target.mAmiRvLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_rv_lin, "field 'mAmiRvLin'", LinearLayout.class);
        target.mCommunityItemType = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.community_item_type, "field 'mCommunityItemType'", TextView.class);
        target.mCommunityItemState = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.community_item_state, "field 'mCommunityItemState'", TextView.class);
        target.mALin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.a_lin, "field 'mALin'", LinearLayout.class);
        target.mAmiBomPhone = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_bom_phone, "field 'mAmiBomPhone'", ImageView.class);
        target.amihPuImgRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.amih_pu_img_rv, "field 'amihPuImgRv'", RecyclerView.class);
        target.mAmihGetPhoto = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.amih_get_photo, "field 'mAmihGetPhoto'", ImageView.class);
        target.mAmihGetVideo = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.amih_get_video, "field 'mAmihGetVideo'", ImageView.class);
        target.bomLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.bom_lin, "field 'bomLin'", LinearLayout.class);
        target.mJzVideo = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.jz_video, "field 'mJzVideo'", Oo0oO0oOo0OoOoOo.class);
        target.amvhReturn = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.amvh_return, "field 'amvhReturn'", ImageView.class);
        target.amiType0Lin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_type0_lin, "field 'amiType0Lin'", LinearLayout.class);
        target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.homepage_refresh_layout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
        target.mAmiTitleNum = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_title_num, "field 'mAmiTitleNum'", TextView.class);
        View view;
        // Each title view is looked up once and the same object is both stored on the target and
        // given the listener. The field and the clickable view therefore always match.
        view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.ami_title_hot, "field 'mAmiTitleHot' and method 'onViewClicked2'");
        target.mAmiTitleHot = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.ami_title_hot, "field 'mAmiTitleHot'", TextView.class);
        hotTitleView = view;
        // The listener captures the final target. While the view holds this listener it also keeps
        // the target reachable, until unbind() removes it.
        view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
            @Override
            public void oOoO0o0O0O0oO0o0(View view) {
                // Both title views call the same handler with the clicked view, so onViewClicked2
                // has to use that view to tell hot from all.
                target.onViewClicked2(view);
            }
        });
        view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.ami_title_all, "field 'mAmiTitleAll' and method 'onViewClicked2'");
        target.mAmiTitleAll = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.ViewIds.ami_title_all, "field 'mAmiTitleAll'", TextView.class);
        allTitleView = view;
        view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
            @Override
            public void oOoO0o0O0O0oO0o0(View view) {
                target.onViewClicked2(view);
            }
        });
        target.mAmiIsUser = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ami_is_user, "field 'mAmiIsUser'", TextView.class);
        target.mNoneLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.none_lin, "field 'mNoneLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call fails loudly instead of doing nothing. This is also what keeps the
        // listener removal below from running on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCommunityItemImg = null;
        target.mCommunityItemName = null;
        target.mCommunityItemTime = null;
        target.mCommunityItemAddress = null;
        target.mHomeTabRvTitle = null;
        target.mAmiJubaoBtn = null;
        target.mAmiRv = null;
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
        target.mAmiRvLin = null;
        target.mCommunityItemType = null;
        target.mCommunityItemState = null;
        target.mALin = null;
        target.mAmiBomPhone = null;
        target.amihPuImgRv = null;
        target.mAmihGetPhoto = null;
        target.mAmihGetVideo = null;
        target.bomLin = null;
        target.mJzVideo = null;
        target.amvhReturn = null;
        target.amiType0Lin = null;
        target.mHomepageRefreshLayout = null;
        target.mAmiTitleNum = null;
        target.mAmiTitleHot = null;
        target.mAmiTitleAll = null;
        target.mAmiIsUser = null;
        target.mNoneLin = null;

        // Removing the listeners drops the views' references to the target. This relies on the
        // constructor having set both views; if a lookup there had thrown, unbind() would not be
        // reached through this instance.
        hotTitleView.setOnClickListener(null);
        hotTitleView = null;
        allTitleView.setOnClickListener(null);
        allTitleView = null;

        // Cleared last, so the check above rejects any later call.
        this.target = null;
    }
}
