/*
 * Connects ModifyNameActivity's single bound field to its layout view. The constructor looks up
 * the view by id and casts it, and unbind() clears it again.
 */
package cn.tornenix.communitypost.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;

import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.ClearEditText;

public class ModifyNameActivity_ViewBinding<T extends ModifyNameActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ModifyNameActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no cet_modify_name view or if that view is not a ClearEditText.
        target.mModifyName = Utils.findRequiredViewAsType(source, R.id.cet_modify_name, "field 'mModifyName'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Allows only one unbind per binding. A second call fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mModifyName = null;
    }
}
