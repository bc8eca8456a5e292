/*
 * Binds MesDataActivity's four view fields to the inflated layout and sends back-button clicks to
 * onViewClicked; unbind clears the fields, removes the listener and drops the target.
 */
package cn.tornenix.communitypost.ui.activity.appraise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.CircleImageView;

public class MesDataActivity_ViewBinding<T extends MesDataActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart so unbind can detach the listener after the target's mAmdReturn is nulled.
     */
    private View viewAmdReturn;

    @UiThread
    public MesDataActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mMineImg = Utils.findRequiredViewAsType(source, R.id.im, "field 'mMineImg'", CircleImageView.class);
        target.mAmdMes = Utils.findRequiredViewAsType(source, R.id.ii, "field 'mAmdMes'", TextView.class);
        target.mAmdBtn = Utils.findRequiredViewAsType(source, R.id.ik, "field 'mAmdBtn'", TextView.class);
        viewAmdReturn = Utils.findRequiredView(source, R.id.il, "field 'mAmdReturn' and method 'onViewClicked'");
        target.mAmdReturn = Utils.castView(viewAmdReturn, R.id.il, "field 'mAmdReturn'", ImageView.class);
        // Debounced, so rapid repeated taps call onViewClicked, and therefore finish, once.
        viewAmdReturn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind before it reaches the already nulled viewAmdReturn.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMineImg = null;
        target.mAmdMes = null;
        target.mAmdBtn = null;
        target.mAmdReturn = null;

        viewAmdReturn.setOnClickListener(null);
        viewAmdReturn = null;

        this.target = null;
    }
}
