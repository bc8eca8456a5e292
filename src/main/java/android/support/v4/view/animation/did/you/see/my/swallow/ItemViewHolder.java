/*
 * Adds getTextView, which casts whatever getView finds to TextView; an id naming another kind of
 * view causes a ClassCastException.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * BaseViewHolder of the BaseMultiItemQuickAdapter lists, with a typed TextView lookup.
 */
public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }
}
