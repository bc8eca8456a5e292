package cn.tornenix.communitypost.ui.mine.child.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.animation.did.you.see.my.swallow.oOo0o0O0OoO0O0Oo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the fragment's three annotated view fields from the given root view. unbind clears them
 * again.
 */
public class CollectMesFragment_ViewBinding<T extends CollectMesFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CollectMesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mNoneLin = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.Views.g7, "field 'mNoneLin'", LinearLayout.class);
        target.mAplLv = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.Views.fx, "field 'mAplLv'", RecyclerView.class);
        target.mHomepageRefreshLayout = oOo0o0O0OoO0O0Oo.oO0O0OoO0oOoO0O0(source, R.Views.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because target is set to null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNoneLin = null;
        target.mAplLv = null;
        target.mHomepageRefreshLayout = null;

        this.target = null;
    }
}
