/*
 * Declares the operations each collection tab must provide so the host activity can drive edit
 * mode, select-all, the selected ids and reloading.
 */
package cn.tornenix.communitypost.ui.mine.child.collection;

import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;

public abstract class BaseCollectionFragment extends RecyclerFragment {
    abstract void setEditMode(boolean editMode);

    abstract void refreshData();

    abstract String getSelectedIds();

    abstract void setAllSelected(boolean allSelected);

}
