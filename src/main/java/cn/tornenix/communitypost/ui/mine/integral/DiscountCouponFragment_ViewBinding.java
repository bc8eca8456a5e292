/*
 * Connects DiscountCouponFragment's three view fields to the views with ids g7, fx and fw inside
 * the given root, and clears them again. The constructor looks each view up in source as the
 * required type and assigns it to the target. unbind sets those fields back to null and drops the
 * target, so a second call throws IllegalStateException.
 */
package cn.tornenix.communitypost.ui.mine.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscountCouponFragment_ViewBinding<T extends DiscountCouponFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DiscountCouponFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
        target.mAplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mAplLv'", RecyclerView.class);
        target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, which is how a repeated call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNoneLin = null;
        target.mAplLv = null;
        target.mHomepageRefreshLayout = null;

        this.target = null;
    }
}
