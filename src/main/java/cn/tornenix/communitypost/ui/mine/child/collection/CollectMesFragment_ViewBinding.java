/*
 * Connects CollectMesFragment's three @BindView fields to the views found by id in the inflated
 * layout. findRequiredViewAsType throws if a view is missing or has a different type. unbind
 * clears those fields and this object's target, so a second call throws IllegalStateException.
 */
package cn.tornenix.communitypost.ui.mine.child.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectMesFragment_ViewBinding<T extends CollectMesFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CollectMesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mNoneLin'", LinearLayout.class);
        target.mAplLv = Utils.findRequiredViewAsType(source, R.id.fx, "field 'mAplLv'", RecyclerView.class);
        target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNoneLin = null;
        target.mAplLv = null;
        target.mHomepageRefreshLayout = null;

        // Clearing target makes any later unbind call fail fast instead of clearing the fields a
        // second time.
        this.target = null;
    }
}
