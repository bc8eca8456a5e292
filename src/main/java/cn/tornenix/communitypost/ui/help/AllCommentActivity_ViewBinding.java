package cn.tornenix.communitypost.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.support.v4.view.animation.did.you.see.my.swallow.oOoO0o0O0O0oO0o0;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the comment screen's views and wires the photo and video clicks to target.onViewClicked.
 */
public class AllCommentActivity_ViewBinding<T extends AllCommentActivity> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept here so that unbind can detach their listeners.
     */
    private View photoClickView;

    private View videoClickView;

    @UiThread
    public AllCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mAplLv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fx, "field 'mAplLv'", RecyclerView.class);
        target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
        target.mAmiBomBtnAddmes = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fz, "field 'mAmiBomBtnAddmes'", TextView.class);
        target.mAmiBomLin1 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.fy, "field 'mAmiBomLin1'", LinearLayout.class);
        target.mMaiEdit = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.g1, "field 'mMaiEdit'", EditText.class);
        target.mMaiPut = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.g2, "field 'mMaiPut'", TextView.class);
        target.mAmiBomLin2 = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.g0, "field 'mAmiBomLin2'", LinearLayout.class);
        View view;
        // The view is fetched once and used both as the field and as the click source.
        view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.id_2.g5, "field 'amihGetPhoto' and method 'onViewClicked'");
        target.amihGetPhoto = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.id_2.g5, "field 'amihGetPhoto'", ImageView.class);
        photoClickView = view;
        // Photo and video clicks share onViewClicked, so it must tell them apart by the view
        // passed in.
        view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
            @Override
            public void oOoO0o0O0O0oO0o0(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.id_2.g6, "field 'amihGetVideo' and method 'onViewClicked'");
        target.amihGetVideo = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(view, R.id_2.g6, "field 'amihGetVideo'", ImageView.class);
        videoClickView = view;
        view.setOnClickListener(new oOoO0o0O0O0oO0o0() {
            @Override
            public void oOoO0o0O0O0oO0o0(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.bomLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.g4, "field 'bomLin'", LinearLayout.class);
        target.amihPuImgRv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.id_2.g3, "field 'amihPuImgRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAplLv = null;
        target.mHomepageRefreshLayout = null;
        target.mAmiBomBtnAddmes = null;
        target.mAmiBomLin1 = null;
        target.mMaiEdit = null;
        target.mMaiPut = null;
        target.mAmiBomLin2 = null;
        target.amihGetPhoto = null;
        target.amihGetVideo = null;
        target.bomLin = null;
        target.amihPuImgRv = null;

        // Removing the listeners drops their captured reference to target, so the views no longer
        // hold the activity.
        photoClickView.setOnClickListener(null);
        photoClickView = null;
        videoClickView.setOnClickListener(null);
        videoClickView = null;

        // Cleared last, so a repeat unbind hits the check above.
        this.target = null;
    }
}
