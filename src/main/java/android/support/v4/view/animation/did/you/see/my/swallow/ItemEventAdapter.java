package android.support.v4.view.animation.did.you.see.my.swallow;

/**
 * This class is used as a base class for ItemChangeListeners
 */
public abstract class ItemEventAdapter implements ItemChangeListener {

    /**
     * Both callbacks do nothing, so a subclass overrides only those it needs.
     */
    @Override
    public void onItemRemoved(ItemEvent itemEvent) {
        // do nothing
    }

    @Override
    public void onItemAdded(ItemEvent itemEvent) {
        // do nothing
    }


}
