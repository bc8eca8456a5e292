/*
 * Extends BaseRecyclerAdapter so that each row's view type is its item's getItemType, and the
 * layout inflated for that type comes from the layouts table.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * BaseRecyclerAdapter whose rows pick their layout by the item's type: subclasses register a
 * layout per type with addItemType in their constructor.
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity, VH extends CommunityViewHolder>
        extends BaseRecyclerAdapter<T, VH> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemAdapter(List<T> data) {
        // The single layout id passed up goes unused, because getLayoutId is overridden to read
        // layouts.
        super(0, data);
    }

    protected void addItemType(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // SparseIntArray.get gives 0 for a type that was never registered.
        return layouts.get(viewType);
    }
}
