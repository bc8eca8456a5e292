/*
 * Two callbacks, one for an added item and one for a removed item, each given an ItemEvent.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

/**
 * Told when an item is added or removed.
 */
public interface ItemChangeListener {

    void onItemAdded(ItemEvent itemEvent);

    void onItemRemoved(ItemEvent itemEvent);
}
