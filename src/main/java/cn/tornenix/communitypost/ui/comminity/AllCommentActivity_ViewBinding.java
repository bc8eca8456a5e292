/*
 * The constructor looks up seven views by id in source, checks each one's class and stores it in
 * the activity's fields; unbind sets those fields and the binding's own target back to null. The
 * refresh layout and list come first, then the input bar's views.
 */
package cn.tornenix.communitypost.ui.comminity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the all-comments screen's list, refresh layout and comment input bar.
 */
public class AllCommentActivity_ViewBinding<T extends AllCommentActivity> implements Unbinder {
    protected T target;

    /**
     * Must run on the UI thread, as it reads the inflated view tree.
     */
    @UiThread
    public AllCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The third argument names the field in the exception thrown when the id is missing or the
        // view has another class.
        target.mHomepageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homepage_refresh_layout, "field 'mHomepageRefreshLayout'", SmartRefreshLayout.class);
        target.mAplLv = Utils.findRequiredViewAsType(source, R.id.apl_lv, "field 'mAplLv'", RecyclerView.class);
        target.mAmiBomBtnAddmes = Utils.findRequiredViewAsType(source, R.id.ami_bom_btn_addmes, "field 'mAmiBomBtnAddmes'", TextView.class);
        target.mAmiBomLin1 = Utils.findRequiredViewAsType(source, R.id.ami_bom_lin1, "field 'mAmiBomLin1'", LinearLayout.class);
        target.mAmiBomLin2 = Utils.findRequiredViewAsType(source, R.id.ami_bom_lin2, "field 'mAmiBomLin2'", LinearLayout.class);
        target.mMaiEdit = Utils.findRequiredViewAsType(source, R.id.mai_edit, "field 'mMaiEdit'", EditText.class);
        target.mMaiPut = Utils.findRequiredViewAsType(source, R.id.mai_put, "field 'mMaiPut'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Afterwards the activity holds none of these views.
        target.mHomepageRefreshLayout = null;
        target.mAplLv = null;
        target.mAmiBomBtnAddmes = null;
        target.mAmiBomLin1 = null;
        target.mAmiBomLin2 = null;
        target.mMaiEdit = null;
        target.mMaiPut = null;

        // Cleared last, so a repeat unbind hits the check above.
        this.target = null;
    }
}
