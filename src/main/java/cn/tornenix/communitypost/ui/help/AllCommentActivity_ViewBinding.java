/*
 * Binds the comment activity's view fields and hooks two image views to its onViewClicked handler.
 * The constructor looks up each view once, assigning fields and keeping the two clickable views in
 * photoClickView and videoClickView; unbind nulls the fields, detaches both listeners through
 * those saved views and finally drops target.
 */
package cn.tornenix.communitypost.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllCommentActivity_ViewBinding<T extends AllCommentActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener set on this view.
     */
    private View photoClickView;

    private View videoClickView;

    @UiThread
    public AllCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mAplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mAplLv'", RecyclerView.class);
        target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
        target.mAmiBomBtnAddmes = Utils.findRequiredViewAsType(source, R.id.fz, "field 'mAmiBomBtnAddmes'", TextView.class);
        target.mAmiBomLin1 = Utils.findRequiredViewAsType(source, R.id.fy, "field 'mAmiBomLin1'", LinearLayout.class);
        target.mMaiEdit = Utils.findRequiredViewAsType(source, R.id.g1, "field 'mMaiEdit'", EditText.class);
        target.mMaiPut = Utils.findRequiredViewAsType(source, R.id.g2, "field 'mMaiPut'", TextView.class);
        target.mAmiBomLin2 = Utils.findRequiredViewAsType(source, R.id.g0, "field 'mAmiBomLin2'", LinearLayout.class);
        View view;
        // One lookup feeds both the field and the listener; castView then checks that the view is
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.g5, "field 'amihGetPhoto' and method 'onViewClicked'");
        target.amihGetPhoto = Utils.castView(view, R.id.g5, "field 'amihGetPhoto'", ImageView.class);
        photoClickView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Photo and video share one handler, which receives the clicked view to tell them
                // apart.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.g6, "field 'amihGetVideo' and method 'onViewClicked'");
        target.amihGetVideo = Utils.castView(view, R.id.g6, "field 'amihGetVideo'", ImageView.class);
        videoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Lookups after the listeners follow the same required-view rules as the earlier fields.
        target.bomLin = Utils.findRequiredViewAsType(source, R.id.g4, "field 'bomLin'", LinearLayout.class);
        target.amihPuImgRv = Utils.findRequiredViewAsType(source, R.id.g3, "field 'amihPuImgRv'", RecyclerView.class);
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

        // The listeners capture target, so clearing them stops the views from referencing the
        // activity after unbind.
        photoClickView.setOnClickListener(null);
        photoClickView = null;
        videoClickView.setOnClickListener(null);
        videoClickView = null;

        // Set to null last so a second unbind call throws at the guard.
        this.target = null;
    }
}
