/*
 * Copies the three views named by @BindView in NewHomeActivity into its fields, then clears them.
 * The constructor looks up each id in the source view and fails if a view is missing or has the
 * wrong type. unbind nulls the fields and the held activity.
 */
package cn.tornenix.communitypost.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHomeActivity_ViewBinding<T extends NewHomeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewHomeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the lookup fails.
        target.mAplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mAplLv'", RecyclerView.class);
        target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
        target.mHomeTop = Utils.findRequiredViewAsType(source, R.id.g8, "field 'mHomeTop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mAplLv = null;
        target.mHomepageRefreshLayout = null;
        target.mHomeTop = null;

        this.target = null;
    }
}
