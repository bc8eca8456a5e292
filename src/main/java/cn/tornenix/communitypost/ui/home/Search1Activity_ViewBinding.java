/*
 * Binds the search screen's views: the constructor looks up each view by id in source and stores
 * it, cast to the declared type, in the matching field of the activity. unbind sets those fields
 * to null and drops its reference to the activity, so it can be called only once.
 */
package cn.tornenix.communitypost.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.ClearEditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Search1Activity_ViewBinding<T extends Search1Activity> implements Unbinder {
    protected T target;

    @UiThread
    public Search1Activity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so an id missing from source fails at bind time with a message
        // naming the field, instead of leaving a null field.
        target.asTopView = Utils.findRequiredView(source, R.id.ko, "field 'asTopView'");
        target.asReturnLin = Utils.findRequiredViewAsType(source, R.id.kp, "field 'asReturnLin'", LinearLayout.class);
        target.aplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'aplLv'", RecyclerView.class);
        target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
        target.asEdit = Utils.findRequiredViewAsType(source, R.id.kq, "field 'asEdit'", ClearEditText.class);
        target.asBtn = Utils.findRequiredViewAsType(source, R.id.kr, "field 'asBtn'", ImageView.class);
        target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.asTopView = null;
        target.asReturnLin = null;
        target.aplLv = null;
        target.mHomepageRefreshLayout = null;
        target.asEdit = null;
        target.asBtn = null;
        target.mNoneLin = null;

        // Clearing the reference is what makes any later unbind call fail the check above.
        this.target = null;
    }
}
