package cn.tornenix.communitypost.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.ClearEditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Copies the views found in the activity's layout into its fields, and clears those fields again
 * on unbind.
 */
public class Search1Activity_ViewBinding<T extends Search1Activity> implements Unbinder {
    protected T target;

    @UiThread
    public Search1Activity_ViewBinding(T target, View source) {
        this.target = target;

        // This field is a plain View, so no cast class is passed.
        target.asTopView = oOo0o0O0OoO0O0Oo.oOoO0o0O0O0oO0o0(source, R.ViewIds.ko, "field 'asTopView'");
        target.asReturnLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.kp, "field 'asReturnLin'", LinearLayout.class);
        target.aplLv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fx, "field 'aplLv'", RecyclerView.class);
        target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
        target.asEdit = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.kq, "field 'asEdit'", ClearEditText.class);
        target.asBtn = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.kr, "field 'asBtn'", ImageView.class);
        target.mNoneLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.ViewIds.g7, "field 'mNoneLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.asTopView = null;
        target.asReturnLin = null;
        target.aplLv = null;
        target.mHomepageRefreshLayout = null;
        target.asEdit = null;
        target.asBtn = null;
        target.mNoneLin = null;

        // The target is cleared last, after its fields, so a repeated call hits the check above.
        this.target = null;
    }
}
