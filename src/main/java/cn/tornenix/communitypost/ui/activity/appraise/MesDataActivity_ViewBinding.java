package cn.tornenix.communitypost.ui.activity.appraise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.support.v4.view.animation.did.you.see.my.swallow.oOoO0o0O0O0oO0o0;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.CircleImageView;

/**
 * Binds MesDataActivity's four view fields and wires the back arrow to onViewClicked.
 */
public class MesDataActivity_ViewBinding<T extends MesDataActivity> implements Unbinder {
    protected T target;

    private View viewAmdReturn;

    @UiThread
    public MesDataActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mMineImg = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.im, "field 'mMineImg'", CircleImageView.class);
        target.mAmdMes = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ii, "field 'mAmdMes'", TextView.class);
        target.mAmdBtn = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.ik, "field 'mAmdBtn'", TextView.class);
        // This view is looked up once, reused for the field and the listener, and kept so unbind
        // can detach the listener.
        viewAmdReturn = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.il, "field 'mAmdReturn' and method 'onViewClicked'");
        target.mAmdReturn = oOo0o0O0OoO0O0Oo.O0oOoO0O0O0o0oO0(viewAmdReturn, R.ViewIds.il, "field 'mAmdReturn'", ImageView.class);
        viewAmdReturn.setOnClickListener(new oOoO0o0O0O0oO0o0() {
            @Override
            public void oOoO0o0O0O0oO0o0(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMineImg = null;
        target.mAmdMes = null;
        target.mAmdBtn = null;
        target.mAmdReturn = null;

        // The listener is removed through the stored view because mAmdReturn was nulled above.
        viewAmdReturn.setOnClickListener(null);
        viewAmdReturn = null;

        this.target = null;
    }
}
