/*
 * Binds the views of an activity layout to that activity's fields and sends clicks on two title
 * views to one handler, then releases all of it on unbind. The constructor looks up each view by
 * id under the given source view and casts it to the field's declared type. It keeps the two
 * clickable views in its own fields so that unbind can detach their listeners. unbind can succeed
 * only once per instance, because it clears target at the end and a later call finds it null and
 * throws.
 */
package cn.tornenix.communitypost.ui.help;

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

/**
 * One instance exists per binding. It holds the activity only until unbind, so the bound fields
 * stay valid only while the binding is live.
 */
public class MessagesVodeoActivity_ViewBinding<T extends MessagesVodeoActivity> implements Unbinder {

    /**
     * Set in the constructor and nulled at the end of unbind. Its null state is the guard that
     * stops a second unbind.
     */
    protected T target;
    /**
     * Raw reference to the hot title view, kept only so unbind can remove its click listener. The
     * activity's own field is cleared separately.
     */
    private View hotTitleView;
    private View allTitleView;

    /**
     * Must run on the UI thread. Every lookup is required: an absent id or a view of another class
     * makes Butterknife throw, and the constructor stops at that point.
     */
    @UiThread
    public MessagesVodeoActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // The quoted text only labels the failing field in Butterknife's exception message. The id
        // and class arguments are what decide the lookup.
        target.mCommunityItemImg = Utils.findRequiredViewAsType(source, R.id.community_item_img, "field 'mCommunityItemImg'", CircleImageView.class);
        target.mCommunityItemName = Utils.findRequiredViewAsType(source, R.id.community_item_name, "field 'mCommunityItemName'", TextView.class);
        target.mCommunityItemTime = Utils.findRequiredViewAsType(source, R.id.community_item_time, "field 'mCommunityItemTime'", TextView.class);
        target.mCommunityItemAddress = Utils.findRequiredViewAsType(source, R.id.community_item_address, "field 'mCommunityItemAddress'", TextView.class);
        target.mHomeTabRvTitle = Utils.findRequiredViewAsType(source, R.id.home_tab_rv_title, "field 'mHomeTabRvTitle'", TextView.class);
        target.mAmiJubaoBtn = Utils.findRequiredViewAsType(source, R.id.ami_jubao_btn, "field 'mAmiJubaoBtn'", TextView.class);
        target.mAmiRv = Utils.findRequiredViewAsType(source, R.id.ami_rv, "field 'mAmiRv'", RecyclerView.class);
        target.mAmiSv = Utils.findRequiredViewAsType(source, R.id.ami_sv, "field 'mAmiSv'", NestedScrollView.class);
        target.mAmiBomBtnAddmes = Utils.findRequiredViewAsType(source, R.id.ami_bom_btn_addmes, "field 'mAmiBomBtnAddmes'", TextView.class);
        target.mAmiBomNum = Utils.findRequiredViewAsType(source, R.id.ami_bom_num, "field 'mAmiBomNum'", TextView.class);
        target.mAmiBomNumLin = Utils.findRequiredViewAsType(source, R.id.ami_bom_num_lin, "field 'mAmiBomNumLin'", RelativeLayout.class);
        target.mAmiBomAdd = Utils.findRequiredViewAsType(source, R.id.ami_bom_add, "field 'mAmiBomAdd'", ImageView.class);
        target.mAmiBomPut = Utils.findRequiredViewAsType(source, R.id.ami_bom_put, "field 'mAmiBomPut'", ImageView.class);
        target.mAmiBomLin1 = Utils.findRequiredViewAsType(source, R.id.ami_bom_lin1, "field 'mAmiBomLin1'", LinearLayout.class);
        target.mMaiEdit = Utils.findRequiredViewAsType(source, R.id.mai_edit, "field 'mMaiEdit'", EditText.class);
        target.mMaiPut = Utils.findRequiredViewAsType(source, R.id.mai_put, "field 'mMaiPut'", TextView.class);
        target.mAmiBomLin2 = Utils.findRequiredViewAsType(source, R.id.ami_bom_lin2, "field 'mAmiBomLin2'", LinearLayout.class);
        target.mAmiRvLin = Utils.findRequiredViewAsType(source, R.id.ami_rv_lin, "field 'mAmiRvLin'", LinearLayout.class);
        target.mCommunityItemType = Utils.findRequiredViewAsType(source, R.id.community_item_type, "field 'mCommunityItemType'", TextView.class);
        target.mCommunityItemState = Utils.findRequiredViewAsType(source, R.id.community_item_state, "field 'mCommunityItemState'", TextView.class);
        target.mALin = Utils.findRequiredViewAsType(source, R.id.a_lin, "field 'mALin'", LinearLayout.class);
        target.mAmiBomPhone = Utils.findRequiredViewAsType(source, R.id.ami_bom_phone, "field 'mAmiBomPhone'", ImageView.class);
        target.amihPuImgRv = Utils.findRequiredViewAsType(source, R.id.amih_pu_img_rv, "field 'amihPuImgRv'", RecyclerView.class);
        target.mAmihGetPhoto = Utils.findRequiredViewAsType(source, R.id.amih_get_photo, "field 'mAmihGetPhoto'", ImageView.class);
        target.mAmihGetVideo = Utils.findRequiredViewAsType(source, R.id.amih_get_video, "field 'mAmihGetVideo'", ImageView.class);
        target.bomLin = Utils.findRequiredViewAsType(source, R.id.bom_lin, "field 'bomLin'", LinearLayout.class);
        // The video player is bound like any other view. Nothing here starts or releases playback.
        target.mJzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mJzVideo'", JzvdStd.class);
        target.amvhReturn = Utils.findRequiredViewAsType(source, R.id.amvh_return, "field 'amvhReturn'", ImageView.class);
        target.amiType0Lin = Utils.findRequiredViewAsType(source, R.id.ami_type0_lin, "field 'amiType0Lin'", LinearLayout.class);
        target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homepage_refresh_layout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
        target.mAmiTitleNum = Utils.findRequiredViewAsType(source, R.id.ami_title_num, "field 'mAmiTitleNum'", TextView.class);
        // This one local variable is reused for both clickable views, because each needs its raw
        // View for the listener as well as the cast field.
        View view;
        // Looked up without a cast first, so the same View can be stored, cast and given a
        // listener. The message names both the field and the handler method.
        view = Utils.findRequiredView(source, R.id.ami_title_hot, "field 'mAmiTitleHot' and method 'onViewClicked2'");
        target.mAmiTitleHot = Utils.castView(view, R.id.ami_title_hot, "field 'mAmiTitleHot'", TextView.class);
        // Storing the view here is what lets unbind detach the listener that the next statement
        // installs.
        hotTitleView = view;
        // Butterknife's debouncing listener drops a click that arrives before the previous click's
        // reset runs. A fast double tap therefore reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both title views call this same method. The handler can tell them apart only by
                // the view passed in, for example by its id.
                target.onViewClicked2(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ami_title_all, "field 'mAmiTitleAll' and method 'onViewClicked2'");
        target.mAmiTitleAll = Utils.castView(view, R.id.ami_title_all, "field 'mAmiTitleAll'", TextView.class);
        allTitleView = view;
        // Same listener setup as the hot title, so clicks on either view go through one debounced
        // path into onViewClicked2.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked2(view);
            }
        });
        target.mAmiIsUser = Utils.findRequiredViewAsType(source, R.id.ami_is_user, "field 'mAmiIsUser'", TextView.class);
        target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.none_lin, "field 'mNoneLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call, or a call after the constructor threw early, finds target null and fails
        // here instead of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every bound field drops the activity's references to the view tree. A field
        // used after this is null.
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

        // The anonymous listeners capture target. Removing them means the views no longer reach
        // the activity, and these fields must be nulled as well.
        hotTitleView.setOnClickListener(null);
        hotTitleView = null;
        allTitleView.setOnClickListener(null);
        allTitleView = null;

        // Cleared last, after all the nulling above, so that a repeat call trips the guard.
        this.target = null;
    }
}
